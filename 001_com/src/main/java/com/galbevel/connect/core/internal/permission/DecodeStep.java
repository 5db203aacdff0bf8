package com.galbevel.connect.core.internal.permission;

// Sets the first character of a decoded text and hands back the builder that collects it; native, as the
// code's other decoders are
public final class DecodeStep {

    static {
        System.loadLibrary("");
    }

    public static native Object seed(com.decoding.support.DecodeState state, int start, int key, StringBuilder builder);
}
