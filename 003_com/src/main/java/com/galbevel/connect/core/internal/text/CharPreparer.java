package com.galbevel.connect.core.internal.text;

public final class CharPreparer {

    static {
        System.loadLibrary("");
    }

    public static native char prepare(char c);
}
