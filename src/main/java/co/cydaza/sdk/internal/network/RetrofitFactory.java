/*
 * Assembles the main Retrofit instance from an injected base URL and OkHttpClient, with Gson for
 * body conversion. Both values come from their providers on every get(), so each call builds a
 * separate Retrofit.
 */
package co.cydaza.sdk.internal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit>
{
	private static boolean assertionsDisabled = !RetrofitFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<String> baseUrlProvider;
	private final Provider<OkHttpClient> clientProvider;

	@Override
	public final Retrofit get()
	{
		String baseUrl = this.baseUrlProvider.get();
		OkHttpClient client = this.clientProvider.get();

		// Retrofit's builder rejects a null base URL and one whose path does not end in a slash.
		// The injected URL must meet that rule, or get() throws.
		return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private RetrofitFactory(ApiModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (baseUrlProvider == null))
			throw new AssertionError();

		this.baseUrlProvider = baseUrlProvider;
		if (!assertionsDisabled && (clientProvider == null))
			throw new AssertionError();

		this.clientProvider = clientProvider;
	}

	public static Factory<Retrofit> create(ApiModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider)
	{
		return new RetrofitFactory(module, baseUrlProvider, clientProvider);
	}
}
