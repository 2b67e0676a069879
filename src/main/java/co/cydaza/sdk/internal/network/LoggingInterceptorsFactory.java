/*
 * Produces the OkHttp interceptor list from the current SdkConfig. An AuthInterceptor is always
 * added, and a LoggingInterceptor follows only when logs are enabled in that config. A fresh list
 * is built on every get(), so the config is read again each time.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class LoggingInterceptorsFactory implements Factory<List<Interceptor>>
{
	private static boolean assertionsDisabled = !LoggingInterceptorsFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<SdkConfig> configProvider;

	@Override
	public final List<Interceptor> get()
	{
		List interceptors = new ArrayList();
		SdkConfig config = this.configProvider.get();
		// Added first so that it runs ahead of the logging interceptor in OkHttp's chain. With
		// logs disabled, the list holds just this one entry.
		interceptors.add(new AuthInterceptor(config));
		if (config.isLogsEnabled())
			interceptors.add(new LoggingInterceptor());

		return Preconditions.checkNotNull(interceptors, "Cannot return null from a non-@Nullable @Provides method");
	}

	private LoggingInterceptorsFactory(ApiModule module, Provider<SdkConfig> configProvider)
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
		return new LoggingInterceptorsFactory(module, configProvider);
	}
}
