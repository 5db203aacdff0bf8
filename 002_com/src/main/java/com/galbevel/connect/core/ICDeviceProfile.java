/*
 * Holds the identity of one device user: a device id, an app user id, a customer id, a flag
 * marking the app user id as system-generated, and a guest flag. The three public constructors
 * pass defaults to the package-private five-argument constructor. That constructor sets the app
 * user id and its system-generated flag together through setAppUser. getDefaultDeviceId looks up a
 * value in secure settings through the context held by ContextProvider. toString joins labels made
 * by decode with the field values. The static step and state counters are shared by every instance
 * and advanced modulo 128 by nearly every method.
 */
package com.galbevel.connect.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.CharState;
import com.galbevel.connect.core.internal.context.ContextProvider;
import com.galbevel.connect.core.internal.filemanager.CharCipher.CipherIndex;

public class ICDeviceProfile {

    /**
     * Used only in decode, where it is XORed with a fixed constant and then XORed into every mixed
     * character value.
     */
    private static long appKey = 5133150253389074998L;
    /**
     * These are static, so every instance and the static methods advance the same counters.
     * loopState and loopStep are used only inside decode.
     */
    private static int step = 0;
    private static int state = 1;
    private static int loopState = 0;
    private static int loopStep = 1;

    private String deviceId;
    private String appUserId;
    private String customerId;
    private boolean systemGenerated;
    private boolean guest;

    /**
     * Creates a device profile with the given device id
     *
     * @param deviceId device id
     */
    public ICDeviceProfile(String deviceId) {
        // Without an app user id, the customer id is null and both flags are false.
        this(deviceId, null, null, false, false);
    }

    /**
     * Creates a device profile with the given device id and app user id
     *
     * @param deviceId  device id
     * @param appUserId unique app user identifier
     */
    public ICDeviceProfile(String deviceId, String appUserId) {
        this(deviceId, appUserId, null, false, false);
    }

    /**
     * Creates a device profile with the given device id, app user id and guest flag
     *
     * @param deviceId  device id
     * @param appUserId unique app user identifier
     * @param guest     flag to indicate whether app user is guest
     */
    public ICDeviceProfile(String deviceId, String appUserId, boolean guest) {
        // The guest flag is passed through, while the customer id stays null and the app user id
        // is marked as not system-generated.
        this(deviceId, appUserId, null, false, guest);
    }

    /**
     * This constructor is package-private, so only code in this package can set a customer id or
     * mark the app user id as system-generated when creating a profile.
     */
    ICDeviceProfile(String deviceId, String appUserId, String customerId, boolean systemGenerated, boolean guest) {
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.guest = guest;
        // Both app-user fields are set in one call, so the system-generated flag always matches
        // the id it was supplied with.
        setAppUser(appUserId, systemGenerated);
    }

    public String getDeviceId() {
        int pad = 2 % 2;
        int counter = step + 35;
        state = counter % 128;
        if (counter % 2 == 0) {}
        String str = deviceId;
        int next = state + 35;
        step = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return str;
    }

    public String getAppUserId() {
        int pad = 2 % 2;
        int counter = step + 7;
        state = counter % 128;
        String str = this.appUserId;
        if (counter % 2 == 0) {
            int filler = 7 / 0;
        }
        return str;
    }

    public String getCustomerId() {
        int pad = 2 % 2;
        int counter = state + 123;
        step = counter % 128;
        String str = this.customerId;
        if (counter % 2 != 0) {
            int filler = 77 / 0;
        }
        int next = state + 45;
        step = next % 128;
        if (next % 2 != 0) {
            int size = ((Object[]) null).length;
        }
        return str;
    }

    public boolean isAppUserSystemGenerated() {
        int pad = 2 % 2;
        int counter = step + 15;
        state = counter % 128;
        if (counter % 2 == 0) {}
        boolean b = systemGenerated;
        int next = step + 89;
        state = next % 128;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
        return b;
    }

    public boolean isGuest() {
        int pad = 2 % 2;
        int counter = state + 29;
        step = counter % 128;
        boolean b = this.guest;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
        }
        int next = state + 49;
        step = next % 128;
        if (next % 2 != 0) {
            int size = ((Object[]) null).length;
        }
        return b;
    }

    public void setGuest(boolean guest) {
        int pad = 2 % 2;
        int counter = state + 87;
        step = counter % 128;
        this.guest = guest;
        if (counter % 2 != 0) {
            int filler = 4 / 0;
        }
        int next = step + 5;
        state = next % 128;
        if (next % 2 == 0) {}
    }

    /**
     * Being final, this method cannot be overridden, so the constructor's call here always runs
     * this exact body.
     */
    final void setAppUser(String appUserId, boolean systemGenerated) {
        int pad = 2 % 2;
        int counter = step + 89;
        state = counter % 128;
        this.appUserId = appUserId;
        this.systemGenerated = systemGenerated;
        if (counter % 2 == 0) {
            int filler = 50 / 0;
        }
    }

    /**
     * Package-private, so outside code can read the customer id but cannot change it.
     */
    final void setCustomerId(String customerId) {
        int pad = 2 % 2;
        int counter = state + 81;
        step = counter % 128;
        if (counter % 2 != 0) {}
        this.customerId = customerId;
        int next = step + 65;
        state = next % 128;
        if (next % 2 == 0) {
            int size = ((Object[]) null).length;
        }
    }

    /**
     * Reads the device id from the secure settings
     */
    @SuppressLint("HardwareIds")
    public static String getDefaultDeviceId() {
        int pad = 2 % 2;
        // When ContextProvider has no context, an empty string is returned and no settings lookup
        // is made.
        if (ContextProvider.getContext() == null) {
            return "";
        }
        int counter = state + 49;
        step = counter % 128;
        if (counter % 2 != 0) {}
        ContentResolver contentResolver = ContextProvider.getContext().getContentResolver();
        Object[] out;
        decode("", 47460 + ExpandableListView.getPackedPositionChild(0L), out = new Object[1]);
        // The setting name comes from decode and is interned. Settings.Secure.getString returns
        // null when that setting is absent, and the null is passed straight back to the caller.
        String s = Settings.Secure.getString(contentResolver, ((String) out[0]).intern());
        int next = step + 69;
        state = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return s;
    }

    @Override
    public String toString() {
        int pad = 2 % 2;
        StringBuilder sb = new StringBuilder();
        Object[] out;
        decode("", 34469 + Color.argb(0, 0, 0, 0), out = new Object[1]);
        StringBuilder withDeviceId = sb.append(((String) out[0]).intern()).append(deviceId).append('\'');
        Object[] userOut;
        decode("", 43063 - View.resolveSizeAndState(0, 0, 0), userOut = new Object[1]);
        StringBuilder withAppUserId = withDeviceId.append(((String) userOut[0]).intern()).append(appUserId).append('\'');
        Object[] customerOut;
        decode("", 55619 - Color.argb(0, 0, 0, 0), customerOut = new Object[1]);
        StringBuilder withCustomerId = withAppUserId.append(((String) customerOut[0]).intern()).append(customerId).append('\'');
        Object[] generatedOut;
        decode("", 21647 + (ViewConfiguration.getEdgeSlop() >> 16), generatedOut = new Object[1]);
        String s = withCustomerId.append(((String) generatedOut[0]).intern()).append(systemGenerated).append('}').toString();
        int counter = step + 1;
        state = counter % 128;
        if (counter % 2 == 0) {}
        return s;
    }

    // Decodes an obfuscated string with the given key into output[0].
    private static void decode(String encoded, int key, Object[] output) {
        // decode turns each input character into a value through CipherIndex.mix and an XOR key,
        // then narrows each value to a char. The result goes into output[0].
        int pad = 2 % 2;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CharState charState = new CharState();
        // The key must be stored before the first mix call, which receives this same state object.
        charState.key = key;
        long[] values = new long[chars.length];
        charState.index = 0;
        while (charState.index < chars.length) {
            int counter = loopState + 113;
            loopStep = counter % 128;
            if (counter % 2 == 0) {}
            // CipherIndex.mix uses the current character together with charState, and the result
            // is XORed with appKey ^ 0xf0ab643811c7d091L.
            values[charState.index] = CipherIndex.mix(chars[charState.index], charState, charState)
                    ^ (appKey ^ 0xf0ab643811c7d091L);
            // Nothing else in this loop changes charState.index, so this call has to move it
            // forward for the loop to end.
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(charState, charState);
        }
        char[] result = new char[values.length];
        // The index is reset so the second pass walks the same positions from the start.
        charState.index = 0;
        while (charState.index < chars.length) {
            int counter = loopState + 49;
            loopStep = counter % 128;
            if (counter % 2 == 0) {}
            // Casting the long to char keeps only its low 16 bits.
            result[charState.index] = (char) (int) values[charState.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(charState, charState);
            int next = loopState + 5;
            loopStep = next % 128;
            if (next % 2 == 0) {}
            int filler = 2 % 2;
        }
        output[0] = new String(result);
    }
}
