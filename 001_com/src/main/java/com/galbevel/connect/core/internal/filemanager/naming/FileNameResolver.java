package com.galbevel.connect.core.internal.filemanager.naming;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.state.KeyState;
import com.crypto.block.Finalizer;
import com.galbevel.connect.core.internal.filemanager.codec.cipher.round.Rounds;
import com.galbevel.connect.core.internal.filemanager.keys.Sbox;
import com.galbevel.connect.core.internal.DateConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derives a file name either from a pattern match on a text value or from the last path
 * segment of a URL.
 */
public final class FileNameResolver {

    private static final Pattern PATTERN;

    /**
     * Takes the first capture group of {@link #PATTERN} in the given text. When
     * {@link DateConverter#isValid(String)} accepts that result, the last path segment of the URL
     * is used instead. When it then accepts the extension of the result, the encoded URL with a
     * decoded suffix is returned.
     *
     * @param url  URL to fall back on
     * @param text value searched with {@link #PATTERN}
     * @return resolved file name
     */
    public static String resolveHost(String url, String text) {
        String filename = extractGroup(text);

        // A matched group accepted by DateConverter.isValid is replaced by the URL's last path
        // segment.
        if (DateConverter.isValid(filename)) {
            filename = stripPath(url);
        }

        // This checks whichever name was chosen above. extensionOf gives "" when there is no dot
        // and null when the name is null.
        if (DateConverter.isValid(extensionOf(filename))) {
            return appendSuffix(url);
        }

        return filename;
    }

    /**
     * Returns the first capture group of {@link #PATTERN} in the value, or null when the value is
     * null or does not match.
     *
     * @param value value to inspect
     * @return matched group string or null if not found
     */
    private static String extractGroup(String value) {
        if (null == value) {
            return null;
        }

        try {
            Matcher matcher = PATTERN.matcher(value);
            // return the first matched capture group when present
            return matcher.find() ? matcher.group(1) : null;
        } catch (IllegalStateException ignored) {
            // no match result available
        }
        return null;
    }

    /**
     * Takes the part after the last slash or backslash and cuts it at two decoded separators.
     *
     * @param value URL to convert into filename-like part
     * @return cleaned filename portion or null when input is null
     */
    private static String stripPath(String value) {
        if (null == value) {
            return null;
        }

        // With no separator the index is -1, so the whole string is kept. For "a/b\\c.txt" the
        // result is "c.txt".
        String lastSegment = value.substring(lastSeparatorIndex(value) + 1);

        // split takes a regex, and [0] keeps only the text before the first match.
        String name = lastSegment.split(decode(new int[] {408345831, 1515667431},
                2 + View.resolveSize(0, 0)).intern())[0];
        return name.split(decode(new int[] {-1741924242, -334646686},
                1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())[0];
    }

    /**
     * Appends a decoded suffix to the encoded form of the provided value.
     * NOTE: this method is only used by {@link #resolveHost(String, String)}
     *
     * @param value value to normalize
     * @return encoded value with the suffix
     */
    private static String appendSuffix(String value) {
        String encoded = NameEncoder.encode(value);
        float complexToFloat = TypedValue.complexToFloat(0);
        // TypedValue.complexToFloat(0) is 0, so the sign term is 0 and the suffix length is 4. The
        // suffix goes after the whole encoded URL, not after the stripped name.
        return encoded + decode(new int[] {-2124048851, -2049630341},
                4 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern();
    }

    /**
     * Returns the extension of the provided string when present; otherwise it returns an empty
     * string.
     *
     * @param value value to inspect
     * @return extension substring without the dot, or null when input is null
     */
    private static String extensionOf(String value) {
        if (null == value) {
            return null;
        }

        int delimiter = lastDotIndex(value);
        // For "a.tar.gz" the result is "gz", from the last dot only.
        return (-1 == delimiter) ? "" : value.substring(delimiter + 1);
    }

    /**
     * Returns the index of the last slash/backslash separator in the string, or -1 if none.
     *
     * @param value value to inspect, may be null
     * @return index of last separator or -1
     */
    private static int lastSeparatorIndex(String value) {
        if (null != value) {
            String regex = "/\\";
            // max picks whichever of '/' and '\\' comes later. It is -1 only when neither occurs.
            return Math.max(value.lastIndexOf(regex.charAt(0)), value.lastIndexOf(regex.charAt(1)));
        }

        return -1;
    }

    /**
     * Returns the index of the last '.' after the last slash/backslash, or -1 if none or not present.
     *
     * @param value value to inspect, may be null
     * @return index of last dot or -1
     */
    private static int lastDotIndex(String value) {
        if (null != value) {
            int dotIndex = value.lastIndexOf('.');
            // A dot before the last separator belongs to a directory. For "dir.v1/file" the result
            // is -1, not the dot index.
            if (lastSeparatorIndex(value) > dotIndex) {
                return -1;
            }

            return dotIndex;
        }

        return -1;
    }

    private static int[] KEYS;

    static {
        // decode reads KEYS, so they must be set before any decode call. KEYS has no initializer
        // of its own, so this assignment is not overwritten.
        initKeys();

        TextUtils.getOffsetBefore("", 0);

        // View.getDefaultSize(0, 0) yields 0 for an unspecified spec, so 38 of the 40 decoded
        // chars form the pattern.
        int length = View.getDefaultSize(0, 0) + 38;

        String regex = decode(new int[] {
                        -823202062,
                        -1909714362,
                        974581641,
                        -963505736,
                        -1697747158,
                        1772360326,
                        747161002,
                        1766756817,
                        962843098,
                        1979477499,
                        -1985612012,
                        -558633876,
                        786600099,
                        -1268119206,
                        968348794,
                        868476604,
                        -625710475,
                        -10497041,
                        1768306514,
                        1051201283
                },
                length);
        PATTERN = Pattern.compile(regex.intern());
    }

    /**
     * Decodes characters packed two per int with a 16-round Feistel cipher keyed by {@link #KEYS}.
     *
     * @param blocks packed characters
     * @param length number of characters in the result
     * @return decoded string
     */
    private static String decode(int[] blocks, int length) {
        KeyState state = new KeyState();
        char[] chars = new char[4];
        char[] output = new char[blocks.length * 2];

        int[] keys = KEYS;
        if (keys != null) {
            int[] transformed = new int[keys.length];
            for (int index = 0; index < keys.length; index++) {
                transformed[index] = Sbox.q(keys[index]);
            }
            keys = transformed;
        }

        // subkeys has the 18 entries of KEYS, each passed through Sbox.q: 16 round keys, then
        // subkeys[16] and subkeys[17] for the final step.
        int[] subkeys = new int[keys.length];
        int[] source = KEYS;
        if (source != null) {
            int[] transformed = new int[source.length];
            for (int index = 0; index < source.length; index++) {
                transformed[index] = Sbox.q(source[index]);
            }
            source = transformed;
        }
        System.arraycopy(source, 0, subkeys, 0, subkeys.length);

        // the index is advanced by Finalizer.s
        state.index = 0;
        while (state.index < blocks.length) {
            // Each int packs two chars, the high half first, so every block consumes two ints and
            // blocks.length must be even.
            chars[0] = (char) (blocks[state.index] >> 16);
            chars[1] = (char) blocks[state.index];
            chars[2] = (char) (blocks[state.index + 1] >> 16);
            chars[3] = (char) blocks[state.index + 1];
            state.left = (chars[0] << 16) + chars[1];
            state.right = (chars[2] << 16) + chars[3];
            KeyState.prepareKey(subkeys);

            for (int round = 0; round < 16; round++) {
                state.left ^= subkeys[round];
                int mixed = Rounds.r(state, KeyState.rotate(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }

            // The swap made by the last round is undone before the last two subkeys are XORed in.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= subkeys[16];
            state.left ^= subkeys[17];

            chars[0] = (char) (state.left >>> 16);
            chars[1] = (char) state.left;
            chars[2] = (char) (state.right >>> 16);
            chars[3] = (char) state.right;
            KeyState.prepareKey(subkeys);

            output[state.index * 2] = chars[0];
            output[state.index * 2 + 1] = chars[1];
            output[state.index * 2 + 2] = chars[2];
            output[state.index * 2 + 3] = chars[3];
            Finalizer.s(state, state);
        }

        // length may not exceed blocks.length * 2, or new String throws. A shorter length drops
        // trailing decoded chars.
        return new String(output, 0, length);
    }

    static void initKeys() {
        KEYS = new int[] {
                480800990,
                1157555586,
                -1441136061,
                370919480,
                848653505,
                1081585444,
                -1025797032,
                1180504298,
                -716060092,
                888925901,
                -2137322005,
                963841813,
                -2116252529,
                2051932595,
                1609696115,
                -1123703479,
                1191280389,
                -2147060495
        };
    }
}
