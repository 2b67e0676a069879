/*
 * Unboxes collections into primitive arrays.
 */
package com.taltatia.common.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * @return the values in iteration order; an empty array for null
     */
    public static long[] toLongArray(Collection<Long> values) {
        if (values == null) {
            return new long[0];
        }
        long[] result = new long[values.size()];
        int i = 0;
        for (Long value : values) {
            // Auto-unboxing: a null element throws NullPointerException.
            result[i++] = value;
        }
        return result;
    }
}
