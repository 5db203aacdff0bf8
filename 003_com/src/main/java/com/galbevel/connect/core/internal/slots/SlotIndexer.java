package com.galbevel.connect.core.internal.slots;

import com.decoder.state.CipherState;

public final class SlotIndexer {

    public static final SlotIndexer INSTANCE = new SlotIndexer();

    static {
        System.loadLibrary("");
    }

    public native int currentSlot(CipherState state);
}
