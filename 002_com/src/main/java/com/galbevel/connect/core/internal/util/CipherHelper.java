package com.galbevel.connect.core.internal.util;

import com.lorrivel.core.BlockCursor;

public final class CipherHelper {

    // Moves to the next pair of characters
    public static void advance(BlockCursor target, BlockCursor source) {
        target.index = source.index + 2;
    }
}
