/*
 * Dagger Factory that holds seven Providers and builds a new ViewTrackingUrlBuilderImpl on each
 * get() call. Each dependency is pulled from its Provider at that moment, not at construction. The
 * static create method only wraps the constructor and returns the Factory type. The null asserts
 * in the constructor run only when Java assertions are enabled; otherwise a null provider shows up
 * as a NullPointerException in get().
 */
package com.taltatia.zenrorix.tracking.internal;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.GenericExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewTrackingUrlBuilderImpl_Factory implements Factory<ViewTrackingUrlBuilderImpl> {
    /**
     * The built object keeps only the application context of what this supplies.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SettingsStorage> settingsStorageProvider;

    private final Provider<InstallationManager> installationManagerProvider;

    private final Provider<LocationHelper> locationHelperProvider;

    private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

    private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

    private final Provider<GenericExceptionLogger> exceptionLoggerProvider;

    public ViewTrackingUrlBuilderImpl_Factory(
            Provider<Context> contextProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<InstallationManager> installationManagerProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
            Provider<BasicConfigWrapper> basicConfigWrapperProvider,
            Provider<GenericExceptionLogger> exceptionLoggerProvider) {
        // Checks happen only with assertions enabled, so this is not a runtime guarantee.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert installationManagerProvider != null;
        this.installationManagerProvider = installationManagerProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert urlBuilderFactoryProvider != null;
        this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
        assert basicConfigWrapperProvider != null;
        this.basicConfigWrapperProvider = basicConfigWrapperProvider;
        assert exceptionLoggerProvider != null;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Argument order must follow the ViewTrackingUrlBuilderImpl constructor; all seven types
     * differ, so a swapped argument fails to compile. Every call makes a new instance, and any
     * scoping has to come from the caller.
     */
    @Override
    public final ViewTrackingUrlBuilderImpl get() {
        return new ViewTrackingUrlBuilderImpl(
                contextProvider.get(),
                settingsStorageProvider.get(),
                installationManagerProvider.get(),
                locationHelperProvider.get(),
                urlBuilderFactoryProvider.get(),
                basicConfigWrapperProvider.get(),
                exceptionLoggerProvider.get());
    }

    /**
     * Callers see only the Factory interface, so they do not depend on this concrete class.
     */
    public static Factory<ViewTrackingUrlBuilderImpl> create(
            Provider<Context> contextProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<InstallationManager> installationManagerProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
            Provider<BasicConfigWrapper> basicConfigWrapperProvider,
            Provider<GenericExceptionLogger> exceptionLoggerProvider) {
        return new ViewTrackingUrlBuilderImpl_Factory(
                contextProvider,
                settingsStorageProvider,
                installationManagerProvider,
                locationHelperProvider,
                urlBuilderFactoryProvider,
                basicConfigWrapperProvider,
                exceptionLoggerProvider);
    }
}
