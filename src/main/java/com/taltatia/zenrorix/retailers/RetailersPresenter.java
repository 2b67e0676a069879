/*
 * Drives the retailers screen. It loads brochures from the interactor, groups them by publisher
 * into RetailersViewModel objects sorted by name, and pushes the list, an empty state or a network
 * error to the view. Content and location subscriptions live from onCreateView to onDestroyView,
 * and the favorite subscription lives from onResume to onPause. A swipe refresh, the reload
 * button, onLocationChanged and a location event each cancel any running load and start a new one.
 * onCreate must set the view before any other lifecycle call, since every observer and handler
 * writes to it.
 */
package com.taltatia.zenrorix.retailers;

import android.content.Context;
import android.util.DisplayMetrics;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.badges.BadgeParser;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.observables.GroupedObservable;

public class RetailersPresenter implements Retailers.Presenter {

    private final Context context;
    private final Retailers.Interactor retailersInteractor;
    private final FavoriteManager favoriteManager;
    private final LocationFormatter locationFormatter;
    private final LocationHelper locationHelper;
    private final SchedulersProvider schedulersProvider;
    /**
     * Set only in onCreate. onCreateView and onResume reach it directly or through the observers,
     * so onCreate has to come first.
     */
    private Retailers.View retailersView;
    /**
     * Holds the current load. resubscribeToContent cancels it before replacing it, so at most one
     * load feeds retailersObserver at a time.
     */
    private Subscription retailersSubscription;
    private Subscription favoriteChangeSubscription;
    private Subscription locationChangeSubscription;
    /**
     * toSortedList emits exactly one list per load, so onNext runs once. An error anywhere in the
     * chain ends that load and shows the network error view.
     */
    private Observer<List<RetailersViewModel>> retailersObserver = new Observer<List<RetailersViewModel>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            retailersView.showNetworkErrorView();
        }

        @Override
        public void onNext(List<RetailersViewModel> retailersViewModels) {
            // An empty brochure response still emits an empty list rather than nothing, so this
            // branch shows the empty view.
            if (retailersViewModels.size() == 0) {
                retailersView.showEmptyView();
            } else {
                retailersView.showRetailers(retailersViewModels);
            }
        }
    };

    /**
     * Any favorite change, whatever its string payload, only asks the view to redraw and does not
     * reload content.
     */
    private Observer<String> favoriteChangeObserver = new Observer<String>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String s) {
            retailersView.notifyUpdate();
        }
    };

    /**
     * A location event reloads content without showing the loading indication, unlike
     * onLocationChanged.
     */
    private Observer<UserLocation> locationChangeObserver = new Observer<UserLocation>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(UserLocation userLocation) {
            resubscribeToContent();
        }
    };

    @Inject
    RetailersPresenter(Context context,
                       Retailers.Interactor retailersInteractor,
                       FavoriteManager favoriteManager,
                       LocationHelper locationHelper,
                       SchedulersProvider schedulersProvider) {
        this.context = context;
        this.retailersInteractor = retailersInteractor;
        this.favoriteManager = favoriteManager;
        // Built from the context rather than injected. It formats every distance label in
        // subscribeToContent.
        locationFormatter = new LocationFormatter(context);
        this.locationHelper = locationHelper;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void onCreate(Retailers.View retailersView) {
        this.retailersView = retailersView;
    }

    @Override
    public void onCreateView() {
        subscribeToContent();
        // Started after the first load. It stays active until onDestroyView.
        locationChangeSubscription = locationHelper.getUserLocationChangeObservable().subscribe(locationChangeObserver);
    }

    @Override
    public void onResume() {
        // A new subscription is made on each resume and released in onPause, so resume and pause
        // must alternate.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(favoriteChangeObserver);
        // Redraws once on resume, which covers favorite changes made while no subscription was
        // listening.
        retailersView.notifyUpdate();
    }

    @Override
    public void onPause() {
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions must already exist, so onCreateView must have run before this.
        retailersSubscription.unsubscribe();
        locationChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onCardLocationClicked(RetailersViewModel retailer) {
        // A MALL card opens by publisher id. Any other type opens the first brochure's details.
        // That list is never empty for models built by subscribeToContent, because each group has
        // at least one brochure.
        if (retailer.getFavoriteType().equals("MALL")) {
            retailersView.openMallDetailFragment(retailer.getPublisherId());
        } else {
            retailersView.openBrochureRetailerDetails(retailer.getBrochureResponseList().get(0).getId(), retailer.getPublisherName());
        }
    }

    @Override
    public void onCardFavoriteClick(RetailersViewModel retailer) {
        // Passes the card model itself as the Favorable, together with the "Stores" label and the
        // view's activity.
        favoriteManager.privacyAwareToggleFavorite("Stores", retailer, retailersView.getActivity());
    }

    @Override
    public void onCardClick(RetailersViewModel retailer) {
        String publisherName = retailer.getPublisherName();
        // A single brochure opens straight in the viewer, and two or more open the list screen.
        if (retailer.getBrochureResponseList().size() == 1) {
            retailersView.startBrochureViewer(retailer.getBrochureResponseList().get(0));
        } else {
            retailersView.startBrochuresActivity(publisherName, retailer.getBrochureResponseList());
        }
    }

    /**
     * Refresh, reload and onLocationChanged behave identically: each shows loading, then restarts
     * the load.
     */
    @Override
    public void onSwipeToRefresh() {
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
     * For each badge, keeps every image whose type equals the one BadgeParser picks for the screen
     * density, paired with the badge position. A badge with no matching image is dropped, and one
     * with two matches yields two entries. A null input gives an empty immutable list; otherwise
     * the result is a new ArrayList.
     */
    public List<Badge> constructBadgeModel(List<ShelfBrochureResponse.Badge> badges) {
        List<Badge> badgeModels;
        if (badges == null) {
            badgeModels = Collections.emptyList();
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int density = metrics.densityDpi;
            String preferredBadgeType = BadgeParser.getTypeForDensity(density);
            badgeModels = new ArrayList<>();
            for (ShelfBrochureResponse.Badge badge : badges) {
                for (ShelfBrochureResponse.BadgeImage badgeImage : badge.badgeImages) {
                    if (badgeImage.type.equals(preferredBadgeType)) {
                        badgeModels.add(new Badge(badge.position, badgeImage.path));
                    }
                }
            }
        }
        return badgeModels;
    }

    private void resubscribeToContent() {
        // Unsubscribing is skipped when nothing has loaded yet or the load already finished.
        // Either way a fresh subscription replaces the field.
        if (retailersSubscription != null && !retailersSubscription.isUnsubscribed()) {
            retailersSubscription.unsubscribe();
        }
        subscribeToContent();
    }

    /**
     * The interactor's result is flattened into single brochures, grouped by publisher id, and
     * each group is collected into a list. Work runs on the io scheduler and results arrive on the
     * ui scheduler. Example: brochures from publishers 7, 3 and 7 form two groups, [7, 7] and [3],
     * which give two view models sorted case-insensitively by name.
     */
    private void subscribeToContent() {
        // Group brochures by publisher into one view model each, sorted by publisher name
        retailersSubscription = retailersInteractor.getBrochures()
                .toObservable()
                .flatMap(Observable::from)
                .groupBy(ShelfBrochureResponse::getPublisherId)
                .flatMap(GroupedObservable::toList)
                .filter(shelfBrochureResponses -> shelfBrochureResponses.size() > 0)
                .map(shelfBrochureResponses -> {
                    // Publisher id, name, icon, type and distance all come from the first brochure
                    // of the group, not from the nearest or any merged value.
                    ShelfBrochureResponse firstResponse = shelfBrochureResponses.get(0);
                    // Sized to the group so each brochure maps to exactly one BrochureViewModel.
                    ArrayList<BrochureViewModel> brochureViewModels = new ArrayList<>(shelfBrochureResponses.size());
                    for (ShelfBrochureResponse response : shelfBrochureResponses) {
                        // Each brochure keeps its own preview URL, picked by the size key from
                        // string resources, plus its own distance label and badges. The last flag
                        // is true only when the type is exactly "DYNAMIC".
                        brochureViewModels.add(new BrochureViewModel(response.getBrochureId(),
                                response.getPageCount(),
                                response.getPublisherId(),
                                response.getPublisherName(),
                                response.getPublisherType(),
                                response.getPreviewUrls().get(context.getString(R.string.preview_size)),
                                response.getPublishedFrom(),
                                response.getValidFrom(),
                                response.getValidUntil(),
                                locationFormatter.getPrettyDistance(response.getMinDistance()),
                                constructBadgeModel(response.getBadges()),
                                response.isHideValidityText(),
                                response.hasCoupons(),
                                "DYNAMIC".equals(response.getType())));
                    }
                    // The icon is looked up by a fixed size key, while the raw distance is kept
                    // alongside its formatted label.
                    return new RetailersViewModel(firstResponse.getPublisherId(),
                            firstResponse.getPublisherName(),
                            firstResponse.getPublisherIconUrls().get("icon_448x314"),
                            firstResponse.getPublisherType(),
                            firstResponse.getMinDistance(),
                            locationFormatter.getPrettyDistance(firstResponse.getMinDistance()),
                            brochureViewModels);
                })
                .toSortedList((retailersViewModel, retailersViewModel2) ->
                        retailersViewModel.getPublisherName().compareToIgnoreCase(retailersViewModel2.getPublisherName()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(retailersObserver);

    }
}
