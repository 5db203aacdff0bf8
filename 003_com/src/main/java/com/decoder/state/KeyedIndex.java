package com.decoder.state;

public final class KeyedIndex {

    public int index;
    public int key;
}
