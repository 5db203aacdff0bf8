package com.galbevel.connect.core.internal.text.mapping;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharTransformer {

    static {
        System.loadLibrary("");
    }

    public static final CharTransformer instance = new CharTransformer();

    private CharTransformer() {
    }

    public native char transform(char value);
}
