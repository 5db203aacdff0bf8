/*
 * Holds one string setting, taken from a JSON config and kept in PreferenceStore. applyConfig
 * clears the setting, reads one field from the given JSONObject, keeps the text in memory and
 * writes it back to PreferenceStore. The constructor reloads it through restoreValue, and
 * checkServerDomain and isEnabled compare it, ignoring case, against strings built by decode. Each
 * preference key, JSON field name and comparison string is produced by decode from the static key
 * table, so initKey must run before any decode call. The static counters advance on every call,
 * and their parity picks one of two branches, many of which do the same work.
 */
package com.galbevel.connect.core.internal.policy.security.settings;

import android.content.Context;

import com.codec.chars.CharMixer;
import com.codec.chars.ICDeviceProfile;
import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.policy.security.CharCodec;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

/**
 * Keeps a single configuration value that is read from a JSON config and persisted.
 */
public final class StringCipher {
    private Context context;
    /**
     * In-memory copy of the setting; resetConfig sets it to "", applyConfig and restoreValue
     * replace it, and both checks read it through getValue.
     */
    private String value = "";

    /**
     * Table decode copies its characters from; it is kept as stored, and decode runs each
     * character through CharCodec.decodeChar into a fresh array at call time.
     */
    private static char[] key;

    // Counters driving the branch selection in the methods below.
    private static int cursorA;
    /**
     * Each update sets one counter to (other counter + a constant) % 128, so both stay in 0..127,
     * and the parity of the sum picks a branch.
     */
    private static int cursorB;
    /**
     * Same scheme as cursorA/cursorB, but these two are read and written only inside decode.
     */
    private static int decodeCursorA = 0;
    private static int decodeCursorB = 1;

    static {
        // Worked start: cursorB is 1, so i = 1 + 87 = 88 and cursorA becomes 88.
        cursorA = 0;
        cursorB = 1;
        // Running initKey in the static initializer means key is set before any constructor or
        // decode call can read it.
        initKey();
        int i = cursorB + 87;
        cursorA = i % 128;
        if (i % 2 != 0) {}
    }

    public StringCipher(Context context) {
        this.context = context;
        // Reloading here lets a new instance see the last persisted value without applyConfig
        // being called again.
        restoreValue();
    }

    /**
     * Stores the given text as the in-memory setting; both branches assign it, and only the
     * counter updates differ.
     */
    private void setValue(String value) {
        int i = 2 % 2;
        // Example: with cursorB at 88, i1 = 97, cursorA becomes 97 and the odd sum selects case
        // 38.
        int i1 = cursorB + 9;
        cursorA = i1 % 128;
        switch (i1 % 2 != 0 ? 38 : 40) {
            case 38:
                this.value = value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.value = value;
                break;
        }
        int i2 = cursorA + 33;
        cursorB = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Returns the in-memory setting; both branches read the same field, and the counters move as a
     * side effect.
     */
    private String getValue() {
        int i = 2 % 2;
        int i1 = cursorA + 77;
        cursorB = i1 % 128;
        String current;
        switch (i1 % 2 == 0 ? 0 : 1) {
            case 1:
                current = this.value;
                break;
            default:
                current = this.value;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i2 = cursorB + 43;
        cursorA = i2 % 128;
        if (i2 % 2 != 0) {}
        return current;
    }

    /**
     * Replaces the setting with one field of the given config and persists it; a null config
     * leaves the setting cleared.
     */
    public final void applyConfig(JSONObject config) {
        int i = 2 % 2;
        int i1 = cursorA + 103;
        cursorB = i1 % 128;
        if (i1 % 2 == 0) {}
        // Clearing first means a null config, or one without the field, never keeps an older value
        // in memory or storage.
        resetConfig();
        switch (config != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    Object[] result;
                    // The JSON field name is not a literal; decode builds it and hands it back
                    // through result[0].
                    decode("", true, new int[]{},
                            result = new Object[1]);
                    // optString gives "" when the field is absent, so a config without it stores
                    // an empty setting rather than null.
                    setValue(config.optString(((String) result[0]).intern()));
                    // Persists what was just assigned, so memory and storage agree after
                    // applyConfig returns.
                    storeValue(getValue());
                    int i2 = cursorB + 105;
                    cursorA = i2 % 128;
                    switch (i2 % 2 != 0 ? 0 : 1) {
                        case 0:
                            {
                                int i3 = 2 >> 4;
                                return;
                            }
                        default:
                            {
                                int i3 = 2 % 2;
                                return;
                            }
                    }
                }
        }
    }

    /**
     * Writes the value to PreferenceStore under a key name built by decode; the parameter is typed
     * Object and cast to String.
     */
    private static void storeValue(Object value) {
        int i = 2 % 2;
        int i1 = cursorB + 85;
        cursorA = i1 % 128;
        // The parity of cursorB + 85 sets decode's reverse flag for the key name; e.g. cursorB 10
        // gives 95, odd, so the default branch decodes with reverse false.
        switch (i1 % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    Object[] result;
                    decode("", true, new int[]{},
                            result = new Object[1]);
                    PreferenceStore.putString(((String) result[0]).intern(), (String) value);
                    break;
                }
            default:
                {
                    Object[] result;
                    decode("", false, new int[]{},
                            result = new Object[1]);
                    PreferenceStore.putString(((String) result[0]).intern(), (String) value);
                    break;
                }
        }
        int i2 = cursorB + 11;
        cursorA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Reads the persisted setting back under a key name built by decode, mirroring storeValue.
     */
    private static Object readStoredValue() {
        int i = 2 % 2;
        int i1 = cursorA + 77;
        cursorB = i1 % 128;
        String stored;
        // Here the parity of cursorA + 77 chooses the flag instead: an odd sum decodes the key
        // with reverse true, an even sum with reverse false.
        switch (i1 % 2 == 0 ? 0 : 1) {
            case 1:
                {
                    Object[] result;
                    decode("", true, new int[]{},
                            result = new Object[1]);
                    stored = PreferenceStore.getString(((String) result[0]).intern());
                    break;
                }
            default:
                {
                    Object[] result;
                    decode("", false, new int[]{},
                            result = new Object[1]);
                    stored = PreferenceStore.getString(((String) result[0]).intern());
                    break;
                }
        }
        return stored;
    }

    /**
     * Loads the persisted setting into the in-memory field; both branches do the same read and
     * assignment.
     */
    private void restoreValue() {
        int i = 2 % 2;
        int i1 = cursorB + 17;
        cursorA = i1 % 128;
        switch (i1 % 2 != 0 ? 46 : 24) {
            case 46:
                setValue((String) readStoredValue());
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                setValue((String) readStoredValue());
                break;
        }
    }

    /**
     * Empties the in-memory setting and removes its entry from PreferenceStore.
     */
    public final void resetConfig() {
        int i = 2 % 2;
        int i1 = cursorA + 55;
        cursorB = i1 % 128;
        if (i1 % 2 == 0) {}
        setValue("");
        Object[] result;
        decode("", true, new int[]{}, result = new Object[1]);
        // The entry to remove is named by decode with reverse true.
        PreferenceStore.remove(((String) result[0]).intern());
        int i2 = cursorB + 117;
        cursorA = i2 % 128;
        switch (i2 % 2 != 0 ? 79 : 3) {
            case 3:
                return;
            default:
                try {
                    int i3 = 11 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns true when the setting equals, ignoring case, either of two decoded strings, and
     * false otherwise.
     */
    public final boolean checkServerDomain() {
        int i = 2 % 2;
        int i1 = cursorB + 97;
        cursorA = i1 % 128;
        // First stage: both branches compare against decode with reverse true and return true on a
        // match; otherwise they fall through to the second stage.
        switch (i1 % 2 != 0 ? 53 : 18) {
            case 18:
                {
                    String current = getValue();
                    Object[] result;
                    decode("", true, new int[]{}, result = new Object[1]);
                    if (!current.equalsIgnoreCase(((String) result[0]).intern())) {
                        break;
                    }
                    return true;
                }
            default:
                {
                    String current = getValue();
                    Object[] result;
                    decode("", true, new int[]{}, result = new Object[1]);
                    switch (!current.equalsIgnoreCase(((String) result[0]).intern()) ? 0 : 1) {
                        case 1:
                            return true;
                        default:
                            break;
                    }
                    break;
                }
        }
        int i2 = cursorB + 55;
        cursorA = i2 % 128;
        // Second stage: both branches compare against decode with reverse false, so the result
        // depends on two candidate strings, not one.
        switch (i2 % 2 != 0 ? 88 : 90) {
            case 88:
                {
                    String current = getValue();
                    Object[] result;
                    decode("", false, new int[]{}, result = new Object[1]);
                    switch (current.equalsIgnoreCase(((String) result[0]).intern()) ? 0 : 1) {
                        case 0:
                            return true;
                        default:
                            break;
                    }
                    break;
                }
            default:
                {
                    String current = getValue();
                    Object[] result;
                    decode("", false, new int[]{}, result = new Object[1]);
                    if (current.equalsIgnoreCase(((String) result[0]).intern())) {
                        return true;
                    }
                    break;
                }
        }
        // Reached only when neither stage matched.
        int i3 = cursorA + 25;
        cursorB = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                ((Object) null).hashCode();
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    /**
     * Returns true when the setting matches, ignoring case, the string from decode(null, ...), or
     * failing that one string from decode with an empty input.
     */
    public final boolean isEnabled() {
        int i = 2 % 2;
        int i1 = cursorB + 35;
        cursorA = i1 % 128;
        if (i1 % 2 != 0) {}
        String current = getValue();
        Object[] result;
        // A null input gives decode no flag bytes, so its chaining step is skipped for this
        // string.
        decode(null, true, new int[]{}, result = new Object[1]);
        check: switch (!current.equalsIgnoreCase(((String) result[0]).intern()) ? 57 : 82) {
            case 82:
                break;
            default:
                {
                    int i2 = cursorB + 75;
                    cursorA = i2 % 128;
                    // Fallback match: the parity of cursorB + 75 decides whether the second string
                    // is decoded with reverse true or false, and a match jumps to the true tail.
                    switch (i2 % 2 != 0 ? 0 : 1) {
                        case 0:
                            {
                                String recheck = getValue();
                                Object[] secondResult;
                                decode("", true, new int[]{},
                                        secondResult = new Object[1]);
                                switch (recheck.equalsIgnoreCase(((String) secondResult[0]).intern()) ? 0 : 1) {
                                    case 0:
                                        break check;
                                    default:
                                        return false;
                                }
                            }
                        default:
                            {
                                String recheck = getValue();
                                Object[] secondResult;
                                decode("", false, new int[]{},
                                        secondResult = new Object[1]);
                                if (recheck.equalsIgnoreCase(((String) secondResult[0]).intern())) {
                                    break check;
                                }
                                break;
                            }
                    }
                    return false;
                }
        }
        // Reached only after a match in either comparison.
        int i2 = cursorA + 103;
        cursorB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return true;
        }
    }

    /**
     * Sets the static table decode copies from; the static initializer calls it once.
     */
    static void initKey() {
        key = new char[]{};
    }

    /**
     * Decodes a string from the key table; the result is written to out[0].
     */
    private static void decode(String input, boolean reverse, int[] params, Object[] out) {
        // Steps run in a fixed order: decode the table, copy a window, chain characters, rotate,
        // reverse, then shift. Reordering them changes the output.
        try {
            Object source = input;
            Object[] target = out;
            int i = 2 % 2;
            if (source != null) {
                int i1 = decodeCursorB + 123;
                decodeCursorA = i1 % 128;
                if (i1 % 2 != 0) {}
                // The input text becomes a byte array; each byte later picks which combine
                // function handles the character at the same position.
                source = ((String) source).getBytes("");
            }
            byte[] flags = (byte[]) source;
            boolean reversed = reverse;
            int[] offsets = params;
            DecodeCursor index = new DecodeCursor();
            // params is read positionally: [0] start in the table, [1] character count, [2] shift
            // to subtract, [3] left rotation.
            int start = offsets[0];
            int count = offsets[1];
            int shift = offsets[2];
            int rotation = offsets[3];
            char[] table = key;
            // Decodes into a new array, so the static key itself is never changed by a call.
            if (table != null) {
                int i5 = decodeCursorA + 65;
                decodeCursorB = i5 % 128;
                if (i5 % 2 == 0) {}
                char[] encodedTable = table;
                int tableLength = encodedTable.length;
                char[] decodedTable = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decodedTable[j] = CharCodec.decodeChar(encodedTable[j]);
                }
                table = decodedTable;
                int i6 = 2 % 2;
            }
            char[] keyChars = table;
            char[] chars = new char[count];
            // Takes count characters starting at start; the later steps work only on this window.
            System.arraycopy(keyChars, start, chars, 0, count);
            // Chaining runs only when there are flag bytes, that is when the input was not null.
            chain: switch (null != flags ? 30 : 50) {
                case 50:
                    break;
                default:
                    {
                        char[] chained = new char[count];
                        char previous = '\0';
                        index.position = 0;
                        while (true) {
                            switch (index.position < count ? 82 : 52) {
                                case 52:
                                    chars = chained;
                                    break chain;
                                default:
                                    {
                                        // A flag byte other than 1 selects
                                        // ICDeviceProfile.combine, and a byte equal to 1 selects
                                        // CharMixer.combine; both take the current window
                                        // character and the previous output.
                                        switch (flags[index.position] == 1 ? 0 : 1) {
                                            case 1:
                                                {
                                                    chained[index.position] = ICDeviceProfile.combine(chars[index.position],
                                                            previous);
                                                    int i5 = 2 % 2;
                                                    break;
                                                }
                                            default:
                                                {
                                                    chained[index.position] = CharMixer.combine(chars[index.position], previous);
                                                    int i5 = 2 % 2;
                                                    break;
                                                }
                                        }
                                        // Each output character feeds into the next one's combine
                                        // call, so a change at one position alters every character
                                        // after it.
                                        previous = chained[index.position];
                                        // Within this loop index.position is changed only by this
                                        // call; the loop exits once position reaches count.
                                        ICInAppBannerNotificationViewBinder.advance(index, index);
                                        int i5 = 2 % 2;
                                        continue;
                                    }
                            }
                        }
                    }
            }
            // The default branch rotates left by rotation: with count 5 and rotation 2, "abcde"
            // becomes "cdeab".
            if (rotation > 0) {
                int i5 = decodeCursorA + 113;
                decodeCursorB = i5 % 128;
                switch (i5 % 2 == 0 ? 0 : 1) {
                    case 0:
                        {
                            char[] rotated = new char[count];
                            System.arraycopy(chars, 1, rotated, 0, count);
                            System.arraycopy(rotated, 0, chars, count << rotation, rotation);
                            System.arraycopy(rotated, rotation, chars, 1, count >>> rotation);
                            break;
                        }
                    default:
                        {
                            char[] rotated = new char[count];
                            System.arraycopy(chars, 0, rotated, 0, count);
                            System.arraycopy(rotated, 0, chars, count - rotation, rotation);
                            System.arraycopy(rotated, rotation, chars, 0, count - rotation);
                            break;
                        }
                }
            }
            // Reverses the window, so "abc" becomes "cba".
            if (reversed) {
                int i5 = decodeCursorB + 11;
                decodeCursorA = i5 % 128;
                if (i5 % 2 != 0) {}
                char[] flipped = new char[count];
                index.position = 0;
                while (index.position < count) {
                    flipped[index.position] = chars[count - index.position - 1];
                    index.position++;
                }
                chars = flipped;
            }
            // Subtracts the shift from every character; with shift 3, 'd' (100) becomes 'a' (97).
            if (shift > 0) {
                index.position = 0;
                while (index.position < count) {
                    chars[index.position] = (char) (chars[index.position] - offsets[2]);
                    index.position++;
                }
            }
            // The result goes into out[0] because the method returns nothing.
            target[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is passed on unchanged; wrapping the call in throw
            // satisfies the compiler's flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the same object with its type cast to T, which lets a checked exception through
     * without a throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
