package com.textcodec.core;

/**
 * Holder of a string decoder's position.
 */
public final class KeyState {
    public int index;
}
