package com.lorrivel.support;

public final class DecodeState {

    public int index;
}
