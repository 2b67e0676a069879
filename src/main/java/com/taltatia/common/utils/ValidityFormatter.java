/*
 * Maps a begin and an end value, both longs, to a formatted string.
 */
package com.taltatia.common.utils;

public interface ValidityFormatter
{
    String format(long beginDate, long endDate);
}
