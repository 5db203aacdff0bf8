package com.c.d;

public final class toString {

    public static char A(char c, char previous) {
        return (char) (c ^ previous);
    }
}
