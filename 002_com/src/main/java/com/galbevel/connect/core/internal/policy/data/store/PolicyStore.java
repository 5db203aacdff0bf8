/*
 * Keeps one string setting both in memory and in PreferenceStore. The constructor loads the saved
 * string through init and load. apply clears the old value, then, for a non-null JSONObject, reads
 * one field from it, holds it and writes it back with store. clear empties the field and removes
 * the preference, and isDefault compares the held string, ignoring case, with fixed text.
 * Preference keys, the JSON field name and that text are all produced at run time by decrypt,
 * while the static counters counterA and counterB, stepped on each call, pick between parallel
 * branches by their parity.
 */
package com.galbevel.connect.core.internal.policy.data.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.text.CharCodec;
import com.guard.runtime.CipherState;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

public final class PolicyStore {
    /**
     * Held only as given by the constructor; no method shown reads it.
     */
    private Context context;
    /**
     * Starts as the empty string so getValue and isDefault have a non-null string to work on
     * before init assigns whatever load returns.
     */
    private String value = "";
    /**
     * Inputs to decrypt, all set once by initCipher from the static block: the encoded character
     * table, the masked key, and the flags that choose its decoding mode.
     */
    private static char[] cipherChars;
    private static int seed;
    private static boolean reverseKey;
    private static boolean useSimple;
    /**
     * counterA and counterB carry shared state across every instance and call; each method adds a
     * constant to one, keeps the sum modulo 128 in the other, and uses the sum's parity to pick a
     * branch.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Same stepping scheme as counterA and counterB, used only inside decrypt.
     */
    private static int stepIndex = 0;
    private static int stepCount = 1;

    static {
        // The counters must be set before initCipher, since the step below reads counterB.
        counterA = 0;
        counterB = 1;
        initCipher();
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getDoubleTapTimeout();
        // With counterB at 1, i is 50, so counterA leaves class setup at 50.
        int i = counterB + 49;
        counterA = i % 128;
        if (i % 2 != 0) {
        }
    }

    /**
     * Loads the stored string into this instance at once, so a new PolicyStore reflects what the
     * last apply saved.
     */
    public PolicyStore(Context context) {
        this.context = context;
        init();
    }

    private void setValue(String value) {
        int i = 2 % 2;
        // For example, with counterA at 50, i2 is 105, counterB becomes 105 and the odd sum
        // selects the default case.
        int i2 = counterA + 55;
        counterB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                this.value = value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                this.value = value;
                break;
        }
        int i3 = counterB + 13;
        counterA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reads the held string; the counter steps here only choose a branch and change counterA, not
     * the value returned.
     */
    private String getValue() {
        int i = 2 % 2;
        int i2 = counterB + 29;
        counterA = i2 % 128;
        String value;
        switch (i2 % 2 != 0 ? 51 : 63) {
            case 51:
                value = this.value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                value = this.value;
                break;
        }
        int i4 = counterB + 115;
        counterA = i4 % 128;
        switch (i4 % 2 != 0 ? 42 : 25) {
            case 42:
                try {
                    ((Object) null).hashCode();
                    return value;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return value;
        }
    }

    /**
     * Replaces the stored setting with one field of json; a null json leaves the setting cleared.
     */
    public final void apply(JSONObject json) {
        int i = 2 % 2;
        int i2 = counterA + 57;
        counterB = i2 % 128;
        switch (i2 % 2 == 0 ? 5 : 93) {
            case 93:
                // clear runs before the null check, so the old value is dropped from memory and
                // preferences even when json is null.
                clear();
                switch (json != null ? 0 : 1) {
                    case 1:
                        return;
                    default:
                        break;
                }
                break;
            default: {
                clear();
                int i3;
                try {
                    ((Object) null).hashCode();
                    i3 = json != null ? 96 : 13;
                } catch (Throwable th) {
                    throw th;
                }
                switch (i3) {
                    case 96:
                        break;
                    default:
                        return;
                }
                break;
            }
        }
        // Parity of i4 picks which offset decrypt gets for the field name;
        // View.MeasureSpec.getMode(0) is 0, so the offsets are 51 and 127.
        int i4 = counterB + 69;
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            Object[] result = new Object[1];
            decrypt(51 + View.MeasureSpec.getMode(0), (String) null, (int[]) null, "", result);
            // optString gives an empty string when the field is absent, so a json without the
            // field stores an empty value instead of failing.
            setValue(json.optString(((String) result[0]).intern()));
            // Writes the value just set through getValue, keeping memory and PreferenceStore in
            // step.
            store(getValue());
        } else {
            Object[] result = new Object[1];
            decrypt(127 + View.MeasureSpec.getMode(0), (String) null, (int[]) null, "", result);
            setValue(json.optString(((String) result[0]).intern()));
            store(getValue());
        }
        int i5 = 2 % 2;
    }

    /**
     * Writes value under a preference key built by decrypt; the cast means only a String or null
     * may be passed.
     */
    private static void store(Object value) {
        int i = 2 % 2;
        int i2 = counterB + 97;
        counterA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 1: {
                Object[] result = new Object[1];
                // combineMeasuredStates(0, 0) is 0, so the offset is 62 in the odd case and 127 in
                // the other.
                decrypt(62 >>> View.combineMeasuredStates(0, 0), (String) null, (int[]) null, "", result);
                PreferenceStore.putString(((String) result[0]).intern(), (String) value);
                break;
            }
            default: {
                Object[] result = new Object[1];
                decrypt(127 + View.combineMeasuredStates(0, 0), (String) null, (int[]) null, "", result);
                PreferenceStore.putString(((String) result[0]).intern(), (String) value);
                break;
            }
        }
        int i3 = counterA + 49;
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
        }
    }

    /**
     * Reads the saved string under the key decrypt builds with offset 127, since
     * TextUtils.getOffsetBefore("", 0) is 0.
     */
    private static Object load() {
        int i = 2 % 2;
        int i2 = counterB + 57;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        Object[] result = new Object[1];
        decrypt(127 - TextUtils.getOffsetBefore("", 0), (String) null, (int[]) null, "", result);
        // Returns what PreferenceStore.getString gives for that key, with no default substituted
        // here.
        String stored = PreferenceStore.getString(((String) result[0]).intern());
        int i3 = counterB + 17;
        counterA = i3 % 128;
        int i4 = i3 % 2;
        return stored;
    }

    /**
     * Copies the saved string into the value field; called once from the constructor.
     */
    private void init() {
        int i = 2 % 2;
        int i2 = counterA + 45;
        counterB = i2 % 128;
        switch (i2 % 2 == 0 ? 17 : 27) {
            case 27:
                setValue((String) load());
                break;
            default:
                setValue((String) load());
                try {
                    int i3 = 70 / 0;
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
        int i4 = counterA + 73;
        counterB = i4 % 128;
        switch (i4 % 2 == 0 ? 37 : 40) {
            case 37:
                try {
                    int i5 = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    /**
     * Resets the held value to empty and removes the preference entry, so a later load sees no
     * saved string.
     */
    public final void clear() {
        int i = 2 % 2;
        int i2 = counterA + 109;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        setValue("");
        Object[] result = new Object[1];
        // The key is built by decrypt with offset 127 plus the shifted key-repeat timeout, the
        // same base offset that load and one branch of store use.
        decrypt(127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (String) null, (int[]) null, "", result);
        PreferenceStore.remove(((String) result[0]).intern());
        int i3 = counterA + 89;
        counterB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Compares the held string, ignoring case, with text that decrypt builds from offset 92 or 127
     * depending on counter parity; View.MeasureSpec.getSize(0) is 0.
     */
    public final boolean isDefault() {
        boolean matches;
        int i = 2 % 2;
        int i2 = counterB + 5;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            String current = getValue();
            Object[] result = new Object[1];
            decrypt(92 - View.MeasureSpec.getSize(0), (String) null, (int[]) null, "", result);
            matches = current.equalsIgnoreCase(((String) result[0]).intern());
        } else {
            String current = getValue();
            Object[] result = new Object[1];
            decrypt(127 - View.MeasureSpec.getSize(0), (String) null, (int[]) null, "", result);
            matches = current.equalsIgnoreCase(((String) result[0]).intern());
        }
        return matches;
    }

    /**
     * Sets the cipher inputs decrypt reads; it must run before any decrypt call, which the static
     * block ensures.
     */
    static void initCipher() {
        seed = 1985305971;
        reverseKey = true;
        cipherChars = new char[]{};
        useSimple = true;
    }

    // Decodes an obfuscated string into result[0].
    private static void decrypt(int rShift, String indexKey, int[] xorKey, String data, Object[] result) {
        // Builds a string into result[0] from rShift and one of three sources: data as bytes,
        // indexKey as chars, or xorKey.
        try {
            Object dataObj = data;
            Object keyObj = indexKey;
            int i = 2 % 2;
            // Steps the decrypt-only counters the same way the instance counters are stepped.
            int i2 = stepIndex + 61;
            stepCount = i2 % 128;
            skipBytes: {
                switch (i2 % 2 == 0 ? 0 : 1) {
                    case 1:
                        if (dataObj != null) {
                            break;
                        }
                        break skipBytes;
                    default: {
                        int i3;
                        try {
                            int i4 = 47 / 0;
                            i3 = dataObj != null ? 0 : 1;
                        } catch (Throwable th) {
                            throw th;
                        }
                        switch (i3) {
                            case 1:
                                break skipBytes;
                            default:
                                break;
                        }
                        break;
                    }
                }
                int i3 = stepIndex + 65;
                stepCount = i3 % 128;
                if (i3 % 2 == 0) {
                    dataObj = ((String) dataObj).getBytes("");
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    dataObj = ((String) dataObj).getBytes("");
                }
            }
            // workBytes stays null when data was null; only the useSimple path reads it.
            byte[] workBytes = (byte[]) dataObj;
            if (keyObj != null) {
                keyObj = ((String) keyObj).toCharArray();
            }
            char[] keyChars = (char[]) keyObj;
            CipherState holder = new CipherState();
            // When the table is set, each char is passed through CharCodec.decode into a new
            // array, leaving cipherChars itself unchanged.
            char[] table = cipherChars;
            if (table != null) {
                int i4 = stepCount + 109;
                stepIndex = i4 % 128;
                if (i4 % 2 != 0) {
                }
                char[] source = table;
                int length = source.length;
                char[] decoded = new char[length];
                int i5 = 2 % 2;
                for (int i6 = 0; i6 < length; i6++) {
                    decoded[i6] = CharCodec.decode(source[i6]);
                }
                table = decoded;
            }
            // The working key is recovered from seed by ICPreferences.KeyCodec.unmask on every
            // call, not cached.
            int key = ICPreferences.KeyCodec.unmask(seed);
            // useSimple decides the source: true reads workBytes, false reads indexKey chars or
            // xorKey ints.
            switch (useSimple ? 0 : 1) {
                case 0: {
                    int i4 = stepIndex + 1;
                    stepCount = i4 % 128;
                    char[] out;
                    switch (i4 % 2 == 0 ? 0 : 1) {
                        case 0:
                            holder.length = workBytes.length;
                            out = new char[holder.length];
                            holder.index = 1;
                            break;
                        default:
                            holder.length = workBytes.length;
                            out = new char[holder.length];
                            holder.index = 0;
                            break;
                    }
                    while (holder.index < holder.length) {
                        int i5 = stepCount + 113;
                        stepIndex = i5 % 128;
                        switch (i5 % 2 != 0 ? 98 : 95) {
                            case 98:
                                out[holder.index] = (char) (table[workBytes[holder.length * 1 + holder.index] + rShift] >> key);
                                CipherState.advance(holder, holder);
                                break;
                            default:
                                // Walks the input from its last element to its first, shifts each
                                // element by rShift to index the table, and subtracts key to get
                                // the output char.
                                out[holder.index] = (char) (table[workBytes[holder.length - 1 - holder.index] + rShift] - key);
                                CipherState.advance(holder, holder);
                                break;
                        }
                        int i6 = 2 % 2;
                    }
                    result[0] = new String(out);
                    return;
                }
                default: {
                    // reverseKey picks the indexKey chars over xorKey; both are read back to front
                    // and offset by minus rShift instead of plus.
                    if (reverseKey) {
                        holder.length = keyChars.length;
                        char[] out = new char[holder.length];
                        holder.index = 0;
                        while (holder.index < holder.length) {
                            out[holder.index] = (char) (table[keyChars[holder.length - 1 - holder.index] - rShift] - key);
                            CipherState.advance(holder, holder);
                        }
                        result[0] = new String(out);
                        return;
                    }
                    // Reached only when useSimple and reverseKey are both false, so xorKey must
                    // then be non-null.
                    holder.length = xorKey.length;
                    char[] out = new char[holder.length];
                    holder.index = 0;
                    while (holder.index < holder.length) {
                        out[holder.index] = (char) (table[xorKey[holder.length - 1 - holder.index] - rShift] - key);
                        // The index is advanced directly here; the counter step below only changes
                        // stepIndex and does not affect the output.
                        holder.index++;
                        int i4 = stepCount + 53;
                        stepIndex = i4 % 128;
                        switch (i4 % 2 != 0 ? 44 : 76) {
                            case 44: {
                                int i5 = 5 % 4;
                                continue;
                            }
                            default: {
                                int i5 = 2 % 2;
                                continue;
                            }
                        }
                    }
                    result[0] = new String(out);
                    return;
                }
            }
        } catch (Throwable th) {
            // Every failure, including checked exceptions such as an unsupported charset name,
            // leaves decrypt unchecked through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; it never
     * returns, and the RuntimeException return type lets callers write throw rethrow(th) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
