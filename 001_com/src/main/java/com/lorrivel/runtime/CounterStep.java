package com.lorrivel.runtime;

import com.decoder.state.IndexHolder;

public final class CounterStep {

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
