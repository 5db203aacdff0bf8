package com.galbevel.connect.core.internal.permission;

// Sets the first character of a decoded text and hands back the builder that collects it; native, as the
// code's other decoders are
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    public static native Object initFirstChar(com.codec.runtime.DecoderState state, int start, int key, StringBuilder builder);

    public static native Object seed(com.decoder.runtime.DecodeState state, int start, int key, StringBuilder builder);

    public static native Object decodeFirst(com.decoder.runtime.DecodeState state, int start, int key, StringBuilder builder);
}
