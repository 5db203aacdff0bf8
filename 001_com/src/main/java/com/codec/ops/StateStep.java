package com.codec.ops;

public final class StateStep {

    public static void advance(com.lorrivel.core.DecodeState from, com.lorrivel.core.DecodeState to) {
        to.position = from.position + 1;
    }
}
