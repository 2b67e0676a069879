/*
 * Supplies the Services REST interface by having the Retrofit from the injected provider create an
 * implementation of it on each get(). The endpoints' base URL and converters therefore follow
 * whichever Retrofit the provider returns. If create() ever returned null, the check would throw a
 * NullPointerException with the given message.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.network.rest.Services;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesFactory implements Factory<Services>
{
	private static boolean assertionsDisabled = !ServicesFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<Retrofit> retrofitProvider;

	@Override
	public final Services get()
	{
		return Preconditions.checkNotNull(this.retrofitProvider.get().create(Services.class), "Cannot return null from a non-@Nullable @Provides method");
	}

	private ServicesFactory(ApiModule module, Provider<Retrofit> retrofitProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (retrofitProvider == null))
			throw new AssertionError();

		this.retrofitProvider = retrofitProvider;
	}

	public static Factory<Services> create(ApiModule module, Provider<Retrofit> retrofitProvider)
	{
		return new ServicesFactory(module, retrofitProvider);
	}
}
