/*
 * Dagger factory for ZenrorixApptimizeProvider: it holds three providers and, on each get(), asks
 * each for a current value and passes them to the constructor in the order context, settings
 * storage, remote config.
 */
package com.taltatia.zenrorix.abtest;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ZenrorixApptimizeProvider on every get(). The experiment maps stay shared because
 * they are static.
 */
public final class ZenrorixApptimizeProvider_Factory implements Factory<ZenrorixApptimizeProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<SettingsStorage> settingsStorageProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    public ZenrorixApptimizeProvider_Factory(
            Provider<Context> contextProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        // These null checks apply only with Java assertions enabled; without them a null provider
        // fails later in get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert remoteConfigProvider != null;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public ZenrorixApptimizeProvider get() {
        // Each call asks all three providers again, so the new instance reflects whatever they
        // return now; its constructor reads resources from the supplied context immediately.
        return new ZenrorixApptimizeProvider(contextProvider.get(), settingsStorageProvider.get(), remoteConfigProvider.get());
    }

    /**
     * Static creation method typed as Factory; does the same as the constructor.
     */
    public static Factory<ZenrorixApptimizeProvider> create(
            Provider<Context> contextProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        return new ZenrorixApptimizeProvider_Factory(contextProvider, settingsStorageProvider, remoteConfigProvider);
    }
}
