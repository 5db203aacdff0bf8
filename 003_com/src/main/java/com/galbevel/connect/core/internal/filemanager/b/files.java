/*
 * Picks a file name for a path and an optional hint string. A regex match on the hint is tried
 * first, then the last segment of the path cut at two decoded delimiters. Any name without an
 * extension is replaced by one built from the path's cache key plus a decoded suffix. The static
 * initializer sets the key that decrypt reads before it decodes and compiles the hint pattern, so
 * that order must hold.
 */
package com.galbevel.connect.core.internal.filemanager.b;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.runtime.CharMixer;
import com.lorrivel.runtime.CipherState;
import com.lorrivel.runtime.StateStepper;
import com.galbevel.connect.core.internal.filemanager.cachekey.CacheKeyBuilder;
import com.galbevel.connect.core.internal.util.Checks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class files {
    private static final Pattern namePattern;
    /**
     * Read by every decrypt call; it is zero until initCipherKey runs.
     */
    private static long cipherKey;
    // Counters for branches that only run on a parity these counters never reach.
    private static int evenCounter;
    private static int oddCounter;
    private static int decryptEvenCounter = 0;
    private static int decryptOddCounter = 1;

    static {
        evenCounter = 0;
        oddCounter = 1;
        // Must run before the decrypt call below, since decrypt mixes cipherKey into every decoded
        // character.
        initCipherKey();
        ImageFormat.getBitsPerPixel(0);
        Object[] result = new Object[1];
        decrypt("", View.getDefaultSize(0, 0), result);
        // Compiled once and shared by all nameFromHint calls, which read capture group 1 of the
        // first match.
        namePattern = Pattern.compile(((String) result[0]).intern());
        int i = evenCounter + 97;
        oddCounter = i % 128;
    }

    /**
     * Used only when no extension could be found; the result is the cache key of the whole path
     * with a decoded suffix appended.
     */
    private static String fallbackName(String path) {
        StringBuilder builder = new StringBuilder().append(CacheKeyBuilder.generateKey(path));
        Object[] result = new Object[1];
        decrypt("", TextUtils.getOffsetBefore("", 0), result);
        String name = builder.append(((String) result[0]).intern()).toString();
        int i = evenCounter + 7;
        oddCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        return name;
    }

    /**
     * Precedence is hint match, then path segment, then fallback. For example, a null hint with
     * the path "/tmp/readme" gives the segment "readme" (if the delimiters do not occur in it);
     * that has no dot, so extension returns "" and fallbackName supplies the name.
     */
    public static String resolveFileName(String path, String hint) {
        int i = evenCounter + 89;
        oddCounter = i % 128;
        String name = nameFromHint(hint);
        if (Checks.isEmpty(name)) {
            int i2 = evenCounter + 105;
            oddCounter = i2 % 128;
            name = nameFromPath(path);
        }
        // Applies to hint-derived names too, so a hint that yields a name without an extension is
        // also discarded; extension returns null for a null name.
        if (Checks.isEmpty(extension(name))) {
            int i2 = oddCounter + 43;
            evenCounter = i2 % 128;
            name = fallbackName(path);
        }
        return name;
    }

    private static String nameFromHint(String hint) {
        int i = evenCounter + 87;
        oddCounter = i % 128;
        if (hint == null) {
            int i2 = evenCounter + 89;
            oddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
            }
            return null;
        }
        try {
            Matcher matcher = namePattern.matcher(hint);
            if (matcher.find()) {
                // Only the first match is used, and only its first capture group.
                return matcher.group(1);
            }
        } catch (IllegalStateException e) {
            // treated as no match
        }
        int i2 = evenCounter + 21;
        oddCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    private static String nameFromPath(String path) {
        int i = evenCounter + 101;
        oddCounter = i % 128;
        if (i % 2 == 0) {
            int failure = 2 / 0;
        }
        if (path == null) {
            int i2 = evenCounter + 77;
            oddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        // lastSeparator returns -1 when there is no separator, so +1 gives 0 and the whole string
        // is kept.
        String name = path.substring(lastSeparator(path) + 1);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] first = new Object[1];
        // The length argument is 1 minus the sign of elapsedRealtimeNanos, which is 0 whenever
        // that clock reads positive.
        decrypt("", 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), first);
        // split takes a regular expression, and element 0 is the text before the first delimiter
        // match.
        name = name.split(((String) first[0]).intern())[0];
        Object[] second = new Object[1];
        decrypt("", ViewConfiguration.getMinimumFlingVelocity() >> 16, second);
        // Second trim, applied to what the first split left.
        name = name.split(((String) second[0]).intern())[0];
        int i2 = evenCounter + 13;
        oddCounter = i2 % 128;
        return name;
    }

    /**
     * Returns null for null, "" when there is no dot after the last separator, and otherwise the
     * text after that dot: "archive.tar.gz" gives "gz" and "name." gives "".
     */
    private static String extension(String name) {
        if (name == null) {
            int i = oddCounter + 55;
            evenCounter = i % 128;
            if (i % 2 != 0) {
                int failure = 27 / 0;
            }
            return null;
        }
        int dot = extensionDot(name);
        if (dot == -1) {
            int i = oddCounter + 21;
            evenCounter = i % 128;
            return "";
        }
        return name.substring(dot + 1);
    }

    private static int lastSeparator(String path) {
        int i = oddCounter + 31;
        evenCounter = i % 128;
        if (path == null) {
            int i2 = evenCounter + 51;
            oddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
            }
            return -1;
        }
        // Accepts both slash styles: in "a/b\c" the last '/' is at 1 and the last '\' is at 3, so
        // the result is 3.
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    // Index of the extension dot, or -1 if there is none after the last separator.
    private static int extensionDot(String name) {
        if (name == null) {
            int i = evenCounter + 81;
            oddCounter = i % 128;
            return -1;
        }
        int dot = name.lastIndexOf('.');
        // A dot that belongs to a directory is ignored: in "dir.v2/file" the dot is at 3 and the
        // separator is at 6, so -1 is returned.
        if (lastSeparator(name) > dot) {
            int i = oddCounter + 101;
            evenCounter = i % 128;
            return -1;
        }
        return dot;
    }

    /**
     * Package-private, so other code in the package can set the key again before a decode.
     */
    static void initCipherKey() {
        cipherKey = 1424986777776088068L;
    }

    // Decodes an obfuscated string constant into out[0].
    private static void decrypt(String encoded, int length, Object[] out) {
        Object source = encoded;
        int i = decryptEvenCounter + 87;
        decryptOddCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        // A null input stays null and reaches prepare as a null array.
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        CipherState state = new CipherState();
        char[] decoded = CipherState.prepare(cipherKey ^ 0x1f6de22887d065d6L, chars, length);
        // The first four prepared characters act as a header; they serve as the repeating XOR key
        // through index % 4 and are left out of the output.
        state.index = 4;
        while (state.index < decoded.length) {
            int i2 = decryptOddCounter + 101;
            decryptEvenCounter = i2 % 128;
            // offset is the position within the payload, counted from the first character after
            // the header.
            state.offset = state.index - 4;
            decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4],
                    state.offset, cipherKey);
            StateStepper.advance(state, state);
            int i3 = decryptEvenCounter + 3;
            decryptOddCounter = i3 % 128;
        }
        // The header is dropped, so the result is decoded.length - 4 characters long.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }
}
