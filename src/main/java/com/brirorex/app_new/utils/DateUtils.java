package com.brirorex.app_new.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" text.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    public static Date parse(String text) {
        return parseDate(text, PATTERN);
    }

    public static String format(Date date) {
        // A null date formats as the empty string, so callers can put the result straight into a
        // text field.
        return date == null ? "" : new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    /** Null when the text does not match the pattern. */
    public static Date parseDate(String text, String pattern) {
        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // Parsing is lenient, so out-of-range fields roll over rather than fail, and text
            // after the match is ignored.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 1 when the first date is later, 0 when equal, -1 when earlier or either is not a date. */
    public static int compare(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        // Text that does not parse counts as earlier on either side, so compare("x", "x") gives
        // -1, not 0.
        if (a == null || b == null) {
            return -1;
        }
        return Integer.signum(a.compareTo(b));
    }

    /** Today moved by dayOffset days. */
    public static String getDateString(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over into month and year, so -1 on the first of a month gives the last
        // day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format(calendar.getTime());
    }
}
