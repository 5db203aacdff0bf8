package com.support.chars;

public final class StreamStepper {

    public static void advance(com.runtime.cipher.KeyStream from, com.runtime.cipher.KeyStream to) {
        to.position = from.position + 1;
    }
}
