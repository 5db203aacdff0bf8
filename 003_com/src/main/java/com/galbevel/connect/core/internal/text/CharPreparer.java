package com.galbevel.connect.core.internal.text;

public final class CharPreparer {

    public static char prepare(char c) {
        return (char) c;
    }
}
