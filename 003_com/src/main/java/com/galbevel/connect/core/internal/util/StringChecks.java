package com.galbevel.connect.core.internal.util;

/**
 * Empty and blank checks on strings.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isPresent(String value) {
        return !isEmpty(value);
    }

    public static boolean isValid(String value) {
        return !isEmpty(value);
    }

    public static boolean isValid(String[] values) {
        return values != null && values.length > 0;
    }

    /** True when the value holds at least one character that is not white space. */
    public static boolean hasText(String value) {
        return value != null && value.trim().length() > 0;
    }
}
