package com.galbevel.connect.core.internal.permission;

import com.alvilin.cipher.CipherState;

public final class CipherLocator {

    private CipherLocator() {
    }

    /**
     * @return the column of the first character of the pair
     */
    public static int locate(CipherState a, CipherState b, char k1, CipherState c, CipherState d, char k2,
            CipherState e, CipherState f, char k3, CipherState g, CipherState h, char k4, CipherState i) {
        return a.firstColumn;
    }
}
