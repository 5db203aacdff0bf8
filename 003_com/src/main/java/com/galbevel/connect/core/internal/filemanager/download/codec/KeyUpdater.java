package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyUpdater {
    static {
        System.loadLibrary("");
    }

    private KeyUpdater() {
    }

    public static native char update(int value, char key);
}
