package com.alvilin.decoding;

public final class PairCursor {

    public int position;
}
