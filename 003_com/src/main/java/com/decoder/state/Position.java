package com.decoder.state;

public final class Position {

    public int index;
}
