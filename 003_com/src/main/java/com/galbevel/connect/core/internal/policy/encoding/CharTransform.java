package com.galbevel.connect.core.internal.policy.encoding;

public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    public static native char decodeKeyChar(char c);

    public static native char decodeTableChar(char c);
}
