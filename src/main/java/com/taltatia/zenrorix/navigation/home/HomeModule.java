/*
 * Lets Dagger meet requests for HomeSectionEventBus with the injected HomeSectionEventBusImpl,
 * bound in @ApplicationScope.
 */
package com.taltatia.zenrorix.navigation.home;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    @Provides
    @ApplicationScope
    HomeSectionEventBus provideHomeSectionEventBus(HomeSectionEventBusImpl impl){
        return impl;
    }
}
