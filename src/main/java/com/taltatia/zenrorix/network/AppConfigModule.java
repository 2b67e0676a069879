/*
 * Binds AppConfigApi to AppConfigApiImpl, so any request for the interface receives the injected
 * implementation unchanged.
 */
package com.taltatia.zenrorix.network;

import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.AppConfigApiImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AppConfigModule {

    // for dependency injection only.
    public AppConfigModule() {
        // NOP
    }

    @Provides
    AppConfigApi providesAppConfig(AppConfigApiImpl appConfigApi) {
        return appConfigApi;
    }
}
