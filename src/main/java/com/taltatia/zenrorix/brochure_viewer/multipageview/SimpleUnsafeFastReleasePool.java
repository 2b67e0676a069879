package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.support.v4.util.Pools;

/**
 * A pool like {@link Pools.SimplePool}, but release does not check whether the instance is
 * already in the pool, so releasing is O(1). Callers must not release an instance twice. Not
 * thread safe: it is used from the UI thread only.
 */
class SimpleUnsafeFastReleasePool<T> implements Pools.Pool<T> {

    private final Object[] pool;
    private int poolSize;

    SimpleUnsafeFastReleasePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (poolSize > 0) {
            final int lastPooledIndex = poolSize - 1;
            T instance = (T) pool[lastPooledIndex];
            pool[lastPooledIndex] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
