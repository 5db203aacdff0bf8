package com.c.e;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class ICDeviceProfile {

    static {
        System.loadLibrary("");
    }

    public static native char B(char value, char previous);
}
