/*
 * Dagger factory for StoreDetailApiImpl, whose constructor is package-private, so this class in
 * the same package is what creates it. Each get() builds a new instance from the current values of
 * the two Providers, and with it a new, empty response cache.
 */
package com.taltatia.zenrorix.api.store_details;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreDetailApiImpl_Factory implements Factory<StoreDetailApiImpl> {
    private final Provider<BaseUrlProvider> baseUrlProvider;
    private final Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider;

    public StoreDetailApiImpl_Factory(
            Provider<BaseUrlProvider> baseUrlProvider,
            Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider) {
        // Null Providers are caught here only when assertions are enabled.
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
        assert taltatiaHttpClientBuilderProvider != null;
        this.taltatiaHttpClientBuilderProvider = taltatiaHttpClientBuilderProvider;
    }

    @Override
    public StoreDetailApiImpl get() {
        return new StoreDetailApiImpl(baseUrlProvider.get(), taltatiaHttpClientBuilderProvider.get());
    }

    public static Factory<StoreDetailApiImpl> create(
            Provider<BaseUrlProvider> baseUrlProvider,
            Provider<HttpClientBuilder> taltatiaHttpClientBuilderProvider) {
        return new StoreDetailApiImpl_Factory(baseUrlProvider, taltatiaHttpClientBuilderProvider);
    }

    /**
     * Builds an instance straight from ready values, bypassing the Providers; like get(), every
     * call yields a separate cache.
     */
    public static StoreDetailApiImpl newStoreDetailApiImpl(
            BaseUrlProvider baseUrlProvider,
            HttpClientBuilder taltatiaHttpClientBuilder) {
        return new StoreDetailApiImpl(baseUrlProvider, taltatiaHttpClientBuilder);
    }
}
