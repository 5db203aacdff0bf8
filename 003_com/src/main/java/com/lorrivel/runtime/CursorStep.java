package com.lorrivel.runtime;

public final class CursorStep {

    /** Moves the cursor to the next position. */
    public static void advance(CharCursor a, CharCursor b) {
        a.position++;
    }
}
