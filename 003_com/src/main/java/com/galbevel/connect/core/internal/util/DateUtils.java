package com.galbevel.connect.core.internal.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic, and the text forms of dates that the SDK stores and logs.
 */
public final class DateUtils {

    /** ISO 8601 in UTC, the form in which dates are stored and sent. */
    private static final String STORED_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private DateUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Date addHours(Date date, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }

    /** Midnight, local time, of the day that holds the date. */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String format(Date date) {
        return format(date, storedFormat());
    }

    public static String format(Date date, DateFormat format) {
        if (date == null || format == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    /** The stored form read back; null when the text is empty or not a date. */
    public static Date parse(String text) {
        return parse(text, storedFormat());
    }

    public static Date parse(String text, DateFormat format) {
        if (StringChecks.isEmpty(text) || format == null) {
            return null;
        }
        try {
            synchronized (format) {
                return format.parse(text);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    public static Date parseDate(String text, DateFormat format) {
        return parse(text, format);
    }

    /** Local time with milliseconds, for log lines. */
    public static String formatTimestamp(Date date) {
        return format(date, new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US));
    }

    private static DateFormat storedFormat() {
        SimpleDateFormat format = new SimpleDateFormat(STORED_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
