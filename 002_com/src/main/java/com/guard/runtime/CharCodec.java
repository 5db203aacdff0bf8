package com.guard.runtime;

public final class CharCodec {

    public static char decode(char c) {
        return (char) c;
    }
}
