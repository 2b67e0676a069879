/*
 * Builds InstallationManager values by pulling an InstallationManagerImpl from its provider and
 * passing it through SettingsModule.providesInstallationManager, rejecting a null result.
 */
package com.taltatia.common.settings;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.InstallationManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesInstallationManagerFactory implements Factory<InstallationManager> {

    private final SettingsModule module;
    private final Provider<InstallationManagerImpl> installationManagerImplProvider;

    public SettingsModule_ProvidesInstallationManagerFactory(SettingsModule module, Provider<InstallationManagerImpl> installationManagerImplProvider) {
        // The asserts are skipped unless assertions are enabled, so a null module would only
        // surface when get() dereferences it.
        assert module != null;
        this.module = module;
        assert installationManagerImplProvider != null;
        this.installationManagerImplProvider = installationManagerImplProvider;
    }

    @Override
    public final InstallationManager get() {
        // Each call asks the provider again and runs the module method; a null result raises
        // NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.providesInstallationManager(installationManagerImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InstallationManager> create(SettingsModule module, Provider<InstallationManagerImpl> installationManagerImplProvider) {
        return new SettingsModule_ProvidesInstallationManagerFactory(module, installationManagerImplProvider);
    }

    /**
     * Bypasses the provider and the null check, passing an existing implementation straight to the
     * module.
     */
    public static InstallationManager proxyProvidesInstallationManager(SettingsModule instance, InstallationManagerImpl installationManagerImpl) {
        return instance.providesInstallationManager(installationManagerImpl);
    }
}
