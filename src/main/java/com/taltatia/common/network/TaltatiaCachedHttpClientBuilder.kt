/*
 * Configures an OkHttp client with a session cookie jar, the shared cache, header and logging
 * interceptors, and an interceptor that forces cached responses. The builder is assembled once at
 * construction, and the authenticator is added in init when present. Each build call creates a
 * client from that same configuration.
 */
package com.taltatia.common.network

import com.taltatia.api.content.authenticator.TaltatiaAuthenticator
import com.taltatia.common.log.Hipster
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class TaltatiaCachedHttpClientBuilder @Inject constructor(
        headersInterceptor: HeadersInterceptor,
        taltatiaAuthenticator: TaltatiaAuthenticator?,
        cacheManager: CacheManager
) : HttpClientBuilder {

    /**
     * Application interceptors run in the order added and before the cache, while network
     * interceptors run after it, so the Cache-Control rewrite acts on network responses before
     * they are stored.
     */
    private val okhttpClientBuilder: OkHttpClient.Builder =
            OkHttpClient.Builder()
                .cookieJar(SessionCookieJar())
                .cache(cacheManager.cache)
                .addInterceptor(headersInterceptor)
                .addInterceptor { chain ->
                    val request = chain.request()
                    Hipster.d("Retrofit request-url: %s", request.url())
                    return@addInterceptor chain.proceed(request)
                }
                .addNetworkInterceptor(NoCacheSetCookieHeaderRemoveInterceptor())
                .addInterceptor(CACHE_CONTROL_INTERCEPTOR)
                .addNetworkInterceptor(CACHE_CONTROL_INTERCEPTOR)

    init {
        // Only a non-null authenticator is installed; otherwise OkHttp keeps its default, which
        // does not answer 401 challenges.
        taltatiaAuthenticator?.let {
            okhttpClientBuilder.authenticator(it)
        }
    }

    override fun build(): OkHttpClient = okhttpClientBuilder.build()

    companion object {
        private val CACHE_CONTROL_INTERCEPTOR = Interceptor { chain ->
            val originalRequest = chain.request()
            val newRequest = originalRequest.newBuilder()
                    .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(2, TimeUnit.HOURS).build())
                    .removeHeader("Pragma")
                    .build()

            val forceCacheResponse = chain.proceed(newRequest)

            val forcedResponse = forceCacheResponse.newBuilder()
                    .build()
            return@Interceptor forcedResponse
        }
    }

}
