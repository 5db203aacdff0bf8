package com.galbevel.connect.core.internal.permission;

/** Hidden-string helper: a pair decoder's index step, left to the native library. */
public final class PermissionHelper {

    static {
        System.loadLibrary("");
    }

    private PermissionHelper() {
    }

    public static native int derive(Object a, Object b, char c, char d, Object e, Object f, char g, char h,
            Object i, char j, Object k);
}
