package com.codec.loop;

public final class IndexHolder {

    public int index;
}
