/*
 * Binds NetworkConfiguration to NetworkConfigurationImpl and HeaderParams to ZenrorixHeaderParams,
 * and marks both bindings with ApplicationScope, so a component of that scope reuses one instance
 * of each.
 */
package com.taltatia.zenrorix.network;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.network.HeaderParams;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkConfigModule {

    // for dependency injection only.
    public NetworkConfigModule() {
        // NOP
    }

    @ApplicationScope
    @Provides
    NetworkConfiguration providesNetworkConfiguration(NetworkConfigurationImpl networkConfigurationImpl) {
        return networkConfigurationImpl;
    }

    @ApplicationScope
    @Provides
    HeaderParams providesHeaderParams(ZenrorixHeaderParams zenrorixHeaderParams) {
        return zenrorixHeaderParams;
    }
}
