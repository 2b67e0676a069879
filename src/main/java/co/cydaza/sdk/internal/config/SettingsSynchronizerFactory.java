package co.cydaza.sdk.internal.config;

import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new SettingsSynchronizer on every call from the RestAdapter,
 * PreferencesImporter and ServiceManager providers. Each call also asks the importer provider for
 * an importer, which PreferencesImporterFactory creates fresh.
 */
public final class SettingsSynchronizerFactory implements Factory<SettingsSynchronizer> {
    private final Provider<RestAdapter> repositoryProvider;
    private final Provider<PreferencesImporter> importerProvider;
    private final Provider<ServiceManager> schedulerProvider;

    @Override
    public final SettingsSynchronizer get() {
        return new SettingsSynchronizer(this.repositoryProvider.get(), this.importerProvider.get(), this.schedulerProvider.get());
    }

    /**
     * Private constructor reached only through create(). The asserts check the providers only when
     * assertions are enabled, so a null provider would otherwise surface later, in get().
     */
    private SettingsSynchronizerFactory(Provider<RestAdapter> repositoryProvider, Provider<PreferencesImporter> importerProvider, Provider<ServiceManager> schedulerProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert importerProvider != null;
        this.importerProvider = importerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static Factory<SettingsSynchronizer> create(Provider<RestAdapter> repositoryProvider, Provider<PreferencesImporter> importerProvider, Provider<ServiceManager> schedulerProvider) {
        return new SettingsSynchronizerFactory(repositoryProvider, importerProvider, schedulerProvider);
    }
}
