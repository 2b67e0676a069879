package com.taltatia.common.brochures;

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

}
