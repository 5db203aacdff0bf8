package com.decoder.state;

public final class IndexStepper {

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 1;
    }
}
