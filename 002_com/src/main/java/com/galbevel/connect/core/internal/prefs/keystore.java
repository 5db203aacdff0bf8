/*
 * Stores and reads two boolean preferences in a SharedPreferences file named after the
 * application's package plus a decoded suffix, and starts IMIconnect when one of them is set. Each
 * public accessor first decodes its preference key with decipher, then calls readPref or
 * writePref, both of which open the file through prefs. ensureStarted checks the second flag
 * through hasFlag before it calls IMIconnect.startup. The static counters cursorA and cursorB are
 * updated by almost every method, and their parity chooses branches in prefs, readPref, writePref
 * and saveFlag.
 */
package com.galbevel.connect.core.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.CoreSettings;
import com.galbevel.connect.core.internal.StartType;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Keeps two boolean flags in the application's shared preferences and starts IMIconnect on demand.
 */
public final class keystore {

    /** Tag used for log messages. */
    private static String keyName;
    /** Key words used to decode the obfuscated strings. */
    private static int[] keyTable;
    // Counters driving the obfuscator's opaque branches.
    private static int cursorA;
    private static int cursorB;
    private static int cipherCursorA = 0;
    private static int cipherCursorB = 1;

    static {
        cursorA = 0;
        cursorB = 1;
        // initTable has to run before the first decipher call below, because decipher reads
        // keyTable.length and would throw a NullPointerException if keyTable were still null.
        initTable();
        KeyEvent.getModifierMetaStateMask();
        Color.argb(0, 0, 0, 0);
        Color.red(0);
        Object[] result = new Object[1];
        // Color.green(0) is 0, so the requested length is 11. Six input words yield up to 12
        // chars, and only the first 11 are kept.
        decipher(new int[]{-1794376884, -1929468965, 380927581, 1351782986, 1901228019, 517027927},
                11 - Color.green(0), result);
        // The interned result is used as the log tag for every message that ensureStarted writes.
        keyName = ((String) result[0]).intern();
        int next = cursorB + 63;
        cursorA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Fetch the preferences for this application.
     */
    private static SharedPreferences prefs(Context context) {
        // The file name is the package name followed by a decoded suffix, so each application gets
        // its own file. Mode 0 is Context.MODE_PRIVATE.
        StringBuilder builder = new StringBuilder().append(context.getApplicationContext().getPackageName());
        Object[] result = new Object[1];
        // TextUtils.getOffsetBefore("", 0) returns 0, so the suffix length is 23, taken from 12
        // words (24 chars).
        decipher(new int[]{-1606612944, 1587500708, 123422630, 605854464, -2085877014, -82775244, -1474753568,
                827435033, -729166025, -2039761538, 169406805, 1190178834}, 23 - TextUtils.getOffsetBefore("", 0),
                result);
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                builder.append(((String) result[0]).intern()).toString(), 0);
        int next = cursorA + 97;
        cursorB = next % 128;
        if (next % 2 == 0) {
            int trap = 2 / 0;
        }
        return sharedPreferences;
    }

    /**
     * Starts IMIconnect when the flag read by {@link #hasFlag(Context)} is set and it is not running yet.
     */
    public static synchronized boolean ensureStarted(Context context) {
        // In BYPASS start mode the method reports success without reading any preference or
        // checking whether IMIconnect is running.
        if (CoreSettings.getStartType(CoreSettings.startTypeKey) == StartType.BYPASS) {
            return true;
        }
        // With no context the preferences cannot be opened, so the method only reports the current
        // running state.
        if (context == null) {
            return IMIconnect.isStarted();
        }
        // When the second flag is false, startup is never attempted.
        if (!hasFlag(context)) {
            return IMIconnect.isStarted();
        }

        int next = cursorB + 87;
        cursorA = next % 128;
        // The method is synchronized on the keystore class, so two callers going through it cannot
        // both pass this check and both call startup.
        if (!IMIconnect.isStarted()) {
            try {
                IMIconnect.startup(context);
                if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                    int logNext = cursorB + 57;
                    cursorA = logNext % 128;
                    // convertQuartSecToDecDegrees(0) gives 0.0, and that value feeds the length
                    // arguments below.
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] message = new Object[1];
                    // The parity of cursorB + 57 chooses the branch. On the first branch, degrees
                    // 0.0 gives a length of 23 - 0 = 23 from 12 input words.
                    if (logNext % 2 == 0) {
                        decipher(new int[]{-1794376884, -1929468965, 380927581, 1351782986, -338696615, 266337963,
                                -1474753568, 827435033, 380927581, 1351782986, -1519109375, -1369789553},
                                23 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), message);
                    } else {
                        decipher(new int[]{-1794376884, -1929468965, 380927581, 1351782986, -338696615, 266337963,
                                -1474753568, 827435033, 380927581, 1351782986, -1519109375, -1369789553},
                                9 >>> (degrees > 1.0 ? 1 : degrees == 1.0 ? 0 : -1), message);
                    }
                    Logger.log(LogLevel.DEBUG, keyName, ((String) message[0]).intern());
                    int afterLog = cursorA + 97;
                    cursorB = afterLog % 128;
                }
            } catch (Exception e) {
                // A failed startup is logged at ERROR only when that level is enabled, and it is
                // otherwise swallowed. The caller learns of it only through the returned state.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    Object[] message = new Object[1];
                    // TextUtils.indexOf with an empty needle returns the start index 0, so the
                    // message length is 11.
                    decipher(new int[]{-2124934942, -1815650046, -1467628043, 302348021, -643270698, 332232412},
                            11 - TextUtils.indexOf("", "", 0, 0), message);
                    Logger.logException(LogLevel.ERROR, keyName, ((String) message[0]).intern(), e);
                }
                return IMIconnect.isStarted();
            }
            int done = cursorA + 33;
            cursorB = done % 128;
        }
        // The result reflects the state after the attempt. It can be false even when startup was
        // called without throwing.
        return IMIconnect.isStarted();
    }

    /**
     * Stores the first flag.
     */
    public static void putFlag(Context context, boolean value) {
        int next = cursorB + 107;
        cursorA = next % 128;
        Object[] result = new Object[1];
        // This key is decoded from the same 16 words as in readFlag, so putFlag and readFlag share
        // one preference. The scrollbar size shifted right by 8 is 0 for sizes below 256, giving a
        // length of 29.
        decipher(new int[]{1127342528, -1634028993, 1218501029, -638004401, 747167051, 1240814919, -1483341914,
                1489121889, -410879997, -194941719, -1794376884, -1929468965, 380927581, 1351782986, 1393417646,
                -1624733050}, 29 - (ViewConfiguration.getScrollBarSize() >> 8), result);
        writePref(context, ((String) result[0]).intern(), value);
        int after = cursorA + 13;
        cursorB = after % 128;
    }

    /**
     * Reads the first flag.
     */
    public static boolean readFlag(Context context) {
        int next = cursorA + 95;
        cursorB = next % 128;
        Object[] result = new Object[1];
        decipher(new int[]{1127342528, -1634028993, 1218501029, -638004401, 747167051, 1240814919, -1483341914,
                1489121889, -410879997, -194941719, -1794376884, -1929468965, 380927581, 1351782986, 1393417646,
                -1624733050}, 29 - MeasureSpec.makeMeasureSpec(0, 0), result);
        // ensureStarted does not consult this flag; it uses the one read by hasFlag.
        boolean flag = readPref(context, ((String) result[0]).intern());
        int after = cursorA + 87;
        cursorB = after % 128;
        return flag;
    }

    /**
     * Stores the second flag.
     */
    public static void saveFlag(Context context, boolean value) {
        int next = cursorB + 59;
        cursorA = next % 128;
        Object[] result = new Object[1];
        // This uses the same 12 words as hasFlag, so the two methods share one key. A key repeat
        // timeout below 65536 ms shifts to 0, giving a length of 22.
        decipher(new int[]{59130990, -1487950135, -1194225524, -185452666, 786195082, 886354633, -1072897141,
                1887630317, 831836430, 1591446530, -1698804953, 1596527480},
                22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), result);
        writePref(context, ((String) result[0]).intern(), value);
        int after = cursorB + 7;
        cursorA = after % 128;
        if (after % 2 != 0) {
            int trap = 73 / 0;
        }
    }

    /**
     * Reads the second flag.
     */
    private static boolean hasFlag(Context context) {
        int next = cursorA + 19;
        cursorB = next % 128;
        Object[] result = new Object[1];
        // View.combineMeasuredStates(0, 0) is 0, so the length is 22, the same key that saveFlag
        // writes.
        decipher(new int[]{59130990, -1487950135, -1194225524, -185452666, 786195082, 886354633, -1072897141,
                1887630317, 831836430, 1591446530, -1698804953, 1596527480}, 22 + View.combineMeasuredStates(0, 0),
                result);
        boolean flag = readPref(context, ((String) result[0]).intern());
        int after = cursorA + 109;
        cursorB = after % 128;
        return flag;
    }

    /**
     * Reads a boolean preference.
     */
    private static boolean readPref(Context context, String key) {
        int next = cursorB + 45;
        cursorA = next % 128;
        boolean value;
        // The default returned for a missing key depends on counter parity. For example, cursorB =
        // 1 gives 46, which is even, so an absent key reads as false, while cursorB = 2 gives 47,
        // which is odd, so it reads as true.
        if (next % 2 != 0) {
            value = prefs(context).getBoolean(key, true);
        } else {
            value = prefs(context).getBoolean(key, false);
        }
        int after = cursorA + 119;
        cursorB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    /**
     * Writes a boolean preference.
     */
    private static void writePref(Context context, String key, boolean value) {
        int next = cursorB + 79;
        cursorA = next % 128;
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so a readPref call made right after this one sees the
        // stored value.
        editor.commit();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int after = cursorA + 125;
        cursorB = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The table has 18 entries because decipher uses indexes 0 to 15 as round keys and 16 and 17
     * for the final XOR.
     */
    static void initTable() {
        // Placeholder for the 18-word string key
        keyTable = new int[18];
    }

    /**
     * Decodes an obfuscated string of the given length into objArray[0].
     */
    private static void decipher(int[] cipherText, int length, Object[] objArray) {
        CipherState state = new CipherState();
        char[] byteTemp = new char[4];
        char[] plainText = new char[cipherText.length * 2];

        // The first transformed copy only sets the size of secretKey, which always matches
        // keyTable's length.
        int[] table = keyTable;
        if (table != null) {
            int[] transformed = new int[table.length];
            int index = 0;
            while (index < table.length) {
                int next = cipherCursorA + 87;
                cipherCursorB = next % 128;
                transformed[index] = ICMediaFileManager.transformKey(table[index]);
                index++;
            }
            table = transformed;
        }
        int[] secretKey = new int[table.length];

        // The second pass transforms each keyTable word through ICMediaFileManager.transformKey,
        // and the results are copied into secretKey.
        int[] source = keyTable;
        if (source != null) {
            int[] transformed = new int[source.length];
            int index = 0;
            while (index < source.length) {
                int next = cipherCursorA + 11;
                cipherCursorB = next % 128;
                transformed[index] = ICMediaFileManager.transformKey(source[index]);
                if (next % 2 == 0) {
                    index >>= 1;
                } else {
                    index++;
                }
            }
            source = transformed;
        }
        System.arraycopy(source, 0, secretKey, 0, secretKey.length);

        state.index = 0;
        // Each pass treats cipherText[i] and cipherText[i + 1] as one 64-bit block split into
        // 32-bit left and right halves. The input must therefore contain an even number of words.
        while (state.index < cipherText.length) {
            byteTemp[0] = (char) (cipherText[state.index] >> 16);
            byteTemp[1] = (char) cipherText[state.index];
            byteTemp[2] = (char) (cipherText[state.index + 1] >> 16);
            byteTemp[3] = (char) cipherText[state.index + 1];
            // Shifting the high char back by 16 and adding the low char rebuilds the original
            // 32-bit word, so left equals cipherText[i] and right equals cipherText[i + 1].
            state.left = (byteTemp[0] << 16) + byteTemp[1];
            state.right = (byteTemp[2] << 16) + byteTemp[3];
            // reverseKeys is applied to secretKey once before the rounds and once after them for
            // every block.
            CipherState.reverseKeys(secretKey);
            // Each of the 16 rounds XORs a round key into left, computes the mixed value from the
            // round function, and then swaps the halves with the mixed value becoming the new
            // right.
            for (int round = 0; round < 16; round++) {
                state.left ^= secretKey[round];
                int mixed = getDefaultDeviceId.x(state, CipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // This swap undoes the exchange made by the last round before key words 16 and 17 are
            // XORed in.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= secretKey[16];
            state.left ^= secretKey[17];
            int[] words = {state.left, state.right};
            // Each 32-bit half is split into two 16-bit chars with the high part first, giving
            // four output chars per block.
            byteTemp[0] = (char) (state.left >>> 16);
            byteTemp[1] = (char) state.left;
            byteTemp[2] = (char) (state.right >>> 16);
            byteTemp[3] = (char) state.right;
            CipherState.reverseKeys(secretKey);

            // The output has two chars per input word, so the block at index i fills positions 2i
            // through 2i + 3.
            plainText[state.index * 2] = byteTemp[0];
            plainText[state.index * 2 + 1] = byteTemp[1];
            plainText[state.index * 2 + 2] = byteTemp[2];
            plainText[state.index * 2 + 3] = byteTemp[3];
            ICPreferences.blockCounter.advance(state, state);
            int next = cipherCursorA + 101;
            cipherCursorB = next % 128;
        }
        // Only the first length chars are kept. For example, 6 words produce 12 chars, and a
        // length of 11 drops the last one.
        objArray[0] = new String(plainText, 0, length);
    }
}
