package com.galbevel.connect.core.internal.cipher;

/** Round step of a hidden-string decoding loop. */
public final class Scrambler {
    private Scrambler() {
    }

    public static char mixRound(char value, int mixed, int shifted, char key) {
        return (char) (value - (mixed ^ (shifted + key)));
    }
}
