package com.galbevel.connect.core.internal.cipher;

public final class IndexSelector {

    public static final class Write {
    public static int writeIndex(Object state) {
        return 0;
    }
    }
}
