/*
 * Stores the user's tracking opt-out flag in settings under the key "isOptedOut" and exposes
 * favorites as RxJava Singles. Reads and filtering go through FavoriteDbManager, and removal goes
 * through FavoriteManager's privacy-aware toggle. The class keeps no state beyond its three
 * injected collaborators.
 */
package com.taltatia.zenrorix.favorites.interactor;

import android.app.Activity;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.Favorites;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

public class FavoritesInteractor implements Favorites.Interactor {

    private final SettingsStorage settingsStorage;
    private final FavoriteDbManager favoriteDbManager;
    private final FavoriteManager favoriteManager;

    @Inject
    public FavoritesInteractor(SettingsStorage settingsStorage, FavoriteDbManager favoriteDbManager, FavoriteManager favoriteManager) {
        this.settingsStorage = settingsStorage;
        this.favoriteDbManager = favoriteDbManager;
        this.favoriteManager = favoriteManager;
    }

    @Override
    public void optInToTracking() {
        // Writes false under the same key that isOptedOut reads, so isOptedOut returns false after
        // this call.
        settingsStorage.saveBooleanValue("isOptedOut", false);
    }

    @Override
    public void deleteFavorite(Favorable favorable, Activity activity) {
        // Removal is done by toggling, so the favorite's current state decides the outcome, not
        // this method.
        favoriteManager.privacyAwareToggleFavorite("Ticker", favorable, activity);
    }

    @Override
    public Single<List<Favorite>> getOrderedFavoriteList() {
        // toSingle makes the Single fail if the source Observable completes without emitting a
        // list or emits more than one.
        return favoriteDbManager.getOrderedFavoriteList(FavoritesInteractor.class).toSingle();
    }

    @Override
    public Single<List<Favorite>> getCachedOrderedFavoriteList() {
        return favoriteDbManager.getCachedOrderedFavoriteList(FavoritesInteractor.class).toSingle();
    }

    @Override
    public Single<Favorite> getOverflowFavorite(Favorable favorable) {
        // Each favorite is matched on both type and value. toSingle then needs exactly one match:
        // zero matches signal NoSuchElementException, and two or more signal
        // IllegalArgumentException.
        return favoriteDbManager.getCachedOrderedFavoriteList(FavoritesInteractor.class)
                .flatMap(favorites -> Observable.from(favorites))
                .filter(favorite -> favorable.getFavoriteType().equals(favorite.getType()) && favorable.getFavoriteValue().equals(favorite.getValue()))
                .toSingle();
    }

    @Override
    public boolean isOptedOut() {
        // The default of false means a never-written flag counts as opted in.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }
}
