package com.chars.chain;

public final class CharChain {

    public static char combine(char c, char previous) {
        return (char) (c ^ previous);
    }
}
