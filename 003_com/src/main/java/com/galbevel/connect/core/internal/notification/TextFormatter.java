package com.galbevel.connect.core.internal.notification;

/** Text of a message as a notification shows it. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Returns the given text, or an empty text for none. */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
