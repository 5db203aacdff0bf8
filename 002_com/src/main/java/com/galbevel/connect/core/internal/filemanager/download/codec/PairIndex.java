package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class PairIndex {
    static {
        System.loadLibrary("");
    }

    private PairIndex() {
    }

    public static native int firstIndex(com.lorrivel.block.PairState value, com.lorrivel.block.PairState key, char third, char fourth, com.lorrivel.block.PairState fifth, com.lorrivel.block.PairState sixth, char seventh, char eighth, com.lorrivel.block.PairState ninth, char tenth, com.lorrivel.block.PairState eleventh);

    public static native int sameColumnIndex(com.lorrivel.state.DecodeState value, com.lorrivel.state.DecodeState key, char third, char fourth, com.lorrivel.state.DecodeState fifth, com.lorrivel.state.DecodeState sixth, char seventh, char eighth, com.lorrivel.state.DecodeState ninth, char tenth, com.lorrivel.state.DecodeState eleventh);
}
