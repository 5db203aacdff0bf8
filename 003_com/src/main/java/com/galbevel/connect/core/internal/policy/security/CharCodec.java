package com.galbevel.connect.core.internal.policy.security;

public final class CharCodec {

    public static char decodeChar(char c) {
        return (char) c;
    }
}
