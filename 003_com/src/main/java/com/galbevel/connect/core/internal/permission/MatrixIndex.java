package com.galbevel.connect.core.internal.permission;

import com.lorrivel.state.PairState;

public final class MatrixIndex {

    // Table index of the first character moved one row up in its column
    public static int firstIndex(PairState a, PairState b, int width, int size, PairState c, PairState d,
            int width2, int size2, PairState e, int width3, PairState state) {
        return ((state.firstRow + size - 1) % size) * width + state.firstColumn;
    }
}
