package com.galbevel.connect.core.internal.charops;

public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    // Chains a character with the one decoded before it
    public static native char combine(char value, char previous);
}
