package com.codec.chars;

public final class ICDeviceProfile {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char a, char b);
}
