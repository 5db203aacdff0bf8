package com.galbevel.connect.core.internal.util.text;

public final class CharMixer {

    public static int mix(char c, int limit) {
        return limit == 0 ? c : c % limit;
    }
}
