package com.galbevel.connect.core.internal.keystore;

public final class ICPreferences {

    private ICPreferences() {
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
