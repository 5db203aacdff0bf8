package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.CipherState;
import com.lorrivel.state.PlayfairState;

/** Column step of a hidden-string decoding loop over a character pair. */
public final class PairLocator {
    private PairLocator() {
    }

    public static int locate(CipherState a, CipherState b, char k1, CipherState c, CipherState d, char k2,
            CipherState e, CipherState f, char k3, CipherState g, CipherState h, char k4, CipherState i) {
        return a.firstColumn;
    }

    // Column of the first character, which the decoder compares with the second's
    public static int locate(PlayfairState a, PlayfairState b, char width, PlayfairState c, PlayfairState d, char width2,
            PlayfairState e, PlayfairState f, char width3, PlayfairState g, PlayfairState h, char width4,
            PlayfairState state) {
        return state.firstColumn;
    }
}
