package com.taltatia.common.caching;

public class CacheUtils {

    /**
     * Checks cache but with regards to eviction time
     */
    public static boolean containsItem(ExpiringLruCache cache, String key) {
        // Whatever get() treats as missing or expired counts as absent here.
        return cache.get(key) != null;
    }
}
