package com.textcodec.core;

/**
 * Holder of a string decoder's state.
 */
public final class XorKeyState {
    public int index;
    public int key;
}
