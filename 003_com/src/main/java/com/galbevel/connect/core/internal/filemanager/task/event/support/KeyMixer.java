package com.galbevel.connect.core.internal.filemanager.task.event.support;

/**
 * Hidden-string helper: the decoders' step that mixes a key char into the state.
 */
public final class KeyMixer {
    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native void mix(Object state, int key, char value);
}
