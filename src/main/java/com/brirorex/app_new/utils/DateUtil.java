/*
 * Converts between epoch milliseconds and date text in the device's default time zone and locale,
 * and compares calendar dates. The format methods turn a millisecond value into text of a fixed
 * pattern. formatRelativeTime picks its pattern by how far the time lies from now, and for older
 * times it asks isSameWeek and isSameYear. The parse and compare methods read "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm:ss" text. Each method builds its own SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.brirorex.app_new.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public static String formatDate(long dateMillSecs) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(dateMillSecs);
        return dateFormat.format(date);
    }

    public static String formatDateTime(long dateTimeMillSecs) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(dateTimeMillSecs);
        return dateTimeFormat.format(date);
    }

    public static String formatDateMinute(long dateTimeMillSecs) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(dateTimeMillSecs);
        return dateTimeFormat.format(date);
    }

    public static String formatRelativeTime(long timeMillis) {
        // day and today are whole local days since the epoch, at 86,400,000 ms per day, so
        // "today" and "yesterday" split at local midnight.
        long day = (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / (24 * 3600 * 1000);
        long now = System.currentTimeMillis();
        long today = (now + TimeZone.getDefault().getOffset(now)) / (24 * 3600 * 1000);
        SimpleDateFormat format;
        // The checks run from nearest to farthest, so a time from today never reaches the week or
        // year tests, and yesterday's 23:10 gives "昨天 23:10".
        if (day == today) {
            format = new SimpleDateFormat("HH:mm");
        } else if (day + 1 == today) {
            format = new SimpleDateFormat("昨天 HH:mm");
        } else if (isSameWeek(timeMillis)) {
            format = new SimpleDateFormat("E HH:mm");
        } else if (isSameYear(timeMillis)) {
            format = new SimpleDateFormat("MM月dd日 HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        // DateFormat.format(Object) accepts the boxed long directly as epoch milliseconds.
        return format.format(timeMillis);
    }


    public static boolean isSameWeek(long dateMillSecs) {
        Calendar c1 = Calendar.getInstance();
        // The current week must be read here, before setTime replaces the calendar's time with the
        // argument.
        int currentWeek = c1.get(Calendar.WEEK_OF_YEAR);
        Date date = new Date(dateMillSecs);
        c1.setTime(date);
        // Only the WEEK_OF_YEAR numbers are compared, under the default calendar's week rules.
        int paramWeek = c1.get(Calendar.WEEK_OF_YEAR);
        return paramWeek == currentWeek;
    }


    public static boolean isSameYear(long dateMillSecs) {
        Date paramDate = new Date(dateMillSecs);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String paramYear = format.format(paramDate);
        String currentYear = format.format(new Date());
        if (paramYear.equals(currentYear)) {
            return true;
        }
        return false;
    }

    public static long parseDateTime(String dateTimeStr) {
        SimpleDateFormat dtSF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when the text does not match the pattern, so a caller gets 0 for unparseable
        // input.
        long dtMS = 0;
        try {
            dtMS = dtSF.parse(dateTimeStr).getTime();
        } catch (ParseException e) {
        }
        return dtMS;
    }

    public static boolean isSameDay(String dateStr1, String dateStr2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(dateStr1);
            date2 = sdf.parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both strings parse to local midnight of their day, so equal millisecond values mean the
        // same calendar day.
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        if (time1 == time2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits the duration by integer division into days, then hours, minutes and seconds of each
     * remainder, and drops leftover milliseconds; 90,061,000 ms gives 1, 1, 1, 1 and the text "1天
     * 01小时 01分 01秒".
     */
    public static String formatDuration(Long msd) {
        Integer unit = 1000;
        Integer minUnit = 60 * unit;
        Integer hourUnit = 60 * minUnit;
        Integer dayUnit = 24 * hourUnit;

        Long dd = msd / dayUnit;
        Long hh = (msd - dd * dayUnit) / hourUnit;
        Long mm = (msd - dd * dayUnit - hh * hourUnit) / minUnit;
        Long ss = (msd - dd * dayUnit - hh * hourUnit - mm * minUnit) / unit;

        StringBuffer str = new StringBuffer();
        if (dd > 0) {
            str.append(dd + "天 ");
        }
        // Hours and minutes are padded to two digits and left out when zero, but seconds are
        // always written, so 500 ms gives "00秒".
        if (hh > 9) {
            str.append(hh + "小时 ");
        } else if (hh > 0) {
            str.append("0" + hh + "小时 ");
        }
        if (mm > 9) {
            str.append(mm + "分 ");
        } else if (mm > 0) {
            str.append("0" + mm + "分 ");
        }
        if (ss > 9) {
            str.append(ss + "秒");
        } else {
            str.append("0" + ss + "秒");
        }
        return str.toString();
    }

    public static boolean isAfterDay(String dateStr1, String dateStr2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(dateStr1);
            date2 = sdf.parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True only when the first date is strictly later; equal dates give false.
        return date1.getTime() > date2.getTime();
    }

    public static long parseDate(String dateStr) {
        SimpleDateFormat dtSF = new SimpleDateFormat("yyyy-MM-dd");
        long dtMS = 0;
        try {
            // The result is local midnight of the given date in milliseconds, or 0 when the text
            // does not parse.
            dtMS = dtSF.parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return dtMS;
    }

    public static long addDays(String dateStr, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar cd = Calendar.getInstance();
            cd.setTime(sdf.parse(dateStr));
            // Calendar.add carries into the month and year, so adding 1 to a month's last day
            // gives the next month's first day.
            cd.add(Calendar.DATE, days);
            return cd.getTimeInMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isNotAfterDay(String dateStr1, String dateStr2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(dateStr1);
            date2 = sdf.parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The complement of isAfterDay: true when the first date is the same as the second or
        // earlier.
        return date1.getTime() <= date2.getTime();
    }
}
