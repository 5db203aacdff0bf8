package com.alvilin.cipher;

public final class CharCursor {

    public int index;
}
