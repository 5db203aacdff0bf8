package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharShuffle {

    private CharShuffle() {
    }

    public static native char combine(int value, char key);
}
