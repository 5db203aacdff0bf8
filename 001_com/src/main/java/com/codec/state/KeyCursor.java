package com.codec.state;

public final class KeyCursor {

    public int position;
}
