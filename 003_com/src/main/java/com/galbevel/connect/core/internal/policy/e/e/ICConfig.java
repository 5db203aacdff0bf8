/*
 * Keeps one string setting both in memory and in PreferenceStore, under a key string that decode
 * rebuilds on every access. The constructor seeds text from the stored entry. load clears the
 * value, then reads the field with the same key from a JSON object and persists it. reset blanks
 * the value and removes the store entry. decode maps a character table through CharMapper,
 * rebuilds the input chars in pairs using a grid whose width is a mapped key char, and XORs each
 * result char before returning it through out[0].
 */
package com.galbevel.connect.core.internal.policy.e.e;

import android.content.Context;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.permission.CipherIndex;
import com.galbevel.connect.core.internal.policy.CharCipher.CharMapper;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.eclipse.paho.client.mqttv3.getAppId;
import org.json.JSONObject;

/**
 * Holds a string value that is read from a JSON object and kept in the key-value store.
 */
public final class ICConfig {

    private Context context;

    /**
     * Current value; the constructor replaces this initial empty value with whatever
     * PreferenceStore holds under the decoded key.
     */
    private String text = "";

    /**
     * The static initializer has already run here, so encodedChars and encodedKey are set before
     * loadValue builds the key.
     */
    public ICConfig(Context context) {
        this.context = context;
        setText((String) loadValue());
    }

    public final String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }

    /**
     * Clearing first means a null source leaves memory and store empty rather than keeping the
     * previous value; for a non-null source, optString gives an empty string when the field is
     * missing, and that empty value is still written back.
     */
    public final void load(JSONObject source) {
        reset();
        if (source != null) {
            Object[] key = new Object[1];
            // Every caller decodes with the same arguments (11, 16, ""), so load, storeValue,
            // loadValue and reset all address one store entry.
            decode(11, (byte) 16, "", key);
            setText(source.optString(((String) key[0]).intern()));
            storeValue(getText());
        }
    }

    private static void storeValue(Object value) {
        Object[] key = new Object[1];
        decode(11, (byte) 16, "", key);
        PreferenceStore.putString(((String) key[0]).intern(), (String) value);
    }

    private static Object loadValue() {
        Object[] key = new Object[1];
        decode(11, (byte) 16, "", key);
        return PreferenceStore.getString(((String) key[0]).intern());
    }

    public final void reset() {
        setText("");
        Object[] key = new Object[1];
        decode(11, (byte) 16, "", key);
        PreferenceStore.remove(((String) key[0]).intern());
    }

    /**
     * Table that decode maps through CharMapper before any pair lookup; set only by initTables.
     */
    private static char[] encodedChars;

    /**
     * Mapped through CharMapper in decode and then used as the grid width, so a cell index is row
     * * key + column.
     */
    private static char encodedKey;

    /**
     * Static counters shared by every decode call; each step sets one from the other plus a
     * constant, modulo 128, and its parity picks a branch.
     */
    private static int counterA = 0;

    private static int counterB = 1;

    static {
        initTables();
    }

    static void initTables() {
        encodedKey = '\uaaba';
        encodedChars = new char[]{};
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(int length0, byte shift, String input, Object[] out) {
        // i walks the final XOR pass; source stays null for a null input, so a later read of it
        // would fail.
        int i = 0;
        char[] source = (input != null ? input.toCharArray() : null);
        CipherState state = new CipherState();
        char[] table = encodedChars;
        if (table != null) {
            int length = table.length;
            char[] mapped = new char[length];
            int i1 = 0;
            while (true) {
                if (i1 >= length) {
                    break;
                }
                int i2 = counterA + 37;
                counterB = i2 % 128;
                if (i2 % 2 == 0) {
                    mapped[i1] = CharMapper.map(table[i1/= 1]);
                } else {
                    mapped[i1] = CharMapper.map(table[i1]);
                    i1++;
                }
            }
            // Later lookups read this mapped copy, not encodedChars itself.
            table = mapped;
        }
        char key = CharMapper.map(encodedKey);
        char[] result = new char[length0];
        // An odd length leaves the last char without a partner, so it only has shift subtracted;
        // for length0 = 11, index 10 is done here and length0 drops to 10, which stops the pair
        // loop before that index.
        if ((length0 % 2) != 0) {
            int i4 = counterB + 125;
            counterA = i4 % 128;
            if (i4 % 2 != 0) {
                length0--;
                result[length0] = (char) (source[length0] - shift);
            } else {
                length0--;
                result[length0] = (char) (source[length0] - shift);
            }
        }
        if (length0 > 1) {
            int i3 = counterA + 105;
            counterB = i3 % 128;
            // The counter parity sets whether the pair loop starts at index 1 or 0.
            switch (i3 % 2 == 0 ? 0 : 1) {
                case 0:
                    state.index = 1;
                    break;
                default:
                    state.index = 0;
                    break;
            }
            while (state.index < length0) {
                state.first = source[state.index];
                state.second = source[state.index + 1];
                // An equal pair skips the table lookup; each char just has shift subtracted.
                if (state.first == state.second) {
                    int i8 = counterB + 39;
                    counterA = i8 % 128;
                    if (i8 % 2 == 0) {
                        result[state.index] = (char) (state.first - shift);
                        result[state.index + 1] = (char) (state.second - shift);
                    } else {
                        result[state.index] = (char) (state.first - shift);
                        result[state.index + 1] = (char) (state.second - shift);
                    }
                } else {
                    // When the q result matches secondColumn, the first index comes from
                    // CipherIndex.compute and the second from secondRow and secondColumn.
                    if (getAppId.q(state, state, key, state, state, key, state, state, key, state, state, key, state) == state.secondColumn) {
                        int i7 = counterB + 101;
                        counterA = i7 % 128;
                        int firstIndex = CipherIndex.compute(state, state, key, key, state, state, key, key, state, key, state);
                        int secondIndex = state.secondRow * key + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        // Same row: both columns move one place left and wrap around; with key 5,
                        // column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes 2.
                        if (state.firstRow == state.secondRow) {
                            state.firstColumn = ((state.firstColumn + key) - 1) % key;
                            state.secondColumn = ((state.secondColumn + key) - 1) % key;
                            int firstIndex = state.firstRow * key + state.firstColumn;
                            int secondIndex = state.secondRow * key + state.secondColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        } else {
                            // Different rows: each char keeps its own row and takes the other
                            // char's column.
                            int firstIndex = state.firstRow * key + state.secondColumn;
                            int secondIndex = state.secondRow * key + state.firstColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        }
                    }
                }
                state.index += 2;
            }
        }
        while (true) {
            int length = result.length;
            if (i < length) {
                int i12 = counterB + 55;
                counterA = i12 % 128;
                // Every char, including the one set in the odd-length step, is XORed with 13722
                // before the String is built.
                result[i] = (char) (result[i] ^ 13722);
                if ((i12 % 2) == 0) {
                    i++;
                } else {
                    i++;
                }
            } else {
                out[0] = new String(result);
                return;
            }
        }
    }

}
