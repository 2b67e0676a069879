/*
 * Turns the current RetryConfig values into a RetryWithBackoff handler for BackendClient. The
 * maximum attempt count and the delay are read once per get(). A handler therefore keeps the
 * values it was built with, even if the stored preferences change later.
 */
package co.cydaza.sdk.internal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class RetryPolicyFactory implements Factory<BackendClient.RetryHandler>
{
	private static boolean assertionsDisabled = !RetryPolicyFactory.class.desiredAssertionStatus();
	private final ApiModule module;
	private final Provider<RetryConfig> configProvider;

	@Override
	public final BackendClient.RetryHandler get()
	{
		RetryConfig config = this.configProvider.get();
		int maxAttempts = config.maxRetryAttempts();
		// The TimeUnit below makes this delay a number of seconds. With the stored defaults, the
		// handler receives 3 as the attempt limit and 3 seconds as the delay.
		int delay = config.retryDelay();
		return (BackendClient.RetryHandler)Preconditions.checkNotNull(new RetryWithBackoff(maxAttempts, delay, TimeUnit.SECONDS), "Cannot return null from a non-@Nullable @Provides method");
	}

	private RetryPolicyFactory(ApiModule module, Provider<RetryConfig> configProvider)
	{
		if (!assertionsDisabled && (module == null))
			throw new AssertionError();

		this.module = module;
		if (!assertionsDisabled && (configProvider == null))
			throw new AssertionError();

		this.configProvider = configProvider;
	}

	public static Factory<BackendClient.RetryHandler> create(ApiModule module, Provider<RetryConfig> configProvider)
	{
		return new RetryPolicyFactory(module, configProvider);
	}
}
