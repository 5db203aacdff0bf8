package com.galbevel.connect.core.internal.network.http;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TargetSlots {
    public static native int targetSlot(Object state);
}
