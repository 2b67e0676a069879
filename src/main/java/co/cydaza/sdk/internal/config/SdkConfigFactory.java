package co.cydaza.sdk.internal.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new SdkConfig on every call from four providers.
 * Construction runs PropertiesLoader.load2, so each get() repeats the properties and manifest
 * lookup.
 */
public final class SdkConfigFactory implements Factory<SdkConfig> {
    private final Provider<Context> contextProvider;
    private final Provider<AgreementManager> configProvider;
    private final Provider<PrefsStore> prefsProvider;
    private final Provider<PropertiesLoader> loaderProvider;

    @Override
    public final SdkConfig get() {
        return new SdkConfig(this.contextProvider.get(), this.configProvider.get(), this.prefsProvider.get(), this.loaderProvider.get());
    }

    /**
     * Private constructor reached only through create(). The asserts check the four providers only
     * when assertions are enabled.
     */
    private SdkConfigFactory(Provider<Context> contextProvider, Provider<AgreementManager> configProvider, Provider<PrefsStore> prefsProvider, Provider<PropertiesLoader> loaderProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert loaderProvider != null;
        this.loaderProvider = loaderProvider;
    }

    public static Factory<SdkConfig> create(Provider<Context> contextProvider, Provider<AgreementManager> configProvider, Provider<PrefsStore> prefsProvider, Provider<PropertiesLoader> loaderProvider) {
        return new SdkConfigFactory(contextProvider, configProvider, prefsProvider, loaderProvider);
    }
}
