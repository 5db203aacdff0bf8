package com.charcodec.util;

import com.textcodec.core.Scrambler;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class Folder {

    private Folder() {
    }

    public static void fold(Scrambler from, Scrambler to) {
        to.position = from.position + 1;
    }
}
