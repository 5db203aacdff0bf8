package com.galbevel.connect.core.internal.cipher;

public final class CharMixer {

    public static char mix(char c, int a, int b, char key) {
        return (char) (c ^ a ^ b ^ key);
    }
}
