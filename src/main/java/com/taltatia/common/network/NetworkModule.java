/*
 * Dagger module for the network layer. It binds each interface to its implementation, mostly by
 * returning the injected object unchanged, and builds two objects itself: the authenticator and
 * the Picasso image loader. Every binding carries ApplicationScope, and the two HttpClientBuilder
 * bindings differ only by their Named qualifier.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.api.content.authenticator.OkHttpAuthService;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class NetworkModule {

    @Provides
    @ApplicationScope
    DynatraceTagWrapper providesDynatraceTagWrapper(DynatraceTagWrapperImpl dynatraceTagWrapper) {
        return dynatraceTagWrapper;
    }

    @Provides
    @ApplicationScope
    NetworkConnector providesNetworkConnector(SimpleNetworkConnector simpleNetworkConnector) {
        return simpleNetworkConnector;
    }

    @Provides
    @ApplicationScope
    ApiClient providesApiClient(ApiClientImpl apiClientImpl) {
        return apiClientImpl;
    }

    @Provides
    @ApplicationScope
    BasicConfigWrapper providesBasicConfigWrapper(BasicConfigWrapperImpl basicConfigWrapperImpl) {
        return basicConfigWrapperImpl;
    }

    @Provides
    @ApplicationScope
    UrlBuilderFactory providesUrlBuilderFactory(UrlBuilderFactoryImpl urlBuilderFactoryImpl) {
        return urlBuilderFactoryImpl;
    }

    @Provides
    @ApplicationScope
    BaseUrlProvider providesApiBaseUrlProvider(BaseUrlProviderImpl impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    TaltatiaAuthenticationSettingsProvider.EncodedImageProvider providesEncodedImageProvider(TaltatiaApiSecretKeyImageProvider impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    CacheManager providesCacheManager(CacheManagerImpl impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    AuthenticationSettingsProvider providesAuthenticationSettingsProvider(TaltatiaAuthenticationSettingsProvider taltatiaAuthenticationSettingsProvider) {
        return taltatiaAuthenticationSettingsProvider;
    }

    @Provides
    @Named("no-cache")
    @ApplicationScope
    HttpClientBuilder providesHttpClientBuilder(TaltatiaHttpClientBuilder impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    TaltatiaAuthenticator providesTaltatiaAuthenticator(AuthenticationSettingsProvider authenticationSettingsProvider) {
        // The settings provider is wrapped in a new OkHttpAuthService, and only the returned
        // authenticator keeps a reference to that service.
        return new TaltatiaAuthenticator(new OkHttpAuthService(authenticationSettingsProvider));
    }

    /**
     * Pairs with the no-cache binding above, and the qualifier string must match exactly at
     * injection sites.
     */
    @Provides
    @Named("cached")
    @ApplicationScope
    HttpClientBuilder providesCachedHttpClientBuilder(TaltatiaCachedHttpClientBuilder impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    Picasso providesPicassoInstanceWithCaching(Context context, CacheManager cacheManager) {
        // The builder takes the application context, while LruCache takes the injected context to
        // size its memory cache from available RAM. The downloader gets a fresh OkHttpClient whose
        // only setting is the CacheManager's cache, so image requests do not go through either
        // HttpClientBuilder binding.
        return new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(new OkHttpClient.Builder()
                        .cache(cacheManager.getCache()).build()))
                .memoryCache(new LruCache(context))
                .build();
    }
}
