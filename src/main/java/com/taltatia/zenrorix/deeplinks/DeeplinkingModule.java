/*
 * Binds the LinkHandler and DbcIntentGenerator interfaces to their implementations, each held as
 * one instance per application scope.
 */
package com.taltatia.zenrorix.deeplinks;

import com.taltatia.common.dependency_injection.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeeplinkingModule {

    @Provides
    @ApplicationScope
    LinkHandler provideLinkHandler(LinkHandlerImpl impl) {
        return impl;
    }

    @Provides
    @ApplicationScope
    DbcIntentGenerator provideDbcIntentGenerator(DbcIntentGeneratorImpl dbcIntentGenerator) {
        return dbcIntentGenerator;
    }

}
