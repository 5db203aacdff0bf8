package com.loops.index.step;

public final class IndexStepper {

    /** Moves the state to the next position. */
    public static void advance(com.alvilin.cipher.CipherState a, com.alvilin.cipher.CipherState b) {
        a.index++;
    }
}
