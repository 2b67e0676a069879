/*
 * Supplies one FilterAndSortingSettings object built from the shared SettingsStorage and a default
 * sorting that is read from an integer resource.
 */
package com.taltatia.zenrorix.settings;

import android.content.Context;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.settings.SettingsStorage;

import dagger.Module;
import dagger.Provides;

@Module
public class ZenrorixSettingsModule {

    /**
     * One instance for the app, so that the filter screen's changes reach every screen that
     * listens to them. Without a stored choice the sorting is the flavour's default sorting.
     */
    @Provides
    @ApplicationScope
    FilterAndSortingSettings providesFilterAndSortingSettings(Context context, SettingsStorage settingsStorage) {
        // Sorting.fromId turns the resource's integer into a Sorting value, and what happens with
        // an id it does not know is decided there.
        return new FilterAndSortingSettings(settingsStorage, FilterAndSortingSettings.Sorting.fromId(
                context.getResources().getInteger(com.velmenix.android.R.integer.feature_defaultSorting)));
    }
}
