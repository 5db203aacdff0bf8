package com.galbevel.connect.core.internal.filemanager.codec.chars;

import com.codec.state.KeyState;

public final class cipher {

    static {
        System.loadLibrary("");
    }

    public static native long mix(char value, KeyState state, KeyState next);
}
