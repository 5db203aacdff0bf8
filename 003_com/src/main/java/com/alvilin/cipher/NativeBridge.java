/*
 * Declares two static native methods and loads a native library when the class initialises.
 */
package com.alvilin.cipher;

public final class NativeBridge {

    public int handle;

    public static native void D(Object readerObj, Object callback);

    public static native char C(long x0, long x1, long x2);

    static {
        System.loadLibrary("");
    }
}
