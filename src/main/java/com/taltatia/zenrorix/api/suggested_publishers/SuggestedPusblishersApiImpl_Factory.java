/*
 * Dagger factory that builds SuggestedPusblishersApiImpl from providers for the HTTP client
 * builder and the base URL provider, either through get() or through the static helpers.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedPusblishersApiImpl_Factory implements Factory<SuggestedPusblishersApiImpl> {

    private final Provider<HttpClientBuilder> httpClientBuilderProvider;
    private final Provider<BaseUrlProvider> baseUrlProvider;

    public SuggestedPusblishersApiImpl_Factory(Provider<HttpClientBuilder> httpClientBuilderProvider, Provider<BaseUrlProvider> baseUrlProvider) {
        // These assertions run only when the JVM has assertions enabled; otherwise a null provider
        // fails later, inside get().
        assert httpClientBuilderProvider != null;
        this.httpClientBuilderProvider = httpClientBuilderProvider;

        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final SuggestedPusblishersApiImpl get() {
        // Every get() call pulls fresh dependencies and constructs a new instance, so any
        // single-instance scoping must be applied around this factory.
        return new SuggestedPusblishersApiImpl(httpClientBuilderProvider.get(), baseUrlProvider.get());
    }

    public static Factory<SuggestedPusblishersApiImpl> create(
            Provider<HttpClientBuilder> httpClientBuilderProvider, Provider<BaseUrlProvider> baseUrlProvider) {
        return new SuggestedPusblishersApiImpl_Factory(httpClientBuilderProvider, baseUrlProvider);
    }

    /**
     * Builds an instance directly from already-resolved dependencies, bypassing the providers.
     */
    public static SuggestedPusblishersApiImpl newSuggestedPusblishersApiImpl(HttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
        return new SuggestedPusblishersApiImpl(httpClientBuilder, baseUrlProvider);
    }
}
