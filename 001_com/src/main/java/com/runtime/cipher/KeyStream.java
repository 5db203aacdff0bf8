package com.runtime.cipher;

public final class KeyStream {

    public int offset;
    public int position;
    public static char[] expand(long key, char[] chars, int length) {
        return chars == null ? new char[0] : chars.clone();
    }
}
