package com.codec.state;

public final class Stepper {

    public static void advance(Counter from, Counter to) {
        to.value = from.value + 1;
    }
}
