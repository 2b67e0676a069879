/*
 * Binds four interfaces to their implementation classes for Dagger. Each @Provides method receives
 * the implementation from the object graph and returns it unchanged, under the ApplicationScope
 * annotation. Code that asks for BrochuresManager, BrochureParser, BrochureViewStatsSettings or
 * CategoryHelper therefore gets the implementation instance.
 */
package com.taltatia.common.brochures;

import com.taltatia.common.category.CategoryHelper;
import com.taltatia.common.category.CategoryHelperImpl;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class BrochuresModule {

    @Provides
    @ApplicationScope
    BrochuresManager providesBrochureManager(BrochuresManagerImpl brochuresManager) {
        return brochuresManager;
    }

    @Provides
    @ApplicationScope
    BrochureParser providesBrochureParser(BrochureParserImpl brochureParser) {
        return brochureParser;
    }

    @Provides
    @ApplicationScope
    BrochureViewStatsSettings providesBrochureViewStatsSettings(BrochureViewStatsSettingsImpl brochureViewStatsSettings) {
        return brochureViewStatsSettings;
    }

    @Provides
    @ApplicationScope
    CategoryHelper providesCategoryHelper(CategoryHelperImpl categoryHelper) {
        return categoryHelper;
    }
}
