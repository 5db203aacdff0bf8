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

    // Column of the first character, which the decoder compares with the second's
    public static int resolveColumn(com.text.cipher.CipherState a, com.text.cipher.CipherState b, char width,
            com.text.cipher.CipherState c, com.text.cipher.CipherState d, char width2, com.text.cipher.CipherState e,
            com.text.cipher.CipherState f, char width3, com.text.cipher.CipherState g, com.text.cipher.CipherState h,
            char width4, com.text.cipher.CipherState state) {
        return state.firstColumn;
    }
}
