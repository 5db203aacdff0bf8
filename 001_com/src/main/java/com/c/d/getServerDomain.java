package com.c.d;

public final class getServerDomain {

    public static final class ICConfig {

        static {
            System.loadLibrary("");
        }

        public static native char f(char c);
    }
}
