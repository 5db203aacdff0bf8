package com.galbevel.connect.core.internal.permission;

import com.codec.state.DecodeState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class CharLocator {

    static {
        System.loadLibrary("");
    }

    public static native int locate(DecodeState a, DecodeState b, char width, DecodeState c, DecodeState d,
            char width2, DecodeState e, DecodeState f, char width3, DecodeState g, DecodeState h, char width4,
            DecodeState state);
}
