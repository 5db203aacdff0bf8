package com.alvilin.cipher;

public final class BlockCursor {

    public int index;
}
