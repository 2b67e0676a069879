/*
 * Makes sure a REST session exists before other requests run. When SdkConfig says the API is not
 * yet initialized, it loads the stored identifier, records an install, calls
 * RestAdapter.initSession, and marks the API initialized on success. Once initialized, later calls
 * return true at once without any network request.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.events.IdentityProvider;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class RestManager
{
	private final IdentityProvider idfaStorage;
	private final RestAdapter restAdapter;
	private final SdkConfig config;
	private final StatisticsRecorder statistics;
	private final JournalMarker preferences;

	@Inject
	public RestManager(RestAdapter restAdapter, SdkConfig config, IdentityProvider idfaStorage, StatisticsRecorder statistics, JournalMarker preferences)
	{
		this.restAdapter = restAdapter;
		this.config = config;
		this.idfaStorage = idfaStorage;
		this.statistics = statistics;
		this.preferences = preferences;
	}

	public final boolean syncRestSession()
	{
		if (!this.config.isRestApiInited())
		{
			this.idfaStorage.loadIdfa ();

			if (!this.idfaStorage.hasIdfa())
			{
				Logger.error("RestManager", "idfa is none");
			}
			else
			{
				// Recorded before the init request, so each attempt that reaches this point
				// records an install even if the request then fails.
				this.statistics.recordInstall();
				if (this.restAdapter.initSession(this.config.getPublisherId(), this.idfaStorage.getDeviceId (), this.idfaStorage.getIdfaOrNone()))
				{
					this.config.setRestApiInited(true);
					return true;
				}
			}
		}
		else
		{
			this.config.isRegistered();
			return true;
		}
		return false;
	}
}
