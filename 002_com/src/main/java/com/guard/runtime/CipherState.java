package com.guard.runtime;

public final class CipherState {

    public int index;
    public int length;
    public static void advance(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }
}
