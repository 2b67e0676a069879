/*
 * Fills the injected fields of DeeplinkDispatcherActivity from Dagger providers. The injector is
 * built once through create or the constructor, and injectMembers is then called for each activity
 * instance. That call asks every provider for a value at that moment; whether the object is shared
 * or fresh is up to the provider. The static inject methods each set one field on their own.
 */
package com.taltatia.zenrorix.deeplinks;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkDispatcherActivity_MembersInjector implements MembersInjector<DeeplinkDispatcherActivity> {
    /**
     * The activity fields are assigned directly, which works because they are package-private and
     * this class shares their package.
     */
    private final Provider<LocationHelper> locationHelperProvider;
    private final Provider<NetworkConnector> webConnectorProvider;
    private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<LocalyticsTracker> localyticsTrackerProvider;
    private final Provider<Pilgrim> pilgrimProvider;

    /**
     * The asserts reject null providers only when Java assertions are enabled; otherwise a null
     * provider is stored and fails later inside injectMembers with a NullPointerException.
     */
    public DeeplinkDispatcherActivity_MembersInjector(Provider<LocationHelper> locationHelperProvider, Provider<NetworkConnector> webConnectorProvider, Provider<UrlBuilderFactory> urlBuilderFactoryProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<LocalyticsTracker> localyticsTrackerProvider, Provider<Pilgrim> pilgrimProvider) {
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert webConnectorProvider != null;
        this.webConnectorProvider = webConnectorProvider;
        assert urlBuilderFactoryProvider != null;
        this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert localyticsTrackerProvider != null;
        this.localyticsTrackerProvider = localyticsTrackerProvider;
        assert pilgrimProvider != null;
        this.pilgrimProvider = pilgrimProvider;
    }

    /**
     * Same argument order as the constructor; it adds no checks of its own.
     */
    public static MembersInjector<DeeplinkDispatcherActivity> create(Provider<LocationHelper> locationHelperProvider, Provider<NetworkConnector> webConnectorProvider, Provider<UrlBuilderFactory> urlBuilderFactoryProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<LocalyticsTracker> localyticsTrackerProvider, Provider<Pilgrim> pilgrimProvider) {
        return new DeeplinkDispatcherActivity_MembersInjector(locationHelperProvider, webConnectorProvider, urlBuilderFactoryProvider, settingsStorageProvider, trackingEventNotifierProvider, localyticsTrackerProvider, pilgrimProvider);
    }

    @Override
    public void injectMembers(DeeplinkDispatcherActivity instance) {
        // A null activity is rejected with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() is made once per injection, so a provider that creates new objects gives
        // every activity instance its own.
        instance.locationHelper = locationHelperProvider.get();
        instance.webConnector = webConnectorProvider.get();
        instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
        instance.settingsStorage = settingsStorageProvider.get();
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
        instance.localyticsTracker = localyticsTrackerProvider.get();
        // Pilgrim is set last, but the activity uses it only after inject() returns, so the order
        // of these assignments does not matter to it.
        instance.pilgrim = pilgrimProvider.get();
    }

    /**
     * Unlike injectMembers, the static setters do not check the instance for null; a null instance
     * fails on the assignment.
     */
    public static void injectLocationHelper(DeeplinkDispatcherActivity instance, Provider<LocationHelper> locationHelperProvider) {
        instance.locationHelper = locationHelperProvider.get();
    }

    public static void injectWebConnector(DeeplinkDispatcherActivity instance, Provider<NetworkConnector> webConnectorProvider) {
        instance.webConnector = webConnectorProvider.get();
    }

    public static void injectUrlBuilderFactory(DeeplinkDispatcherActivity instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
        instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
    }

    public static void injectSettingsStorage(DeeplinkDispatcherActivity instance, Provider<SettingsStorage> settingsStorageProvider) {
        instance.settingsStorage = settingsStorageProvider.get();
    }

    public static void injectTrackingEventNotifier(DeeplinkDispatcherActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    public static void injectLocalyticsTracker(DeeplinkDispatcherActivity instance, Provider<LocalyticsTracker> localyticsTrackerProvider) {
        instance.localyticsTracker = localyticsTrackerProvider.get();
    }

    /**
     * Each setter calls get() on its provider once, at call time, and overwrites any earlier value
     * of that field.
     */
    public static void injectPilgrim(DeeplinkDispatcherActivity instance, Provider<Pilgrim> pilgrimProvider) {
        instance.pilgrim = pilgrimProvider.get();
    }
}
