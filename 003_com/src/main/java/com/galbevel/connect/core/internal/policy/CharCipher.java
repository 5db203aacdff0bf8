package com.galbevel.connect.core.internal.policy;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    private CharCipher() {
    }

    public static native char transform(char c);

    public static native char map(char c);

    public static native char mapChar(char c);

    public static native char decode(char c);

    public static native char decodeChar(char c);

    /** The char-table step of the policy decoders. */
    public static final class CharMapper {

        private CharMapper() {
        }

        public static native char map(char c);
    }
}
