package com.galbevel.connect.core.internal.permission;

// Sets the first character of a decoded text and hands back the builder that collects it
public final class CharDecoder {

    public static Object initFirstChar(com.codec.runtime.DecoderState state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }

    public static Object seed(com.decoder.runtime.DecodeState state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }

    public static Object decodeFirst(com.decoder.runtime.DecodeState state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }
}
