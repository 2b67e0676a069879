/*
 * Builds AdsService objects for dependency injection from eight providers, one for each
 * constructor argument. create wraps the providers in a factory, and each later get() asks every
 * provider once, in the constructor's argument order, then passes the results to a new AdsService.
 * The factory keeps no other state. Whether two get() calls share an AdsService or any of its
 * dependencies therefore depends only on the providers and on how callers keep what get() returns.
 */
package co.cydaza.sdk.internal.services.geofence;

import android.content.Context;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.internal.storage.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsServiceFactory implements Factory<AdsService> {
    /**
     * Providers are held rather than their values, so every dependency is resolved at get() time,
     * not when the factory is created.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ConnectionState> permissionsProvider;
    private final Provider<PrefsStore> prefsProvider;
    private final Provider<SdkConfig> configProvider;
    private final Provider<RestAdapter> restAdapterProvider;
    private final Provider<LocalStore> storeProvider;
    private final Provider<JournalMarker> journalProvider;
    private final Provider<StatisticsRecorder> statisticsProvider;

    /**
     * Returns a new AdsService on every call, because nothing is cached here. Arguments are
     * positional, so the ConnectionState provider, named permissionsProvider, fills the second
     * constructor slot.
     */
    @Override
    public final AdsService get() {
        return new AdsService(this.contextProvider.get(), this.permissionsProvider.get(), this.prefsProvider.get(), this.configProvider.get(), this.restAdapterProvider.get(), this.storeProvider.get(), this.journalProvider.get(), this.statisticsProvider.get());
    }

    /**
     * Private, so create is the only way to build one. The asserts run only when assertions are
     * enabled. With them off, a null provider is stored as is and fails with a
     * NullPointerException at the first get().
     */
    private AdsServiceFactory(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider, Provider<SdkConfig> configProvider, Provider<RestAdapter> restAdapterProvider, Provider<LocalStore> storeProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert journalProvider != null;
        this.journalProvider = journalProvider;
        assert statisticsProvider != null;
        this.statisticsProvider = statisticsProvider;
    }

    /**
     * Returns the factory typed as Factory<AdsService>, so callers work with it only through
     * get().
     */
    public static Factory<AdsService> create(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider, Provider<SdkConfig> configProvider, Provider<RestAdapter> restAdapterProvider, Provider<LocalStore> storeProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        return new AdsServiceFactory(contextProvider, permissionsProvider, prefsProvider, configProvider, restAdapterProvider, storeProvider, journalProvider, statisticsProvider);
    }
}
