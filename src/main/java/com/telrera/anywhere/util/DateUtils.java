/*
 * Converts between JDBC-style date-time strings, epoch milliseconds and display strings, and tests
 * whether a time is more than a week old.
 */
package com.telrera.anywhere.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Created once and shared by all formatDateTime calls; [E] prints the day-of-week name in
     * brackets, in the default locale.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd [E] HH:mm", Locale.getDefault());

    /**
     * Parse string to timestamp
     * @param datetimeStr format yyyy-mm-dd hh:mm:ss.f
     */
    public static long parseTimestamp(String datetimeStr) {
        // Throws IllegalArgumentException unless the text matches yyyy-[m]m-[d]d hh:mm:ss[.f...];
        // the text is read in the default time zone.
        Timestamp oldDateTimestamp = Timestamp.valueOf(datetimeStr);
        return oldDateTimestamp.getTime();
    }

    public static String formatDateTime(long timestamp) {
        return dateTimeFormat.format(timestamp);
    }

    public static String formatDate(long timestamp) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateTimeFormat.format(new Date(timestamp));
    }

    public static boolean isOlderThanWeek(long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        // 604800000 = 7 × 24 × 3600 × 1000; a timestamp in the future gives a negative diff and
        // returns false.
        return diff > 604800000; // 7 days in milliseconds
    }
}
