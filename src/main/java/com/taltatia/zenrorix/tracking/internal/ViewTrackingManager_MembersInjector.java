/*
 * Fills the two dependency fields of an already constructed ViewTrackingManager from Dagger
 * providers, instead of passing them through its constructor. The injector holds one provider per
 * field. injectMembers checks the target and then calls the two static inject methods in order.
 * Each inject method pulls a value from its provider with get() and writes it straight into the
 * field, so those fields must be visible from this package.
 */
package com.taltatia.zenrorix.tracking.internal;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewTrackingManager_MembersInjector implements MembersInjector<ViewTrackingManager> {
    private final Provider<InstallationManager> installationManagerProvider;
    private final Provider<LocationHelper> locationHelperProvider;

    /**
     * The assert statements only run when Java assertions are enabled; with them off, a null
     * provider is stored and fails only when get() is first called on it.
     */
    public ViewTrackingManager_MembersInjector(Provider<InstallationManager> installationManagerProvider,
                                               Provider<LocationHelper> locationHelperProvider) {
        assert installationManagerProvider != null;
        this.installationManagerProvider = installationManagerProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
    }

    public static MembersInjector<ViewTrackingManager> create(Provider<InstallationManager> installationManagerProvider,
                                                              Provider<LocationHelper> locationHelperProvider) {
        return new ViewTrackingManager_MembersInjector(installationManagerProvider, locationHelperProvider);
    }

    @Override
    public void injectMembers(final ViewTrackingManager instance) {
        // A null target is rejected up front with a clear message, instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        injectInstallationManager(instance, installationManagerProvider);
        injectLocationHelper(instance, locationHelperProvider);
    }

    /**
     * Static, so a caller can inject this single field without building an injector; the provider
     * is asked for a value at the moment of the call.
     */
    public static void injectInstallationManager(ViewTrackingManager instance,
                                                 Provider<InstallationManager> installationManagerProvider) {
        instance.installationManager = installationManagerProvider.get();
    }

    public static void injectLocationHelper(ViewTrackingManager instance, Provider<LocationHelper> locationHelperProvider) {
        instance.locationHelper = locationHelperProvider.get();
    }
}
