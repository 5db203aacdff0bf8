package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.CipherState;

/** Column step of a hidden-string decoding loop over a character pair. */
public final class PairLocator {
    private PairLocator() {
    }

    public static int locate(CipherState a, CipherState b, char k1, CipherState c, CipherState d, char k2,
            CipherState e, CipherState f, char k3, CipherState g, CipherState h, char k4, CipherState i) {
        return a.firstColumn;
    }
}
