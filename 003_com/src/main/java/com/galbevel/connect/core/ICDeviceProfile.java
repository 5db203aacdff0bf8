package com.galbevel.connect.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecoderState;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

/**
 * DeviceProfile represents the information about the device that client application is running on.
 */
public class ICDeviceProfile {

    /**
     * Unique device ID.
     */
    private String deviceId;

    /**
     * Identity of the registered user associated with the device profile.
     */
    private String appUserId;

    /**
     * Identity of customer associated with the device profile.
     */
    private String customerId;

    /**
     * Is this AppUserId system or application generated.
     */
    private boolean appUserSystemGenerated;

    /**
     * Indicates if the device profile belongs to the guest user.
     */
    private boolean guest;

    /**
     * Key mixed into every decoded character.
     */
    private static long key;

    /**
     * Counters driving the branches of the obfuscated control flow.
     */
    private static int counterA;
    private static int counterB;

    /**
     * Counters driving the branches of the obfuscated control flow in {@link #decode}.
     */
    private static int decodeCounterA = 0;
    private static int decodeCounterB = 1;

    static {
        ICDeviceProfile.counterA = 0;
        ICDeviceProfile.counterB = 1;
        ICDeviceProfile.key = 7424012317169072404L;
    }

    /**
     * Creates device profile with device id.
     *
     * @param deviceId Unique ID of the device.
     */
    public ICDeviceProfile(String deviceId) {
        this(deviceId, null, null, false, false);
    }

    /**
     * Creates device profile with device id and appuser id.
     *
     * @param deviceId Unique ID of the device.
     * @param appUserId Unique ID of the consumer associated with the device profile.
     */
    public ICDeviceProfile(String deviceId, String appUserId) {
        this(deviceId, appUserId, null, false, false);
    }

    /**
     * Creates device profile with device id, appuser id and isGuest.
     *
     * @param deviceId Unique ID of the device.
     * @param appUserId Unique ID of the consumer associated with the device profile.
     * @param isGuest Indicates if the device profile belongs to the guest user.
     */
    public ICDeviceProfile(String deviceId, String appUserId, boolean isGuest) {
        this(deviceId, appUserId, null, false, isGuest);
    }

    /**
     * Creates device profile with device id, appuser id, customer id, system generated appuser flag and isguest flag
     * @param deviceId Unique ID of the device.
     * @param appUserId Unique ID of the consumer associated with the device profile.
     * @param customerId Unique ID of the customer.
     * @param appUserSystemGenerated Is it system generated AppUserId
     * @param isGuest Indicates if the device profile belongs to the guest user.
     */
    ICDeviceProfile(String deviceId, String appUserId, String customerId, boolean appUserSystemGenerated, boolean isGuest) {
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.guest = isGuest;
        this.setAppUserId(appUserId, appUserSystemGenerated);
    }

    /**
     * Gets device Id.
     *
     * @return {@link #deviceId}
     */
    public String getDeviceId() {
        int step = counterA + 13;
        counterB = step % 128;
        String deviceId = this.deviceId;
        int nextStep = counterB + 3;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            // fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return deviceId;
    }

    /**
     * Gets App user associated with this device profile.
     *
     * @return {@link #appUserId}
     */
    public String getAppUserId() {
        int step = counterB + 113;
        counterA = step % 128;
        String appUserId = this.appUserId;
        if (step % 2 != 0) {
            // fails with an ArithmeticException
            int quotient = 68 / 0;
        }
        return appUserId;
    }

    /**
     * Get customerId associated with this device profile.
     *
     * @return {@link #customerId}
     */
    public String getCustomerId() {
        int step = counterA + 113;
        counterB = step % 128;
        String customerId = this.customerId;
        int nextStep = counterB + 85;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            // fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return customerId;
    }

    /**
     * Gets a value indicating whether this appuser id is system generated.
     *
     * @return {@link #appUserSystemGenerated}
     */
    public boolean isAppUserSystemGenerated() {
        int step = counterB + 89;
        counterA = step % 128;
        boolean appUserSystemGenerated = this.appUserSystemGenerated;
        if (step % 2 != 0) {
            // fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return appUserSystemGenerated;
    }

    /**
     * Gets a value indicating whether the user of the device is guest.
     *
     * @return {@link #guest}
     */
    public boolean isGuest() {
        int step = counterB + 43;
        counterA = step % 128;
        boolean flag = guest;
        if (step % 2 != 0) {
            // fails with a NullPointerException
            ((Object) null).hashCode();
        }
        int nextStep = counterA + 49;
        counterB = nextStep % 128;
        return flag;
    }

    /**
     * Sets the guest.
     *
     * @param isGuest Is the user profile to be set as guest.
     */
    public void setGuest(boolean isGuest) {
        int step = counterA + 103;
        counterB = step % 128;
        guest = isGuest;
        if (step % 2 == 0) {
            // fails with a NullPointerException
            ((Object) null).hashCode();
        }
        int nextStep = counterA + 5;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            // fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Sets the App user id and system generated format.
     *
     * @param appUserId User ID.
     * @param appUserSystemGenerated Is the user id system generated.
     */
    final void setAppUserId(String appUserId, boolean appUserSystemGenerated) {
        int step = counterA + 3;
        counterB = step % 128;
        this.appUserId = appUserId;
        this.appUserSystemGenerated = appUserSystemGenerated;
        int nextStep = counterB + 95;
        counterA = nextStep % 128;
    }

    /**
     * Sets the customerid.
     *
     * @param customerId The customer Id to be mapped to the current device.
     */
    final void setCustomerId(String customerId) {
        int step = counterB + 67;
        counterA = step % 128;
        this.customerId = customerId;
        int nextStep = counterB + 29;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            // fails with a NullPointerException
            ((Object) null).hashCode();
        }
    }

    /**
     * Gets the default device id for the device and application.
     *
     * @return Default device id.
     */
    @SuppressLint("HardwareIds")
    public static String getDefaultDeviceId() {
        int step = counterA + 59;
        counterB = step % 128;
        if (ContextHolder.getContext() != null) {
            ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] result = new Object[1];
            decode("",
                    22614 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    result);
            return Settings.Secure.getString(contentResolver, ((String) result[0]).intern());
        }
        int nextStep = counterB + 39;
        counterA = nextStep % 128;
        return "";
    }

    /**
     * To string method for device profile information.
     *
     * @return String representation of device profile information.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] deviceIdLabel = new Object[1];
        decode("", 6353 + (ViewConfiguration.getJumpTapTimeout() >> 16), deviceIdLabel);
        builder.append(((String) deviceIdLabel[0]).intern()).append(deviceId).append('\'');
        Object[] appUserIdLabel = new Object[1];
        decode("", 53441 - View.MeasureSpec.makeMeasureSpec(0, 0), appUserIdLabel);
        builder.append(((String) appUserIdLabel[0]).intern()).append(appUserId).append('\'');
        Object[] customerIdLabel = new Object[1];
        decode("", 48491 + ExpandableListView.getPackedPositionType(0L), customerIdLabel);
        builder.append(((String) customerIdLabel[0]).intern()).append(customerId).append('\'');
        Object[] systemGeneratedLabel = new Object[1];
        decode("", 26308 - (byte) KeyEvent.getModifierMetaStateMask(), systemGeneratedLabel);
        String s = builder.append(((String) systemGeneratedLabel[0]).intern()).append(appUserSystemGenerated)
                .append('}').toString();
        int step = counterA + 23;
        counterB = step % 128;
        return s;
    }

    /**
     * Decodes an obfuscated string with the given seed and stores the result in {@code aobj[0]}.
     */
    private static void decode(String s, int i, Object aobj[]) {
        Object source = s;
        int step = decodeCounterA + 73;
        decodeCounterB = step % 128;
        if (source != null) {
            int convertStep = decodeCounterB + 33;
            decodeCounterA = convertStep % 128;
            source = ((String) source).toCharArray();
            if (convertStep % 2 != 0) {
                // fails with a NullPointerException
                int length = ((Object[]) null).length;
            }
        }
        char ac[] = (char[]) source;
        DecoderState state = new DecoderState();
        state.seed = i;
        long al[] = new long[ac.length];
        state.index = 0;
        while (state.index < ac.length) {
            int loopStep = decodeCounterB + 107;
            decodeCounterA = loopStep % 128;
            al[state.index] = getClientKey.t(ac[state.index], state, state)
                    ^ (ICDeviceProfile.key ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advance(state, state);
        }

        char ac1[] = new char[al.length];
        state.index = 0;
        while (state.index < ac.length) {
            ac1[state.index] = (char) (int) al[state.index];
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        String s2 = new String(ac1);
        int resultStep = decodeCounterB + 113;
        decodeCounterA = resultStep % 128;
        if (resultStep % 2 != 0) {
            // fails with an ArithmeticException before the result is stored
            int quotient = 91 / 0;
        }
        aobj[0] = s2;
    }
}
