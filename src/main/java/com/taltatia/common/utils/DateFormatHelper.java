/*
 * Creates weekday-prefixed date formatters in the given locale, either day.month.year or
 * month/day/year with two-digit years.
 */
package com.taltatia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatHelper {

    private Locale mLocale;

    public DateFormatHelper(Locale locale) {
        this.mLocale = locale;
    }

    public SimpleDateFormat getNewDateFormat(Format format) {
        SimpleDateFormat dateFormat = null;
        // Each call builds a new formatter, so callers can keep it without sharing; a null format
        // throws NullPointerException at the switch.
        switch (format) {
            case DATE_OUT_FORMAT:
                dateFormat = new SimpleDateFormat("EEE dd.MM.yy", mLocale);
                break;
            case DATE_OUT_FORMAT_US:
                dateFormat = new SimpleDateFormat("EEE MM/dd/yy", mLocale);
                break;
        }
        return dateFormat;
    }

    public static enum Format {
        DATE_OUT_FORMAT,
        DATE_OUT_FORMAT_US
    }
}
