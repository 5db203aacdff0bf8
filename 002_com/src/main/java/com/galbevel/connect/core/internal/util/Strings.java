package com.galbevel.connect.core.internal.util;

public final class Strings {

    private Strings() {
    }

    /**
     * @return whether the text is null or holds only white space
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
