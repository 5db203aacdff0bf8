package com.blockcipher.state;

/** State of a pair decoder: the position of the current pair. */
public final class PairState {

    public int pairIndex;
}
