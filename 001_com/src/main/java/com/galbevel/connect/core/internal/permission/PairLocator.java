package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.CipherState;
import com.lorrivel.state.PlayfairState;

/** Column step of a hidden-string decoding loop over a character pair, native as the decoders' other steps are. */
public final class PairLocator {

    static {
        System.loadLibrary("");
    }

    private PairLocator() {
    }

    public static native int locate(CipherState a, CipherState b, char k1, CipherState c, CipherState d, char k2,
            CipherState e, CipherState f, char k3, CipherState g, CipherState h, char k4, CipherState i);

    public static native int locate(PlayfairState a, PlayfairState b, char width, PlayfairState c, PlayfairState d,
            char width2, PlayfairState e, PlayfairState f, char width3, PlayfairState g, PlayfairState h, char width4,
            PlayfairState state);
}
