package com.galbevel.connect.core.internal.util;

import com.decoder.state.IndexHolder;

public final class CipherHelper {

    // Moves to the next pair of characters
    public static void advance(IndexHolder target, IndexHolder source) {
        target.index = source.index + 2;
    }
}
