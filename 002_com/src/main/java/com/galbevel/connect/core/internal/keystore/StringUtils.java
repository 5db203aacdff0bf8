package com.galbevel.connect.core.internal.keystore;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.codec.state.BlockDecodeState;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.walker.step.StateStepper;

import java.io.UnsupportedEncodingException;

import transform.CharTransform;

public final class StringUtils {

    // Counters that drive the opaque branches
    private static int tempStateA = 0;
    private static int tempStateB = 1;

    private static int stateIndex = 0;
    private static int stateCount = 1;

    private static long key;

    static {
        initKey();
        int groupPosition = ExpandableListView.getPackedPositionGroup(0L);
        stateIndex = (stateCount + 83) % 128;
    }

    /**
     * Determines if the given string has content.
     *
     * @param str The string to test, can be {@code null}.
     * @return {@code true} if there is text
     */
    public static boolean hasText(final String str) {
        stateIndex = (stateCount + 73) % 128;
        if (!TextUtils.isEmpty(str)) {
            stateCount = (stateIndex + 89) % 128;
            int i = stateCount + 115;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                int trap = 86 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Convenience method to get the bytes of a string.
     *
     * @param payload The string to convert to bytes.
     * @return the byte array
     */
    public static byte[] getBytes(final String payload) {
        if (hasText(payload)) {
            try {
                final Object[] charset = new Object[1];
                decode("", View.MeasureSpec.getSize(0), charset);
                byte[] bytes = payload.getBytes(((String) charset[0]).intern());
                int i = stateIndex + 11;
                stateCount = i % 128;
                if (i % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                return bytes;
            } catch (final UnsupportedEncodingException e) {
                return payload.getBytes();
            }
        }
        stateIndex = (stateCount + 75) % 128;
        return new byte[0];
    }

    /**
     * Returns the string if it has text, or an empty string otherwise.
     *
     * @param string The string to check
     * @return either the string when it has text, or an empty string when empty
     */
    public static String orEmpty(final String string) {
        stateCount = (stateIndex + 103) % 128;
        if (!hasText(string)) {
            int i = stateIndex + 17;
            stateCount = i % 128;
            if (i % 2 == 0) {
                int trap = 15 / 0;
            }
            return "";
        }
        stateIndex = (stateCount + 47) % 128;
        return string;
    }

    /**
     * Convenience method to get a string from bytes.
     *
     * @param payload The buffer to convert to a string
     * @return the new string or empty string if {@code null}
     */
    public static String bytesToString(final byte[] payload) {
        int i = stateIndex + 49;
        stateCount = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (payload != null) {
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                final Object[] charset = new Object[1];
                decode("", -1 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), charset);
                return new String(payload, ((String) charset[0]).intern());
            } catch (final UnsupportedEncodingException e) {
                return new String(payload);
            }
        }
        stateIndex = (stateCount + 63) % 128;
        return "";
    }

    /**
     * Removes every match of the embedded pattern from the token.
     *
     * @param token the token string to format
     * @return an empty string if {@code token} is not present, or formatted string
     */
    public static String stripPattern(final String token) {
        stateIndex = (stateCount + 91) % 128;
        if (StringChecks.isPresent(token)) {
            final Object[] pattern = new Object[1];
            decode("", Color.blue(0), pattern);
            return token.replaceAll(((String) pattern[0]).intern(), "");
        }
        stateCount = (stateIndex + 45) % 128;
        return "";
    }

    /**
     * Takes the hash-code of original and converts it to the String repr of said value.
     *
     * @param original the original string to hash
     * @return the original value hashed, else empty string if {@code original} is not present
     */
    public static String hashOf(final String original) {
        int i = stateCount + 31;
        stateIndex = i % 128;
        final boolean present = StringChecks.isPresent(original);
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (!present) {
            return "";
        }
        String hash = String.valueOf(original.hashCode());
        stateCount = (stateIndex + 31) % 128;
        return hash;
    }

    public static boolean equalsSafe(@Nullable final String first, @Nullable final String second) {
        if (first == null) {
            int i = stateCount + 111;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (second != null) {
                return false;
            }
            int i2 = stateCount + 11;
            stateIndex = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
            }
            return true;
        }
        final boolean equals = first.equals(second);
        stateIndex = (stateCount + 1) % 128;
        return equals;
    }

    static void initKey() {
        key = -6058659966586977633L;
    }

    /**
     * Decodes an embedded string and stores it in {@code out[0]}.
     */
    private static void decode(final String input, final int seed, final Object[] out) {
        char[] chars = null;
        if (input != null) {
            chars = input.toCharArray();
        }
        final BlockDecodeState state = new BlockDecodeState();
        final char[] decoded = BlockDecodeState.prepare(key ^ 0xe6ddb47a1f49f8e5L, chars, seed);
        state.index = 4;
        while (state.index < decoded.length) {
            tempStateA = (tempStateB + 51) % 128;
            state.offset = state.index - 4;
            decoded[state.index] = CharTransform.apply(decoded[state.index]
                    ^ decoded[state.index % 4], state.offset, key);
            StateStepper.advance(state, state);
        }
        final String result = new String(decoded, 4, decoded.length - 4);
        tempStateA = (tempStateB + 27) % 128;
        out[0] = result;
    }
}
