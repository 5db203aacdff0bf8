package com.mix.steps;

import com.crypt.state.DecodeState;

public final class RoundIndex {

    // Key slot written after the state's position
    public static int target(DecodeState state) {
        return (state.index + 1) % 4;
    }
}
