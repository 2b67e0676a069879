/*
 * Sets the mFavoriteDbManager field of a FavoriteDatabaseLoader from a provider. injectMembers
 * rejects a null instance first, while the static injectMFavoriteDbManager writes the field
 * directly.
 */
package com.taltatia.zenrorix.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteDatabaseLoader_MembersInjector
        implements MembersInjector<FavoriteDatabaseLoader> {
    private final Provider<FavoriteDbManager> mFavoriteDbManagerProvider;

    public FavoriteDatabaseLoader_MembersInjector(
            Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {
        // Runs only when Java assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert mFavoriteDbManagerProvider != null;
        this.mFavoriteDbManagerProvider = mFavoriteDbManagerProvider;
    }

    public static MembersInjector<FavoriteDatabaseLoader> create(
            Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {
        return new FavoriteDatabaseLoader_MembersInjector(mFavoriteDbManagerProvider);
    }

    @Override
    public final void injectMembers(FavoriteDatabaseLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so its scoping decides whether loaders share
        // one manager.
        instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
    }

    public static void injectMFavoriteDbManager(
            FavoriteDatabaseLoader instance, Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {
        instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
    }
}
