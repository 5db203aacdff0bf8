/*
 * Picks the file name for a download. The first choice is group 1 of the pattern matched in
 * contentDisposition, with any path stripped; the fallback is the last path segment of the URL.
 * When the chosen name has no extension, it is replaced by the URL's cache key plus a decoded
 * suffix. The pattern, the separators and the suffix are decoded at run time by a sixteen-round
 * block routine. That routine is keyed by a table the static initializer fills before the pattern
 * is compiled.
 */
package com.galbevel.connect.core.internal.filemanager.files;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.lorrivel.block.BlockState;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Resolves the names of downloaded files
 */
public final class ICFileNameResolver {

    /**
     * Compiled once in the static block from a decoded string; extractFirst reads its group 1.
     */
    private static final Pattern PATTERN;

    private static int[] keys;

    static {
        // decode needs keys, so initKeys runs before the pattern string is decoded.
        initKeys();
        TextUtils.indexOf("", "", 0);
        Object[] result = new Object[1];
        // Twenty ints decode to forty chars. getTapTimeout is far below 65536 ms, so shifting it
        // right by 16 gives 0 and 38 chars are kept.
        decode(new int[]{-1550465593, 539398564, -802129700, 77715846, 726092367, 1810793128, -874040757,
                -988131368, 222284468, -1532213266, 1452937894, 2142699389, -1103227616, -1257934657, 183250654,
                1003239003, -1217237640, -982285579, 339418124, 606546079},
                38 - (ViewConfiguration.getTapTimeout() >> 16), result);
        PATTERN = Pattern.compile(((String) result[0]).intern());
    }

    /**
     * Resolves a file's actual name
     *
     * @param url
     * @param contentDisposition
     * @return the resolved name
     */
    public static String resolve(String url, String contentDisposition) {

        String name = null;

        if ((name = extractFirst(contentDisposition)) != null) {
            // Keeps only the text after the last slash or backslash; for example, dir/a.pdf
            // becomes a.pdf. With no separator the index is -1, so the whole match is kept.
            name = name.substring(getSeparatorIndex(name) + 1);
        }

        // A missing or empty name from contentDisposition falls back to the URL.
        if (Checks.isEmpty(name)) {
            name = getBaseName(url);
        }

        // A name with no extension is replaced as a whole by the cache-key name, even when it came
        // from contentDisposition.
        if (Checks.isEmpty(getExtension(name))) {
            name = withSuffix(url);
        }

        return name;
    }

    private static String withSuffix(String url) {
        String base = CacheKeyBuilder.generateKey(url);
        Object[] result = new Object[1];
        // TextUtils.indexOf with an empty needle returns the start index 0, so 4 chars of the
        // decoded suffix are kept.
        decode(new int[]{-610125637, -159052926}, 4 - TextUtils.indexOf("", "", 0), result);
        return base + ((String) result[0]).intern();
    }

    private static String extractFirst(String contentDisposition) {
        String match = null;

        try {
            if (contentDisposition != null) {
                Matcher m = PATTERN.matcher(contentDisposition);
                // Only the first match counts. Group 1 is null if it took no part in the match,
                // and resolve then falls back to the URL.
                if (m.find()) {
                    match = m.group(1);
                }
            }
        } catch (IllegalStateException e) {
            // no group to read, treated as no match
        }

        return match;
    }

    private static String getBaseName(String value) {
        if(value != null) {
            // After the last separator, the rest is cut at the first match of each of two decoded
            // regexes. Element 0 of split is the text before the first match, or the whole string
            // if nothing matches.
            String name = value.substring(getSeparatorIndex(value) + 1);
            Object[] first = new Object[1];
            // getKeyRepeatTimeout shifted right by 16 is 0 for any timeout under 65536 ms, so 2
            // chars are kept.
            decode(new int[]{-1322659723, 1079282134}, 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), first);
            String part = name.split(((String) first[0]).intern())[0];
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] second = new Object[1];
            // The length is the sign of the global action key timeout, so a positive timeout keeps
            // one char.
            decode(new int[]{-1868213353, -1165770915},
                    globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1, second);
            return part.split(((String) second[0]).intern())[0];
        }
        return null;
    }

    private static String getExtension(String value) {
        if(value == null) {
            return null;
        }

        int pos = getExtensionIndex(value);
        // Example: a.pdf gives pdf, while dir.v2/file gives an empty string because its dot comes
        // before the last separator.
        return pos == -1 ? "" : value.substring(pos + 1);
    }

    private static int getSeparatorIndex(String fileName) {
        if(fileName == null) {
            return -1;
        }
        // Takes the later of the last slash and the last backslash, or -1 if there is neither, so
        // callers can add 1 and substring safely.
        return Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
    }

    private static int getExtensionIndex(String fileName) {
        if(fileName == null) {
            return -1;
        }

        int last = fileName.lastIndexOf('.');
        int seperator = getSeparatorIndex(fileName);

        // A dot before the last separator belongs to a folder name, so the file has no extension.
        if(seperator > last) {
            return -1;
        } else {
            return last;
        }
    }

    static void initKeys()
    {
        // Eighteen entries: sixteen round keys plus the two final keys that decode reads at
        // indices 16 and 17.
        keys = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    // Decodes the given blocks with the key table and stores the resulting string in result[0]
    private static void decode(int[] data, int length, Object[] result)
    {
        BlockState block = new BlockState();
        char[] chunk = new char[4];
        char[] chars = new char[data.length * 2];
        // Two unmasked copies are made: the first sets the length of roundKeys and the second
        // supplies its values.
        int[] unmasked = keys;
        if (unmasked != null) {
            int count = unmasked.length;
            int[] copy = new int[count];
            for (int i = 0; i < count; i++) {
                copy[i] = ICMediaFileManager.unmaskKey(unmasked[i]);
            }
            unmasked = copy;
        }
        int[] roundKeys = new int[unmasked.length];
        int[] source = keys;
        if (source != null) {
            int count = source.length;
            int[] copy = new int[count];
            for (int i = 0; i < count; i++) {
                copy[i] = ICMediaFileManager.unmaskKey(source[i]);
            }
            source = copy;
        }
        System.arraycopy(source, 0, roundKeys, 0, roundKeys.length);
        block.index = 0;
        while (block.index < data.length) {
            // Four 16-bit chars from two ints are rejoined into the block's left and right 32-bit
            // halves.
            chunk[0] = (char) (data[block.index] >> 16);
            chunk[1] = (char) data[block.index];
            chunk[2] = (char) (data[block.index + 1] >> 16);
            chunk[3] = (char) data[block.index + 1];
            block.left = (chunk[0] << 16) + chunk[1];
            block.right = (chunk[2] << 16) + chunk[3];
            BlockState.prepareKeys(roundKeys);
            // Sixteen rounds: left is XORed with that round's key, then the halves shift, with the
            // round function's output becoming right.
            for (int round = 0; round < 16; round++) {
                block.left ^= roundKeys[round];
                int next = getDefaultDeviceId.x(block, BlockState.substitute(block.left), block, block);
                block.left = block.right;
                block.right = next;
            }
            // The final swap undoes the last round's exchange before keys 16 and 17 are applied.
            int swap = block.left;
            block.left = block.right;
            block.right = swap;
            block.right ^= roundKeys[16];
            block.left ^= roundKeys[17];
            int[] output = {block.left, block.right};
            chunk[0] = (char) (block.left >>> 16);
            chunk[1] = (char) block.left;
            chunk[2] = (char) (block.right >>> 16);
            chunk[3] = (char) block.right;
            BlockState.prepareKeys(roundKeys);
            // Output chars go from position index * 2 onward, so each block fills four slots of
            // chars.
            chars[block.index * 2] = chunk[0];
            chars[block.index * 2 + 1] = chunk[1];
            chars[block.index * 2 + 2] = chunk[2];
            chars[block.index * 2 + 3] = chunk[3];
            // This method never moves block.index itself; the loop relies on this call to advance
            // it.
            ICPreferences.blockCounter.advance(block, block);
        }
        // length must not exceed twice data.length, since only the first length chars are turned
        // into the string.
        result[0] = new String(chars, 0, length);
    }
}
