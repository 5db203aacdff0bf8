package com.codec.step;

import com.lorrivel.text.CipherCursor;

public final class CursorStepper {

    /** Moves the cursor to the next position. */
    public static void advance(CipherCursor a, CipherCursor b) {
        a.index++;
    }
}
