package com.runtime.decoder.steps;

public final class CursorStepper {

    /** Moves the state to the next position. */
    public static void advance(com.decoder.cursor.DecodeCursor a, com.decoder.cursor.DecodeCursor b) {
        a.index++;
    }
}
