package com.galbevel.connect.core.internal.util.text;

public final class CharMasks {

    // Masks a character with a key
    public static char mask(char value, int key) {
        return (char) (value ^ key);
    }
}
