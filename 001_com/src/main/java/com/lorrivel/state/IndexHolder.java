package com.lorrivel.state;

public final class IndexHolder {

    public int index;
}
