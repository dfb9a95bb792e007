/*
 * Parses server timestamps into Dates and formats Dates into display strings through shared
 * SimpleDateFormat instances. parseIso8601 rewrites the text (a Z suffix, fractional seconds, a
 * colon in the offset) until it fits a pattern. The formatDate overloads lock the chosen format
 * while using it, because SimpleDateFormat keeps mutable state and these static instances are
 * shared across threads. formatDateTime and getRelativeString add a server-supplied pattern and a
 * relative "ago" string on top of the same path.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date parsing (the content server's ISO 8601 timestamps) and the app's display formats. */
public final class DateFormatter {
    /**
     * The Z pattern letter reads an offset like "-0500" with no colon, so parseIso8601 rewrites
     * "Z" and "-05:00" into that form before parsing. Callers that use these public formats
     * directly should lock them as formatDate does.
     */
    public static final SimpleDateFormat DATE_FORMATTER_ISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT = new SimpleDateFormat("MMM d, yyyy", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_AUS = new SimpleDateFormat("d MMM yyyy", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_NO_YEAR = new SimpleDateFormat("MMM d", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_ONLY = new SimpleDateFormat("M/d", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR = new SimpleDateFormat("MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_TIME = new SimpleDateFormat("MMM d h:mm a", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED = new SimpleDateFormat("MMM d | h:mm a", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_YEAR_TIME = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_MONTH_NO_YEAR = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d h:mm a", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_MONTH_DAY_TIME = new SimpleDateFormat("EEEE, MMMM d h:mm a", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_MONTH_DAY_ONLY_SEPARATOR = new SimpleDateFormat("EEEE MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_MM_DAY_ONLY_SEPARATOR = new SimpleDateFormat("EEE MM/dd", Locale.US);
    public static final SimpleDateFormat DATE_FORMATTER_DOW_MM_DAY_TIME_TZ = new SimpleDateFormat("EEE MM/dd h:mm a z", Locale.US);
    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("h:mm a", Locale.US);
    public static final SimpleDateFormat TIME_FORMATTER_TZ = new SimpleDateFormat("h:mm a z", Locale.US);

    private static final SimpleDateFormat DATE_FORMATTER_MONTH_LONG = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
    private static final SimpleDateFormat DATE_FORMATTER_NUMERIC = new SimpleDateFormat("M/d/yyyy", Locale.US);

    private DateFormatter() {}

    /** Parses "2024-03-01T19:30:00-05:00", "...Z" or a timestamp without zone. */
    public static Date parseIso8601(String timestamp) throws ParseException {
        if (timestamp == null) throw new ParseException("null timestamp", 0);
        String s = timestamp.trim();
        // A trailing "Z" becomes "+0000" so the Z pattern letter reads it as UTC.
        if (s.endsWith("Z")) s = s.substring(0, s.length() - 1) + "+0000";
        // Drops fractional seconds, which the pattern has no field for: "19:30:00.123+0000"
        // becomes "19:30:00+0000".
        s = s.replaceAll("\\.\\d+", "");
        int t = s.indexOf('T');
        // Removes the colon from the offset. For "2024-03-01T19:30:00-05:00", the third character
        // from the end is ':' and the sixth is '-', so s becomes "2024-03-01T19:30:00-0500".
        // Requiring a length over t + 9 means something must follow the seconds.
        if (t > 0 && s.length() > t + 9 && (s.charAt(s.length() - 3) == ':')
                && (s.charAt(s.length() - 6) == '+' || s.charAt(s.length() - 6) == '-')) {
            s = s.substring(0, s.length() - 3) + s.substring(s.length() - 2);
        }
        synchronized (DATE_FORMATTER_ISO_8601) {
            // With no 'T', only a date is parsed. With a 'T' and nothing past the seconds, the
            // zone-less pattern is used: "2024-03-01T19:30:00" has t = 10 and length 19 = t + 9.
            // Such times are read in the default time zone. A new instance is built for these
            // cases so the shared format keeps its pattern.
            if (s.length() <= t + 9 || t < 0) {
                return new SimpleDateFormat(t < 0 ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(s);
            }
            return DATE_FORMATTER_ISO_8601.parse(s);
        }
    }

    /**
     * A null date gives "", so a missing date shows as blank. Locking on format is the rule every
     * formatting path here follows.
     */
    public static String formatDate(Date date, SimpleDateFormat format) {
        if (date == null) return "";
        synchronized (format) {
            return format.format(date);
        }
    }

    /** Formats an ISO 8601 timestamp (see {@link #parseIso8601}). */
    public static String formatDate(String timestamp, SimpleDateFormat format) throws ParseException {
        // Throws ParseException when the timestamp is null or doesn't parse, as parseIso8601 does.
        return formatDate(parseIso8601(timestamp), format);
    }

    /** Formats the date, or gives fallback when there is none. */
    public static String formatDate(Date date, SimpleDateFormat format, String fallback) {
        // Unlike the two-argument form, which turns a null date into "", this gives the caller's
        // fallback.
        return date == null ? fallback : formatDate(date, format);
    }

    /** "Mar 1, 2024" when abbreviated, else "March 1, 2024". */
    public static String formatDate(Date date, boolean abbreviated) {
        return formatDate(date, abbreviated ? DATE_FORMATTER_MONTH_SHORT : DATE_FORMATTER_MONTH_LONG);
    }

    public static String formatNumericDate(Date date) {
        return formatDate(date, DATE_FORMATTER_NUMERIC);
    }

    public static String formatTime(Date date, boolean withTimeZone) {
        return formatDate(date, withTimeZone ? TIME_FORMATTER_TZ : TIME_FORMATTER);
    }

    /** Formats with the server's pattern when it gives one, else with the default format. */
    public static String formatDateTime(Date date, String pattern, SimpleDateFormat defaultFormat) {
        // SimpleDateFormat rejects a bad pattern with IllegalArgumentException; the error is
        // logged and the default format is used instead. The pattern's instance is new on each
        // call, so it needs no shared lock.
        if (!TextUtils.isEmpty(pattern)) {
            try {
                return formatDate(date, new SimpleDateFormat(pattern, Locale.US));
            } catch (IllegalArgumentException e) {
                DLog.e("Bad date pattern " + pattern, e);
            }
        }
        return formatDate(date, defaultFormat);
    }

    /** "5 minutes ago" for dates in the last day, else the date formatted as formatDateTime does. */
    public static String getRelativeString(Date date, String pattern, SimpleDateFormat defaultFormat) {
        // date must not be null. Future dates (negative age) and dates a day or more old fall
        // through to formatDateTime.
        long age = System.currentTimeMillis() - date.getTime();
        if (age >= 0 && within24Hours(age)) {
            // The resolution is one minute, so a date 300000 ms ago reads "5 minutes ago" in
            // English.
            return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return formatDateTime(date, pattern, defaultFormat);
    }

    /** The date and time in the device's own date and time formats. */
    public static String formatDateToString(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static boolean within24Hours(long millis) {
        // millis is a duration, and exactly DAY_IN_MILLIS (86400000) does not count as within.
        return millis < DateUtils.DAY_IN_MILLIS;
    }
}
