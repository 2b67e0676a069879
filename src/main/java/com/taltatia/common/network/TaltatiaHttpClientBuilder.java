/*
 * Configures one OkHttp client builder at construction and hands out a single client built from
 * it. The builder gets the headers interceptor, a session cookie jar, an optional disk cache, a
 * network interceptor, a URL-logging interceptor, and the authenticator when one is given. The
 * first build() call creates the client, and later calls return that same instance.
 */
package com.taltatia.common.network;

import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * The main way to create a httpClient
 */
@ApplicationScope
public class TaltatiaHttpClientBuilder implements HttpClientBuilder {

    public static final String RESPONSE_ECHO_BASE_URL = "http://172.16.20.22:5111";
    private final OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
    private OkHttpClient cachedHttpClient;
    private TaltatiaAuthenticator taltatiaAuthenticator;

    /**
     * A builder without authenticator and without HTTP cache.
     */
    public TaltatiaHttpClientBuilder(HeadersInterceptor headersInterceptor) {
        this(headersInterceptor, null, null);
    }

    @Inject
    public TaltatiaHttpClientBuilder(HeadersInterceptor headersInterceptor,
                                   TaltatiaAuthenticator taltatiaAuthenticator,
                                   CacheManager cacheManager) {
        // Application interceptors run in the order they are added, so the logging interceptor
        // receives the request after the headers have been set.
        okhttpClientBuilder.addInterceptor(headersInterceptor);
        okhttpClientBuilder.cookieJar(new SessionCookieJar());
        if (cacheManager != null) {
            okhttpClientBuilder.cache(cacheManager.getCache());
        }
        okhttpClientBuilder.addNetworkInterceptor(new NoCacheSetCookieHeaderRemoveInterceptor());
        okhttpClientBuilder.addInterceptor(chain -> {
            Hipster.d("Retrofit request-url: %s", chain.request().url().toString());
            return chain.proceed(chain.request());
        });

        this.taltatiaAuthenticator = taltatiaAuthenticator;
        // OkHttp consults the authenticator when a response asks for credentials, such as a 401.
        // When it is null, no authenticator is set and such responses are returned unchanged.
        if (taltatiaAuthenticator != null)
            okhttpClientBuilder.authenticator(taltatiaAuthenticator);
    }

    @Override
    public OkHttpClient build() {
        // Changes made through getOkhttpClientBuilder after the first build() never reach the
        // stored client.
        if (cachedHttpClient == null) {
            cachedHttpClient = okhttpClientBuilder.build();
        }
        return cachedHttpClient;
    }

    public OkHttpClient.Builder getOkhttpClientBuilder() {
        return okhttpClientBuilder;
    }

    public TaltatiaAuthenticator getTaltatiaAuthenticator() {
        return taltatiaAuthenticator;
    }
}
