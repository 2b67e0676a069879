package co.cydaza.sdk.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new PreferencesImporter from the PrefsStore and SdkConfig
 * providers on every call.
 */
public final class PreferencesImporterFactory implements Factory<PreferencesImporter> {
    private final Provider<PrefsStore> storeProvider;
    private final Provider<SdkConfig> settingsProvider;

    @Override
    public final PreferencesImporter get() {
        return new PreferencesImporter(this.storeProvider.get(), this.settingsProvider.get());
    }

    /**
     * Private constructor reached only through create(). The asserts check the providers only when
     * assertions are enabled.
     */
    private PreferencesImporterFactory(Provider<PrefsStore> storeProvider, Provider<SdkConfig> settingsProvider) {
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static Factory<PreferencesImporter> create(Provider<PrefsStore> storeProvider, Provider<SdkConfig> settingsProvider) {
        return new PreferencesImporterFactory(storeProvider, settingsProvider);
    }
}
