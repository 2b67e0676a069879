/*
 * Builds GoogleAnalyticsHandlerRegisterer instances for Dagger by keeping one Provider per
 * constructor dependency and pulling a value from each provider on every get(). The constructor
 * only stores the providers after asserting they are non-null. A single registry provider feeds
 * both registry parameters of the registerer's constructor. create offers a static way to build
 * the factory, and newGoogleAnalyticsHandlerRegisterer builds a registerer directly from ready
 * values without going through any provider.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.utils.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.functions.Action1;

public final class GoogleAnalyticsHandlerRegisterer_Factory implements Factory<GoogleAnalyticsHandlerRegisterer> {
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<GoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    /**
     * One provider backs two constructor arguments, the tracking handler registry and the screen
     * registry, so both arguments come from the same source.
     */
    private final Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryAndScreenRegistryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LocationHelper> locationHelperProvider;
    private final Provider<DeviceUtils> deviceUtilsProvider;

    public GoogleAnalyticsHandlerRegisterer_Factory(Provider<SettingsStorage> settingsStorageProvider, Provider<GoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryAndScreenRegistryProvider, Provider<Context> contextProvider, Provider<LocationHelper> locationHelperProvider, Provider<DeviceUtils> deviceUtilsProvider) {  
        // These assert statements run only when JVM assertions are enabled; otherwise a null
        // provider is stored and fails later with a NullPointerException inside get().
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert googleAnalyticsTrackerProvider != null;
        this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert registryAndScreenRegistryProvider != null;
        this.registryAndScreenRegistryProvider = registryAndScreenRegistryProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert deviceUtilsProvider != null;
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    @Override
    public GoogleAnalyticsHandlerRegisterer get() {  
        // The registry provider is called twice, first for the trackingHandlerRegistry argument
        // and then for screenRegistry, matching the parameter order of the proxy below. If that
        // provider is unscoped, the two arguments can be different instances. Each call builds a
        // new registerer, since this factory caches nothing.
        return new GoogleAnalyticsHandlerRegisterer(settingsStorageProvider.get(), googleAnalyticsTrackerProvider.get(), trackingEventNotifierProvider.get(), registryAndScreenRegistryProvider.get(), registryAndScreenRegistryProvider.get(), contextProvider.get(), locationHelperProvider.get(), deviceUtilsProvider.get());
    }

    /**
     * Static entry point that simply wraps the constructor, so the same non-null assertions apply.
     */
    public static Factory<GoogleAnalyticsHandlerRegisterer> create(Provider<SettingsStorage> settingsStorageProvider, Provider<GoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> registryAndScreenRegistryProvider, Provider<Context> contextProvider, Provider<LocationHelper> locationHelperProvider, Provider<DeviceUtils> deviceUtilsProvider) {  
        return new GoogleAnalyticsHandlerRegisterer_Factory(settingsStorageProvider, googleAnalyticsTrackerProvider, trackingEventNotifierProvider, registryAndScreenRegistryProvider, contextProvider, locationHelperProvider, deviceUtilsProvider);
    }

    /**
     * Proxies {@link GoogleAnalyticsHandlerRegisterer#GoogleAnalyticsHandlerRegisterer(SettingsStorage,GoogleAnalyticsTracker,TrackingEventNotifier,TrackingHandlerRegistry,TrackingHandlerRegistry,Context,LocationHelper,DeviceUtils)} 
     */
    public static GoogleAnalyticsHandlerRegisterer newGoogleAnalyticsHandlerRegisterer(SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker, TrackingEventNotifier trackingEventNotifier, TrackingHandlerRegistry<Action1<TrackingEvent>> trackingHandlerRegistry, TrackingHandlerRegistry<Action1<TrackingEvent>> screenRegistry, Context context, LocationHelper locationHelper, DeviceUtils deviceUtils) {  
        // Skips providers and assertions entirely: whatever values the caller passes, including
        // nulls, go straight to the constructor.
        return new GoogleAnalyticsHandlerRegisterer(settingsStorage, googleAnalyticsTracker, trackingEventNotifier, trackingHandlerRegistry, screenRegistry, context, locationHelper, deviceUtils);
    }
}
