package com.mixer.steps;

import com.a.e.ICDeviceProfile;

/**
 * Hidden-string helper: the key slot that a rolling decoder writes after the state's position.
 */
public final class IndexSteps {

    private IndexSteps() {
    }

    public static int nextIndex(ICDeviceProfile state) {
        return (state.index + 1) % 4;
    }
}
