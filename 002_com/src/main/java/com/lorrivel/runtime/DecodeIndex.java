package com.lorrivel.runtime;

public final class DecodeIndex {

    public int index;
}
