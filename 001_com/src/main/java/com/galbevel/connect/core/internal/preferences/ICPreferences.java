package com.galbevel.connect.core.internal.preferences;

import com.decoder.state.DecodeState;
import com.stringcodec.decode.Cursor;

public final class ICPreferences {

    private ICPreferences() {
    }

    /** Moves the cursor to the next position. */
    public static void step(Cursor a, Cursor b) {
        a.index++;
    }

    /** Moves the state to the next position. */
    public static void step(DecodeState a, DecodeState b) {
        a.index++;
    }
}
