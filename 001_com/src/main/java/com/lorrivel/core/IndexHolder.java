package com.lorrivel.core;

public final class IndexHolder {

    public int index;
}
