package com.galbevel.connect.core.internal.geofence;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class Appender {
    public static native Object appendFirst(Object state, int seed, int key, StringBuilder builder);
}
