package com.galbevel.connect.core.internal.decode.head;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class HeadWriter {
    public static native Object writeHead(Object state, int seed, int key, StringBuilder builder);
}
