package com.e.a;

/**
 * Holder of a string decoder's positions.
 */
public final class ICDeviceProfile {

    static {
        System.loadLibrary("");
    }

    public int setServerDomain;
    public int valueOf;

    public static native char[] setServerDomain(long key, char[] chars, int offset);
}
