/*
 * Provides null-safe string helpers: presence checks, empty defaults, hash text, byte/text
 * conversion using a charset name, and removal of characters matching a pattern. The charset names
 * and the pattern are not literals; each is built at runtime by decode, which writes its result
 * into a one-element array. decode reads the static key, which the class initializer sets before
 * any method can run.
 */
package com.galbevel.connect.core.internal.util;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.io.UnsupportedEncodingException;

/**
 * Simple logic that allows common string operations on strings that may be null or empty.
 */
public final class StringCodec {

    public static boolean isPresent(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Null or empty input gives an empty array; if the charset name is not supported, the bytes
     * fall back to the platform default charset.
     */
    public static byte[] toBytes(String value) {
        //NULL safe check:
        if(isPresent(value)) {
            try {
                Object[] out = new Object[1];
                decode("", 15061 - (ViewConfiguration.getTapTimeout() >> 16), out);
                return value.getBytes(((String) out[0]).intern());
            } catch (UnsupportedEncodingException e) {
                return value.getBytes();
            }
        }
        return new byte[0];
    }

    public static String validOrEmpty(String value) {
        return isPresent(value) ? value : "";
    }

    /**
     * Null gives an empty string; an unsupported charset name falls back to the platform default
     * charset.
     */
    public static String toText(byte[] data) {
        if (data != null) {
            try {
                Object[] out = new Object[1];
                decode("", 15060 - ImageFormat.getBitsPerPixel(0), out);
                return new String(data, ((String) out[0]).intern());
            } catch(UnsupportedEncodingException e) {
                return new String(data);
            }
        }
        return "";
    }

    public static String stripChars(String value) {
        if(StringChecks.hasText(value)) {
            Object[] out = new Object[1];
            decode("", 6007 - View.resolveSize(0, 0), out);
            // replaceAll treats the decoded text as a regular expression, so every match is
            // removed.
            return value.replaceAll(((String) out[0]).intern(), "");
        } else {
            return "";
        }
    }

    /**
     * Returns the decimal form of String.hashCode, which may be negative; for example, "a" gives
     * "97".
     */
    public static String hashString(String value) {
        return (StringChecks.hasText(value)) ? String.valueOf(value.hashCode()) : "";
    }

    private static long key;

    static {
        initKey();
    }

    /**
     * Package-private, so it can be called again to reset the key.
     */
    static void initKey() {
        key = 4771403237507564119L;
    }

    /**
     * Decodes an obfuscated string constant and stores the result in {@code out[0]}.
     */
    private static void decode(String encoded, int seed, Object[] out) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        state.seed = seed;
        long[] codes = new long[charArray.length];
        state.index = 0;
        // The loop ends only when state.index reaches the array length, so advance must move it
        // forward.
        while (state.index < charArray.length) {
            codes[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(charArray[state.index],
                    state, state) ^ (key ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        char[] decoded = new char[codes.length];
        state.index = 0;
        while (state.index < charArray.length) {
            // Each long is narrowed to its low 16 bits to form one char.
            decoded[state.index] = (char) (int) codes[state.index];
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        out[0] = new String(decoded);
    }
}
