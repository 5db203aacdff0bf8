/*
 * Configures where and how the app's logs are stored, as a static layer over LogStore. startup
 * initializes LogStore with the application context, builds a directory name with decode, and
 * hands LogStore the directory that Context.getDir returns. setLogOptions maps the public
 * ICLogTarget and ICLogType values to HelperKey values through resolveKey and resolveLevel, or
 * resets LogStore. setRetentionDuration and getOutputLocation pass straight through to LogStore.
 * Each method updates the shared static counters slotA and slotB, whose parity picks branches in
 * later calls.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.enums.ICLogTarget;
import com.galbevel.connect.core.enums.ICLogType;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.logging.LogStore;
import com.galbevel.connect.core.internal.permission.PermissionMixer;
import com.galbevel.connect.core.internal.policy.cipher.Mixer;

import java.io.File;

import org.eclipse.paho.client.mqttv3.getAppId;

public class ICLogger {
    /**
     * Character table that decode indexes into; initKeys sets it and decode maps each entry
     * through Mixer.transform into a fresh array, so this field itself is never rewritten there.
     */
    private static char[] keyChars;
    /**
     * Passed through Mixer.transform in decode to give the row width used for table indexes (row *
     * key + shift) and the modulus for shift wraparound.
     */
    private static char seedChar;
    /**
     * Counters shared by the public methods; each update is taken % 128, so from these starting
     * values they stay within 0..127.
     */
    private static int slotA;
    private static int slotB;
    /**
     * Counterparts of slotA and slotB that only decode updates.
     */
    private static int decodeSlotA = 0;
    private static int decodeSlotB = 1;

    static {
        slotA = 0;
        slotB = 1;
        // Runs on class load, so keyChars and seedChar are set before any call can reach decode.
        initKeys();
        ViewConfiguration.getPressedStateDuration();
        Color.green(0);
        // Starting from slotA 0, r is 101, so slotB becomes 101 here.
        int r = slotA + 101;
        slotB = r % 128;
        if (r % 2 == 0) {}
    }

    static void initKeys() {
        seedChar = '\uaabb';
        keyChars = new char[]{};
    }

    /**
     * Any ICException from LogStore or decode is caught and dropped, so a failed startup leaves
     * the directory unset without the caller seeing an error.
     */
    public static void startup(Context context) {
        int i = 2 % 2;
        // The parity of r picks which argument set decode gets; slotA keeps r % 128 for later
        // calls.
        int r = slotB + 91;
        slotA = r % 128;
        try {
            LogStore.init(context.getApplicationContext());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] result = new Object[1];
            if (r % 2 == 0) {
                // The length argument is the number of chars decode produces; here it is 3 plus
                // the sign of the CPU time, so a positive time gives 4.
                decode(3 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (byte) (92 - AndroidCharacter.getMirror('0')), "", result);
            } else {
                decode(2 / (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1),
                        (byte) (110 + AndroidCharacter.getMirror('\u0013')), "", result);
            }
            // getDir with mode 0 opens or creates a private app directory under the decoded name;
            // intern returns the canonical String instance.
            LogStore.setLogDirectory(context.getDir(((String) result[0]).intern(), 0));
        } catch (ICException e) {
            // startup errors are swallowed
        }
    }

    // Decodes an obfuscated string and stores the result in objArr[0]
    private static void decode(int length, byte offset, String s, Object[] objArr) {
        // Reads chars two at a time from s and turns each pair into two output chars, using the
        // transformed table, then XORs every char and stores the String in objArr[0].
        char[] input = null;
        int i1 = 2 % 2;
        if (s != null) {
            int r = decodeSlotB + 125;
            decodeSlotA = r % 128;
            input = s.toCharArray();
            if (r % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
        }
        CipherState state = new CipherState();
        char[] table = keyChars;
        // With a null table no transform is done and the raw reference is used as is.
        if (table != null) {
            int tableLength = table.length;
            char[] transformed = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                int r = decodeSlotB + 37;
                decodeSlotA = r % 128;
                if (r % 2 != 0) {}
                transformed[i] = Mixer.transform(table[i]);
            }
            table = transformed;
        }
        char key = Mixer.transform(seedChar);
        int count = length;
        char[] output = new char[count];
        // For an odd length the last char is handled alone by subtracting offset, and count drops
        // by one so the pair loop covers only the even prefix.
        if (count % 2 != 0) {
            count--;
            output[count] = (char) (input[count] - offset);
        }
        if (count > 1) {
            state.index = 0;
            int i4 = 2 % 2;
            while (state.index < count) {
                int r = decodeSlotB + 95;
                decodeSlotA = r % 128;
                if (r % 2 != 0) {
                    state.first = input[state.index];
                    state.second = input[state.index % 1];
                } else {
                    state.first = input[state.index];
                    state.second = input[state.index + 1];
                }
                // A pair of equal chars skips the table and just has offset subtracted from both.
                if (state.first == state.second) {
                    output[state.index] = (char) (state.first - offset);
                    output[state.index + 1] = (char) (state.second - offset);
                } else if (getAppId.q(state, state, key, state, state, key, state, state, key, state,
                        state, key, state) == state.colShift) {
                    int r2 = decodeSlotB + 117;
                    decodeSlotA = r2 % 128;
                    if (r2 % 2 != 0) {}
                    int firstIndex = PermissionMixer.mix(state, state, key, key, state, state, key, key, state,
                            key, state);
                    int secondIndex = state.column * key + state.colShift;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                    int i8 = 2 % 2;
                } else if (state.row == state.column) {
                    // Each shift steps back one place with wraparound: with key 5, a shift of 0
                    // becomes (0 + 5 - 1) % 5 = 4.
                    state.rowShift = (state.rowShift + key - 1) % key;
                    state.colShift = (state.colShift + key - 1) % key;
                    // The table is treated as a grid key columns wide, so the index is row times
                    // width plus the column shift.
                    int firstIndex = state.row * key + state.rowShift;
                    int secondIndex = state.column * key + state.colShift;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                    int r3 = decodeSlotA + 11;
                    decodeSlotB = r3 % 128;
                    if (r3 % 2 == 0) {
                        int ignored = 3 - 4;
                    } else {
                        int ignored = 2 % 2;
                    }
                } else {
                    // Unlike the branch above, the two shifts are swapped between the pair's
                    // chars.
                    int firstIndex = state.row * key + state.colShift;
                    int secondIndex = state.column * key + state.rowShift;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                }
                // Advances by two because each pass writes output[index] and output[index + 1].
                state.index += 2;
            }
        }
        for (int i = 0; i < output.length; i++) {
            // The XOR covers every position, including a lone final char from an odd length.
            output[i] ^= 0x359a;
        }
        objArr[0] = new String(output);
    }

    /**
     * Sets logging configuration values.
     *
     * @param levelOfLog            Level of logging
     * @param destionationOfLogFile Destination of the log file
     */
    public static void setLogOptions(ICLogType levelOfLog, ICLogTarget destionationOfLogFile) {
        int i = 2 % 2;
        // A null for either argument clears the configuration instead of configuring.
        if (levelOfLog == null || destionationOfLogFile == null) {
            LogStore.reset();
            return;
        }
        int r = slotB + 53;
        slotA = r % 128;
        if (r % 2 != 0) {}
        // None also resets, so it turns logging off instead of being passed on as a level.
        if (levelOfLog == ICLogType.None) {
            LogStore.reset();
            return;
        }
        int r2 = slotB + 3;
        slotA = r2 % 128;
        // Both enums are mapped before LogStore sees them; LogStore gets no ICLog values.
        LogStore.configure(resolveKey(destionationOfLogFile), resolveLevel(levelOfLog));
        if (r2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Sets the duration of time that logs would be kept.
     *
     * @param duration Retention duration
     */
    public static void setRetentionDuration(int duration) {
        int i = 2 % 2;
        int r = slotB + 111;
        slotA = r % 128;
        if (r % 2 != 0) {}
        // The duration goes to LogStore unchanged; no range check is done here.
        LogStore.setRetention(duration);
        int r2 = slotB + 105;
        slotA = r2 % 128;
        if (r2 % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * Returns path of where logs are stored.
     *
     * @return Returns the log file destination
     */
    public static File getOutputLocation() {
        int i = 2 % 2;
        int r = slotA + 51;
        slotB = r % 128;
        // Returns what LogStore holds, which startup sets through setLogDirectory.
        File directory = LogStore.getLogDirectory();
        if (r % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return directory;
    }

    private static HelperKey.Target resolveKey(ICLogTarget icLogTarget) {
        int i = 2 % 2;
        int r = slotA + 23;
        slotB = r % 128;
        if (r % 2 == 0) {
            // always throws a NullPointerException
            int trap = ((Object[]) null).length;
        }
        // Only File maps to FILE_KEY; every other target falls through to DEFAULT_KEY.
        if (icLogTarget == ICLogTarget.File) {
            return HelperKey.Target.FILE_KEY;
        }
        HelperKey.Target target = HelperKey.Target.DEFAULT_KEY;
        int r2 = slotB + 1;
        slotA = r2 % 128;
        if (r2 % 2 != 0) {
            int trap = 48 / 0;
        }
        return target;
    }

    private static HelperKey.Level resolveLevel(ICLogType icLogType) {
        int i = 2 % 2;
        int r = slotB + 89;
        slotA = r % 128;
        if (r % 2 != 0) {}
        // Debug maps to DEBUG and Production to PRODUCTION; any other value, None included, gets
        // DEFAULT. A null would throw in the switch, but setLogOptions returns on null first.
        switch (icLogType) {
            case Debug:
                HelperKey.Level level = HelperKey.Level.DEBUG;
                int r2 = slotB + 97;
                slotA = r2 % 128;
                if (r2 % 2 != 0) {
                    ((Object) null).hashCode();
                }
                return level;
            case Production:
                return HelperKey.Level.PRODUCTION;
            default:
                return HelperKey.Level.DEFAULT;
        }
    }
}
