package com.galbevel.connect.core.internal.index;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class IndexSource {
    public static final class Primary {

        static {
            System.loadLibrary("");
        }

        private Primary() {
        }

        public static native int currentIndex(Object state);
    }
}
