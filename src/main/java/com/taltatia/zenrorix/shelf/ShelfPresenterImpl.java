/*
 * Drives the shelf screen. It asks the interactor for brochures, maps them to view models on the
 * io scheduler, and delivers the result to the view on the Android main thread. Sorting or filter
 * changes reload the list, while favorite changes only redraw it. Lifecycle order matters:
 * onCreate must set the view before any observer fires. onCreateView must start the first load
 * before any reload, because a reload unsubscribes the previous subscription. onResume must
 * precede onPause, which unsubscribes the change listeners it registered.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.badges.BadgeParser;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadEnd;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadStart;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShelfPresenterImpl implements ShelfPresenter {
    private final ShelfInteractor shelfInteractor;
    private final Context context;
    private final LocationFormatter locationFormatter;
    private final FavoriteManager favoriteManager;
    private final TrackingEventNotifier trackingEventNotifier;
    private final FilterAndSortingSettings filterAndSortingSettings;
    private ShelfView view;
    private Subscription favoriteChangeSubscription;
    private Subscription shelfContentSubscription;
    private Subscription sortingChangedSubscription;
    private Subscription filterIdsChangedSubscription;
    /**
     * Chosen once from the screen density in the constructor. Only badge images of exactly this
     * type are kept.
     */
    private final String preferredBadgeType;

    /**
     * This single observer is reused for every load, so each reload reports through the same view
     * calls.
     */
    private Observer<List<ShelfBrochureViewModel>> brochuresLoadedObserver = new Observer<List<ShelfBrochureViewModel>>() {
        @Override
        public void onCompleted() {
            // no action needed
        }

        @Override
        public void onError(Throwable e) {
            // An empty result and a missing location both lead to the no-brochures view. Any other
            // error, including network failures, shows the network-error view.
            if (e instanceof NoBrochuresFoundException) {
                view.showNoBrochuresErrorView();
            } else if (e instanceof LocationNotSetException) {
                view.showNoBrochuresErrorView();
            } else {
                view.showNetworkErrorView();
            }
        }

        @Override
        public void onNext(List<ShelfBrochureViewModel> shelfBrochureViewModels) {
            // Order used: show the data, then record the load-end event, then switch to the grid
            // view.
            view.displayBrochures(shelfBrochureViewModels);
            trackingEventNotifier.notifyEvent(new ShelfViewLoadEnd());
            view.ShowGridView();
        }
    };

    /**
     * Favorite changes only ask the view to redraw the current list; they start no new request.
     */
    private Observer<String> favoriteChangeObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
            // no action needed
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String s) {
            view.notifyDatasetChanged();
        }
    };

    private Observer<FilterAndSortingSettings.Sorting> sortingChangeObserver = new Observer<FilterAndSortingSettings.Sorting>() {
        @Override
        public void onCompleted() {
            // no action needed
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(FilterAndSortingSettings.Sorting sorting) {
            // A new sort order needs fresh data from the server, so the screen switches to loading
            // and the list is fetched again.
            view.showLoadingView();
            resubscribeToShelfContent();
        }
    };

    private Observer<String> filterIdsChangedObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
            // no action needed
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String s) {
            // Filter changes follow the same path as sorting changes: loading view, then a full
            // reload.
            view.showLoadingView();
            resubscribeToShelfContent();
        }
    };

    ShelfPresenterImpl(Context context, FavoriteManager favoriteManager, ShelfInteractor shelfInteractor, TrackingEventNotifier trackingEventNotifier, FilterAndSortingSettings filterAndSortingSettings) {
        this.context = context;
        this.favoriteManager = favoriteManager;
        this.shelfInteractor = shelfInteractor;
        this.trackingEventNotifier = trackingEventNotifier;
        this.filterAndSortingSettings = filterAndSortingSettings;
        this.locationFormatter = new LocationFormatter(context);
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        preferredBadgeType = BadgeParser.getTypeForDensity(densityDpi);
    }

    @Override
    public void onCreate(ShelfView view) {
        this.view = view;
    }

    @Override
    public void onCreateView() {
        subscribeToShelfContent();
    }

    @Override
    public void onResume() {
        // These listeners exist only between onResume and onPause, so changes made while paused
        // are not seen.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(favoriteChangeObserver);
        sortingChangedSubscription = filterAndSortingSettings.getSortingChangedObservable().subscribe(sortingChangeObserver);
        filterIdsChangedSubscription = filterAndSortingSettings.getFilterIdsChangedObservable().subscribe(filterIdsChangedObserver);
    }

    @Override
    public void onPause() {
        // Each subscription is assumed to have been set by onResume. Without it these fields are
        // null and this call throws.
        favoriteChangeSubscription.unsubscribe();
        sortingChangedSubscription.unsubscribe();
        filterIdsChangedSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        // no action needed
    }

    @Override
    public void onDestroyView() {
        // Cancels any in-flight load so that no result reaches the view after its layout is gone.
        shelfContentSubscription.unsubscribe();
    }

    @Override
    public void onSwipeRefreshGesture() {
        // A swipe refresh shows the reload indication instead of the full loading view; the list
        // is fetched again either way.
        view.showReloadIndication();
        resubscribeToShelfContent();
    }

    @Override
    public void onLocationChanged() {
        view.showLoadingView();
        resubscribeToShelfContent();
    }

    @Override
    public void onReloadButtonClicked() {
        view.showLoadingView();
        resubscribeToShelfContent();
    }

    private void subscribeToShelfContent() {
        trackingEventNotifier.notifyEvent(new ShelfViewLoadStart());

        // The interactor is called right away on the current thread. Only the subscription and the
        // map step below run on the io scheduler.
        shelfContentSubscription = shelfInteractor.getShelfBrochureViewModels().map(new Func1<List<ShelfBrochureResponse>, List<ShelfBrochureViewModel>>() {
            @Override
            public List<ShelfBrochureViewModel> call(List<ShelfBrochureResponse> shelfBrochureResponses) {
                // An exception thrown inside map goes to onError. So an empty list ends in the
                // no-brochures view, not an empty grid.
                if (shelfBrochureResponses.isEmpty()) {throw new NoBrochuresFoundException();}

                List<ShelfBrochureViewModel> viewModels = new ArrayList<>();

                for (ShelfBrochureResponse shelfBrochureResponse : shelfBrochureResponses) {
                    double minDistance = shelfBrochureResponse.getMinDistance();
                    // A NaN minimum distance is shown as "-" instead of a formatted distance.
                    String distance = Double.isNaN(minDistance) ? "-" : locationFormatter.getPrettyDistance(minDistance);

                    viewModels.add(new ShelfBrochureViewModel(shelfBrochureResponse, distance, constructBadgeModel(shelfBrochureResponse.getBadges()), context.getString(R.string.preview_size)));
                }

                return viewModels;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(brochuresLoadedObserver);
    }

    /**
     * Flattens the badges into one list, adding a Badge for each image whose type equals the
     * preferred type. Example with preferred "B": a badge at position 2 with images A and B yields
     * one Badge (2, B's path). A badge with no B image yields nothing, and one with two B images
     * yields two. Null input gives an empty list.
     */
    public List<Badge> constructBadgeModel(List<ShelfBrochureResponse.Badge> badges) {
        List<Badge> retVal;

        if (badges == null) {
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            retVal = Collections.emptyList(); // return empty list instead of null
        } else {
            retVal = new ArrayList<Badge>(); // Create list

            for (ShelfBrochureResponse.Badge badge : badges) {
                for (ShelfBrochureResponse.BadgeImage badgeImage : badge.badgeImages) {
                    // A null image type here throws NullPointerException, and so does a null
                    // badgeImages list.
                    if (badgeImage.type.equals(preferredBadgeType)) {
                        retVal.add(new Badge(badge.position, badgeImage.path));
                    }
                }
            }
        }

        return retVal;
    }

    private void resubscribeToShelfContent() {
        // The old load is cancelled before the new one starts, so a stale result cannot overwrite
        // the new one.
        shelfContentSubscription.unsubscribe();
        subscribeToShelfContent();
    }
}
