package com.decoder.cursor;

public final class DecodeCursor {

    public char current;
    public int index;
    public int rotation;
}
