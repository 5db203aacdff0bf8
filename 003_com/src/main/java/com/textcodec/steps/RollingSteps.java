package com.textcodec.steps;

import com.textcodec.core.RollingKeyState;

/**
 * Hidden-string helper: the key slot that a rolling decoder reads at the state's position.
 */
public final class RollingSteps {

    private RollingSteps() {
    }

    public static int previousSlot(RollingKeyState state) {
        return state.index % 4;
    }
}
