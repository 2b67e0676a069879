/*
 * Supplies SimpleNetworkConnector instances through Dagger's Factory interface, drawing each
 * constructor argument from its own Provider. Each get() asks all three providers again and builds
 * a new connector, and with it a new Retrofit service and HTTP client.
 */
package com.taltatia.common.network;

import com.taltatia.zenrorix.network.NetworkConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleNetworkConnector_Factory implements Factory<SimpleNetworkConnector> {
    private final Provider<HeadersInterceptor> headersInterceptorProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    private final Provider<NetworkConfiguration> networkConfigurationProvider;

    public SimpleNetworkConnector_Factory(
            Provider<HeadersInterceptor> headersInterceptorProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<NetworkConfiguration> networkConfigurationProvider) {  
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // as is.
        assert headersInterceptorProvider != null;
        this.headersInterceptorProvider = headersInterceptorProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
        assert networkConfigurationProvider != null;
        this.networkConfigurationProvider = networkConfigurationProvider;
    }

    @Override
    public final SimpleNetworkConnector get() {  
        // No caching here: two get() calls give two separate connectors, each with its own client.
        return new SimpleNetworkConnector(
                headersInterceptorProvider.get(), cacheManagerProvider.get(), networkConfigurationProvider.get());
    }

    /**
     * Static counterpart of the constructor, returned as the Factory interface.
     */
    public static Factory<SimpleNetworkConnector> create(
            Provider<HeadersInterceptor> headersInterceptorProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<NetworkConfiguration> networkConfigurationProvider) {  
        return new SimpleNetworkConnector_Factory(headersInterceptorProvider, cacheManagerProvider, networkConfigurationProvider);
    }

    /** Proxies {@code SimpleNetworkConnector(HeadersInterceptor headersInterceptor, CacheManager cacheManager, NetworkConfiguration networkConfiguration)}. */
    public static SimpleNetworkConnector newSimpleNetworkConnector(HeadersInterceptor headersInterceptor, CacheManager cacheManager, NetworkConfiguration networkConfiguration) {  
        // Uses the given values directly, with no Provider involved.
        return new SimpleNetworkConnector(headersInterceptor, cacheManager, networkConfiguration);
    }
}
