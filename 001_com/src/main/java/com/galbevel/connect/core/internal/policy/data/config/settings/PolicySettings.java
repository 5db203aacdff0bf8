/*
 * Holds two boolean switches and a derived configuration string, filled from JSON policy objects.
 * Construction restores the switches from an encrypted JSON string kept in PreferenceStore, and
 * loadConfig later resets them, applies a new JSON object and writes that object's text back to
 * the store. Incoming keys are matched case-insensitively against names that decodeString produces
 * at run time, never against literals. Every method steps the shared static counters, so their
 * values depend on the order of calls across all instances.
 */
package com.galbevel.connect.core.internal.policy.data.config.settings;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.text.cipher.CipherState;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.permission.Outcome;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import org.eclipse.paho.client.mqttv3.internal.c.getServerDomain;
import org.json.JSONObject;

public final class PolicySettings {
    private static long keyLong;
    private static char keyChar;
    private static char[] keyChars;
    private Context context;
    /**
     * Changed only through setFlagOne and setFlagTwo, which applyEntry and initFlags call; both
     * start as false until a matching JSON key is applied.
     */
    private boolean flagOne;
    private boolean flagTwo;
    /**
     * Filled lazily by getConfigValue; once it is non-empty it is returned unchanged on later
     * calls.
     */
    private String configValue;
    // Counters whose parity selects between the equivalent and the throwing branches below
    private static int counterA = 0;
    /**
     * Each update takes the sum modulo 128, so these counters and the cursors below stay within 0
     * to 127.
     */
    private static int counterB = 1;
    private static int cursorA = 0;
    private static int cursorB = 1;
    static {
        // Must run before anything that calls decodeString, because decodeString reads keyChar and
        // keyChars.
        initKeys();
        // The results of these framework calls are discarded, so they leave no state in this
        // class.
        ViewConfiguration.getWindowTouchSlop();
        AudioTrack.getMaxVolume();
        Color.alpha(0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getEdgeSlop();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        View.resolveSize(0, 0);
        KeyEvent.getMaxKeyCode();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        KeyEvent.keyCodeFromString("");
        int next = counterA + 125;
        counterB = next % 128;
    }
    /**
     * Because loadInitialConfig runs here, the switches already reflect any stored policy when the
     * constructor returns.
     */
    public PolicySettings(Context context) {
        this.context = context;
        this.loadInitialConfig();
    }
    public final boolean isFlagOne() {
        int next = counterA + 119;
        counterB = next % 128;
        boolean value = this.flagOne;
        next = counterB + 33;
        counterA = next % 128;
        return value;
    }
    /**
     * Private, so outside code changes this switch only by feeding JSON through loadConfig or by
     * calling initFlags.
     */
    private void setFlagOne(boolean value) {
        int next = counterA + 87;
        counterB = next % 128;
        this.flagOne = value;
        if (next % 2 == 0) {
            // throws NullPointerException on purpose
            ((Object) null).hashCode();
        }
        next = counterB + 93;
        counterA = next % 128;
    }
    public final boolean isFlagTwo() {
        int next = counterA + 75;
        counterB = next % 128;
        boolean value = this.flagTwo;
        next = counterB + 93;
        counterA = next % 128;
        if (next % 2 != 0) {
            int unused = 53 / 0;
        }
        return value;
    }
    private void setFlagTwo(boolean value) {
        int next = counterB + 115;
        counterA = next % 128;
        this.flagTwo = value;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        next = counterB + 27;
        counterA = next % 128;
    }
    /**
     * When configValue is null or empty, it is built from buildConfigKey and kept, so later calls
     * skip the rebuild.
     */
    public final String getConfigValue() {
        int next = counterB + 89;
        counterA = next % 128;
        if (next % 2 != 0) {
            boolean empty = TextUtils.isEmpty(this.configValue);
            ((Object) null).hashCode();
            if (empty) {
                this.configValue = buildConfigKey();
            }
        } else if (TextUtils.isEmpty(this.configValue)) {
            this.configValue = buildConfigKey();
        }
        String value = this.configValue;
        next = counterB + 93;
        counterA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return value;
    }
    /**
     * Joins a shortened app id with the environment string from startup; the result is not cached
     * here, only by getConfigValue.
     */
    private static String buildConfigKey() {
        int next = counterB + 107;
        counterA = next % 128;
        String environment = startup.getEnvironment();
        String appId = startup.getAppId();
        // TextUtils.isEmpty is true for null as well as "", so a missing id is never passed to
        // substring. Ids of up to 3 characters are used whole.
        if (!TextUtils.isEmpty(appId) && appId.length() > 3) {
            int step = counterA + 89;
            counterB = step % 128;
            if (step % 2 == 0) {
                // Counter parity picks the prefix length: for app id "abcdef" and environment
                // "prod", this branch yields "abcdprod" and the other yields "abcprod".
                appId = appId.substring(0, 4);
            } else {
                appId = appId.substring(0, 3);
            }
        }
        // String concatenation turns a null appId or environment into the text "null" rather than
        // throwing.
        return appId + environment;
    }
    /**
     * A null object still resets both switches through initFlags but applies and stores nothing.
     */
    public final void loadConfig(JSONObject object) {
        int next = counterB + 77;
        counterA = next % 128;
        // Resetting first means a switch whose key is missing from object keeps the reset value,
        // not the one left by an earlier call.
        this.initFlags();
        if (object != null) {
            this.applyJson(object);
            // Stores the text of the same object that was just applied, under a name built by
            // decodeString.
            logValue(object);
            next = counterB + 79;
            counterA = next % 128;
        }
    }
    /**
     * Walks every top-level key of object. Empty keys and keys rejected by isKnownKey are skipped,
     * and each remaining value is turned into a boolean by JsonValues.toBoolean.
     */
    private void applyJson(JSONObject object) {
        Iterator iterator = object.keys();
        while (iterator.hasNext()) {
            int next = counterA + 69;
            counterB = next % 128;
            String key;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(key = (String) iterator.next());
                int unused = ((Object[]) null).length;
                if (empty) {
                    continue;
                }
            } else if (TextUtils.isEmpty(key = (String) iterator.next())) {
                continue;
            }
            if (!isKnownKey(key)) {
                continue;
            }
            int step = counterA + 5;
            counterB = step % 128;
            // applyEntry takes the boolean first and the key second, the reverse of the order used
            // here.
            applyEntry(JsonValues.toBoolean(JsonValues.get(object, key)), key);
        }
    }
    /**
     * Maps one accepted key to a switch by comparing it, ignoring case, with three decoded names
     * in turn. The first name matches a key that is accepted but changes nothing, the second sets
     * flagOne and the third sets flagTwo.
     */
    private void applyEntry(boolean enabled, String key) {
        int next = counterB + 111;
        counterA = next % 128;
        Object[] ignored = new Object[1];
        if (next % 2 != 0) {
            decodeString(99 >>> TextUtils.indexOf("", ""), "", (byte) (19 % Color.alpha(0)), ignored);
        } else {
            decodeString(16 + TextUtils.indexOf("", ""), "", (byte) (124 + Color.alpha(0)), ignored);
        }
        // Returning here keeps this key from reaching either setter even though isKnownKey
        // accepted it.
        if (key.equalsIgnoreCase(((String) ignored[0]).intern())) {
            return;
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] firstFlag = new Object[1];
        decodeString(9 + Long.signum(elapsedCpuTime), "", (byte) (27 - Long.signum(uptimeMillis)), firstFlag);
        if (key.equalsIgnoreCase(((String) firstFlag[0]).intern())) {
            setFlagOne(enabled);
            return;
        }
        Object[] secondFlag = new Object[1];
        decodeString(17 - Drawable.resolveOpacity(0, 0), "",
                (byte) (115 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), secondFlag);
        // A key matching none of the three names is dropped without any change.
        if (!key.equalsIgnoreCase(((String) secondFlag[0]).intern())) {
            return;
        }
        int step = counterB + 69;
        counterA = step % 128;
        setFlagTwo(enabled);
    }
    /**
     * Returns true as soon as key equals, ignoring case, any of three decoded names. Each later
     * name is decoded only when the earlier ones fail.
     */
    private static boolean isKnownKey(String key) {
        int next = counterA + 41;
        counterB = next % 128;
        Object[] first = new Object[1];
        decodeString(16 + (ViewConfiguration.getLongPressTimeout() >> 16), "",
                (byte) (124 - View.resolveSize(0, 0)), first);
        if (!key.equalsIgnoreCase(((String) first[0]).intern())) {
            Object[] second = new Object[1];
            decodeString(10 + (ViewConfiguration.getLongPressTimeout() >> 16), "",
                    (byte) (26 + (KeyEvent.getMaxKeyCode() >> 16)), second);
            if (!key.equalsIgnoreCase(((String) second[0]).intern())) {
                int step = counterA + 15;
                counterB = step % 128;
                float maxVolume = AudioTrack.getMaxVolume();
                // Reduces the float to its sign, -1, 0 or 1, which then feeds the decode arguments
                // below.
                int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                Object[] third = new Object[1];
                if (step % 2 != 0) {
                    decodeString(16 + volumeSign, "", (byte) (115 - Gravity.getAbsoluteGravity(0, 0)), third);
                } else {
                    decodeString(22 >> volumeSign, "", (byte) (87 >>> Gravity.getAbsoluteGravity(0, 0)), third);
                }
                if (!key.equalsIgnoreCase(((String) third[0]).intern())) {
                    // Only a key that matches none of the names reaches this false result.
                    return false;
                }
            }
        }
        int step = counterB + 125;
        counterA = step % 128;
        if (step % 2 != 0) {
            int unused = 23 / 0;
        }
        return true;
    }
    /**
     * Writes value.toString() to PreferenceStore; value must be non-null, which loadConfig
     * guarantees by checking before it calls.
     */
    private static void logValue(Object value) {
        int next = counterA + 3;
        counterB = next % 128;
        Object[] storeKey = new Object[1];
        if (next % 2 != 0) {
            decodeString(8 + TextUtils.indexOf("", "", 0), "",
                    (byte) (123 + (ViewConfiguration.getTapTimeout() >> 16)), storeKey);
        } else {
            decodeString(80 % TextUtils.indexOf("", "", 0), "",
                    (byte) (36 >>> ViewConfiguration.getTapTimeout() * 92), storeKey);
        }
        PreferenceStore.putString(((String) storeKey[0]).intern(), value.toString());
    }
    /**
     * Reads the raw stored string back from PreferenceStore under a decoded name;
     * loadInitialConfig decrypts it.
     */
    private static String readSecret() {
        int next = counterA + 85;
        counterB = next % 128;
        Object[] storeKey = new Object[1];
        decodeString(8 + TextUtils.indexOf("", "", 0, 0), "",
                (byte) (123 - (KeyEvent.getMaxKeyCode() >> 16)), storeKey);
        String value = PreferenceStore.getString(((String) storeKey[0]).intern());
        next = counterA + 25;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        return value;
    }
    /**
     * Unlike loadConfig, this does not call initFlags first, so keys absent from the stored JSON
     * leave the switches at their default false.
     */
    private void loadInitialConfig() {
        int next = counterB + 41;
        counterA = next % 128;
        // Decrypts with DateConverter.decryptValue and parses with JsonBundleUtils.parseJson; when
        // that yields null, nothing is applied.
        JSONObject stored = JsonBundleUtils.parseJson(DateConverter.decryptValue(readSecret()));
        if (stored != null) {
            applyJson(stored);
        }
        next = counterB + 83;
        counterA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }
    /**
     * Counter parity decides whether both switches become true or both become false. Either way
     * one stored entry, named by decodeString, is removed.
     */
    public final void initFlags() {
        int next = counterA + 15;
        counterB = next % 128;
        Object[] storeKey = new Object[1];
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        if (next % 2 == 0) {
            this.setFlagOne(true);
            this.setFlagTwo(true);
            decodeString(64 >>> (degrees > 1.0 ? 1 : degrees == 1.0 ? 0 : -1), "",
                    (byte) (0 >>> View.MeasureSpec.getMode(1)), storeKey);
        } else {
            this.setFlagOne(false);
            this.setFlagTwo(false);
            decodeString(8 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), "",
                    (byte) (123 - View.MeasureSpec.getMode(0)), storeKey);
        }
        PreferenceStore.remove(((String) storeKey[0]).intern());
    }
    /**
     * Sets the static material that decodeString reads: keyChar gives the grid width and keyChars
     * the lookup table.
     */
    static void initKeys() {
        keyChar = '\u9e2c';
        keyChars = new char[]{};
        keyLong = 3553580624151970719L;
    }
    /**
     * Rebuilds a string of the given length from encoded and puts it in result[0], since Java has
     * no out parameters. Each table character and the key character pass through getServerDomain.D
     * first. Character pairs are then resolved on a grid whose width is the decoded key, and every
     * output character is finally XORed with 0x359a.
     */
    private static void decodeString(int length, String encoded, byte offset, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] table = keyChars;
        // The table is decoded into a fresh array, so keyChars itself is never changed.
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            int j = 0;
            while (j < tableLength) {
                int step = cursorB + 41;
                cursorA = step % 128;
                if (step % 2 != 0) {
                    decodedTable[j] = getServerDomain.D(table[j]);
                    j %= 1;
                    continue;
                }
                decodedTable[j] = getServerDomain.D(table[j]);
                j++;
            }
            table = decodedTable;
        }
        char key = getServerDomain.D(keyChar);
        int remaining = length;
        char[] decoded = new char[remaining];
        // For an odd length, the last character is handled alone by subtracting offset, leaving an
        // even count for the pair loop.
        if (remaining % 2 != 0) {
            int step = cursorB + 3;
            cursorA = step % 128;
            remaining--;
            decoded[remaining] = (char) (chars[remaining] - offset);
        }
        if (remaining > 1) {
            state.position = 0;
            while (state.position < remaining) {
                state.firstChar = chars[state.position];
                state.secondChar = chars[state.position + 1];
                // Two equal characters cannot be placed on the grid as a pair, so each just has
                // offset subtracted.
                if (state.firstChar == state.secondChar) {
                    decoded[state.position] = (char) (state.firstChar - offset);
                    decoded[state.position + 1] = (char) (state.secondChar - offset);
                } else if (Outcome.z(state, state, key, state, state, key, state, state, key, state, state,
                        key, state) == state.secondColumn) {
                    int firstIndex = allowUnencryptedDatabaseFallback.H(state, state, key, key, state, state, key, key,
                            state, key, state);
                    // Cell indices are row times grid width plus column, so with width 5, row 2
                    // and column 3 give index 13.
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    int step = cursorB + 63;
                    cursorA = step % 128;
                    // Adding key - 1 before the modulo moves one column left with wraparound: with
                    // width 5, column 0 becomes 4 and column 3 becomes 2.
                    state.firstColumn = (state.firstColumn + key - 1) % key;
                    state.secondColumn = (state.secondColumn + key - 1) % key;
                    int firstIndex = state.firstRow * key + state.firstColumn;
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                } else {
                    // Pairs in different rows and columns swap columns and keep their rows, taking
                    // the opposite corners of their rectangle.
                    int firstIndex = state.firstRow * key + state.secondColumn;
                    int secondIndex = state.secondRow * key + state.firstColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                }
                state.position += 2;
            }
        }
        // The XOR runs after the pair stage and also covers the lone last character of odd
        // lengths.
        for (int j = 0; j < decoded.length; j++) {
            decoded[j] ^= 0x359a;
        }
        String text = new String(decoded);
        int step = cursorB + 101;
        cursorA = step % 128;
        result[0] = text;
    }
}
