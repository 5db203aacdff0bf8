package com.galbevel.connect.core.internal.codec.rolling;

import com.textcodec.core.RollingKeyState;

/**
 * Hidden-string helper: the key slot that a rolling decoder writes after the state's position.
 */
public final class SlotSelector {

    private SlotSelector() {
    }

    public static int targetSlot(RollingKeyState state) {
        return (state.index + 1) % 4;
    }
}
