package com.text.cipher;

public final class SeedState {

    public int index;
    public int seed;
}
