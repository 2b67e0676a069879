/*
 * Fills the two injected fields of FavoriteBrochureResultLists, the network connector and the
 * FavoriteManager, from their providers. injectMembers rejects a null instance, then sets the
 * connector and the manager in that order. The static per-field methods each set one field,
 * without the null check.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.network.NetworkConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteBrochureResultLists_MembersInjector
        implements MembersInjector<FavoriteBrochureResultLists> {
    private final Provider<NetworkConnector> mWebConnectorProvider;
    private final Provider<FavoriteManager> mFavoriteManagerProvider;

    public FavoriteBrochureResultLists_MembersInjector(
            Provider<NetworkConnector> mWebConnectorProvider,
            Provider<FavoriteManager> mFavoriteManagerProvider) {
        // Both providers must be non-null; these checks run only when Java assertions are enabled.
        assert mWebConnectorProvider != null;
        this.mWebConnectorProvider = mWebConnectorProvider;
        assert mFavoriteManagerProvider != null;
        this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    }

    public static MembersInjector<FavoriteBrochureResultLists> create(
            Provider<NetworkConnector> mWebConnectorProvider,
            Provider<FavoriteManager> mFavoriteManagerProvider) {
        return new FavoriteBrochureResultLists_MembersInjector(
                mWebConnectorProvider, mFavoriteManagerProvider);
    }

    @Override
    public final void injectMembers(FavoriteBrochureResultLists instance) {
        // Fails with an explicit message before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection; its scoping decides whether instances share
        // the same connector or manager.
        instance.mWebConnector = mWebConnectorProvider.get();
        instance.mFavoriteManager = mFavoriteManagerProvider.get();
    }

    public static void injectMWebConnector(
            FavoriteBrochureResultLists instance,
            Provider<NetworkConnector> mWebConnectorProvider) {
        instance.mWebConnector = mWebConnectorProvider.get();
    }

    public static void injectMFavoriteManager(
            FavoriteBrochureResultLists instance,
            Provider<FavoriteManager> mFavoriteManagerProvider) {
        instance.mFavoriteManager = mFavoriteManagerProvider.get();
    }
}
