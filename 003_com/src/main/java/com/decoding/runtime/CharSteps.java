package com.decoding.runtime;

public final class CharSteps {

    private CharSteps() {
    }

    /** Moves the decoder to the next character. */
    public static void advance(CharState state, CharState next) {
        next.position = state.position + 1;
    }
}
