/*
 * Opens app-private SharedPreferences named from the package name plus a suffix through
 * SecurePreferences, and can bind a key from BackupWatcher whose reset callback wipes that same
 * file. Static helpers then read and write one long under a key name that decryptInto produces,
 * clear a store, and copy entries in and out. getAll and putAll treat EncryptedSharedPreferences
 * apart: getAll hands back that store's own map and putAll writes with putEncrypted, while plain
 * stores are exported through KeyCodec and ValueCodec and imported with putString. readAll and
 * writeAll copy raw typed entries without any encoding. decryptInto reads keyWords, which the
 * static initializer fills through initWords before any helper can run.
 */
package com.galbevel.connect.core.internal.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.FeistelState;
import com.galbevel.connect.core.internal.filemanager.crypto.keys.KeyMask;
import com.galbevel.connect.core.internal.util.BackupWatcher;
import com.galbevel.connect.core.internal.util.ValueCodec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PreferenceStore {
    /**
     * Masked words set by initWords; decryptInto unmasks them into new arrays on every call and
     * never writes back to this field.
     */
    private static int[] keyWords;
    /**
     * stateLast and stateNext are counters that each update takes modulo 128, so they stay in
     * 0..127.
     */
    private static int stateLast;
    private static int stateNext;
    /**
     * indexC and indexD are the same kind of mod-128 counters, updated only inside decryptInto.
     */
    private static int indexC = 0;
    private static int indexD = 1;

    static {
        stateLast = 0;
        stateNext = 1;
        // Must run first so keyWords is set before any helper calls decryptInto.
        initWords();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int next = stateNext + 7;
        stateLast = next % 128;
        switch (next % 2 != 0 ? 18 : 85) {
            case 85:
                break;
            default:
                try {
                    int unused = 0 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * True only for a non-null store that is an EncryptedSharedPreferences; null and plain stores
     * give false, which lets callers cast safely after a true result.
     */
    private static boolean isEncrypted(SharedPreferences sharedPreferences) {
        int guard = 2 % 2;
        int next = stateLast + 87;
        stateNext = next % 128;
        if (next % 2 == 0) {}
        l1: switch (sharedPreferences != null ? 13 : 81) {
            case 13:
                {
                    int next2 = stateLast + 21;
                    stateNext = next2 % 128;
                    switch (next2 % 2 == 0 ? 52 : 46) {
                        case 52:
                            {
                                boolean z = sharedPreferences instanceof EncryptedSharedPreferences;
                                try {
                                    ((Object) null).hashCode();
                                    if (z) {
                                        break;
                                    }
                                    break l1;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        default:
                            switch (sharedPreferences instanceof EncryptedSharedPreferences ? 29 : 89) {
                                case 89:
                                    break l1;
                                default:
                                    break;
                            }
                            break;
                    }
                    return true;
                }
            default:
                break;
        }
        return false;
    }

    public static SharedPreferences open(final Context context, String fileSuffix, boolean registerListenerForBackup) {
        int guard = 2 % 2;
        // The file name is the package name with the suffix appended directly, with no separator,
        // so the suffix must be distinct for each store.
        final String prefName = new StringBuilder().append(context.getPackageName()).append(fileSuffix).toString();
        SecurePreferences builder = new SecurePreferences(context, prefName);
        if (registerListenerForBackup) {
            // The key from BackupWatcher is set on the builder before open() is called.
            builder.withKey(BackupWatcher.create(context, fileSuffix)
                    .setCallback(new BackupWatcher.Callback() {
                @Override
                public final void onReset() {
                    // The reset callback clears the plain private file with the same name the
                    // builder uses, so a reset wipes the stored entries.
                    PreferenceStore.clear(context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
                }
            }).getKey());
            int next = stateLast + 77;
            stateNext = next % 128;
            switch (next % 2 == 0 ? 41 : 91) {
                case 91:
                    {
                        int unused = 2 % 2;
                        break;
                    }
                default:
                    {
                        int unused2 = 3 >> 2;
                        break;
                    }
            }
        }
        // Gives the SharedPreferences that every other helper here expects to receive.
        SharedPreferences preferences = builder.open();
        int next = stateLast + 119;
        stateNext = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int unused = 95 / 0;
                    return preferences;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return preferences;
        }
    }

    /**
     * Returns 0 for a null store and whenever no value is found, because -1 is used as the missing
     * marker; a stored -1 is therefore also reported as 0.
     */
    public static long getLong(SharedPreferences sharedPreferences) {
        int guard = 2 % 2;
        long j = -1;
        switch (sharedPreferences != null ? 41 : 28) {
            case 28:
                break;
            default:
                {
                    int next = stateNext + 83;
                    stateLast = next % 128;
                    if (next % 2 != 0) {
                        int[] is = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Object[] os = new Object[1];
                        decryptInto(is, 43 % (elapsedCpuTime < 1 ? -1 : (elapsedCpuTime == 1 ? 0 : 1)), os);
                        // A value found under the first key name is returned as is, and the
                        // fallback below is skipped.
                        j = sharedPreferences.getLong(((String) os[0]).intern(), -1);
                        if (j != -1) {
                            break;
                        }
                    } else {
                        int[] is = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Object[] os = new Object[1];
                        decryptInto(is, 13 - (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)), os);
                        j = sharedPreferences.getLong(((String) os[0]).intern(), -1);
                        if (j != -1) {
                            break;
                        }
                    }
                    ViewConfiguration.getMaximumDrawingCacheSize();
                    SharedPreferences sharedPreferences2;
                    // On a miss the read is repeated, on the delegate store for an encrypted
                    // instance or on the same store otherwise, under a name from a second
                    // decryptInto call.
                    switch (isEncrypted(sharedPreferences) ? 0 : 1) {
                        case 0:
                            {
                                sharedPreferences2 = ((EncryptedSharedPreferences) sharedPreferences).getDelegate();
                                int unused = 2 % 2;
                                break;
                            }
                        default:
                            {
                                sharedPreferences2 = sharedPreferences;
                                int next2 = stateNext + 27;
                                stateLast = next2 % 128;
                                if (next2 % 2 != 0) {}
                                int unused2 = 2 % 2;
                                break;
                            }
                    }
                    Object[] os = new Object[1];
                    decryptInto(new int[]{}, 6 - android.os.Process.getGidForName(""), os);
                    j = sharedPreferences2.getLong(((String) os[0]).intern(), -1);
                    break;
                }
        }
        // Worked case: with no entry under either name, j stays -1 and 0 is returned; a stored 42
        // is returned as 42.
        switch (j != -1 ? 54 : 24) {
            case 24:
                {
                    int next = stateLast + 105;
                    stateNext = next % 128;
                    switch (next % 2 == 0 ? 67 : 80) {
                        case 67:
                            try {
                                int unused = 63 / 0;
                                return 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return 0;
                    }
                }
            default:
                return j;
        }
    }

    /**
     * Does nothing for a null store; apply() updates memory at once and writes to disk in the
     * background, so nothing reports whether the write succeeded.
     */
    public static void putLong(SharedPreferences sharedPreferences, long value) {
        int guard = 2 % 2;
        switch (sharedPreferences != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int next = stateNext + 65;
                    stateLast = next % 128;
                    if (next % 2 != 0) {}
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Object[] os = new Object[1];
                    decryptInto(new int[]{}, 11 - ExpandableListView.getPackedPositionChild(0), os);
                    // The key name comes from decryptInto and is interned before use.
                    edit.putLong(((String) os[0]).intern(), value).apply();
                    int next2 = stateLast + 87;
                    stateNext = next2 % 128;
                    switch (next2 % 2 == 0 ? 79 : 54) {
                        case 54:
                            int unused = 2 % 2;
                            break;
                        default:
                            int unused2 = 3 >>> 5;
                            break;
                    }
                }
        }
    }

    /**
     * Does nothing for a null store; otherwise it removes every entry with commit(), which writes
     * synchronously, so the wipe is on disk before the method returns.
     */
    public static void clear(SharedPreferences sharedPreferences) {
        int next;
        int guard = 2 % 2;
        int next2 = stateLast + 29;
        stateNext = next2 % 128;
        switch (next2 % 2 == 0 ? 41 : 50) {
            case 50:
                switch (sharedPreferences != null ? 51 : 68) {
                    case 51:
                        break;
                    default:
                        return;
                }
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    next = sharedPreferences != null ? 69 : 3;
                } catch (Throwable th) {
                    throw th;
                }
                switch (next) {
                    case 3:
                        return;
                }
                break;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
        int next3 = stateNext + 59;
        stateLast = next3 % 128;
        if (next3 % 2 != 0) {}
        int unused2 = 2 % 2;
    }

    /**
     * Returns null for a null store; for an encrypted store it returns that store's getAll() with
     * no key or value encoding.
     */
    public static Map<String, String> getAll(SharedPreferences sharedPreferences) {
        int guard = 2 % 2;
        if (isEncrypted(sharedPreferences)) {
            int next = stateLast + 119;
            stateNext = next % 128;
            if (next % 2 == 0) {}
            return ((EncryptedSharedPreferences) sharedPreferences).getAll();
        }
        Map hashMap = null;
        if (sharedPreferences != null) {
            Map all = sharedPreferences.getAll();
            // Sized to the source map, which is an upper bound since null values are skipped.
            hashMap = new HashMap(all.size());
            Iterator it = all.keySet().iterator();
            int unused = 2 % 2;
            while (it.hasNext()) {
                int next = stateLast + 63;
                stateNext = next % 128;
                l1: {
                    String key;
                    Object value;
                    if (next % 2 == 0) {
                        key = (String) it.next();
                        Object obj2 = value = all.get(key);
                        int i;
                        try {
                            Object[] objArr = null;
                            int length = objArr.length;
                            i = obj2 != null ? 0 : 1;
                        } catch (Throwable th) {
                            throw th;
                        }
                        switch (i) {
                            case 1:
                                break l1;
                        }
                    } else {
                        key = (String) it.next();
                        value = all.get(key);
                        // Entries whose value is null are left out of the result.
                        switch (value != null ? 63 : 10) {
                            case 10:
                                break l1;
                            case 63:
                                break;
                        }
                    }
                    int next3 = stateLast + 29;
                    stateNext = next3 % 128;
                    if (next3 % 2 == 0) {}
                    // Every value type becomes text first, so an Integer 5 becomes "5" before
                    // ValueCodec encodes it; the type is lost and callers get only strings.
                    String encodedValue = ValueCodec.encode(String.valueOf(value));
                    // The key is encoded with KeyCodec, so result keys differ from the stored key
                    // names.
                    hashMap.put(KeyCodec.encode(key), encodedValue);
                }
                int unusedLoop = 2 % 2;
            }
        }
        return hashMap;
    }

    /**
     * Does nothing when the store or the map is null or when the map is empty; otherwise all
     * entries go into one editor and are written with a single commit.
     */
    public static void putAll(SharedPreferences sharedPreferences, Map<String, String> map) {
        int guard = 2 % 2;
        if (sharedPreferences != null) {
            switch (map != null ? '\n' : 1) {
                case 1:
                    break;
                default:
                    if (map.size() > 0) {
                        int next = stateLast + 115;
                        stateNext = next % 128;
                        int i;
                        boolean isEncrypted;
                        SharedPreferences.Editor editor;
                        Iterator it;
                        switch (next % 2 == 0 ? 1 : 0) {
                            case 0:
                                // Checked once before the loop, so every entry is written the same
                                // way.
                                isEncrypted = isEncrypted(sharedPreferences);
                                editor = sharedPreferences.edit();
                                it = map.keySet().iterator();
                                break;
                            default:
                                isEncrypted = isEncrypted(sharedPreferences);
                                editor = sharedPreferences.edit();
                                it = map.keySet().iterator();
                                try {
                                    ((Object) null).hashCode();
                                    break;
                                } catch (Throwable th) {
                                    throw th;
                                }
                        }
                        int next2 = stateNext + 51;
                        stateLast = next2 % 128;
                        switch (next2 % 2 != 0 ? 1 : 0) {
                            case 1:
                                i = 3 % 2;
                                break;
                            default:
                                i = 2 % 2;
                                break;
                        }
                        while (it.hasNext()) {
                            int next3 = stateLast + 45;
                            stateNext = next3 % 128;
                            if (next3 % 2 == 0) {}
                            String key = (String) it.next();
                            String value = map.get(key);
                            // Encrypted stores get each pair through putEncrypted on their own
                            // editor, while plain stores get the strings as given, with no
                            // decoding.
                            if (isEncrypted) {
                                ((EncryptedSharedPreferences.EncryptedEditor) editor).putEncrypted(key, value);
                            } else {
                                editor.putString(key, value);
                                int unusedLoop = 2 % 2;
                            }
                        }
                        // commit() writes synchronously, so the entries are on disk when the
                        // method returns.
                        editor.commit();
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * Sets keyWords for decryptInto; called from the static initializer.
     */
    static void initWords() {
        keyWords = new int[]{};
    }

    // Decrypts a string stored as packed ints with a 16-round Feistel cipher and stores it in out[0].
    private static void decryptInto(int[] data, int length, Object[] out) {
        Object[] result = out;
        int guard = 2 % 2;
        FeistelState state = new FeistelState();
        char[] block = new char[4];
        char[] output = new char[data.length * 2];
        int[] words = keyWords;
        // Each masked word is passed through KeyMask.unmask into a new array; a null keyWords is
        // left as it is.
        l1: switch (words != null ? 0 : 1) {
            case 0:
                {
                    int[] source = words;
                    int count = source.length;
                    int[] unmasked = new int[count];
                    int j = 0;
                    int unused = 2 % 2;
                    while (true) {
                        switch (j < count ? 1 : 0) {
                            case 0:
                                words = unmasked;
                                break l1;
                            default:
                                {
                                    int next = indexD + 77;
                                    indexC = next % 128;
                                    if (next % 2 != 0) {}
                                    unmasked[j] = KeyMask.unmask(source[j]);
                                    j++;
                                    continue;
                                }
                        }
                    }
                }
            default:
                break;
        }
        // Sized from the first unmasked copy, while its contents come from a second unmasking of
        // keyWords below.
        int[] keys = new int[words.length];
        int[] words2 = keyWords;
        if (words2 != null) {
            int[] source = words2;
            int count = source.length;
            int[] unmasked = new int[count];
            int j = 0;
            while (true) {
                switch (j < count ? 0 : 1) {
                    case 0:
                        {
                            int next = indexC + 77;
                            indexD = next % 128;
                            if (next % 2 == 0) {}
                            unmasked[j] = KeyMask.unmask(source[j]);
                            j++;
                            continue;
                        }
                    default:
                        words2 = unmasked;
                        break;
                }
                break;
            }
        }
        // Copies exactly keys.length words; the round loop reads keys[0] to keys[17], so any data
        // to decrypt requires at least 18 words.
        System.arraycopy(words2, 0, keys, 0, keys.length);
        state.index = 0;
        // Each pass consumes two ints from data and produces four chars; the loop relies on the
        // call after the output writes to advance state.index.
        while (state.index < data.length) {
            // Each int is split into its high and low 16 bits, then joined back below; for
            // example, 0x00410042 gives chars 0x0041 and 0x0042 and a left half of 0x00410042.
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Key order is reshuffled before the rounds and again after the block's output is
            // taken, so each block may see the keys in a different order.
            FeistelState.reorderKeys(keys);
            int unusedRound = 2 % 2;
            // Sixteen rounds use keys[0] to keys[15]; in each round the left half is XORed with
            // that round's key, the round function result is combined through the helper call, and
            // the halves swap.
            for (int round = 0; round < 16; round++) {
                state.left = keys[round] ^ state.left;
                int mixed = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(state,
                        FeistelState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
                int next = indexD + 45;
                indexC = next % 128;
                if (next % 2 != 0) {}
                int unusedStep = 2 % 2;
            }
            // The final swap undoes the swap from the last round, and keys[16] and keys[17] are
            // then XORed onto the right and left halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right = keys[16] ^ state.right;
            state.left = keys[17] ^ state.left;
            int[] pair = {state.left, state.right};
            // The halves are split back into four 16-bit chars with unsigned shifts, so the high
            // bits do not carry sign extension.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            FeistelState.reorderKeys(keys);
            // Block n fills output from index 2n to 2n+3, matching the two ints it read from data.
            output[state.index * 2] = block[0];
            output[(state.index * 2) + 1] = block[1];
            output[(state.index * 2) + 2] = block[2];
            output[(state.index * 2) + 3] = block[3];
            org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(state, state);
        }
        // Only the first length chars become the result, so any padding at the end of output is
        // dropped.
        result[0] = new String(output, 0, length);
    }

    /** @return a copy of the entries that the preferences hold */
    public static Map<String, ?> readAll(SharedPreferences sharedPreferences) {
        // Values keep their stored types, and changes to the returned map do not reach the store.
        return new HashMap<>(sharedPreferences.getAll());
    }

    /** Writes each entry under its key, with the type that it has. */
    @SuppressWarnings("unchecked")
    public static void writeAll(SharedPreferences sharedPreferences, Map<String, ?> entries) {
        // All entries go into one editor and are applied together at the end.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof java.util.Set) {
                editor.putStringSet(entry.getKey(), (java.util.Set<String>) value);
            } else {
                // Any other type is cast to String, so an unsupported type such as Double throws
                // ClassCastException; a null value passes the cast and putString with null removes
                // that key.
                editor.putString(entry.getKey(), (String) value);
            }
        }
        // apply() writes to disk in the background, so no result reports a failure.
        editor.apply();
    }
}
