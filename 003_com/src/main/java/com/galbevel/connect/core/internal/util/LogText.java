package com.galbevel.connect.core.internal.util;

/**
 * Text made ready for the Android log, which refuses a null tag or message.
 */
public final class LogText {

    private LogText() {
    }

    public static String prepare(String text) {
        return text == null ? "" : text;
    }
}
