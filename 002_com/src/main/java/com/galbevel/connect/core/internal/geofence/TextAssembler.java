package com.galbevel.connect.core.internal.geofence;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TextAssembler {
    public static native Object advance(Object state, int seed, int key, StringBuilder builder);
}
