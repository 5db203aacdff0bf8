package com.flow.state;

public final class Cursor {

    public int position;
    public int length;
}
