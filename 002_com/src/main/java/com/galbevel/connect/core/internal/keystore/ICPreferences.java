package com.galbevel.connect.core.internal.keystore;

public final class ICPreferences {

    private ICPreferences() {
    }

    public static final class Cursor {

        private Cursor() {
        }

        /** Moves the block state to the next block: each block fills four chars, two index steps on. */
        public static void advance(com.lorrivel.block.BlockState a, com.lorrivel.block.BlockState b) {
            b.index = a.index + 2;
        }
    }

    public static final class SeedCodec {

        static {
            System.loadLibrary("");
        }

        private SeedCodec() {
        }

        public static native int r(int seed);
    }
}
