/*
 * Builds a Retrofit instance for the logs API from a hard-coded base URL rather than an injected
 * one, using the injected OkHttpClient and Gson for body conversion.
 */
package co.cydaza.sdk.internal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LogsRetrofitFactory implements Factory<Retrofit>
{
	private static boolean assertionsDisabled = !LogsRetrofitFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<OkHttpClient> clientProvider;

	@Override
	public final Retrofit get()
	{
		// Each call builds a new Retrofit and pulls a client from the provider again. Gson is the
		// only converter factory registered here, so bodies that are not raw go through it.
		return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl("http://localhost:8089/cydaza/").client(this.clientProvider.get()).addConverterFactory(GsonConverterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private LogsRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (clientProvider == null))
			throw new AssertionError();

		this.clientProvider = clientProvider;
	}

	public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> clientProvider)
	{
		return new LogsRetrofitFactory(module, clientProvider);
	}
}
