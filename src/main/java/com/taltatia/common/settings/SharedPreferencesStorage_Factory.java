/*
 * Creates SharedPreferencesStorage instances for Dagger by calling its package-private constructor
 * with the Context from the provider.
 */
package com.taltatia.common.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {

    private final Provider<Context> contextProvider;

    public SharedPreferencesStorage_Factory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public final SharedPreferencesStorage get() {
        // Builds a new storage on every call, and each constructor call fetches the preferences
        // again. No instance is cached here.
        return new SharedPreferencesStorage(contextProvider.get());
    }

    public static Factory<SharedPreferencesStorage> create(Provider<Context> contextProvider) {
        return new SharedPreferencesStorage_Factory(contextProvider);
    }

    /**
     * Builds an instance directly from a given Context.
     */
    public static SharedPreferencesStorage newSharedPreferencesStorage(Context context) {
        return new SharedPreferencesStorage(context);
    }
}
