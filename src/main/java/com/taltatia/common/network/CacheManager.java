/*
 * Supplies the OkHttp Cache that HTTP clients attach so responses are stored on disk.
 */
package com.taltatia.common.network;

import okhttp3.Cache;

public interface CacheManager {
    Cache getCache();
}
