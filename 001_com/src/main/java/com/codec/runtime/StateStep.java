package com.codec.runtime;

public final class StateStep {

    public static void advance(com.lorrivel.runtime.CipherState from, com.lorrivel.runtime.CipherState to) {
        to.position = from.position + 1;
    }
}
