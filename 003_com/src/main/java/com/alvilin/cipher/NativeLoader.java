/*
 * Declares one static native method and loads a native library when the class initialises.
 */
package com.alvilin.cipher;

public final class NativeLoader {

    public int second;
    public int first;

    public static native void G(Object hObj, Object iObj);

    static {
        System.loadLibrary("");
    }
}
