package com.text.codec;

public final class DecodeCursor {

    public int index;
}
