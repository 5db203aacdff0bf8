package com.galbevel.connect.core.internal.util;

import java.util.Date;

/** Converts the dates of messages, threads and topics to and from their ISO 8601 text in UTC. */
public final class DateConverter {

    private DateConverter() {
    }

    /** Returns the date of the given text, or null when the text is empty or no such date. */
    public static Date parse(String text) {
        return DateUtils.parse(text);
    }

    /** Returns the text of the given date, or null for none. */
    public static String format(Date date) {
        return DateUtils.format(date);
    }
}
