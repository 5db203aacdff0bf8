package com.galbevel.connect.core.internal.keystore;

import java.nio.charset.StandardCharsets;

public final class TextEncoding {

    private TextEncoding() {
    }

    /**
     * @return the UTF-8 text of the bytes, or null for null
     */
    public static String toText(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
