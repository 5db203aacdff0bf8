package com.galbevel.connect.core.internal.messaging.sync;

import com.codec.runtime.DecoderState;

/**
 * First step of a string decoder: sets the state's first char and hands on the builder.
 */
public final class SyncTask {
    static {
        System.loadLibrary("");
    }

    private SyncTask() {
    }

    public static native Object initState(DecoderState state, int seed, int key, StringBuilder builder);
}
