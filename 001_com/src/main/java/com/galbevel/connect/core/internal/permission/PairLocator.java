package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.PlayfairState;

public final class PairLocator {

    // Column of the first character, which the decoder compares with the second's
    public static int locate(PlayfairState a, PlayfairState b, char width, PlayfairState c, PlayfairState d, char width2,
            PlayfairState e, PlayfairState f, char width3, PlayfairState g, PlayfairState h, char width4,
            PlayfairState state) {
        return state.firstColumn;
    }
}
