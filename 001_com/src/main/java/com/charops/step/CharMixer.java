package com.charops.step;

public final class CharMixer {

    public static char mixForward(char c, char previous) {
        return (char) (c ^ previous);
    }
}
