package com.decoder.state;

public final class IndexHolder {

    public int index;
}
