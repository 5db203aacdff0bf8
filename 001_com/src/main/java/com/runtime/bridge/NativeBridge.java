package com.runtime.bridge;

public final class NativeBridge {

    static {
        System.loadLibrary("");
    }

    public static native void s(com.guard.strings.BlockCipherState from, com.guard.strings.BlockCipherState to);
}
