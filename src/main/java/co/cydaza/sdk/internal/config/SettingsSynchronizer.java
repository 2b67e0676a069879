/*
 * Fetches settings through RestAdapter and hands them to PreferencesImporter. Only when the import
 * reports a changed value does ServiceManager.applyRegime run. refresh and onStart both run the
 * same fetch-and-apply cycle.
 */
package co.cydaza.sdk.internal.config;

import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.network.rest.SettingsDto;
import co.cydaza.sdk.internal.services.ServiceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Component for loading SDK settings from backend and applying them into app.
 */
@Singleton
public final class SettingsSynchronizer {
    private final RestAdapter settingsRepository;
    private final PreferencesImporter importer;
    private final ServiceManager syncScheduler;

    @Inject
    SettingsSynchronizer(final RestAdapter settingsRepository, final PreferencesImporter importer,
                         final ServiceManager syncScheduler) {
        this.settingsRepository = settingsRepository;
        this.importer = importer;
        this.syncScheduler = syncScheduler;
    }

    public final void refresh() {
        applySettings();
    }

    public final void onStart() {
        applySettings();
    }

    private void applySettings() {
        final SettingsDto dto = settingsRepository.fetchSettings();
        // A null fetch ends the cycle without touching preferences.
        if (dto == null) {
            return;
        }

        // A version-only update returns false, so the regime is not re-applied.
        if (importer.importPreferences2(dto)) {
            syncScheduler.applyRegime();
        }
    }
}
