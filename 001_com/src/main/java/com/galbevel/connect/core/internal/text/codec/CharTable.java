package com.galbevel.connect.core.internal.text.codec;

public final class CharTable {

    public static final class Mapper {

        static {
            System.loadLibrary("");
        }

        public static native char map(char c);
    }
}
