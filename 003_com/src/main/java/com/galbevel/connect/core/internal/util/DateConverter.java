package com.galbevel.connect.core.internal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Converts the dates of messages, threads and topics to and from their ISO 8601 text in UTC. */
public final class DateConverter {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateConverter() {
    }

    private static SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** Returns the date of the given text, or null when the text is empty or no such date. */
    public static Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return newFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Returns the text of the given date, or null for none. */
    public static String format(Date date) {
        return date == null ? null : newFormat().format(date);
    }
}
