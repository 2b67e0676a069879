/*
 * Builds a RestApiManager from two providers, reading both on every get call. Each get therefore
 * constructs a fresh manager with its own Retrofit service and caches. create is a static
 * shorthand for the constructor.
 */
package com.taltatia.common.restapi;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiManager_Factory implements Factory<RestApiManager> {
	private final Provider<BaseUrlProvider> baseUrlProvider;
	private final Provider<HttpClientBuilder> httpClientBuilderProvider;

	public RestApiManager_Factory(
			Provider<BaseUrlProvider> baseUrlProvider,
			Provider<HttpClientBuilder> httpClientBuilderProvider) {
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider fails later, inside get.
		assert baseUrlProvider != null;
		this.baseUrlProvider = baseUrlProvider;
		assert httpClientBuilderProvider != null;
		this.httpClientBuilderProvider = httpClientBuilderProvider;
	}

	@Override
	public RestApiManager get() {
		RestApiManager instance = new RestApiManager(baseUrlProvider.get(),
				httpClientBuilderProvider.get());
		return instance;
	}

	public static Factory<RestApiManager> create(
			Provider<BaseUrlProvider> baseUrlProvider,
			Provider<HttpClientBuilder> httpClientBuilderProvider) {
		return new RestApiManager_Factory(baseUrlProvider, httpClientBuilderProvider);
	}
}
