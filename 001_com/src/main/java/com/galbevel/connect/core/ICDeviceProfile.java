package com.galbevel.connect.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.stringcodec.decode.Decoder;
import com.stringcodec.decode.Mixer;
import com.stringstep.cursor.Guard;

/**
 * This class holds a device's ID together with its App User ID and customer ID.
 */

public class ICDeviceProfile {
    private String deviceId;
    private String appUserId;
    private String customerId;
    private boolean appUserSystemGenerated;
    private boolean guest;
    private static long stringKey;

    static {
        stringKey = 7137546535637150553L;
    }

    /**
     * Creates an instance of ICDeviceProfile class with specified device ID.
     *
     * @param deviceId Device ID to be associated with ICDeviceProfile.
     */
    public ICDeviceProfile(String deviceId) {
        this(deviceId, null, null, false, false);
    }

    /**
     * Creates an instance of ICDeviceProfile class with specified device ID and App User ID.
     *
     * @param deviceId  Device ID to be associated with ICDeviceProfile.
     * @param appUserId App User ID to be associated with ICDeviceProfile.
     */
    public ICDeviceProfile(String deviceId, String appUserId) {
        this(deviceId, appUserId, null, false, false);
    }

    /**
     * Creates an instance of ICDeviceProfile class with specified device ID, App User ID and guest flag.
     *
     * @param deviceId  Device ID to be associated with ICDeviceProfile.
     * @param appUserId App User ID to be associated with ICDeviceProfile.
     * @param guest     Specifies whether this is a guest device profile or not.
     */
    public ICDeviceProfile(String deviceId, String appUserId, boolean guest) {
        this(deviceId, appUserId, null, false, guest);
    }

    ICDeviceProfile(String deviceId, String appUserId, String customerId, boolean appUserSystemGenerated, boolean guest) {
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.guest = guest;
        setAppUser(appUserId, appUserSystemGenerated);
    }

    /**
     * Gets the Device ID for the current object.
     *
     * @return Device ID for the current object.
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Gets the App User ID for the current object.
     *
     * @return App User ID for the current object.
     */
    public String getAppUserId() {
        return this.appUserId;
    }

    /**
     * Gets the customer ID for the current object.
     *
     * @return Customer ID for the current object.
     */
    public String getCustomerId() {
        return this.customerId;
    }

    /**
     * Gets the result of whether the app user is system generated or not.
     *
     * @return TRUE if App User is system generated; FALSE otherwise.
     */
    public boolean isAppUserSystemGenerated() {
        return this.appUserSystemGenerated;
    }

    /**
     * Get the result of whether the device is guest or not.
     *
     * @return TRUE if Device is guest; FALSE otherwise.
     */
    public boolean isGuest() {
        return this.guest;
    }

    /**
     * Set guest device property to true or false.
     *
     * @param guest whether this is guest device profile or not.
     */
    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    final void setAppUser(String appUserId, boolean appUserSystemGenerated) {
        this.appUserId = appUserId;
        this.appUserSystemGenerated = appUserSystemGenerated;
    }

    final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @SuppressLint("HardwareIds")
    public static String getDefaultDeviceId() {
        if (com.galbevel.connect.core.internal.config.ICConfig.getContext() != null) {
            ContentResolver contentResolver = com.galbevel.connect.core.internal.config.ICConfig.getContext()
                    .getContentResolver();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] settingName = new Object[1];
            decrypt("", -1 + Long.signum(elapsedRealtimeNanos), settingName);
            return Settings.Secure.getString(contentResolver, ((String) settingName[0]).intern());
        }
        return "";
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] first = new Object[1];
        decrypt("", Color.alpha(0), first);
        builder.append(((String) first[0]).intern()).append(deviceId).append('\'');
        Object[] second = new Object[1];
        decrypt("", ViewConfiguration.getKeyRepeatDelay() >> 16, second);
        builder.append(((String) second[0]).intern()).append(appUserId).append('\'');
        Object[] third = new Object[1];
        decrypt("", ViewConfiguration.getScrollBarFadeDuration() >> 16, third);
        builder.append(((String) third[0]).intern()).append(customerId).append('\'');
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] fourth = new Object[1];
        decrypt("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, fourth);
        builder.append(((String) fourth[0]).intern()).append(appUserSystemGenerated).append('}');
        return builder.toString();
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decrypt(String encoded, int offset, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        Decoder state = new Decoder();
        char[] decoded = Decoder.decode(stringKey ^ 0x4998eac91acce98fL, chars, offset);
        state.index = 4;
        while (state.index < decoded.length) {
            state.position = state.index - 4;
            decoded[state.index] = Mixer.mix(decoded[state.index] ^ decoded[state.index % 4], state.position,
                    stringKey);
            Guard.advance(state, state);
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }
}
