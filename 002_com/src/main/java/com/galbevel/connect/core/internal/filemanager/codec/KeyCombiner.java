package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyCombiner {

    private KeyCombiner() {
    }

    public static int combine(int value, int key) {
        return value ^ key;
    }
}
