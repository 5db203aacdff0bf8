package com.galbevel.connect.core.internal.util;

/**
 * Text checks and file-name forms of text.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** True when the text holds at least one character that is not white space. */
    public static boolean hasText(String text) {
        return StringChecks.hasText(text);
    }

    /** The text with every character that a file name may not hold replaced by '_'. */
    public static String toFileName(String text) {
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
