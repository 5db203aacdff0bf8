/*
 * Holds parallel arrays of names and result codes plus a count, and judges success by whether
 * every code is zero.
 */
package com.galbevel.connect.core.internal.permission;

public class Outcome {
    private String[] names;
    private int[] codes;
    private int count;

    public Outcome(String[] names, int[] codes, int count) {
        this.names = names;
        this.codes = codes;
        this.count = count;
    }

    public final boolean isAllZero() {
        // Null or empty codes give false, so an outcome with no results is never granted. For
        // codes {0, 0} the loop finds no nonzero value and returns true, and for {0, -1} it
        // returns false at -1.
        if (codes != null && codes.length > 0) {
            for (int result : codes) {
                if (result != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    static {
        System.loadLibrary("");
    }

    public static native int z(Object arg0, Object arg1, int arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, int arg8, Object arg9, Object arg10, int arg11, Object arg12);

    /** Granted when every requested permission was granted. */
    public final boolean isGranted() {
        return isAllZero();
    }
}
