/*
 * Builds a new UserSettingsSharedPreferences from the provided Context on every get(), with no
 * caching.
 */
package com.taltatia.common.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsSharedPreferences_Factory implements Factory<UserSettingsSharedPreferences> {

    private final Provider<Context> contextProvider;

    public UserSettingsSharedPreferences_Factory(Provider<Context> contextProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails at the
        // first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public final UserSettingsSharedPreferences get() {
        return new UserSettingsSharedPreferences(contextProvider.get());
    }

    public static Factory<UserSettingsSharedPreferences> create(Provider<Context> contextProvider) {
        return new UserSettingsSharedPreferences_Factory(contextProvider);
    }
}
