/*
 * Supplies UserSettings by getting a UserSettingsSharedPreferences from its provider and passing
 * it to SettingsModule.providesUserSettings, which hands it back as the interface type.
 */
package com.taltatia.common.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesUserSettingsFactory implements Factory<UserSettings> {

    private final SettingsModule module;
    private final Provider<UserSettingsSharedPreferences> userSettingsSharedPreferencesProvider;

    public SettingsModule_ProvidesUserSettingsFactory(SettingsModule module, Provider<UserSettingsSharedPreferences> userSettingsSharedPreferencesProvider) {
        // Both asserts do nothing unless the JVM runs with assertions on; without that flag a null
        // argument is stored as it is.
        assert module != null;
        this.module = module;
        assert userSettingsSharedPreferencesProvider != null;
        this.userSettingsSharedPreferencesProvider = userSettingsSharedPreferencesProvider;
    }

    @Override
    public final UserSettings get() {
        // Because providesUserSettings returns its argument, this throws NullPointerException only
        // when the provider gives null.
        return Preconditions.checkNotNull(module.providesUserSettings(userSettingsSharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSettings> create(SettingsModule module, Provider<UserSettingsSharedPreferences> userSettingsSharedPreferencesProvider) {
        return new SettingsModule_ProvidesUserSettingsFactory(module, userSettingsSharedPreferencesProvider);
    }

    /**
     * Calls the module method directly; unlike get(), a null argument comes back unchecked.
     */
    public static UserSettings proxyProvidesUserSettings(SettingsModule instance, UserSettingsSharedPreferences userSettingsSharedPreferences) {
        return instance.providesUserSettings(userSettingsSharedPreferences);
    }
}
