package com.decoding.state;

public final class IndexHolder {

    public int index;
}
