package com.galbevel.connect.core.internal.filemanager.download.cipher;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int a, char b);

    public static native char combine(int a, char b);
}
