package com.galbevel.connect.core.internal.storage;

/**
 * The form of the values that {@link PreferenceStore} keeps.
 */
public final class ICLogger {
    private ICLogger() {
    }

    /**
     * @return the form in which {@link PreferenceStore} keeps a string: the value as given
     */
    public static String transform(String value) {
        return value;
    }
}
