package com.decoder.state;

public final class CipherState {

    public int $aim;
    public char $periodValue;
    public int $remainder;
    public int index;
    public int key;
    public char value;
}
