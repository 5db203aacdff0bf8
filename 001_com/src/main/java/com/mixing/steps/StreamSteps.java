package com.mixing.steps;

import com.lorrivel.state.StreamState;

public final class StreamSteps {

    static {
        System.loadLibrary("");
    }

    public static native int selectIndex(StreamState state);
}
