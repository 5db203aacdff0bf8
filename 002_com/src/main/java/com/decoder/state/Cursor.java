package com.decoder.state;

public final class Cursor {

    public int position;
    public int seed;
}
