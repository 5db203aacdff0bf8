package com.galbevel.connect.core.internal.crypto;

public final class TeaRound {

    static {
        System.loadLibrary("");
    }

    public static native char unmix(char value, int left, int right, char key);
}
