/*
 * Binds the settings and installation interfaces to their concrete classes for Dagger, so code
 * asking for an interface gets the injected implementation. Each provider just returns the
 * instance Dagger already built for its argument.
 */
package com.taltatia.common.settings;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.InstallationManagerImpl;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    /**
     * Scoped with ApplicationScope, so the component keeps the first result and every later
     * request gets the same storage.
     */
    @Provides
    @ApplicationScope
    SettingsStorage providesSettingsStorage(SharedPreferencesStorage settingsStorageImpl) {
        return settingsStorageImpl;
    }

    @Provides
    @ApplicationScope
    InstallationManager providesInstallationManager(InstallationManagerImpl installationManagerImpl) {
        return installationManagerImpl;
    }

    @Provides
    @ApplicationScope
    UserSettings providesUserSettings(UserSettingsSharedPreferences userSettingsSharedPreferences) {
        return userSettingsSharedPreferences;
    }

    /**
     * Unscoped: this binding adds no caching, so each request runs this method again.
     */
    @Provides
    InAppMessagesManager providesInAppMessagesManager(InAppMessagesManagerImpl inAppMessagesManagerImpl) {
        return inAppMessagesManagerImpl;
    }
}
