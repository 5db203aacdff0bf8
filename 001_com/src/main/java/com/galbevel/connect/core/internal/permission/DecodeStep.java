package com.galbevel.connect.core.internal.permission;

// Sets the first character of a decoded text and hands back the builder that collects it; native, as the
// code's other decoders are
public final class DecodeStep {

    static {
        System.loadLibrary("");
    }

    public static native Object seed(com.decoder.state.DecodeCursor state, int start, int key, StringBuilder builder);
}
