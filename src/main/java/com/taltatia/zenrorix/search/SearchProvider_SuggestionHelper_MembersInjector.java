/*
 * Fills a SuggestionHelper's NetworkConnector field for Dagger member injection. injectMembers
 * rejects a null instance and then assigns the field from the provider. The static
 * injectMNetworkConnector makes the same assignment without the null check. Each injection calls
 * the provider's get, so whether helpers share one connector depends on what the provider returns.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.network.NetworkConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProvider_SuggestionHelper_MembersInjector
        implements MembersInjector<SearchProvider.SuggestionHelper> {
    private final Provider<NetworkConnector> mNetworkConnectorProvider;

    public SearchProvider_SuggestionHelper_MembersInjector(
            Provider<NetworkConnector> mNetworkConnectorProvider) {
        // The assert is checked only when assertions are enabled; otherwise a null provider is
        // stored and fails later on get.
        assert mNetworkConnectorProvider != null;
        this.mNetworkConnectorProvider = mNetworkConnectorProvider;
    }

    public static MembersInjector<SearchProvider.SuggestionHelper> create(
            Provider<NetworkConnector> mNetworkConnectorProvider) {
        return new SearchProvider_SuggestionHelper_MembersInjector(mNetworkConnectorProvider);
    }

    @Override
    public final void injectMembers(SearchProvider.SuggestionHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mNetworkConnector = mNetworkConnectorProvider.get();
    }

    public static void injectMNetworkConnector(
            SearchProvider.SuggestionHelper instance,
            Provider<NetworkConnector> mNetworkConnectorProvider) {
        instance.mNetworkConnector = mNetworkConnectorProvider.get();
    }
}
