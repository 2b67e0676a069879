/*
 * Supplies DisableProfileObservableGenerator instances by asking the held provider for a
 * NetworkConnector on each get call, so every get returns a new generator. create is a static
 * shortcut for the constructor.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.network.NetworkConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableProfileObservableGenerator_Factory
        implements Factory<DisableProfileObservableGenerator> {
    private final Provider<NetworkConnector> webHelperConnectorProvider;

    public DisableProfileObservableGenerator_Factory(
            Provider<NetworkConnector> webHelperConnectorProvider) {
        // The provider must be non-null; this check runs only when Java assertions are enabled.
        assert webHelperConnectorProvider != null;
        this.webHelperConnectorProvider = webHelperConnectorProvider;
    }

    @Override
    public final DisableProfileObservableGenerator get() {
        // Whether generators share one connector depends on how the provider is scoped.
        return new DisableProfileObservableGenerator(
                webHelperConnectorProvider.get());
    }

    public static Factory<DisableProfileObservableGenerator> create(
            Provider<NetworkConnector> webHelperConnectorProvider) {
        return new DisableProfileObservableGenerator_Factory(webHelperConnectorProvider);
    }
}
