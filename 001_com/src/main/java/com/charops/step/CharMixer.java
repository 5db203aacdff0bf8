package com.charops.step;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mixForward(char c, char previous);
}
