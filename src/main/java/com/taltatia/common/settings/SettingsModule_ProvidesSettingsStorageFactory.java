/*
 * Produces SettingsStorage by getting a SharedPreferencesStorage from its provider and returning
 * it through SettingsModule.providesSettingsStorage. Callers therefore get the
 * SharedPreferences-backed storage behind the interface.
 */
package com.taltatia.common.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesSettingsStorageFactory implements Factory<SettingsStorage> {

    private final SettingsModule module;
    private final Provider<SharedPreferencesStorage> settingsStorageImplProvider;

    public SettingsModule_ProvidesSettingsStorageFactory(SettingsModule module, Provider<SharedPreferencesStorage> settingsStorageImplProvider) {
        assert module != null;
        this.module = module;
        assert settingsStorageImplProvider != null;
        this.settingsStorageImplProvider = settingsStorageImplProvider;
    }

    @Override
    public final SettingsStorage get() {
        // The module method returns its argument unchanged, so this check fails only if the
        // provider itself yields null. It then throws NullPointerException with the message below.
        return Preconditions.checkNotNull(module.providesSettingsStorage(settingsStorageImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingsStorage> create(SettingsModule module, Provider<SharedPreferencesStorage> settingsStorageImplProvider) {
        return new SettingsModule_ProvidesSettingsStorageFactory(module, settingsStorageImplProvider);
    }

    /**
     * Direct call to the module method, with no null check.
     */
    public static SettingsStorage proxyProvidesSettingsStorage(SettingsModule instance, SharedPreferencesStorage settingsStorageImpl) {
        return instance.providesSettingsStorage(settingsStorageImpl);
    }
}
