/*
 * Builds an OkHttpClient whose read, write and connect timeouts all come from one stored
 * preference, and whose application interceptors are the injected list. The PrefsStore and the
 * interceptor list are fetched from their providers on each get(), so every new client reflects
 * the current settings and list.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.PrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientAltFactory implements Factory<OkHttpClient>
{
	private static boolean assertionsDisabled = !OkHttpClientAltFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<PrefsStore> configProvider;
	private final Provider<List<Interceptor>> interceptorsProvider;

	@Override
	public final OkHttpClient get()
	{
		PrefsStore prefs = this.configProvider.get();
		List interceptors = (List)this.interceptorsProvider.get();
		// The arguments give 30 as the default and 1 and 100 as the range. The single resulting
		// value, in seconds, is applied to all three timeouts below.
		int timeout = prefs.getIntInRange("pref_net_timeout", 30, Integer.valueOf(1), Integer.valueOf(100));
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(timeout, TimeUnit.SECONDS);
		builder.writeTimeout(timeout, TimeUnit.SECONDS);
		builder.connectTimeout(timeout, TimeUnit.SECONDS);
		// Added as application interceptors in list order, so the first entry in the list sees
		// each call first.
		builder.interceptors().addAll(interceptors);
		return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method");
	}

	private OkHttpClientAltFactory(ApiModule module, Provider<PrefsStore> configProvider, Provider<List<Interceptor>> interceptorsProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (configProvider == null))
			throw new AssertionError();

		this.configProvider = configProvider;
		if (!assertionsDisabled && (interceptorsProvider == null))
			throw new AssertionError();

		this.interceptorsProvider = interceptorsProvider;
	}

	public static Factory<OkHttpClient> create(ApiModule module, Provider<PrefsStore> configProvider, Provider<List<Interceptor>> interceptorsProvider)
	{
		return new OkHttpClientAltFactory(module, configProvider, interceptorsProvider);
	}
}
