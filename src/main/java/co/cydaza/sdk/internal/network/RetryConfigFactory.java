/*
 * Builds a RetryConfig around the PrefsStore taken from the injected provider, creating a new one
 * on each get(). The null check on the provider runs only with assertions enabled, and create() is
 * the public way to get a factory.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.PrefsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryConfigFactory implements Factory<RetryConfig>
{
	private static boolean assertionsDisabled = !RetryConfigFactory.class.desiredAssertionStatus();
	private final Provider<PrefsStore> configProvider;

	@Override
	public final RetryConfig get()
	{
		return new RetryConfig(this.configProvider.get());
	}

	private RetryConfigFactory(Provider<PrefsStore> configProvider)
	{
		if (!assertionsDisabled && (configProvider == null))
			throw new AssertionError();

		this.configProvider = configProvider;
	}

	public static Factory<RetryConfig> create(Provider<PrefsStore> configProvider)
	{
		return new RetryConfigFactory(configProvider);
	}
}
