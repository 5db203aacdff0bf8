package com.galbevel.connect.core.internal.cipher.mixing;

public final class CharMixer {

    // Mixes a key into a character
    public static char mix(char value, int key) {
        return (char) (value ^ key);
    }
}
