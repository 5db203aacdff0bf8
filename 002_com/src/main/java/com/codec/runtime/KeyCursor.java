package com.codec.runtime;

public final class KeyCursor {

    public int index;
    public int position;
    public static char[] expand(long key, char[] chars, int length) {
        return chars == null ? new char[0] : chars.clone();
    }
}
