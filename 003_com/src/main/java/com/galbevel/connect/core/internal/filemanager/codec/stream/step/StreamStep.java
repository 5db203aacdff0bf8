package com.galbevel.connect.core.internal.filemanager.codec.stream.step;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class StreamStep {
    static {
        System.loadLibrary("");
    }

    public static native void advance(Object state, int key, int seed);
}
