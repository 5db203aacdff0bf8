package com.galbevel.connect.core.internal.utils;

public final class CoreUtils {

    // A text extra that may be missing, as a string to show
    public static String getString(String value) {
        return value == null ? "" : value;
    }
}
