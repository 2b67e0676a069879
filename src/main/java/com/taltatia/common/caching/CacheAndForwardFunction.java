/*
 * Rx mapping function that stores each value passing through under one fixed cache key, then
 * returns that same value unchanged downstream.
 */
package com.taltatia.common.caching;

import rx.functions.Func1;

public class CacheAndForwardFunction<T> implements Func1<T, T> {

    private final ExpiringLruCache<String, T> cache;

    private final String cacheKey;

    public CacheAndForwardFunction(ExpiringLruCache<String, T> cache, String cacheKey) {
        this.cache = cache;
        this.cacheKey = cacheKey;
    }

    @Override
    public T call(T t) {
        cache.put(cacheKey, t);
        return t;
    }
}
