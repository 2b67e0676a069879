/*
 * Builds GoogleAnalyticsManagerImpl instances for Dagger by keeping one Provider per constructor
 * dependency and pulling a value from each on every get(). The constructor asserts that each
 * provider is non-null before storing it. create is a static wrapper around the constructor, and
 * newGoogleAnalyticsManagerImpl constructs the manager directly from ready values. Because the
 * manager's constructor initializes the tracker and subscribes the handler registerer, each get()
 * call repeats those side effects.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAnalyticsManagerImpl_Factory implements Factory<GoogleAnalyticsManagerImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<SettingsStorage> storageProvider;
    private final Provider<GoogleAnalyticsTracker> trackerProvider;
    private final Provider<GoogleAnalyticsHandlerRegisterer> googleAnalyticsHandlerRegistererProvider;
    private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;
    private final Provider<InstallationManager> installationManagerProvider;

    public GoogleAnalyticsManagerImpl_Factory(Provider<Context> contextProvider, Provider<SettingsStorage> storageProvider, Provider<GoogleAnalyticsTracker> trackerProvider, Provider<GoogleAnalyticsHandlerRegisterer> googleAnalyticsHandlerRegistererProvider, Provider<FlavorFeatureResolver> flavorFeatureResolverProvider, Provider<InstallationManager> installationManagerProvider) {  
        // The assertions run only when JVM assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException in get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert googleAnalyticsHandlerRegistererProvider != null;
        this.googleAnalyticsHandlerRegistererProvider = googleAnalyticsHandlerRegistererProvider;
        assert flavorFeatureResolverProvider != null;
        this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;
        assert installationManagerProvider != null;
        this.installationManagerProvider = installationManagerProvider;
    }

    @Override
    public GoogleAnalyticsManagerImpl get() {  
        // Creates a new manager on every call and caches nothing itself. Each call therefore
        // re-runs tracker init, the session timeout, the custom dimension and the stream
        // subscription, so any single-instance behaviour has to come from the component that uses
        // this factory.
        return new GoogleAnalyticsManagerImpl(contextProvider.get(), storageProvider.get(), trackerProvider.get(), googleAnalyticsHandlerRegistererProvider.get(), flavorFeatureResolverProvider.get(), installationManagerProvider.get());
    }

    /**
     * A static alternative to the constructor that applies the same assertions.
     */
    public static Factory<GoogleAnalyticsManagerImpl> create(Provider<Context> contextProvider, Provider<SettingsStorage> storageProvider, Provider<GoogleAnalyticsTracker> trackerProvider, Provider<GoogleAnalyticsHandlerRegisterer> googleAnalyticsHandlerRegistererProvider, Provider<FlavorFeatureResolver> flavorFeatureResolverProvider, Provider<InstallationManager> installationManagerProvider) {  
        return new GoogleAnalyticsManagerImpl_Factory(contextProvider, storageProvider, trackerProvider, googleAnalyticsHandlerRegistererProvider, flavorFeatureResolverProvider, installationManagerProvider);
    }

    /**
     * Proxies {@link GoogleAnalyticsManagerImpl#GoogleAnalyticsManagerImpl(Context,SettingsStorage,GoogleAnalyticsTracker,GoogleAnalyticsHandlerRegisterer,FlavorFeatureResolver,InstallationManager)} 
     */
    public static GoogleAnalyticsManagerImpl newGoogleAnalyticsManagerImpl(Context context, SettingsStorage settingsStorage, GoogleAnalyticsTracker googleAnalyticsTracker, GoogleAnalyticsHandlerRegisterer googleAnalyticsHandlerRegisterer, FlavorFeatureResolver flavorFeatureResolver, InstallationManager installationManager) {  
        // Uses the caller's values directly, with no providers and no null checks, and still
        // triggers the manager's constructor side effects.
        return new GoogleAnalyticsManagerImpl(context, settingsStorage, googleAnalyticsTracker, googleAnalyticsHandlerRegisterer, flavorFeatureResolver, installationManager);
    }
}
