package com.galbevel.connect.core.internal.cursor;

import com.alvilin.cipher.CharCursor;

public final class CursorAdvancer {

    /** Moves the cursor to the next position. */
    public static void advance(CharCursor a, CharCursor b) {
        a.index++;
    }
}
