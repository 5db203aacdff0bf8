package com.galbevel.connect.core.internal.policy;

public final class CharCipher {

    private CharCipher() {
    }

    public static char transform(char c) {
        return c;
    }

    public static char map(char c) {
        return c;
    }

    public static char mapChar(char c) {
        return c;
    }

    public static char decode(char c) {
        return c;
    }

    public static char decodeChar(char c) {
        return c;
    }

    /** The char-table step of the policy decoders. */
    public static final class CharMapper {

        private CharMapper() {
        }

        public static char map(char c) {
            return c;
        }
    }
}
