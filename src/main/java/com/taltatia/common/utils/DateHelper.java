/*
 * Static date helpers. They provide formatter factories for an ISO-like pattern and the database
 * pattern, and a network parser that tries a pattern with milliseconds and zone before falling
 * back to one without. They also check whether a publish date falls within the last three days.
 */
package com.taltatia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * Both day constants equal 86,400,000 ms, which still fits in int arithmetic since
     * 24*60*60*1000 is below 2^31.
     */
    public static final long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000;
    private static final long DAY_IN_MS = 1000 * 60 * 60 * 24;
    private static final long DAYS_BEFORE_NEW = 3 * DAY_IN_MS;
    /**
     * Computed once at class load, so the three-day cutoff stays fixed from then rather than
     * moving with each call.
     */
    private static final Date THREE_DAYS_AGO = new Date(System.currentTimeMillis() - (DAYS_BEFORE_NEW));
    /**
     * Pattern with milliseconds and a numeric zone offset, tried first by parseDateFromNetwork;
     * this one instance is shared by all callers.
     */
    private static final SimpleDateFormat DATE_FORMAT_WITH_TIMEZONE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    /**
     * Return the ISO 8601 date format without timezone.
     */
    public static SimpleDateFormat dateInFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Return the date format yyyy-MM-dd HH:mm:ss.
     */
    public static SimpleDateFormat dateDbFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Text without milliseconds and zone fails the first pattern and is parsed by the fallback in
     * the default time zone. If both patterns fail, the fallback's ParseException reaches the
     * caller.
     */
    public static Date parseDateFromNetwork(String dateString) throws ParseException {
        Date date;
        try {
            date = DATE_FORMAT_WITH_TIMEZONE.parse(dateString);
        } catch (ParseException e) {
            date = dateInFormat().parse(dateString);
        }

        return date;
    }

    /**
     * check if a given date-String was within the last three days
     */
    public static boolean isBrochureNew(String publishDate) {
        boolean isNew;
        try {
            // Parses with the zone-less pattern only. For example, a date two days before class
            // load is after the cutoff and counts as new. Unparsable text prints a stack trace and
            // counts as not new.
            Date publishedDate = DateHelper.dateInFormat().parse(publishDate);
            isNew = publishedDate.after(DateHelper.THREE_DAYS_AGO);
        } catch (ParseException pe) {
            pe.printStackTrace();
            isNew = false;
        }

        return isNew;
    }

}
