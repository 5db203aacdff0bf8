package com.text.cipher;

/**
 * Holder of a string decoder's position and current value.
 */
public final class KeyState {
    public int index;
    public char value;
}
