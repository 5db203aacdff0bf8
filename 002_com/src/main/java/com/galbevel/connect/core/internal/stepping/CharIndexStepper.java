package com.galbevel.connect.core.internal.stepping;

import com.codec.state.Counter;

/**
 * Index step of a string decoder's loop: moves the position on by one.
 */
public final class CharIndexStepper {

    private CharIndexStepper() {
    }

    public static void advance(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
