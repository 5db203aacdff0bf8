package com.lorrivel.state;

public final class TableCipherState {

    public int index;
}
