package com.codec.engine;

import com.decoder.state.ICProfileCursor;

public final class CursorOps {

    // Moves the cursor to the next character
    public static void advance(ICProfileCursor target, ICProfileCursor source) {
        target.position = source.position + 1;
    }
}
