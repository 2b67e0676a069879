/*
 * Dagger members injector for Mall. It sets the package-private mNetworkConnector field from a
 * provider, either on a given instance through injectMembers or through the static
 * injectMNetworkConnector. Each injection calls get() on the provider once, so whether instances
 * share a connector depends on how the provider is bound.
 */
package com.taltatia.zenrorix.network.stores;

import com.taltatia.common.network.NetworkConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Mall_MembersInjector implements MembersInjector<Mall> {
    private final Provider<NetworkConnector> mNetworkConnectorProvider;

    public Mall_MembersInjector(Provider<NetworkConnector> mNetworkConnectorProvider) {
        // Checked only when Java assertions are enabled.
        assert mNetworkConnectorProvider != null;
        this.mNetworkConnectorProvider = mNetworkConnectorProvider;
    }

    public static MembersInjector<Mall> create(Provider<NetworkConnector> mNetworkConnectorProvider) {
        return new Mall_MembersInjector(mNetworkConnectorProvider);
    }

    @Override
    public final void injectMembers(Mall instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.mNetworkConnector = mNetworkConnectorProvider.get();
    }

    public static void injectMNetworkConnector(Mall instance,
            Provider<NetworkConnector> mNetworkConnectorProvider) {
        instance.mNetworkConnector = mNetworkConnectorProvider.get();
    }
}
