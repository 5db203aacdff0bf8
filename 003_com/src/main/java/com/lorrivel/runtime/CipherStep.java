package com.lorrivel.runtime;

public final class CipherStep {

    /** Moves the state to the next position. */
    public static void advance(com.lorrivel.runtime.CipherState a, com.lorrivel.runtime.CipherState b) {
        a.index++;
    }
}
