package com.galbevel.connect.core.internal.util;

/**
 * Null-safe string checks and the trimming of URLs and header values.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /** The URL without surrounding blanks, so that one address gives one key. */
    public static String normalizeUrl(String url) {
        return url == null ? null : url.trim();
    }

    /** A header's value without surrounding blanks; null when the header is missing. */
    public static String normalizeHeader(String value) {
        return value == null ? null : value.trim();
    }
}
