package com.stringcodec.decode;

public final class Cursor {

    public int index;
    public int offset;
}
