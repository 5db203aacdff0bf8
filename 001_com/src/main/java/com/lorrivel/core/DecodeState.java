package com.lorrivel.core;

public final class DecodeState {

    public int offset;
    public int position;
    public static char[] prepare(long key, char[] chars, int length) {
        return chars == null ? new char[0] : chars.clone();
    }
}
