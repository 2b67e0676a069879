/*
 * Drives the retailers screen. onCreate subscribes to the interactor's brochure list, groups the
 * brochures by publisher id into one RetailersViewModel per publisher, sorts the result by name
 * and hands it to the view on the main thread. Card clicks go to the view, and favorite toggles go
 * to FavoriteManager. Refresh, reload and location changes cancel the running load and start a new
 * one. onCreate must come first because it sets retailersView, and onResume and onPause pair up
 * around the favorite-change subscription.
 */
package com.taltatia.zenrorix.retailers;

import android.content.Context;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.badges.BadgeParser;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;

public class RetailersPresenterImpl implements RetailersPresenter {

    private final Context context;
    private final RetailersInteractor retailersInteractor;
    private final FavoriteManager favoriteManager;
    private final LocationFormatter locationFormatter;

    /**
     * Set in onCreate; every observer and click handler dereferences it, so a call before onCreate
     * fails with NullPointerException.
     */
    private RetailersView retailersView;

    private Subscription retailersSubscription;
    private Subscription favoriteChangeSubscription;

    /**
     * Receives one sorted list per load, because toSortedList emits a single list once the
     * upstream completes.
     */
    private Observer<List<RetailersViewModel>> retailersObserver = new Observer<List<RetailersViewModel>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any failure in the chain ends in the network error view, including the wrapped
            // IOException from the interactor or an exception thrown inside the mapping steps.
            retailersView.showNetworkErrorView();
        }

        @Override
        public void onNext(List<RetailersViewModel> retailersViewModels) {
            // An empty brochure response still arrives here as an empty list, because toSortedList
            // emits once on completion even with no items.
            if (retailersViewModels.size() == 0) {
                retailersView.showEmptyView();
            } else {
                retailersView.showRetailers(retailersViewModels);
            }
        }
    };

    /**
     * A favorite change does not reload data; the view is only told to redraw, so its cards can
     * pick up the new favorite state.
     */
    private Observer<String> favoriteChangeObserver = new Observer<String>() {

        @Override
        public void onCompleted() {
        }

        // Errors on the favorite stream are dropped; after onError that subscription is finished,
        // and no further updates arrive until the next onResume subscribes again.
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String favoriteChange) {
            retailersView.notifyUpdate();
        }
    };

    RetailersPresenterImpl(Context context, RetailersInteractor retailersInteractor, FavoriteManager favoriteManager) {
        this.context = context;
        this.retailersInteractor = retailersInteractor;
        this.favoriteManager = favoriteManager;

        // The formatter is built from the same context instead of being injected, and it turns raw
        // distances into display strings for both retailers and brochures.
        locationFormatter = new LocationFormatter(context);
    }

    @Override
    public void onCreate(RetailersView retailersView) {
        this.retailersView = retailersView;
        subscribeToContent();
    }

    @Override
    public void onResume() {
        // Subscribed on every onResume and released in onPause, so the two calls must stay paired;
        // a second onResume without onPause would overwrite the field and leave the earlier
        // subscription running.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(favoriteChangeObserver);
        // Redraws on resume, so favorites changed while the screen was paused show up.
        retailersView.notifyUpdate();
    }

    @Override
    public void onPause() {
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        // retailersSubscription is assigned by subscribeToContent in onCreate, so this relies on
        // onCreate having run.
        retailersSubscription.unsubscribe();
    }

    @Override
    public void onCardLocationClicked(RetailersViewModel retailer) {
        // Malls open their detail screen by publisher id. Other retailers use the first brochure's
        // id, which exists for every retailer built by subscribeToContent because each publisher
        // group holds at least one brochure.
        if (retailer.getFavoriteType().equals("MALL")) {
            retailersView.openMallDetailFragment(retailer.getPublisherId());
        } else {
            BrochureViewModel brochure = retailer.getBrochureResponseList().get(0);
            retailersView.openBrochureRetailerDetails(brochure.getId(), retailer.getPublisherName());
        }
    }

    @Override
    public void onCardFavoriteClick(RetailersViewModel retailer) {
        favoriteManager.privacyAwareToggleFavorite("Stores", retailer, retailersView.getActivity());
    }

    @Override
    public void onCardClick(RetailersViewModel retailer) {
        final String publisherName = retailer.getPublisherName();
        // Exactly one brochure opens the viewer directly; with several, the whole list goes to the
        // brochures activity, titled with the publisher name.
        if (retailer.getBrochureResponseList().size() == 1) {
            retailersView.startBrochureViewer(retailer.getBrochureResponseList().get(0).getId());
        } else {
            retailersView.startBrochuresActivity(publisherName, retailer.getBrochureResponseList());
        }
    }

    @Override
    public void onSwipeToRefresh() {
        // Swipe, reload and location change all behave the same way: show the loading state, then
        // cancel any running load and start a fresh one.
        retailersView.showLoadingIndication();
        resubscribeToContent();
    }

    @Override
    public void onReloadButtonPressed() {
        retailersView.showLoadingIndication();
        resubscribeToContent();
    }

    @Override
    public void onLocationChanged() {
        retailersView.showLoadingIndication();
        resubscribeToContent();
    }


    /**
     * Keeps, for each badge, only the images whose type matches the type BadgeParser picks for the
     * screen density. A badge adds one Badge per matching image, which can be none or several. For
     * example, a badge with one image of the preferred type and one of another type adds one
     * entry. A null list gives an empty list.
     */
    public List<Badge> constructBadgeModel(List<ShelfBrochureResponse.Badge> badges) {
        if (badges == null) {
            return Collections.emptyList();
        }

        int density = context.getResources().getDisplayMetrics().densityDpi;
        String preferredBadgeType = BadgeParser.getTypeForDensity(density);
        List<Badge> badgeModels = new ArrayList<>();
        for (ShelfBrochureResponse.Badge badge : badges) {
            for (ShelfBrochureResponse.BadgeImage badgeImage : badge.badgeImages) {
                if (badgeImage.type.equals(preferredBadgeType)) {
                    badgeModels.add(new Badge(badge.position, badgeImage.path));
                }
            }
        }

        return badgeModels;
    }

    private void resubscribeToContent() {
        // Cancels a load still in flight, so an older result cannot reach the view after the new
        // one; an already finished subscription is simply replaced.
        if (retailersSubscription != null && !retailersSubscription.isUnsubscribed()) {
            retailersSubscription.unsubscribe();
        }
        subscribeToContent();
    }

    private void subscribeToContent() {
        // The response list is flattened into single brochures and grouped by publisher id, and
        // each group is collected into a list. Each list becomes one RetailersViewModel, and all
        // of them are gathered into one list sorted by name.
        retailersSubscription = retailersInteractor.getBrochures()
                .flatMap(new Func1<List<ShelfBrochureResponse>, Observable<ShelfBrochureResponse>>() {
                    @Override
                    public Observable<ShelfBrochureResponse> call(List<ShelfBrochureResponse> shelfBrochureResponses) {
                        return Observable.from(shelfBrochureResponses);
                    }
                })
                .groupBy(new Func1<ShelfBrochureResponse, Long>() {
                    @Override
                    public Long call(ShelfBrochureResponse shelfBrochureResponse) {
                        return shelfBrochureResponse.getPublisherId();
                    }
                })
                .flatMap(new Func1<GroupedObservable<Long, ShelfBrochureResponse>, Observable<List<ShelfBrochureResponse>>>() {
                    @Override
                    public Observable<List<ShelfBrochureResponse>> call(GroupedObservable<Long, ShelfBrochureResponse> longShelfBrochureResponseGroupedObservable) {
                        // A group's toList only emits when its group completes, which happens
                        // after the whole response has been flattened, so each list holds all of
                        // that publisher's brochures.
                        return longShelfBrochureResponseGroupedObservable.toList();
                    }
                })
                .filter(new Func1<List<ShelfBrochureResponse>, Boolean>() {
                    @Override
                    public Boolean call(List<ShelfBrochureResponse> shelfBrochureResponses) {
                        return shelfBrochureResponses.size() > 0;
                    }                })
                .map(new Func1<List<ShelfBrochureResponse>, RetailersViewModel>() {
                    @Override
                    public RetailersViewModel call(List<ShelfBrochureResponse> shelfBrochureResponses) {

                        // Every brochure in the group shares this publisher id, but the name,
                        // icon, type and distance are taken from the first brochure only. For
                        // example, if the group's distances are 1200 then 300, the retailer shows
                        // 1200.
                        ShelfBrochureResponse firstResponse = shelfBrochureResponses.get(0);

                        ArrayList<BrochureViewModel> brochureViewModels = new ArrayList<BrochureViewModel>(shelfBrochureResponses.size());
                        for (ShelfBrochureResponse response : shelfBrochureResponses) {
                            brochureViewModels.add(new BrochureViewModel(
                                    response.getBrochureId(),
                                    response.getPublisherId(),
                                    response.getPublisherName(),
                                    response.getPublisherType(),
                                    response.getPreviewUrls().get(context.getString(R.string.preview_size)),
                                    response.getPublishedFrom(),
                                    response.getValidFrom(),
                                    response.getValidUntil(),
                                    locationFormatter.getPrettyDistance(response.getMinDistance()),
                                    constructBadgeModel(response.getBadges())));
                        }

                        return new RetailersViewModel(
                                firstResponse.getPublisherId(),
                                firstResponse.getPublisherName(),
                                firstResponse.getPublisherIconUrls().get("icon_448x314"),
                                firstResponse.getPublisherType(),
                                firstResponse.getMinDistance(),
                                locationFormatter.getPrettyDistance(firstResponse.getMinDistance()),
                                brochureViewModels);
                    }
                })
                .toSortedList(new Func2<RetailersViewModel, RetailersViewModel, Integer>() {
                    @Override
                    public Integer call(RetailersViewModel retailersViewModel, RetailersViewModel retailersViewModel2) {
                        // Case-insensitive ordering by publisher name, so "alpha" sorts before
                        // "Beta".
                        return retailersViewModel.getPublisherName().compareToIgnoreCase(retailersViewModel2.getPublisherName());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(retailersObserver);
    }
}
