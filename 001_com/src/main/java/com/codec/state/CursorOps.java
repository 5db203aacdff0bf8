package com.codec.state;

public final class CursorOps {

    /** Moves the state to the next position. */
    public static void advance(com.decoder.state.IndexHolder a, com.decoder.state.IndexHolder b) {
        a.index++;
    }

    /** Moves the block cursor past the pair it read. */
    public static void advance(com.codec.state.BlockCursor from, com.codec.state.BlockCursor to) {
        to.position = from.position + 2;
    }
}
