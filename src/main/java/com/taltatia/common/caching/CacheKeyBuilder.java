/*
 * Builds composite cache key strings: each appended part is followed by a # separator, and build()
 * returns everything appended so far.
 */
package com.taltatia.common.caching;

import android.text.TextUtils;

public class CacheKeyBuilder {

    private static final String SEPARATOR = "#";

    private final StringBuilder builder;

    public CacheKeyBuilder() {
        builder = new StringBuilder();
    }

    /**
     * Null or empty parts are skipped entirely, so they add no separator either.
     */
    public CacheKeyBuilder append(String key) {
        if (!TextUtils.isEmpty(key)) {
            builder.append(key);
            builder.append(SEPARATOR);
        }
        return this;
    }

    /**
     * Unlike append(String), this always appends; e.g. format "%.1f" with 2.0 adds "2.0#", using
     * the default locale for the number.
     */
    public CacheKeyBuilder append(String formatString, Double key) {
        builder.append(String.format(formatString, key));
        builder.append(SEPARATOR);
        return this;
    }

    /**
     * builds a key string that contains all provided parameters, separated with #,
     * e.g., param1#param2#param3#
     */
    public String build() {
        return builder.toString();
    }
}
