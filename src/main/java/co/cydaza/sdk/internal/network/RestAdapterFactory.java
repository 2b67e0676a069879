/*
 * Creates RestAdapter instances by pulling a Retrofit, SdkConfig, Services and ErrorHandler from
 * their providers and passing them to the package-private constructor. Each get() constructs a new
 * adapter, and this class caches none. The constructor checks each provider for null only when
 * assertions are enabled, and create() is the way to obtain a factory.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.network.rest.Services;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestAdapterFactory implements Factory<RestAdapter>
{
	private static boolean assertionsDisabled = !RestAdapterFactory.class.desiredAssertionStatus();
	private final Provider<Retrofit> retrofitProvider;
	private final Provider<SdkConfig> settingsProvider;
	private final Provider<Services> servicesProvider;
	private final Provider<ErrorHandler> errorListenerProvider;

	@Override
	public final RestAdapter get()
	{
		// The argument order must match the constructor: retrofit, settings, services, error
		// listener. Each provider's get() is called once per adapter.
		return new RestAdapter(this.retrofitProvider.get(), this.settingsProvider.get(), this.servicesProvider.get(), this.errorListenerProvider.get());
	}

	private RestAdapterFactory(Provider<Retrofit> retrofitProvider, Provider<SdkConfig> settingsProvider, Provider<Services> servicesProvider, Provider<ErrorHandler> errorListenerProvider)
	{
		if (!assertionsDisabled && (retrofitProvider == null))
			throw new AssertionError();

		this.retrofitProvider = retrofitProvider;
		if (!assertionsDisabled && (settingsProvider == null))
			throw new AssertionError();

		this.settingsProvider = settingsProvider;
		if (!assertionsDisabled && (servicesProvider == null))
			throw new AssertionError();

		this.servicesProvider = servicesProvider;
		if (!assertionsDisabled && (errorListenerProvider == null))
			throw new AssertionError();

		this.errorListenerProvider = errorListenerProvider;
	}

	public static Factory<RestAdapter> create(Provider<Retrofit> retrofitProvider, Provider<SdkConfig> settingsProvider, Provider<Services> servicesProvider, Provider<ErrorHandler> errorListenerProvider)
	{
		return new RestAdapterFactory(retrofitProvider, settingsProvider, servicesProvider, errorListenerProvider);
	}
}
