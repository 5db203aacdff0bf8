package com.lorrivel.state;

public final class Scrambler {

    public static char scramble(int c, int offset, long key) {
        return (char) (c ^ offset ^ key);
    }
}
