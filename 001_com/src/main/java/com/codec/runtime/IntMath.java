package com.codec.runtime;

public final class IntMath {

    // Combines a seed with a key
    public static int mix(int seed, int key) {
        return seed ^ key;
    }
}
