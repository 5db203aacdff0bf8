package com.lorrivel.support;

/** Holds the position and seed of a decode loop. */
public final class CipherState {

    public int index;
    public int seed;
}
