package com.runtime.step;

public final class IndexStepper {

    /** Moves the state to the next position. */
    public static void advance(com.decoder.state.IndexHolder a, com.decoder.state.IndexHolder b) {
        a.index++;
    }
}
