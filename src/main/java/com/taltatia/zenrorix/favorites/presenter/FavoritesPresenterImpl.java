/*
 * Presenter for the favorites screen that drives a FavoritesView through onCreate, onResume and
 * onPause. On resume it asks the interactor for favorites, and the interactor calls back into
 * showFavorites, showOptedOutMessage or showOverflowFavorite. Those methods subscribe the given
 * observables on the io scheduler, deliver results on the view's UI scheduler and turn the data
 * into view models. Subscriptions live in a CompositeSubscription that is created in onResume and
 * ended in onPause, and a local broadcast receiver, registered once favorites are shown, reloads
 * the list when "FavoriteIntentServiceFinished" arrives.
 */
package com.taltatia.zenrorix.favorites.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.R;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteResult;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.favorites.view.FavoriteHeaderViewModel;
import com.taltatia.zenrorix.favorites.view.FavoritesView;
import com.taltatia.zenrorix.favorites.view.ItemWrapperViewModel;
import com.taltatia.zenrorix.tracking.events.FavoritesViewCreated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavoritesPresenterImpl implements FavoritesInteractor.LoadPresenter, FavoritesInteractor.OptInPresenter,
        FavoritesInteractor.ShowOverflowPresenter, FavoritesPresenter {

    private final FavoritesInteractor interactor;
    private final SettingsStorage settingsStorage;
    private final TrackingEventNotifier trackingEventNotifier;
    private final Context context;

    /**
     * Built once in the constructor and reused, so the same instance is unregistered and
     * registered again across loads and pauses.
     */
    private final BroadcastReceiver messageReceiver;

    /**
     * Checked only for null in onResume, to choose between a fresh load and restoring the cached
     * list.
     */
    private Bundle savedInstanceState;
    private CompositeSubscription subscriptions;

    private FavoritesView view;

    public FavoritesPresenterImpl(final FavoritesInteractor interactor,
                                  final SettingsStorage settingsStorage,
                                  final TrackingEventNotifier trackingEventNotifier,
                                  final Context context) {

        this.interactor = interactor;
        this.settingsStorage = settingsStorage;
        this.trackingEventNotifier = trackingEventNotifier;
        this.context = context;

        this.messageReceiver = new FavoritesBroadcastReceiver(interactor, this);
    }

    @Override
    public void onCreate(final FavoritesView view,
                         final Bundle savedInstanceState) {
        // The view is stored before anything else, since onResume and every interactor callback
        // reach it through this field.
        this.view = view;
        this.savedInstanceState = savedInstanceState;

        trackingEventNotifier.notifyEvent(new FavoritesViewCreated(savedInstanceState));
        // Records in settings that the favorites screen was visited, on every creation, restores
        // included.
        settingsStorage.saveBooleanValue("visitedFavoriteScreen", true);
    }

    @Override
    public void onResume() {
        // A new CompositeSubscription is needed on each resume: in RxJava 1 the one ended in
        // onPause stays unsubscribed and would at once unsubscribe anything added to it.
        subscriptions = new CompositeSubscription();

        // A null saved state means a first start, which loads fresh data; otherwise the cached
        // list the user has already seen is restored.
        if (savedInstanceState == null) {
            interactor.displayFavorites(this);
        } else {
            interactor.restoreViewedFavorites(this);
        }
    }

    @Override
    public void onPause() {
        // This assumes onResume ran first, since subscriptions is created only there.
        // LocalBroadcastManager ignores unregistering a receiver that was never registered, so
        // this is fine even when no favorites were shown.
        subscriptions.unsubscribe();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroy() {
        // no op
    }

    @Override
    public void onOptIn() {
        interactor.optInToTracking(this);
    }

    @Override
    public void onShowOverflow(final String title,
                               final Favorable favorable) {
        interactor.displayOverflowFavorite(title, favorable, this);
    }

    @Override
    public void onDeleteFavorite(final Favorable favorable,
                                 final Activity activity) {
        interactor.deleteFavorite(favorable, activity);
    }

    @Override
    public void onLocationClick(BrochureViewModel brochureViewModel) {
        // Publisher type "MALL" opens the mall by publisher id; any other type opens the retailer
        // view with the brochure id and publisher name. The type must not be null, since equals is
        // called on it.
        if (brochureViewModel.getPublisherType().equals("MALL")) {
            view.showMallLocation(brochureViewModel.getPublisherId());
        } else {
            view.showRetailerLocation(brochureViewModel.getId(), brochureViewModel.getPublisherName());
        }
    }

    @Override
    public void showOptedOutMessage() {
        view.showOptedOutState();
    }

    @Override
    public void showFavorites(final Observable<List<Favorite>> favoritesObservable) {
        // This must run after onResume, because subscriptions is created there. Loading happens on
        // the io scheduler, and results arrive on the view's UI scheduler.
        subscriptions.add(
                favoritesObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(view.getUiScheduler())
                        .subscribe(new Observer<List<Favorite>>() {
                            @Override
                            public void onCompleted() {
                                // no op
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A loading error is shown the same way as an empty list.
                                view.showEmptyFavorites();
                            }

                            @Override
                            public void onNext(List<Favorite> favorites) {
                                if (favorites == null || favorites.size() <= 0) {
                                    view.showEmptyFavorites();
                                } else {
                                    final List<ItemWrapperViewModel> favoriteListViewModel =
                                            convertToFavoritesListViewModel(favorites);
                                    view.showFavorites(favoriteListViewModel);

                                    // listen for the favorite service to finish
                                    // so we can update the view once it is done
                                    LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
                                    // Unregistering just before this keeps a single registration
                                    // when this code runs again after a reload triggered by the
                                    // broadcast, so one broadcast leads to one displayFavorites
                                    // call. An empty result does not register the receiver.
                                    LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                                            new IntentFilter("FavoriteIntentServiceFinished"));
                                }
                            }
                        }));
    }

    @Override
    public void showOverflowFavorite(final String title,
                                     final Observable<Favorite> favorites) {
        subscriptions.add(
                favorites
                        .subscribeOn(Schedulers.io())
                        .observeOn(view.getUiScheduler())
                        .subscribe(new Observer<Favorite>() {
                            @Override
                            public void onCompleted() {
                                // no op
                            }

                            // Errors are ignored, so a failed lookup leaves the view unchanged.
                            @Override
                            public void onError(Throwable e) {
                                // no op
                            }

                            @Override
                            public void onNext(Favorite favorite) {
                                // Each matching favorite produces its own call to
                                // view.showOverflowFavorite with all of its results, not capped by
                                // the grid column count.
                                ArrayList<BrochureViewModel> favoriteBrochures =
                                        new ArrayList<>(favorite.getResultItems().size());
                                for (FavoriteResult favoriteResult : favorite.getResultItems()) {
                                    favoriteBrochures.add(convertToBrochureViewModel(favorite, favoriteResult));
                                }
                                view.showOverflowFavorite(title, favoriteBrochures);
                            }
                        })
        );

    }

    @NonNull
    private List<ItemWrapperViewModel> convertToFavoritesListViewModel(final List<Favorite> favorites) {
        // Builds a flat list in which each favorite is one header followed by at most columns
        // brochures. With grid_columns at 3, a favorite with 5 results adds a header and 3 items,
        // and a favorite with 2 results adds a header and 2 items.
        final List<ItemWrapperViewModel> viewModel = new ArrayList<>();
        final int columns = context.getResources().getInteger(R.integer.grid_columns);
        for (final Favorite favorite : favorites) {
            final FavoriteHeaderViewModel favoriteHeaderViewModel =
                    convertToFavoriteHeaderViewModel(favorite, columns);
            final ItemWrapperViewModel header = ItemWrapperViewModel.fromHeader(favoriteHeaderViewModel);
            viewModel.add(header);

            final int itemsToShow = Math.min(favorite.getResultItems().size(), columns);
            for (int i = 0; i < itemsToShow; i++) {
                final FavoriteResult favoriteResult = favorite.getResultItems().get(i);
                final BrochureViewModel favoriteBrochureViewModel =
                        convertToBrochureViewModel(favorite, favoriteResult);
                viewModel.add(ItemWrapperViewModel.fromFavorite(favoriteBrochureViewModel));
            }
        }
        return viewModel;
    }

    private BrochureViewModel convertToBrochureViewModel(final Favorite favorite,
                                                         final FavoriteResult favoriteResult) {
        // Brochure fields and dates come from the result, with dates formatted by
        // DateHelper.dateInFormat(), while the locality comes from the owning favorite. The tag
        // list is empty.
        return new BrochureViewModel(
                favoriteResult.getBrochureId(),
                -1,
                favoriteResult.getPublisherName(),
                "unknown publisher type - could be multiple",
                favoriteResult.getBrochurePreviewImage(),
                DateHelper.dateInFormat().format(favoriteResult.getPublishedDate()),
                DateHelper.dateInFormat().format(favoriteResult.getValidFrom()),
                DateHelper.dateInFormat().format(favoriteResult.getValidUntil()),
                favorite.getLocality(),
                favoriteResult.getPage(),
                Collections.<String>emptyList());
    }

    private FavoriteHeaderViewModel convertToFavoriteHeaderViewModel(final Favorite favorite,
                                                                     final int columns) {
        // The second argument is true only when the results outnumber the columns; for example, 5
        // results over 3 columns gives true, and 3 over 3 gives false.
        return new FavoriteHeaderViewModel(
                favorite.getSubject(),
                favorite.getResultItems().size() > columns,
                favorite.getType(),
                favorite.getValue());
    }

    /**
     * Receiver that reloads favorites through the interactor on any intent it gets. It holds the
     * presenter only as a LoadPresenter, so the reload ends in showFavorites or
     * showOptedOutMessage.
     */
    private static class FavoritesBroadcastReceiver extends BroadcastReceiver {

        private final FavoritesInteractor interactor;
        private final FavoritesInteractor.LoadPresenter presenter;

        public FavoritesBroadcastReceiver(final FavoritesInteractor interactor,
                                          final FavoritesInteractor.LoadPresenter presenter) {
            this.interactor = interactor;
            this.presenter = presenter;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            interactor.displayFavorites(presenter);
        }
    }
}
