/*
 * Supplies LocationService instances from six providers. create wraps the providers in a factory
 * whose get() pulls one value from each, in the order the LocationService constructor expects, and
 * builds a new service on every call. The factory holds no service of its own, so sharing one
 * instance depends on the caller keeping the first result.
 */
package co.cydaza.sdk.internal.services.location;

import android.content.Context;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<LocationService> {
    /**
     * Only the providers are stored, so each dependency is resolved at get() time.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ConnectionState> permissionsProvider;
    private final Provider<PrefsStore> prefsProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<JournalMarker> journalProvider;
    private final Provider<StatisticsRecorder> statisticsProvider;

    @Override
    public final LocationService get() {
        // Arguments follow the LocationService constructor: context, permissions, prefs, profile
        // manager, journal, statistics. Each provider is asked exactly once per call.
        return new LocationService(this.contextProvider.get(), this.permissionsProvider.get(), this.prefsProvider.get(), this.profileManagerProvider.get(), this.journalProvider.get(), this.statisticsProvider.get());
    }

    /**
     * The null checks take effect only with assertions enabled. Otherwise a null provider surfaces
     * as a NullPointerException in get().
     */
    private LocationServiceFactory(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider, Provider<ProfileManager> profileManagerProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert journalProvider != null;
        this.journalProvider = journalProvider;
        assert statisticsProvider != null;
        this.statisticsProvider = statisticsProvider;
    }

    /**
     * This is the only way to obtain the factory, because the constructor is private.
     */
    public static Factory<LocationService> create(Provider<Context> contextProvider, Provider<ConnectionState> permissionsProvider, Provider<PrefsStore> prefsProvider, Provider<ProfileManager> profileManagerProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        return new LocationServiceFactory(contextProvider, permissionsProvider, prefsProvider, profileManagerProvider, journalProvider, statisticsProvider);
    }
}
