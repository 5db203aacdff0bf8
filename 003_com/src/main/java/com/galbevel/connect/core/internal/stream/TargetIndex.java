package com.galbevel.connect.core.internal.stream;

public final class TargetIndex {

    public static final class Calculator {
    public static int compute(Object state) {
        return 0;
    }
    }
}
