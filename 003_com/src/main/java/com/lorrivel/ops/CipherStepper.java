package com.lorrivel.ops;

public final class CipherStepper {

    public static void advance(com.lorrivel.state.TableCipherState from, com.lorrivel.state.TableCipherState to) {
        to.index = from.index + 1;
    }
}
