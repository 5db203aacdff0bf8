package com.alvilin.state;

public final class CursorState {

    public int index;
}
