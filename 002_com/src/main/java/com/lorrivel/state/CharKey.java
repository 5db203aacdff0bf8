package com.lorrivel.state;

/** Hidden-string helper: the position of a pair decoder. */
public final class CharKey {

    public int position;
}
