package com.galbevel.connect.core.internal.keystore;

import com.e.a.toString;

/**
 * Hidden-string helper: the key slot that a rolling decoder reads at the state's position.
 */
public final class setRetentionDuration {

    private setRetentionDuration() {
    }

    public static int j(toString state) {
        return state.ICConfig % 4;
    }
}
