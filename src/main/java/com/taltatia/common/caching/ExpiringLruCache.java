/*
 * Values live in an Android LruCache, and their deadlines live in a separate map with the same
 * keys. put writes both, and the LruCache removal callback drops a key's deadline once the key
 * leaves the cache. Expiry is checked lazily on each read, against the monotonic elapsedRealtime
 * clock, so changes to the wall clock do not affect it.
 */
package com.taltatia.common.caching;

import android.os.SystemClock;
import android.support.v4.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * A least-recently-used cache whose entries also expire a fixed time after they were put. An
 * expired entry counts as absent: get() removes it and returns null, snapshot() leaves it out.
 */
public class ExpiringLruCache<K, V> {

    private final LruCache<K, V> cache;

    /**
     * Guarded by its own lock as well, since entryRemoved touches it from inside LruCache
     * operations.
     */
    private final Map<K, Long> expirationTimes = new HashMap<>();

    private final long expireAfterMillis;

    /**
     * @param maxSize           the most entries kept; the least recently used one goes first
     * @param expireAfterMillis how long an entry stays valid after it was put
     */
    public ExpiringLruCache(int maxSize, long expireAfterMillis) {
        this.expireAfterMillis = expireAfterMillis;
        this.cache = new LruCache<K, V>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                // newValue is null on eviction or removal; a replacing put keeps the deadline that
                // put has just set.
                if (newValue == null) {
                    synchronized (expirationTimes) {
                        expirationTimes.remove(key);
                    }
                }
            }
        };
    }

    public synchronized V get(K key) {
        // Reading first also marks the key as recently used, even when it then turns out to be
        // expired.
        V value = cache.get(key);
        if (value != null && isExpired(key)) {
            cache.remove(key);
            return null;
        }
        return value;
    }

    public synchronized V put(K key, V value) {
        synchronized (expirationTimes) {
            expirationTimes.put(key, now() + expireAfterMillis);
        }
        return cache.put(key, value);
    }

    /**
     * @return a copy of the entries that have not expired yet
     */
    public synchronized Map<K, V> snapshot() {
        Map<K, V> result = new HashMap<>();
        for (Map.Entry<K, V> entry : cache.snapshot().entrySet()) {
            // Expired keys found here are also removed from the cache.
            if (isExpired(entry.getKey())) {
                cache.remove(entry.getKey());
            } else {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private boolean isExpired(K key) {
        Long expirationTime;
        synchronized (expirationTimes) {
            expirationTime = expirationTimes.get(key);
        }
        // A key with no deadline counts as expired, and so does reaching the deadline exactly.
        // Example: expireAfterMillis 5000 and a put at 1000 give a deadline of 6000, so a get at
        // 6000 returns null.
        return expirationTime == null || now() >= expirationTime;
    }

    private long now() {
        return SystemClock.elapsedRealtime();
    }
}
