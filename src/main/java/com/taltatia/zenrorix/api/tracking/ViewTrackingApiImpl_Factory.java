/*
 * Dagger factory producing ViewTrackingApiImpl from providers of an Android Context, the Taltatia
 * HTTP client builder and the base URL provider.
 */
package com.taltatia.zenrorix.api.tracking;

import android.content.Context;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewTrackingApiImpl_Factory implements Factory<ViewTrackingApiImpl> {

    private final Provider<Context> contextProvider;
    private final Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider;
    private final Provider<BaseUrlProvider> baseUrlProvider;

    public ViewTrackingApiImpl_Factory(Provider<Context> contextProvider, Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider, Provider<BaseUrlProvider> baseUrlProvider) {
        // The null checks are asserts, so they only fire when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert httpClientBuilderProvider != null;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final ViewTrackingApiImpl get() {
        // Resolves all three providers on each call and builds a fresh instance with its two
        // Retrofit services; no instance is reused here.
        return new ViewTrackingApiImpl(contextProvider.get(), httpClientBuilderProvider.get(), baseUrlProvider.get());
    }

    /**
     * Static entry point that returns the factory typed as the Dagger Factory interface.
     */
    public static Factory<ViewTrackingApiImpl> create(
            Provider<Context> contextProvider,
            Provider<TaltatiaHttpClientBuilder> httpClientBuilderProvider,
            Provider<BaseUrlProvider> baseUrlProvider) {
        return new ViewTrackingApiImpl_Factory(
                contextProvider,
                httpClientBuilderProvider,
                baseUrlProvider);
    }

    /**
     * Direct construction from already-resolved dependencies, skipping the providers; it builds
     * the same Retrofit services as get().
     */
    public static ViewTrackingApiImpl newViewTrackingApiImpl(Context context, TaltatiaHttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
        return new ViewTrackingApiImpl(context, httpClientBuilder, baseUrlProvider);
    }
}
