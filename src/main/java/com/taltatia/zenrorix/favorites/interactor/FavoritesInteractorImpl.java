/*
 * Business logic for the favorites screen, sitting between the presenter and storage. It reads and
 * writes the "isOptedOut" setting, hands presenters observables of ordered favorites from
 * FavoriteDbManager, and routes removals to FavoriteManager. Nothing is subscribed here; each
 * presenter callback receives an Observable and decides when and on which scheduler it runs.
 */
package com.taltatia.zenrorix.favorites.interactor;

import android.app.Activity;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FavoritesInteractorImpl implements FavoritesInteractor {

    private final SettingsStorage settingsStorage;
    private final FavoriteDbManager favoriteDbManager;
    private final FavoriteManager favoriteManager;

    public FavoritesInteractorImpl(final SettingsStorage settingsStorage,
                                   final FavoriteDbManager favoriteDbManager,
                                   final FavoriteManager favoriteManager) {
        this.settingsStorage = settingsStorage;
        this.favoriteDbManager = favoriteDbManager;
        this.favoriteManager = favoriteManager;
    }

    @Override
    public void optInToTracking(final OptInPresenter presenter) {
        // Opting in clears the flag before loading, so a later displayFavorites call sees the user
        // as opted in. The fresh list is shown, not the cached one.
        settingsStorage.saveBooleanValue("isOptedOut", false);
        presenter.showFavorites(favoriteDbManager.getOrderedFavoriteList(FavoritesInteractorImpl.class));
    }

    @Override
    public void displayFavorites(final LoadPresenter presenter) {
        if (isOptedOut()) {
            presenter.showOptedOutMessage();
        } else {
            presenter.showFavorites(favoriteDbManager.getOrderedFavoriteList(FavoritesInteractorImpl.class));
        }
    }

    @Override
    public void restoreViewedFavorites(final LoadPresenter presenter) {
        // Both load paths check the same flag; restoring differs only in taking the cached list
        // instead of reloading.
        if (isOptedOut()) {
            presenter.showOptedOutMessage();
        } else {
            // restore only the items that were loaded as the user has already seen them on his screen
            presenter.showFavorites(favoriteDbManager.getCachedOrderedFavoriteList(FavoritesInteractorImpl.class));
        }
    }

    @Override
    public void displayOverflowFavorite(final String title, final Favorable favorable,
                                        final ShowOverflowPresenter presenter) {
        // The cached list is flattened into single favorites, and only those whose type and value
        // both match the favorable are kept. equals is called on the favorable's values, so those
        // values must not be null. Zero, one or several matches may be emitted, and the presenter
        // receives each one.
        Observable<Favorite> overflowFavorite = favoriteDbManager.getCachedOrderedFavoriteList(FavoritesInteractorImpl.class)
                .flatMap(new Func1<List<Favorite>, Observable<Favorite>>() {
                    @Override
                    public Observable<Favorite> call(List<Favorite> favorites) {
                        return Observable.from(favorites);
                    }
                }).filter(new Func1<Favorite, Boolean>() {
                    @Override
                    public Boolean call(Favorite favorite) {
                        return favorable.getFavoriteType().equals(favorite.getType())
                                && favorable.getFavoriteValue().equals(favorite.getValue());
                    }
                });
        presenter.showOverflowFavorite(title, overflowFavorite);
    }

    @Override
    public void deleteFavorite(final Favorable favorable, final Activity activity) {
        // Removal goes through the privacy-aware toggle with "Ticker" as its source, so the result
        // follows whatever state FavoriteManager holds for this favorable.
        favoriteManager.privacyAwareToggleFavorite("Ticker", favorable, activity);
    }

    private boolean isOptedOut() {
        // A missing setting counts as not opted out.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }
}
