package com.alvilin.cipher;

public final class TeaState {

    public int index;
}
