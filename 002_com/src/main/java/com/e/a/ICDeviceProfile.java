package com.e.a;

import java.util.Arrays;

/**
 * Holder of a string decoder's positions.; setServerDomain gives the working copy of the chars.
 */
public final class ICDeviceProfile {
    public int setServerDomain;
    public int valueOf;

    public static char[] setServerDomain(long key, char[] chars, int offset) {
        return Arrays.copyOf(chars, chars.length);
    }
}
