package com.runtime.index;

public final class IndexHolder {

    public int index;
}
