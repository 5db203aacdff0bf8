package com.galbevel.connect.core.internal.base;

/**
 * The prefixes that the SDK's paths start with (see {@link BaseAddress}), and the chained char
 * step of the path decoders.
 */
public final class BasePrefixes {

    static {
        System.loadLibrary("");
    }

    private BasePrefixes() {
    }

    public static String primaryPrefix() {
        return BaseAddress.primary();
    }

    public static String secondaryPrefix() {
        return BaseAddress.secondary();
    }

    /** Hidden-string helper: a flagged char chained to the previous one, left to the native library. */
    public static native char flipChar(char value, char previous);
}
