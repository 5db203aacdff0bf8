package com.galbevel.connect.core.internal.stream;

public final class TargetIndex {

    /** The key slot that the server domain config's decoder writes; native, as the decoders' other steps are. */
    public static final class Calculator {

        static {
            System.loadLibrary("");
        }

        public static native int compute(Object state);
    }
}
