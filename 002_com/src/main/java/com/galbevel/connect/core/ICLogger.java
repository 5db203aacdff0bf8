/*
 * Sets up and configures a LogStore-backed logger through static calls. startup initializes
 * LogStore with the application context and gives it a directory from Context.getDir, whose name
 * decode builds from an encoded literal. setLogOptions maps an ICLogType and ICLogTarget to a
 * LogConfig and LogDestination, or calls LogStore.reset. setRetentionDuration and
 * getOutputLocation pass straight through to LogStore. Most methods advance the static
 * branchCounter and branchState without synchronization, and each value's parity chooses between
 * branches, so the path a call takes depends on which calls ran before it.
 */
package com.galbevel.connect.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.stringcipher.runtime.CipherState;
import com.galbevel.connect.core.enums.ICLogTarget;
import com.galbevel.connect.core.enums.ICLogType;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.logging.LogStore;
import com.galbevel.connect.core.internal.logging.config.LogConfig;
import com.galbevel.connect.core.internal.logging.config.LogDestination;

import java.io.File;

import org.eclipse.paho.client.mqttv3.internal.e.setServerDomain;

public class ICLogger {
    /**
     * Set by initKey from the static initializer, so it is loaded before any static method can
     * call decode; decode mixes it with a fixed mask for each character.
     */
    private static long cipherKey;
    // Counters driving the opaque branch predicates below.
    private static int branchCounter;
    private static int branchState;
    /**
     * Only decode advances prevOp and nextOp; the public methods use branchCounter and branchState
     * instead.
     */
    private static int prevOp = 0;
    private static int nextOp = 1;

    static {
        // Resets the counters and loads the key, then takes one parity step: with branchCounter 0,
        // i is 79, branchState becomes 79, and odd parity selects case 1, which only breaks.
        branchCounter = 0;
        branchState = 1;
        initKey();
        View.getDefaultSize(0, 0);
        int i = branchCounter + 79;
        branchState = i % 128;
        switch (i % 2 == 0 ? 0 : 1) {
            case 1:
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Public no-argument constructor; all state is static, so an instance carries nothing of its
     * own.
     */
    public ICLogger() {
    }

    /**
     * Parity of branchCounter + 75 chooses between two blocks that differ only in the decode key
     * expression and the getDir mode. On a first call right after class load, branchCounter is 0,
     * so i1 is 75, which is odd and selects the default block with mode 0 (Context.MODE_PRIVATE).
     */
    public static void startup(Context context) {
        int i = 2 % 2;
        int i1 = branchCounter + 75;
        branchState = i1 % 128;
        switch (i1 % 2 == 0 ? 90 : 63) {
            case 90:
                try {
                    LogStore.init(context.getApplicationContext());
                    Object[] os;
                    decode("\ucea8\u8bca\u4401\u0154", 3470 << KeyEvent.getDeadChar(0, 0), os = new Object[1]);
                    LogStore.setDirectory(context.getDir(((String) os[0]).intern(), 1));
                    break;
                } catch (ICException e) {
                    // An ICException from init or setDirectory ends startup quietly; the caller
                    // gets no signal and the trailing counter update is skipped.
                    return;
                }
            default:
                try {
                    LogStore.init(context.getApplicationContext());
                    Object[] os;
                    decode("\ucea8\u8bca\u4401\u0154", 17729 + KeyEvent.getDeadChar(0, 0), os = new Object[1]);
                    LogStore.setDirectory(context.getDir(((String) os[0]).intern(), 0));
                    break;
                } catch (ICException e) {
                    return;
                }
        }
        int i2 = branchCounter + 5;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Null logLevel, a null logTarget, or level None each end in LogStore.reset; only a non-null
     * level other than None with a non-null target reaches configure. Example: with branchState at
     * 75, i1 is 118, which is even, so the else-if checks logTarget for null.
     */
    public static void setLogOptions(ICLogType logLevel, ICLogTarget logTarget) {
        int i = 2 % 2;
        switch (logLevel != null ? 22 : 87) {
            case 22:
                {
                    int i1 = branchState + 43;
                    branchCounter = i1 % 128;
                    if (i1 % 2 != 0) {
                        int i2;
                        try {
                            int length = ((Object[]) null).length;
                            i2 = logTarget != null ? 52 : 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (i2) {
                            case 52:
                                break;
                            default:
                                LogStore.reset();
                                return;
                        }
                    } else if (logTarget == null) {
                        break;
                    }
                    int i2 = branchCounter + 113;
                    branchState = i2 % 128;
                    if (i2 % 2 == 0) {}
                    // Level None turns logging off through reset rather than passing a config to
                    // LogStore.
                    switch (logLevel != ICLogType.None ? 97 : 59) {
                        case 97:
                            LogStore.configure(getDestination(logTarget), toConfig(logLevel));
                            return;
                        default:
                            LogStore.reset();
                            return;
                    }
                }
            default:
                break;
        }
        LogStore.reset();
    }

    /**
     * Passes days through without a range check; both branches make the same setRetention call,
     * and they differ only in counter handling.
     */
    public static void setRetentionDuration(int days) {
        int i1 = 2 % 2;
        int i2 = branchState + 9;
        branchCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 1:
                LogStore.setRetention(days);
                break;
            default:
                LogStore.setRetention(days);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i3 = branchCounter + 59;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {}
    }

    /**
     * Returns whatever directory LogStore currently holds; within this class, only startup sets
     * it.
     */
    public static File getOutputLocation() {
        int i = 2 % 2;
        int i1 = branchCounter + 51;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        File directory = LogStore.getDirectory();
        int i2 = branchCounter + 79;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {}
        return directory;
    }

    /**
     * Maps File to LogDestination.FILE and every other target to DEFAULT. A switch on a null enum
     * throws NullPointerException, but setLogOptions only calls this after checking logTarget for
     * null.
     */
    private static LogDestination getDestination(ICLogTarget logTarget) {
        int i = 2 % 2;
        int i1 = branchState + 5;
        branchCounter = i1 % 128;
        if (i1 % 2 != 0) {}
        switch (logTarget) {
            case File:
                {
                    LogDestination destination = LogDestination.FILE;
                    int i2 = branchCounter + 125;
                    branchState = i2 % 128;
                    switch (i2 % 2 == 0 ? 0 : 1) {
                        case 0:
                            try {
                                int length = ((Object[]) null).length;
                                return destination;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return destination;
                    }
                }
            default:
                return LogDestination.DEFAULT;
        }
    }

    /**
     * Debug maps to LogConfig.DEBUG, Production to PRODUCTION, and any other constant to DEFAULT;
     * None never gets here because setLogOptions resets first.
     */
    private static LogConfig toConfig(ICLogType logLevel) {
        int i = 2 % 2;
        int i1 = branchCounter + 85;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
        switch (logLevel) {
            case Debug:
                return LogConfig.DEBUG;
            case Production:
                {
                    LogConfig config = LogConfig.PRODUCTION;
                    int i2 = branchCounter + 21;
                    branchState = i2 % 128;
                    switch (i2 % 2 == 0 ? 19 : 77) {
                        case 19:
                            try {
                                int length = ((Object[]) null).length;
                                return config;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return config;
                    }
                }
            default:
                return LogConfig.DEFAULT;
        }
    }

    /**
     * Package-private and called from the static initializer; calling it again stores the same
     * value.
     */
    static void initKey() {
        cipherKey = -749872656249643403L;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decode(String encoded, int key, Object[] out) {
        // Works in two passes over one CipherState seeded with key. The first pass runs each input
        // character through CharCipher.mix and stores the result in a long array. The second pass
        // narrows each long to a char and places the resulting String in out[0], so out needs at
        // least one slot.
        Object o = encoded;
        Object[] result = out;
        int i1 = 2 % 2;
        int i2 = nextOp + 83;
        prevOp = i2 % 128;
        l1: {
            switch (i2 % 2 != 0 ? 31 : 56) {
                case 56:
                    switch (o != null ? 0 : 1) {
                        case 0:
                            break;
                        default:
                            break l1;
                    }
                    break;
                default:
                    {
                        int i3;
                        try {
                            int i4 = 96 / 0;
                            i3 = o != null ? 51 : 77;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (i3) {
                            case 51:
                                break;
                            default:
                                break l1;
                        }
                        break;
                    }
            }
            // Reached only when encoded is non-null; it is the only place the input string becomes
            // a char array.
            int i3 = prevOp + 27;
            nextOp = i3 % 128;
            if (i3 % 2 == 0) {}
            o = ((String) o).toCharArray();
            int i4 = 2 % 2;
        }
        char[] chars = (char[]) o;
        int seed = key;
        CipherState state = new CipherState();
        state.key = seed;
        // Holds one long per input character, so the decoded string has the same length as the
        // encoded one.
        long[] mixed = new long[chars.length];
        state.index = 0;
        while (true) {
            switch (state.index < chars.length ? 0 : 1) {
                case 1:
                    {
                        char[] decoded = new char[mixed.length];
                        state.index = 0;
                        while (state.index < chars.length) {
                            int i4 = nextOp + 53;
                            prevOp = i4 % 128;
                            if (i4 % 2 != 0) {
                                decoded[state.index] = (char) (int) mixed[state.index];
                                setServerDomain.w(state, state);
                                try {
                                    ((Object) null).hashCode();
                                    continue;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // The (char)(int) cast keeps only the low 16 bits of each mixed value.
                            decoded[state.index] = (char) (int) mixed[state.index];
                            setServerDomain.w(state, state);
                        }
                        // The string is delivered through the caller's array, not a return value;
                        // startup reads os[0], casts it to String and interns it.
                        result[0] = new String(decoded);
                        return;
                    }
                default:
                    {
                        // Each mixed character is XORed with cipherKey combined with a constant
                        // mask; the same cipherKey feeds every character.
                        mixed[state.index] = CharCipher.mix(chars[state.index], state, state)
                                ^ (cipherKey ^ 0xf0ab643811c7d091L);
                        setServerDomain.w(state, state);
                        int i4 = nextOp + 109;
                        prevOp = i4 % 128;
                        if (i4 % 2 != 0) {
                            int i5 = 4 * 2;
                            continue;
                        }
                        int i5 = 2 % 2;
                        continue;
                    }
            }
        }
    }
}
