/*
 * Returns an interceptor list that holds a LoggingInterceptor when SdkConfig reports logs enabled
 * and is empty otherwise. It never adds an authentication interceptor. The config is read afresh
 * on every get().
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class OptionalInterceptorsFactory implements Factory<List<Interceptor>>
{
	private static boolean assertionsDisabled = !OptionalInterceptorsFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<SdkConfig> configProvider;

	@Override
	public final List<Interceptor> get()
	{
		// A new mutable list is created per call. An empty list is a valid result, and a client
		// built from it has no application interceptors.
		List interceptors = new ArrayList();
		SdkConfig config = this.configProvider.get();
		if (config.isLogsEnabled())
			interceptors.add(new LoggingInterceptor());

		return Preconditions.checkNotNull(interceptors, "Cannot return null from a non-@Nullable @Provides method");
	}

	private OptionalInterceptorsFactory(ApiModule module, Provider<SdkConfig> configProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (configProvider == null))
			throw new AssertionError();

		this.configProvider = configProvider;
	}

	public static Factory<List<Interceptor>> create(ApiModule module, Provider<SdkConfig> configProvider)
	{
		return new OptionalInterceptorsFactory(module, configProvider);
	}
}
