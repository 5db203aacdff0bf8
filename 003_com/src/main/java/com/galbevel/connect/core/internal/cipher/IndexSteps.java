package com.galbevel.connect.core.internal.cipher;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class IndexSteps {
    public static final class Target {

        static {
            System.loadLibrary("");
        }

        private Target() {
        }

        public static native int targetIndex(Object state);
    }
}
