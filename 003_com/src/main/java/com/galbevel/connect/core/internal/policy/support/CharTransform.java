package com.galbevel.connect.core.internal.policy.support;

public final class CharTransform {

    public static char transform(char c) {
        return (char) c;
    }
}
