package com.stringcipher.runtime;

public final class CipherState {

    public int index;
    public int key;
}
