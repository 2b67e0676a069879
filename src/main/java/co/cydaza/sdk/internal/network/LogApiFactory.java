/*
 * Builds a LogApi by having the Retrofit instance from the injected provider generate an
 * implementation of that interface on every get() call. Instances come only from the static
 * create(), because the constructor is private.
 */
package co.cydaza.sdk.internal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogApiFactory implements Factory<LogApi>
{
	/**
	 * True when assertions are off for this class. In that case the constructor's null checks do
	 * nothing, and a null argument is stored without error.
	 */
	private static boolean assertionsDisabled = !LogApiFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<Retrofit> retrofitProvider;

	@Override
	public final LogApi get()
	{
		return Preconditions.checkNotNull(this.retrofitProvider.get().create(LogApi.class), "Cannot return null from a non-@Nullable @Provides method");
	}

	private LogApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (retrofitProvider == null))
			throw new AssertionError();

		this.retrofitProvider = retrofitProvider;
	}

	public static Factory<LogApi> create(ApiModule module, Provider<Retrofit> retrofitProvider)
	{
		return new LogApiFactory(module, retrofitProvider);
	}
}
