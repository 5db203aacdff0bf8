package com.galbevel.connect.core.internal.monitoring;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class MonitorUtil {

    public static native int mask(int seed);
}
