package com.runtime.cipher;

public final class LoopCounter {

    public int index;
}
