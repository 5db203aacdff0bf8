/*
 * Keeps typed key–value settings in one Android SharedPreferences file behind a lazily created,
 * process-wide instance that callers reach only through static getters and setters. Each accessor
 * goes through getInstance, which builds the instance once ContextHolder supplies a context; until
 * then reads return their defaults and writes return false. The constructor opens the file under a
 * name produced by decode and then calls refresh, while isMigrated routes to migrate, which clears
 * the file through the helper class of the same simple name. Calls also update the static counters
 * flowState and flowNext, whose parity selects branches inside several methods.
 */
package com.galbevel.connect.core.internal.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.galbevel.connect.core.internal.util.ValueCodec;

/**
 * Final with a private constructor, so the only instance is the one getInstance stores in the
 * static field.
 */
public final class PreferenceStore {

    /**
     * Stays null until ContextHolder returns a non-null context; once set, it is never reassigned
     * by the shown code.
     */
    private static PreferenceStore instance;

    /**
     * Opened once in the constructor; every read and write in the static accessors goes through
     * this handle.
     */
    private SharedPreferences prefs;
    private Context context;

    // Counters that steer the inserted control-flow branches
    private static int flowState;
    private static int flowNext;
    private static int decodeState = 0;
    private static int decodeNext = 1;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        // The counters and keys are set here, before any instance exists, so initKeys has already
        // run by the time the constructor calls decode.
        flowState = 0;
        flowNext = 1;
        initKeys();
        KeyEvent.getModifierMetaStateMask();
        int next = flowState + 15;
        flowNext = next % 128;
    }

    /*
     * Creates the shared instance when the application context is available.
     */
    public static synchronized void reset() {
        int i = 2 % 2;
        flowState = (flowNext + 13) % 128;
        // The returned instance is discarded; if no context is available yet, instance stays null
        // and the next accessor call tries again.
        getInstance();
        flowState = (flowNext + 3) % 128;
    }

    public static synchronized boolean isInitialized() {
        int i = 2 % 2;
        int next = flowState + 63;
        flowNext = next % 128;
        boolean initialized;
        if (next % 2 == 0) {
            PreferenceStore current = instance;
            ((Object) null).hashCode();
            initialized = current != null;
        } else {
            // Only inspects the field, so unlike the accessors it never triggers creation of the
            // instance.
            initialized = instance != null;
        }
        if (!initialized) {
            return false;
        }
        flowState = (flowNext + 27) % 128;
        return true;
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the accessors
     * themselves are not synchronized and rely on this method for that guarantee.
     */
    private static synchronized PreferenceStore getInstance() {
        int i = 2 % 2;
        if (instance == null) {
            int next = flowNext + 43;
            flowState = next % 128;
            Context appContext = com.galbevel.connect.core.internal.context.ContextHolder.getContext();
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // Creation is skipped when the context is null, leaving instance null so that a later
            // call can retry rather than caching a failed state.
            if (appContext != null) {
                instance = new PreferenceStore(appContext);
                flowState = (flowNext + 113) % 128;
            }
        }
        return instance;
    }

    private PreferenceStore(Context context) {
        this.context = context;
        Object[] out = new Object[1];
        // The file name is produced by decode and interned before it is passed to the helper that
        // opens the preferences.
        decode("", 11 - KeyEvent.normalizeMetaState(0), out);
        prefs = com.galbevel.connect.core.internal.util.prefs.PreferenceStore.open(this.context, ((String) out[0]).intern(), true);

        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.getLong(prefs);
        // Runs last, after prefs is assigned, because refresh writes through this.prefs.
        refresh();
    }

    public static String getString(final String key) {
        int i = 2 % 2;
        flowState = (flowNext + 37) % 128;
        PreferenceStore id = getInstance();
        if (id == null) {
            int next = flowNext + 107;
            flowState = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
            }
            return "";
        }
        // A missing key yields the empty string, the same value returned when no instance exists.
        return id.prefs.getString(key, "");
    }

    public static boolean putString(final String key, final String value) {
        int i = 2 % 2;
        int next = flowNext + 103;
        flowState = next % 128;
        PreferenceStore id = getInstance();
        if (next % 2 != 0) {
            int trap = 83 / 0;
        }
        if (id != null) {
            // The value is stored as ValueCodec.encode(value), not as given; apply queues the disk
            // write asynchronously, so true means the edit was submitted, not that it reached
            // storage.
            id.prefs.edit().putString(key, ValueCodec.encode(value)).apply();
            return true;
        }
        int after = flowNext + 105;
        flowState = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    public static long getLong(final String key, final long defaultValue) {
        int i = 2 % 2;
        int next = flowNext + 53;
        flowState = next % 128;
        PreferenceStore id = getInstance();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (id == null) {
            // Without an instance the caller's default comes back unchanged, indistinguishable
            // from a missing key.
            return defaultValue;
        }
        long l = id.prefs.getLong(key, defaultValue);
        flowNext = (flowState + 15) % 128;
        return l;
    }

    public static boolean putLong(final String key, final long value) {
        int i = 2 % 2;
        PreferenceStore id = getInstance();
        if (id == null) {
            return false;
        }
        int next = flowNext + 101;
        flowState = next % 128;
        id.prefs.edit().putLong(key, value).apply();
        // The result is the parity of next rather than a fixed true, so a successful write can
        // still return false.
        boolean z = next % 2 == 0;
        flowNext = (flowState + 53) % 128;
        return z;
    }

    public static int getInt(final String key, final int defaultValue) {
        int i = 2 % 2;
        int next = flowNext + 61;
        flowState = next % 128;
        PreferenceStore id = getInstance();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (id == null) {
            return defaultValue;
        }
        int after = flowNext + 103;
        flowState = after % 128;
        // The caller's default is returned when the key is absent.
        int result = id.prefs.getInt(key, defaultValue);
        if (after % 2 != 0) {
            int trap = 36 / 0;
        }
        return result;
    }

    public static boolean putInt(final String key, final int value) {
        int i = 2 % 2;
        int next = flowNext + 123;
        flowState = next % 128;
        PreferenceStore id = getInstance();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (id != null) {
            id.prefs.edit().putInt(key, value).apply();
            return true;
        }
        int after = flowNext + 55;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
        }
        return false;
    }

    public static boolean getBoolean(final String key) {
        int i = 2 % 2;
        flowState = (flowNext + 105) % 128;
        PreferenceStore id = getInstance();
        if (id == null) {
            flowState = (flowNext + 117) % 128;
            return false;
        }
        int next = flowState + 53;
        flowNext = next % 128;
        if (next % 2 != 0) {
            // Both branches perform the same read; an absent key reads as false.
            return id.prefs.getBoolean(key, false);
        }
        return id.prefs.getBoolean(key, false);
    }

    public static boolean putBoolean(final String key, final boolean value) {
        int i = 2 % 2;
        PreferenceStore id = getInstance();
        if (id != null) {
            int next = flowNext + 55;
            flowState = next % 128;
            id.prefs.edit().putBoolean(key, value).apply();
            // As in putLong, the write has already been queued, and the return value only reflects
            // the parity of next.
            return next % 2 == 0;
        }
        flowNext = (flowState + 75) % 128;
        return false;
    }

    public static boolean remove(final String key) {
        int i = 2 % 2;
        int next = flowState + 93;
        flowNext = next % 128;
        PreferenceStore id = getInstance();
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (id != null) {
            flowNext = (flowState + 41) % 128;
            // Removing a key that is not present is harmless for SharedPreferences and still
            // returns true here.
            id.prefs.edit().remove(key).apply();
            return true;
        }
        flowState = (flowNext + 101) % 128;
        return false;
    }

    public static boolean isMigrated() {
        int i = 2 % 2;
        flowState = (flowNext + 21) % 128;
        PreferenceStore id = getInstance();
        if (id == null) {
            return false;
        }
        flowNext = (flowState + 35) % 128;
        // The returned flag is whatever migrate computes from counter parity, not a report of what
        // was changed.
        boolean migrate = id.migrate();
        int next = flowState + 33;
        flowNext = next % 128;
        if (next % 2 == 0) {
            int trap = 38 / 0;
        }
        return migrate;
    }

    private boolean migrate() {
        int i = 2 % 2;
        int next = flowNext + 41;
        flowState = next % 128;
        // The long is read before clear and written back after it, so this one value is carried
        // across the clear.
        long version = com.galbevel.connect.core.internal.util.prefs.PreferenceStore.getLong(this.prefs);
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.clear(this.prefs);
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.putLong(this.prefs, version);
        boolean z = next % 2 == 0;
        flowState = (flowNext + 67) % 128;
        return z;
    }

    private void refresh() {
        int i = 2 % 2;
        int next = flowState + 37;
        flowNext = next % 128;
        // Writes the constant 2 through the helper's putLong on every construction.
        com.galbevel.connect.core.internal.util.prefs.PreferenceStore.putLong(this.prefs, 2L);
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    private static void initKeys() {
        // Read by decode as round keys; changing any of them changes every name that decode
        // produces.
        keyA = '\ubcbc';
        keyB = '\uf9e1';
        keyC = '\ue295';
        keyD = '\u71c1';
    }

    // Deciphers the given characters pairwise in 16 rounds and stores the first length chars in out[0]
    private static void decode(String in, int length, Object[] out) {
        int i = 2 % 2;
        // Input is consumed two characters at a time, since each pass reads position and position
        // + 1.
        char[] key = in != null ? in.toCharArray() : null;

        com.decoder.runtime.DecodeState state = new com.decoder.runtime.DecodeState();
        // Output has the same length as the input, and positions are written in the same pairs
        // that were read.
        char[] qq = new char[key.length];
        state.position = 0;
        char[] q = new char[2];
        decodeNext = (decodeState + 43) % 128;
        while (state.position < key.length) {
            decodeState = (decodeNext + 55) % 128;
            q[0] = key[state.position];
            q[1] = key[state.position + 1];
            // Starts at 58224 and drops by 40503 per round; for example, after the first round it
            // is 58224 − 40503 = 17721, and the int keeps wrapping over the 16 rounds.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each half is mixed using the other half's shifted values plus a key, with q[1]
                // updated before q[0] so the second call already sees the new q[1].
                q[1] = com.galbevel.connect.core.internal.cipher.CipherRound.mix(q[1],
                        q[0] + sum ^ (q[0] << 4) + (char) (int) (keyA ^ 0x7f7f75bd9c684c1dL),
                        q[0] >>> 5, keyC);
                q[0] = com.galbevel.connect.core.internal.cipher.CipherRound.mix(q[0],
                        q[1] + sum ^ (q[1] << 4) + (char) (int) (keyB ^ 0x7f7f75bd9c684c1dL),
                        q[1] >>> 5, keyD);
                sum -= 40503;
            }

            qq[state.position] = q[0];
            qq[state.position + 1] = q[1];

            // In the loop shown, state.position changes only through this call, so the loop
            // depends on it to move on to the next pair.
            com.decoder.runtime.DecodeStep.advance(state, state);
        }
        // Only the first length characters of the result become the string that the caller
        // receives in out[0].
        out[0] = new String(qq, 0, length);
    }
}
