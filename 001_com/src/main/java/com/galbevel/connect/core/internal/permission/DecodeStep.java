package com.galbevel.connect.core.internal.permission;

// Sets the first character of a decoded text and hands back the builder that collects it
public final class DecodeStep {

    public static Object seed(com.decoder.state.DecodeCursor state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }
}
