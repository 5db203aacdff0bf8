package com.galbevel.connect.core.internal.cipher;

public final class RoundFunction {

    public static char combine(char c, int a, int b, char key) {
        return (char) (c ^ a ^ b ^ key);
    }
}
