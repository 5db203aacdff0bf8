package com.codec.state;

public final class CipherState {

    public char current;
    public int index;
    public char result;

    public int seed;
}
