/*
 * Keeps three boolean settings parsed from JSON and persists that JSON in PreferenceStore so later
 * instances can reload it. The constructor reads the stored string, runs it through
 * DateConverter.decryptValue and JsonBundleUtils.parseJson, and applies any matching keys. parse
 * first resets all three settings to false and removes the stored entry, then applies the new JSON
 * and stores its text. The JSON key names and the preference key are not literals: decrypt and
 * decode compute them at call time from static values that initKeys sets in the static
 * initializer. counterA, counterB, seedA and seedB are static, so every instance shares and
 * updates them.
 */
package com.galbevel.connect.core.internal.policy.config.local.settings;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeState;
import com.codec.state.XorState;
import com.galbevel.connect.core.internal.filemanager.codec.CipherMath;
import com.galbevel.connect.core.internal.geofence.DecodePrimer;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.k.startup;

import java.util.Iterator;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;

public final class PolicySettings {
    private boolean active;
    private boolean enabled;
    private boolean flag;
    private Context context;
    private String serverDomain;
    /**
     * Read only by decrypt, where key XOR 0xf0ab643811c7d091L is the mask applied to every mixed
     * character; initKeys sets it once.
     */
    private static long key;
    /**
     * In decode, k1 XOR 0xc8d472b8d2dad1a8L is added to n2 to locate the length entry and the
     * start index, and k2 is combined with n to choose the branch.
     */
    private static int k1;
    private static int k2;
    /**
     * When non-null, decode reads the length and character entries from this array instead of
     * table.
     */
    private static byte[] data;
    private static int k3;
    /**
     * Each call adds a constant to one counter and stores the result modulo 128 in the other, so
     * both stay in 0..127; the returned values never depend on them.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * seedA and seedB are updated the same way, but only inside decrypt and decode.
     */
    private static int seedA = 0;
    private static int seedB = 1;
    private static short[] table;
    /**
     * Loading happens here, so a new instance starts with the values from the last JSON passed to
     * parse, or with all three false if nothing usable is stored.
     */
    public PolicySettings(Context context) {
        this.context = context;
        loadConfig();
    }
    public final boolean isEnabled() {
        int i1 = counterA + 77;
        counterB = i1 % 128;
        boolean enabled = this.enabled;
        int i2 = counterB + 35;
        counterA = i2 % 128;
        return enabled;
    }
    private void setEnabled(boolean enabled) {
        int i1 = counterA + 11;
        counterB = i1 % 128;
        this.enabled = enabled;
        int i2 = counterB + 9;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
    public final boolean isFlag() {
        int i1 = counterA + 83;
        counterB = i1 % 128;
        boolean flag = this.flag;
        int i2 = counterA + 105;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 60 / 0;
        }
        return flag;
    }
    private void setFlag(boolean flag) {
        int i1 = counterB + 103;
        counterA = i1 % 128;
        this.flag = flag;
        int i2 = counterB + 95;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 97 / 0;
        }
    }
    public final boolean isActive() {
        int i1 = counterA + 69;
        counterB = i1 % 128;
        boolean active = this.active;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return active;
    }
    private void setActive(boolean active) {
        int i1 = counterB + 95;
        counterA = i1 % 128;
        this.active = active;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
    /**
     * Computed lazily: null or empty triggers buildKey, and later calls return the cached value
     * unless it is still empty.
     */
    public final String resolveServerDomain() {
        if (TextUtils.isEmpty(this.serverDomain)) {
            int i1 = counterB + 13;
            counterA = i1 % 128;
            this.serverDomain = PolicySettings.buildKey();
            if (i1 % 2 != 0) {
                ((Object) null).hashCode();
            }
            int i2 = counterA + 1;
            counterB = i2 % 128;
        }
        return this.serverDomain;
    }
    // At most three characters of the prefix, followed by the identifier.
    private static String buildKey() {
        // Example: appId "abcdef" and environment "prod" give "abcprod"; an empty appId skips
        // truncation and yields just the environment.
        int i1 = counterA + 33;
        counterB = i1 % 128;
        String environment = startup.getEnvironment();
        String appId = startup.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            int i2 = counterB + 85;
            counterA = i2 % 128;
            if (appId.length() > 3) {
                appId = appId.substring(0, 3);
            }
        }
        return appId + environment;
    }
    /**
     * initialize runs first even for null input, so parse(null) clears the settings and the stored
     * entry and stores nothing.
     */
    public final void parse(JSONObject json) {
        int i1 = counterB + 37;
        counterA = i1 % 128;
        this.initialize();
        if (json != null) {
            int i2 = counterA + 95;
            counterB = i2 % 128;
            // The keys are applied before the JSON is stored, but both steps read the same object,
            // so their order does not change the result.
            this.applyKeys(json);
            this.storeValue(json);
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
            }
            int i3 = counterB + 91;
            counterA = i3 % 128;
        }
    }
    /**
     * Each key is checked by matches before applyValue, so unrelated keys are never converted;
     * comparison ignores case, so if two keys differ only in case, the one iterated last decides
     * the value.
     */
    private void applyKeys(JSONObject json) {
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            int i1 = counterA + 63;
            counterB = i1 % 128;
            String name = (String)iterator.next();
            if (TextUtils.isEmpty(name)) continue;
            int i2 = counterB + 3;
            counterA = i2 % 128;
            if (!this.matches(name)) continue;
            int i3 = counterB + 111;
            counterA = i3 % 128;
            // JsonValues.toBoolean converts the raw value, so the JSON may carry forms other than
            // a literal boolean, as far as that helper accepts them.
            boolean value = JsonValues.toBoolean(JsonValues.get(json, name));
            this.applyValue(value, name);
        }
        int i4 = counterA + 25;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 42 / 0;
        }
    }
    /**
     * Checks enabled, then flag, then active, and returns after the first name that matches, so
     * one key sets at most one field.
     */
    private void applyValue(boolean value, String name) {
        Object[] arrobject = new Object[1];
        // Shifting the pressed-state duration right by 16 bits gives 0 for any duration under
        // 65536 ms, so the seed becomes 11863, which is the seed matches uses.
        PolicySettings.decrypt("", 11863 + (ViewConfiguration.getPressedStateDuration() >> 16), arrobject);
        String enabledKey = ((String)arrobject[0]).intern();
        if (name.equalsIgnoreCase(enabledKey)) {
            this.setEnabled(value);
            return;
        }
        // With the usual platform results these reduce to -98, -1201201852, 53, -198324329 and
        // -103: indexOf and lastIndexOf on empty text return -1, a positive max volume gives sign
        // 1, and getMirror returns '0' (48) unchanged.
        int n = -97 + TextUtils.indexOf("", '0', 0, 0);
        int n2 = -1201201853 - TextUtils.lastIndexOf("", '0', 0);
        byte by = (byte)(54 + TextUtils.indexOf("", '0', 0));
        float maxVolume = AudioTrack.getMaxVolume();
        int n3 = -198324328 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        short s = (short)(-55 - AndroidCharacter.getMirror('0'));
        Object[] arrobject2 = new Object[1];
        PolicySettings.decode(n, n2, by, n3, s, arrobject2);
        String flagKey = ((String)arrobject2[0]).intern();
        if (name.equalsIgnoreCase(flagKey)) {
            int i3 = counterB + 95;
            counterA = i3 % 128;
            this.setFlag(value);
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
            }
            return;
        }
        Object[] arrobject3 = new Object[1];
        PolicySettings.decrypt("", 37019 + (android.os.Process.myTid() >> 22), arrobject3);
        String activeKey = ((String)arrobject3[0]).intern();
        if (name.equalsIgnoreCase(activeKey)) {
            int i3 = counterB + 95;
            counterA = i3 % 128;
            this.setActive(value);
            if (i3 % 2 != 0) {
                int i4 = 67 / 0;
            }
        }
    }
    /**
     * Rebuilds the same key names as applyValue so that applyKeys can skip any name that
     * applyValue would ignore.
     */
    private static boolean matches(String name) {
        Object[] arrobject = new Object[1];
        PolicySettings.decrypt("", 11863 + (ViewConfiguration.getScrollBarSize() >> 8), arrobject);
        String enabledKey = ((String)arrobject[0]).intern();
        if (name.equalsIgnoreCase(enabledKey)) {
            return true;
        }
        int i1 = counterA + 111;
        counterB = i1 % 128;
        // This is the same tuple as in applyValue: the jump-tap timeout shifted by 16 is 0, the
        // low byte of the modifier mask cast to byte is -1, and Color.rgb(0,0,0) is 0xFF000000, so
        // -215101545 + 16777216 = -198324329.
        int n = -98 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int n2 = -1201201853 - (byte) KeyEvent.getModifierMetaStateMask();
        byte by = (byte)(52 - (byte) KeyEvent.getModifierMetaStateMask());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] arrobject1 = new Object[1];
        PolicySettings.decode(n, n2, by, -215101545 - Color.rgb(0, 0, 0),
                (short)(-104 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), arrobject1);
        String flagKey = (String)arrobject1[0];
        if (name.equalsIgnoreCase(flagKey.intern())) {
            return true;
        }
        int i5 = counterA + 17;
        counterB = i5 % 128;
        Object[] arrobject2 = new Object[1];
        if (i5 % 2 == 0) {
            PolicySettings.decrypt("", 37020 - (byte) KeyEvent.getModifierMetaStateMask(), arrobject2);
        } else {
            PolicySettings.decrypt("", 37020 + (byte) KeyEvent.getModifierMetaStateMask(), arrobject2);
        }
        String activeKey = ((String)arrobject2[0]).intern();
        if (name.equalsIgnoreCase(activeKey)) {
            return true;
        }
        int i6 = counterB + 67;
        counterA = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 40 / 0;
        }
        return false;
    }
    /**
     * Writes the full JSON text, including keys that matches rejects, under the preference key
     * that readStoredValue and initialize also derive.
     */
    private static void storeValue(Object json) {
        int i1 = counterB + 105;
        counterA = i1 % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With positive friction, uptime and CPU time, the arguments become -98, -1201201842, 26
        // (the scroll bar size is below 256), -198324328 and 78.
        int n = -97 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int n2 = -1201201841 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        byte by = (byte)(26 + (ViewConfiguration.getScrollBarSize() >> 8));
        int n3 = -198324328 - Color.red(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        short s = (short)(79 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        Object[] arrobject = new Object[1];
        PolicySettings.decode(n, n2, by, n3, s, arrobject);
        String storeKey = ((String)arrobject[0]).intern();
        PreferenceStore.putString(storeKey, json.toString());
        int i5 = counterA + 21;
        counterB = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }
    /**
     * Returns the raw stored string and leaves it to loadConfig to decrypt and parse it.
     */
    private static Object readStoredValue() {
        int i1 = counterB + 19;
        counterA = i1 % 128;
        // normalizeMetaState(0) is 0, getBitsPerPixel(0) for an unknown format is -1, and
        // PointF.length(0,0) is 0, which gives the same tuple as storeValue: -98, -1201201842, 26,
        // -198324328, 78.
        int n = -98 + KeyEvent.normalizeMetaState(0);
        int n2 = -1201201841 + ImageFormat.getBitsPerPixel(0);
        float f = PointF.length(0.0f, 0.0f);
        short s = (short)(78 + (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        Object[] arrobject = new Object[1];
        PolicySettings.decode(n, n2, (byte)(26 + (f > 0.0F ? 1 : f == 0.0F ? 0 : -1)),
                -198324328 + ExpandableListView.getPackedPositionGroup(0L), s, arrobject);
        String storeKey = ((String)arrobject[0]).intern();
        String stored = PreferenceStore.getString(storeKey);
        int i4 = counterB + 47;
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return stored;
    }
    private void loadConfig() {
        // The null check below covers both a missing entry and text that fails to parse, assuming
        // parseJson returns null in those cases.
        JSONObject stored = JsonBundleUtils.parseJson(DateConverter.decryptValue((String)PolicySettings.readStoredValue()));
        if (stored != null) {
            int i1 = counterA + 3;
            counterB = i1 % 128;
            this.applyKeys(stored);
            int i2 = counterA + 55;
            counterB = i2 % 128;
        }
    }
    /**
     * Public, so calling it alone resets the three settings and deletes the persisted JSON, and
     * the next constructor finds nothing to load.
     */
    public final void initialize() {
        int i1 = counterB + 57;
        counterA = i1 % 128;
        setEnabled(false);
        setFlag(false);
        setActive(false);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] arrobject = new Object[1];
        // getDefaultSize(0,0) is 0, indexOf("", '0') is -1, the degree sign is 0, the friction
        // sign is 1 and indexOf("", "", 0) is 0, which reproduces the preference key tuple -98,
        // -1201201842, 26, -198324328, 78.
        PolicySettings.decode(-98 + View.getDefaultSize(0, 0), -1201201843 - TextUtils.indexOf("", '0'),
                (byte)(26 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                -198324329 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (short)(78 - TextUtils.indexOf("", "", 0)), arrobject);
        String storeKey = ((String)arrobject[0]).intern();
        PreferenceStore.remove(storeKey);
        int i4 = counterA + 79;
        counterB = i4 % 128;
    }
    /**
     * Runs from the static initializer, so these values are in place before any instance or static
     * method can call decrypt or decode.
     */
    static void initKeys() {
        key = -2908695955120588849L;
        k1 = -1790823660;
        data = new byte[]{};
        k2 = -757411383;
        k3 = -653729434;
    }
    // Decodes an obfuscated string and stores the result in arrobject[0].
    private static void decrypt(String string, int n, Object[] arrobject) {
        // Each character is mixed by CipherMath.mix using state seeded by n, XORed with the key
        // mask, and then narrowed to a char in a second pass; the position is advanced by a helper
        // rather than in the loop header.
        Object object = string;
        Object[] arrobject2 = arrobject;
        int i2 = seedA + 111;
        seedB = i2 % 128;
        if (object != null) {
            object = ((String) object).toCharArray();
        }
        char[] arrc = (char[]) object;
        int n2 = n;
        XorState xorState = new XorState();
        xorState.seed = n2;
        long[] arrl = new long[arrc.length];
        xorState.position = 0;
        while (xorState.position < arrc.length) {
            int i4 = seedA + 105;
            seedB = i4 % 128;
            arrl[xorState.position] = CipherMath.mix(arrc[xorState.position], xorState, xorState) ^ (key ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(xorState, xorState);
        }
        char[] arrc2 = new char[arrl.length];
        xorState.position = 0;
        while (xorState.position < arrc.length) {
            int i4 = seedB + 69;
            seedA = i4 % 128;
            // The cast keeps only the low 16 bits of each long as the output character.
            arrc2[xorState.position] = (char) (int) arrl[xorState.position];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(xorState, xorState);
            if (i4 % 2 != 0) {
                int i5 = 79 / 0;
            }
        }
        arrobject2[0] = new String(arrc2);
    }
    // Decodes an obfuscated string from the key table and stores the result in arrobject[0].
    private static void decode(int n, int n2, byte by, int n3, short s, Object[] arrobject) {
        // The decoded length comes either from combining n with k2 or, when that gives -1, from an
        // entry in data or table located by n2; the characters are then built by walking that
        // array backwards.
        Object[] arrobject2 = arrobject;
        int n4 = n;
        int n5 = n2;
        byte by2 = by;
        int n6 = n3;
        short s2 = s;
        DecodeState decodeState = new DecodeState();
        StringBuilder stringBuilder = new StringBuilder();
        int s3 = CipherMath.combine(n4, k2);
        boolean bl2;
        // -1 marks that the length is stored in the array rather than computed directly.
        if (s3 == -1) {
            bl2 = true;
        } else {
            bl2 = false;
            int i8 = seedA + 123;
            seedB = i8 % 128;
        }
        if (bl2) {
            byte[] arrby = data;
            if (arrby != null) {
                int i9 = seedB + 121;
                seedA = i9 % 128;
                byte[] arrby2 = arrby;
                int n7 = arrby2.length;
                byte[] arrby3 = new byte[n7];
                for (int i = 0; i < n7; i++) {
                    int i11 = seedA + 63;
                    seedB = i11 % 128;
                    arrby3[i] = MqttService.p(arrby2[i]);
                }
                arrby = arrby3;
            }
            if (arrby != null) {
                s3 = (byte) ((byte) (int) (data[CipherMath.combine(n5, k1)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (k2 ^ 0xc8d472b8d2dad1a8L));
            } else {
                s3 = (short) ((short) (int) (table[n5 + (int) (k1 ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (k2 ^ 0xc8d472b8d2dad1a8L));
            }
        }
        // A length of zero or less skips decoding, and the empty builder is still written to
        // arrobject[0].
        if (s3 > 0) {
            // The start index is offset by one more when the length came from the array, so
            // reading begins past the length entry.
            int start = n5 + s3 - 2 + (int) (k1 ^ 0xc8d472b8d2dad1a8L);
            int offset;
            if (bl2) {
                int i11 = seedA + 57;
                seedB = i11 % 128;
                offset = 1;
            } else {
                offset = 0;
            }
            decodeState.index = start + offset;
            byte by3 = by2;
            ((StringBuilder) DecodePrimer.prime(decodeState, n6, k3, stringBuilder)).append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] arrby = data;
            if (arrby != null) {
                byte[] arrby5 = arrby;
                int n8 = arrby5.length;
                byte[] arrby6 = new byte[n8];
                for (int i = 0; i < n8; ++i) {
                    arrby6[i] = (byte) (int) (arrby5[i] ^ 0xc8d472b8d2dad1a8L);
                }
                arrby = arrby6;
            }
            boolean bl3 = arrby != null;
            decodeState.position = 1;
            // Each new character is the previous one plus ((entry + s) XOR by), so any wrong entry
            // also shifts every character after it.
            while (decodeState.position < s3) {
                if (bl3) {
                    byte by4 = (byte) (int) (data[decodeState.index--] ^ 0xc8d472b8d2dad1a8L);
                    decodeState.current = (char) (decodeState.previous + ((byte) (by4 + s2) ^ by3));
                } else {
                    short s4 = (short) (int) (table[decodeState.index--] ^ 0xc8d472b8d2dad1a8L);
                    decodeState.current = (char) (decodeState.previous + ((short) (s4 + s2) ^ by3));
                }
                stringBuilder.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.position++;
            }
        }
        // Always assigns a result, so callers can read arrobject[0] without a null check, as
        // applyValue and matches do.
        arrobject2[0] = stringBuilder.toString();
    }
    static {
        // Sets the keys before anything else in the class can run decrypt or decode; the return
        // values of the calls that follow are discarded.
        PolicySettings.initKeys();
        TextUtils.getOffsetBefore("", 0);
        android.os.Process.myPid();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getMaximumFlingVelocity();
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.lastIndexOf("", '0');
        KeyEvent.keyCodeFromString("");
        android.os.Process.myPid();
        android.os.Process.myPid();
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getTouchSlop();
        View.resolveSize(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        SystemClock.elapsedRealtimeNanos();
        Color.argb(0, 0, 0, 0);
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getModifierMetaStateMask();
        TypedValue.complexToFloat(0);
        TextUtils.lastIndexOf("", '0', 0);
        Gravity.getAbsoluteGravity(0, 0);
        android.os.Process.myPid();
        ViewConfiguration.getPressedStateDuration();
        int i = counterA + 25;
        counterB = i % 128;
    }
}
