package com.taltatia.common.network;

import okhttp3.OkHttpClient;

/**
 * An implementation may return the same client on every call, as TaltatiaHttpClientBuilder does.
 */
public interface HttpClientBuilder {
    OkHttpClient build();
}
