/*
 * Binds the favorites interfaces to their implementations for Dagger. The db manager, favorite
 * manager and URL generator bindings carry @ApplicationScope, so one instance of each is kept per
 * component of that scope. The presenter and interactor bindings are unscoped, so a new object is
 * provided at each injection.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter;

import dagger.Module;
import dagger.Provides;

@Module()
public class FavoritesModule {

    @Provides @ApplicationScope
    FavoriteDbManager providesFavoriteDbManager(FavoriteDbManagerImpl favoriteDbManagerImpl) {
        return favoriteDbManagerImpl;
    }

    @Provides @ApplicationScope
    FavoriteManager providesFavoriteManager(FavoriteManagerImpl favoriteManagerImpl) {
        return favoriteManagerImpl;
    }

    @Provides @ApplicationScope
    FavoriteServiceUrlGenerator providesFavoriteServiceUrlGenerator(FavoriteServiceUrlGeneratorImpl impl) {
        return impl;
    }

    /**
     * Unscoped on purpose of the shown code: every injection site receives its own presenter
     * instance.
     */
    @Provides
    Favorites.Presenter provideFavoritePresenter(FavoritesPresenter presenter) {
        return presenter;
    }

    @Provides
    Favorites.Interactor provideFavoriteInteractor(FavoritesInteractor interactor) {
        return interactor;
    }

}
