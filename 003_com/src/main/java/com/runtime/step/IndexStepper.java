package com.runtime.step;

public final class IndexStepper {

    /** Moves the state to the next position. */
    public static void advance(com.runtime.index.IndexHolder a, com.runtime.index.IndexHolder b) {
        a.index++;
    }
}
