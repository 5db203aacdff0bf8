package com.codec.state;

public final class CursorOps {

    /** Moves the state to the next position. */
    public static void advance(com.codec.state.IndexCursor a, com.codec.state.IndexCursor b) {
        a.index++;
    }
}
