package com.galbevel.connect.core.internal.cursor;

import com.decoder.state.IndexHolder;

public final class CursorAdvancer {

    /** Moves the cursor to the next position. */
    public static void advance(IndexHolder a, IndexHolder b) {
        a.index++;
    }
}
