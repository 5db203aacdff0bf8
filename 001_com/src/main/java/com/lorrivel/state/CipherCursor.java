package com.lorrivel.state;

public final class CipherCursor {

    public int position;
}
