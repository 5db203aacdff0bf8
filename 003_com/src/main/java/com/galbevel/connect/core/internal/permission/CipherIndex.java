package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.CipherState;

public final class CipherIndex {

    // Table index of the first character moved one row up in its column
    public static int shiftedIndex(CipherState a, CipherState b, int width, int size, CipherState c, CipherState d,
            int width2, int size2, CipherState e, int width3, CipherState state) {
        return ((state.firstRow + size - 1) % size) * width + state.firstColumn;
    }

    public static int compute(CipherState a, CipherState b, int width, int size, CipherState c, CipherState d,
            int width2, int size2, CipherState e, int width3, CipherState state) {
        return shiftedIndex(a, b, width, size, c, d, width2, size2, e, width3, state);
    }
}
