package com.galbevel.connect.core.internal.keystore;

public final class MessageText {

    // The message text as an intent extra; a message without text gives an empty one
    public static String serialize(String text) {
        return text == null ? "" : text;
    }
}
