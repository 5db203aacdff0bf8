package com.galbevel.connect.core.internal.charops;

public final class CharTransform {

    // Chains a character with the one decoded before it
    public static char combine(char value, char previous) {
        return (char) (value ^ previous);
    }
}
