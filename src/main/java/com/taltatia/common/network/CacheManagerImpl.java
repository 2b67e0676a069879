/*
 * Creates one OkHttp disk cache in the app's cache directory, capped at 52,428,800 bytes, and
 * returns that same Cache from every getCache call.
 */
package com.taltatia.common.network;

import android.content.Context;

import javax.inject.Inject;

import okhttp3.Cache;

public class CacheManagerImpl implements CacheManager {

    // cache size 50 MB
    private static final int CACHE_SIZE = 50 * 1024 * 1024;

    private final Cache cache;

    @Inject
    CacheManagerImpl(Context context) {
        this.cache = new Cache(context.getCacheDir(), CACHE_SIZE);
    }

    @Override
    public Cache getCache() {
        return cache;
    }
}
