package com.textcodec.core;

/**
 * Holder of a string decoder's state.
 */
public final class RollingKeyState {
    public int index;
    public char output;
}
