/*
 * Exposes the retry and journal thresholds stored in PrefsStore. Each value is read afresh on
 * every call, so changes to the stored preferences take effect without rebuilding this object.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.PrefsStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class RetryConfig
{
	private final PrefsStore config;

	@Inject
	RetryConfig(PrefsStore config)
	{
		this.config = config;
	}

	final int minJournalsForRetry()
	{
		return this.config.getIntInRange("network_retry_min_number_of_journals", 30, Integer.valueOf(0), Integer.valueOf(100000));
	}

	final int failedJournalCleanThreshold()
	{
		// The default is 1000 and the lower bound is 1. The upper bound is Integer.MAX_VALUE, so
		// in effect only the minimum is limited.
		return this.config.getIntInRange("pref_journal_failed_clean_thr", 1000, Integer.valueOf(1), Integer.valueOf(2147483647));
	}

	final int maxRetryAttempts()
	{
		return this.config.getIntInRange("network_retry_max_attempts", 3, Integer.valueOf(0), Integer.valueOf(2147483647));
	}

	final int retryDelay()
	{
		return this.config.getIntInRange("network_retry_delay", 3, Integer.valueOf(0), Integer.valueOf(2147483647));
	}
}
