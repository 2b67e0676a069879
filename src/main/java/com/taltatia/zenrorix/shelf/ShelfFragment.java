package com.taltatia.zenrorix.shelf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.banner.AppnexusBanner;
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.shelf.ab_test.BaseShelfGridBrochureGridRecyclerAdapter;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.AppNexusBannerLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.taltatia.zenrorix.tracking.events.ShelfBannerClicked;
import com.taltatia.zenrorix.tracking.events.ShelfBannerLoaded;
import com.taltatia.zenrorix.tracking.events.ShelfScrolledAwayFromTop;
import com.taltatia.zenrorix.tracking.events.ShelfScrolledToTop;
import com.taltatia.zenrorix.tracking.events.ShelfShown;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.util.PicassoScrollListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that shows a grid with all brochures (including the header cell). The grid is shown either with or
 * without ads, depending on what the presenter requests.
 */
public class ShelfFragment extends Fragment implements Shelf.View, ShelfItemClickListener {

    public static final String EXTRA_SHOW_BROCHURE = "extraShowBrochure";

    public static final String EXTRA_REQUESTED_SORTING = "extraRequestedSorting";

    @Inject
    ShelfPresenter shelfPresenter;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    Picasso picasso;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    LinkHandler linkHandler;

    @Inject
    InAppMessagesManager inAppMessagesManager;

    @Inject
    FavoriteManager favoriteManager;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @Inject
    SettingsStorage settingsStorage;

    /**
     * Snackbar to show a message to the user requesting a new retailer
     */
    Snackbar retailerRequestSnack;

    /**
     * The listener set on both SwipeRefreshLayouts (grid and empty results)
     */
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            shelfPresenter.onSwipeRefreshGesture();
            // Runs after the presenter call. The next reveal of the grid starts from the center of
            // the whole fragment view.
            revealGridCenter = getViewRect(getView());
        }
    };

    /**
     * The interface that needs to be implemented by the container activity housing this fragment.
     */
    public interface Container {
        /**
         * Called when the shelf receives brochures and before the blocking message screen replaces
         * the host.
         */
        void onMessageReceived();
    }

    /**
     * The containing activity as Container object.
     */
    private Container container;

    /**
     * The RecyclerView managing the grid of brochures.
     */
    private RecyclerView recyclerView;

    /**
     * A SwipeRefreshLayout wrapping the grid of brochures for the list case that results not empty
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A SwipeRefreshLayout containing possible error messages for the list case that results are empty
     */
    private SwipeRefreshLayout swipeRefreshLayoutEmptyResults;

    private LinearLayout networkErrorView;

    private LinearLayout emptyLoadingView;

    /**
     * The adapter providing the cell views for the brochures
     */
    private BaseShelfGridBrochureGridRecyclerAdapter gridRecyclerViewAdapter;

    /**
     * GridLayoutManager that we are passing to the RecyclerView for finding out which items are visible at the
     * moment.
     */
    private GridLayoutManager layoutManager;

    /**
     * The Circular FAB
     */
    private FloatingActionMenu floatingActionMenu;

    /**
     * The LinearLayout wrapping the whole xml. Needed for providing a view that we can pass to the Snackbar.make() method to show
     * information that a new retailer can be requested
     */
    LinearLayout rootCoordinatorLayout;

    /**
     * Rect representation of the reveal center point
     */
    private Rect revealGridCenter;

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed. In that case onResume sends
        // ShelfShown instead, so a shelf that becomes visible and resumed is reported from exactly
        // one of the two paths.
        if (isVisibleToUser && isResumed()) {
            trackingEventNotifier.notifyEvent(new ShelfShown());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Container. Otherwise this cast throws
        // ClassCastException on attach.
        container = (Container) context;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the presenter is used on the next line, since
        // shelfPresenter is only set by the injector.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        shelfPresenter.onCreate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a LinearLayout. It is also the view the retailer Snackbar is attached
        // to.
        rootCoordinatorLayout = (LinearLayout) inflater
                .inflate(R.layout.shelf_recycler, container, false);

        // Create and set SwipeRefreshLayout element incl. onReload-callback
        initSwipeRefreshLayout(rootCoordinatorLayout);

        initReloadButton(rootCoordinatorLayout);

        initErrorViews(rootCoordinatorLayout);

        // The FAB menu is looked up in the activity, not in this fragment's layout, so the host's
        // content view must already contain sortingFabMenu when onCreateView runs.
        initFabs();

        // Restore the previous requested sorting mode
        FilterAndSortingSettings.Sorting requestedSorting = null;
        if (getArguments() != null) {
            requestedSorting = (FilterAndSortingSettings.Sorting) getArguments().getSerializable(EXTRA_REQUESTED_SORTING);
        }

        // All views are initialized above, so view calls the presenter makes from here find them
        // in place. The sorting is null when there are no arguments or the key is absent.
        shelfPresenter.onCreateView(requestedSorting);

        return rootCoordinatorLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        shelfPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the presenter picks a shelf mode. Otherwise all cells are
        // rebound when returning to the fragment.
        if (gridRecyclerViewAdapter != null) {
            gridRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Counterpart of setUserVisibleHint: reports only when the fragment is already marked
        // visible to the user.
        if (getUserVisibleHint()) {
            trackingEventNotifier.notifyEvent(new ShelfShown());
        }
    }

    @Override
    public void onPause() {
        // Sent on every pause, before the superclass call, so each pause records the banner as not
        // loaded.
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(false));
        super.onPause();
    }

    @Override
    public void onStop() {
        shelfPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        shelfPresenter.onDestroyView();
        // Removes the Picasso, retailer-request and scroll-to-top listeners added to this
        // RecyclerView.
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        shelfPresenter = null;
        super.onDestroy();
    }

    @Override
    public void refreshAdBanner() {
        // Position 0 is where the banner cell is inserted. It is refreshed only while that cell is
        // fully visible.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            gridRecyclerViewAdapter.refreshBanner();
        }
    }

    @Override
    public void refreshFavoritesInfo() {
        // The adapter is attached only by displayBrochures, so before that there is nothing to
        // rebind.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Show the brochure grid and fill the cells
     *
     */
    @Override
    public void displayBrochures(List<ShelfBrochureViewModel> shelfBrochureViewModels) {
        // Results arriving while the fragment is detached are dropped. The adapter is attached
        // again every time because the error views detach it.
        if (getActivity() != null) {
            // notify the container that a message was received
            container.onMessageReceived();

            // stop swipe-to-refresh indication
            swipeRefreshLayout.setRefreshing(false);

            // update adapter
            gridRecyclerViewAdapter.setBrochures(shelfBrochureViewModels);

            // set adapter to RecyclerView
            recyclerView.setAdapter(gridRecyclerViewAdapter);
        }
    }

    @Override
    public void displayOfferBanner(BaseOfferBanner baseOfferBanner) {
        configAdBanner(baseOfferBanner);
    }

    /**
     * Instantiates new AppNexus adBanner and displays the given offerBanner
     * @param offerBannerKeys All key-value-pairs to be passed to AppNexus SDK
     */
    @Override
    public void displayOfferBanner(List<Pair<String,String>> offerBannerKeys) {
        BaseOfferBanner baseOfferBanner = new AppnexusBanner();

        baseOfferBanner.setOfferBannerKeys(offerBannerKeys);

        configAdBanner(baseOfferBanner);

    }

    /**
     * Show the error view displaying the error message based on the kind of error. Furthermore hide every
     * other view.
     * <p/>
     * e.g. In the case no network connection is available, the error message displays such issue.
     *
     */
    @Override
    public void showNetworkErrorView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Check whether network connection is available (in order to distinguish empty data and no connection)
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // The default error text is replaced only when no network is connected or none is
            // active, to tell an offline device apart from other load errors.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                // Modify default error message in the case no network connection is available
                TextView brochureRecycleGridErrorTextView = (TextView) networkErrorView.findViewById(R.id.brochureRecycleGridErrorTextView);
                brochureRecycleGridErrorTextView.setText(R.string.error_no_connection);
            }

            // Show errorView and hide other views
            swipeRefreshLayout.setRefreshing(false);
            networkErrorView.setVisibility(View.VISIBLE);
            // Detaching the adapter empties the grid while the error is shown. displayBrochures
            // attaches it again.
            recyclerView.setAdapter(null);
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);
            emptyLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoBrochuresErrorView() {
        // Both refresh indicators are stopped because the gesture may have started on either
        // layout.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayoutEmptyResults.setRefreshing(false);
        networkErrorView.setVisibility(View.GONE);
        recyclerView.setAdapter(null);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayoutEmptyResults.setVisibility(View.VISIBLE);
        emptyLoadingView.setVisibility(View.GONE);
    }

    /**
     * Show the loading view, the loading indicator. Furthermore hide every other view.
     *
     */
    @Override
    public void showLoadingView() {
        // The adapter stays attached here, unlike in the error views.
        emptyLoadingView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showGridView() {
        // Stop loading indicator and hide error view
        emptyLoadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);
        // revealGrid is what makes the grid layout visible again.
        revealGrid();
    }

    @Override
    public void showReloadIndication() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void closeFabMenu() {
        floatingActionMenu.close(true);
    }

    @Override
    public void dismissSnackbarIfShown() {
        if (retailerRequestSnack != null) {
            retailerRequestSnack.dismiss();
        }
    }

    @Override
    public void hideFabMenu() {
        floatingActionMenu.setVisibility(View.GONE);
    }

    @Override
    public void showFabMenu() {
        floatingActionMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBrochure(ShelfBrochureViewModel brochureViewModel) {
        openBrochure(brochureViewModel);
    }

    @Override
    public void onBrochureClick(ShelfBrochureViewModel brochureViewModel, ImageView imageView, int indexInShelf) {
        openBrochure(brochureViewModel, imageView, indexInShelf);
    }

    @Override
    public void onBannerClick(BaseOfferBanner offerBanner) {
        trackingEventNotifier.notifyEvent(new ShelfBannerClicked(offerBanner));
        openHeaderDestination(offerBanner);
    }

    @Override
    public void onAdLoaded(BaseOfferBanner offerBanner) {
        trackingEventNotifier.notifyEvent(new ShelfBannerLoaded(offerBanner));
    }

    @Override
    public void onAppnexusAdLoaded(BaseOfferBanner bannerModel) {
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(true));
    }

    @Override
    public void onCardLocationClick(ShelfBrochureViewModel brochure) {
        // Malls are opened by publisher id narrowed to int. All other publishers are opened by
        // brochure id and publisher name.
        if(brochure.getPublisherType().equals("MALL")) {
            StoreFinderActivity.openStoreFinderShowingMall(getActivity(), (int) brochure.getPublisherId());
        } else {
            StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onCardFavoriteClick(ShelfBrochureViewModel brochure) {
        favoriteManager.privacyAwareToggleFavorite("Offers", brochure, getActivity());
    }

    @Override
    public boolean isOptedOut() {
        // A value that was never stored reads as not opted out.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }

    @Override
    public void onAdFailed() {
        // Called when the ad fails to load. The banner cell is taken out of the grid.
        gridRecyclerViewAdapter.removeBanner();

    }

    /**
     * Opens the destination of the header cell
     *
     * @param offerBanner The banner view model for this ShelfFragment's header
     */
    public void openHeaderDestination(BaseOfferBanner offerBanner) {
        // A banner without a link does nothing. A link the handler cannot resolve is only logged.
        if (offerBanner.getLink() != null) {
            //link is interpreted by the link handler to return the corresponding intent
            Intent intent = linkHandler.resolveUrl(offerBanner.getLink(), ShelfFragment.class);
            if (intent != null) {
                startActivity(intent);
            } else {
                Hipster.e("We failed to resolve the deep link!");
            }
        }
    }

    /**
     * Start activity to show brochure with the given id
     *
     * @param brochure          ShelfBrochureViewModel containing the brochure to show
     * @param sharedImageView   The image view that shows the cover of the brochure that should be opened (for transition anim)
     * @param indexInShelf      The index of the selected brochure in the grid
     */
    @SuppressWarnings("ConstantConditions")
    private void openBrochure(ShelfBrochureViewModel brochure, ImageView sharedImageView, int indexInShelf) {
        if (brochure != null) {
            trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

            // get transitionKey name for animation
            String transitionName = ViewCompat.getTransitionName(sharedImageView);
            // create options for transition
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(),
                            sharedImageView,
                            transitionName);
            // Try to get the same preview URL image like the one in the shelf that has been clicked.
            String previewImageUrl = brochure.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getContext(), true));
            // The preview URL the thumbnail actually loaded wins over the computed
            // recommended-size URL. This way the viewer starts with the same image the
            // shared-element transition animates from.
            if (sharedImageView instanceof BrochureThumbnailView) {
                previewImageUrl = ((BrochureThumbnailView) sharedImageView).getLastLoadedImageUrl();
            }

            Intent brochureIntent = new BrochureViewerIntentBuilder().setBrochureId(brochure.getId())
                    .setDynamicBrochure(brochure.isDynamicBrochure())
                    .setPageType("Offers")
                    .setPageCount(brochure.getPageCount())
                    .putLongInIntent("publisherId", brochure.getPublisherId())
                    .setDynamicBrochure(brochure.isDynamicBrochure())
                    .setPreviewUrl(previewImageUrl)
                    .setShelfPosition(googleAnalyticsManager.generateShelfPositionFormular(getActivity(), indexInShelf))
                    .setTransitionName(transitionName)
                    .build(getActivity());

            // start new Activity using the transition options (shared element transition animation)
            ActivityCompat.startActivity(getActivity(), brochureIntent, options.toBundle());
        }
    }

    /**
     * Start activity to show brochure with the given id without transition animation
     *
     * @param brochure ShelfBrochureViewModel containing the brochure to show
     */
    @SuppressWarnings("ConstantConditions")
    private void openBrochure(ShelfBrochureViewModel brochure) {
        if (brochure != null) {
            trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

            String previewImageUrl = brochure.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getContext(), true));
            Intent brochureIntent = new BrochureViewerIntentBuilder().setBrochureId(brochure.getId())
                    .setDynamicBrochure(brochure.isDynamicBrochure())
                    .setPageType("Offers")
                    .setPageCount(brochure.getPageCount())
                    .putLongInIntent("publisherId", brochure.getPublisherId())
                    .setDynamicBrochure(brochure.isDynamicBrochure())
                    .setPreviewUrl(previewImageUrl)
                    .build(getActivity());
            // start new Activity without transition animation
            getActivity().startActivity(brochureIntent);
        }
    }

    /**
     * Set given BaseOfferBanner and update UI
     */
    private void configAdBanner(BaseOfferBanner offerBanner) {

        // hasBanner is read before setBanner so that notifyItemInserted(0) runs only when the
        // banner cell is new. Replacing an existing banner reuses row 0 instead of announcing a
        // second inserted row.
        boolean hasBanner = gridRecyclerViewAdapter.hasBanner();
        offerBanner.setShelfListener(this);
        gridRecyclerViewAdapter.setBanner(offerBanner);

        if (!hasBanner) {
            gridRecyclerViewAdapter.notifyItemInserted(0);
        }

        // check whether scroll to top has to be invoked
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Reveals the SwipeRefreshLayout with animation (Lollipop+)
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealGrid() {
        final View view = getView();
        // createCircularReveal throws on a view that is not attached to a window, so the whole
        // reveal is skipped until the view is attached. After any reveal, the center falls back to
        // the full view, so the next reveal not started by a FAB or a swipe starts from the view's
        // middle.
        if (view != null && ViewCompat.isAttachedToWindow(view)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && swipeRefreshLayout != null) {
                // No FAB tap or swipe has set a center yet, so the reveal starts from the middle
                // of the whole fragment view.
                if (revealGridCenter == null) {
                    revealGridCenter = getViewRect(view);
                }
                // Make the view visible so that the animation can be executed.
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(swipeRefreshLayout, revealGridCenter.centerX(), revealGridCenter.centerY(), 0, Math.max(revealGridCenter.width(), revealGridCenter.height()));
                // Visibility is set between creating and starting the animator, so the layout
                // appears already clipped to radius 0 rather than flashing fully visible first.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                anim.start();
            } else if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // set "new" grid center so that sorting can be shown
            revealGridCenter = getViewRect(view);
        }
    }

    /**
     * Returns a scroll listener that shows a Snackbar providing a request option after scrolling some brochures
     *
     * @return the scroll listener to show a request snack
     */
    private RecyclerView.OnScrollListener getRequestRetailerScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // The explicit 7000 ms duration overrides the LENGTH_LONG passed to make(). Counters
            // live in this listener instance, so each call to initGridLayoutManager starts a fresh
            // count.
            final int SNACK_DURATION_MS = 7000;
            int idleCounter = 0;
            int idleCountThreshold = 10;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // wait until user keeps quickly scrolling some brochures to show suggestion bar
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    idleCounter++;
                    if (idleCounter >= idleCountThreshold) {
                        idleCountThreshold += 20;
                        idleCounter = 0;
                        retailerRequestSnack = Snackbar.make(rootCoordinatorLayout,
                                R.string.shop_request_suggestion,
                                Snackbar.LENGTH_LONG)
                                .setDuration(SNACK_DURATION_MS)
                                .setAction(R.string.shop_request_button, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        googleAnalyticsManager.trackEvent("RequestAStore", "RequestStoreButtonShelf", null, null);
                                        Intent searchRetailerIntent = new Intent(getActivity(), SearchRetailerActivity.class);
                                        startActivityForResult(searchRetailerIntent, 1);
                                    }
                                });
                        retailerRequestSnack.show();
                    }
                }
            }
        };
    }

    /**
     * Returns a listener that tracks scroll events to determine if user has scrolled away from the top or back
     * to the top of the shelf.
     *
     * @return the scroll listener to track scrolling behaviour
     */
    private RecyclerView.OnScrollListener getScrolledToTopTrackingListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling comes to rest. Every rest reports one of the two
                // events, even if the position relative to the top did not change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        trackingEventNotifier.notifyEvent(new ShelfScrolledToTop());
                    } else {
                        trackingEventNotifier.notifyEvent(new ShelfScrolledAwayFromTop());
                    }
                }
            }
        };
    }

    /**
     * Move to the blocking InAppMessage screen and finish the hosting activity
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleFlashMessage() {
        // The host is notified before it is finished below.
        container.onMessageReceived();

        Intent intent = new Intent(getActivity(), BlockingScreenActivity.class);
        // CLEAR_TASK with NEW_TASK starts the blocking screen in a cleared task, so it is the only
        // activity left. The host is also finished explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        // finish the hosting activity
        getActivity().finish();
    }

    /**
     * Set adapter of Shelf and enable ads
     */
    @Override
    public void setShelfWithAds() {
        // The adapter is rebuilt only when its type or the view has to change, so repeated calls
        // with the same mode on the same view leave the grid untouched. Scroll listeners added here
        // and in initGridLayoutManager stay on the RecyclerView until onDestroyView clears them.
        if(gridRecyclerViewAdapter == null || !(gridRecyclerViewAdapter instanceof OfferShelfGridRecyclerViewAdapter)
                || recyclerView != rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView)) {
            recyclerView = (RecyclerView) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView);

            // The new adapter is not attached to the RecyclerView here. displayBrochures attaches
            // it once there is data.
            gridRecyclerViewAdapter = new OfferShelfGridRecyclerViewAdapter(getActivity(), this);

            recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));

            initGridLayoutManager();
        }
    }

    /**
     * Set adapter of Shelf without ads
     */
    @Override
    public void setShelfWithoutAds() {
        // Same rule as setShelfWithAds: a rebuild happens only when the current adapter is not
        // already the no-ads type or the view is new.
        if(gridRecyclerViewAdapter == null || !(gridRecyclerViewAdapter instanceof BrochuresGridRecyclerViewAdapter)
                || recyclerView != rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView)) {
            recyclerView = (RecyclerView) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView);

            gridRecyclerViewAdapter = new BrochuresGridRecyclerViewAdapter(getActivity(), this);

            recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));

            initGridLayoutManager();
        }
    }

    /**
     * Inits the views that display a network error, respectively a loading view.
     *
     * @param rootCoordinatorLayout the root layout containing these views
     */
    private void initErrorViews(View rootCoordinatorLayout) {
        networkErrorView = (LinearLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridNetworkErrorView);
        emptyLoadingView = (LinearLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridLoadingView);
    }

    /**
     * Initializes the reload button with action.
     *
     * @param layout the layout containing the reload button
     */
    private void initReloadButton(View layout) {
        Button reloadButton = (Button) layout.findViewById(R.id.brochureRecycleGridReloadButton);
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shelfPresenter.onReloadButtonClicked();
            }
        });
    }

    /**
     * Initializes the RecyclerView and it's LayoutManager.
     */
    private void initGridLayoutManager() {

        // The column count comes from resources, so it can differ by screen configuration.
        int numCols = getResources().getInteger(R.integer.grid_columns);
        layoutManager = new GridLayoutManager(getActivity(), numCols);
        // The adapter supplies the span lookup for the given column count, so cells such as the
        // header can span differently from brochure cells.
        layoutManager.setSpanSizeLookup(gridRecyclerViewAdapter.getGridLayoutManagerSpanSizeLookup(numCols));

        // The layout manager is attached on every call, so the RecyclerView always uses the
        // layoutManager field and its span lookup.
        recyclerView.setLayoutManager(layoutManager);

        // shows a snackbar suggesting to request a retailer
        recyclerView.addOnScrollListener(getRequestRetailerScrollListener());
        // allows to track user scrolling actions to determine if he is at top or has scrolled back to top
        recyclerView.addOnScrollListener(getScrolledToTopTrackingListener());
    }

    /**
     * Initializes the Swipe Refresh layout with action and colors.
     *
     * @param layout the layout containing the Swipe Refresh Layout
     */
    private void initSwipeRefreshLayout(View layout) {
        // set SwipeRefresh of grid
        swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.brochureRecycleGridPullToRefresh);
        // Both layouts share the same spinner colors and the same refresh listener, so a pull on
        // either one triggers the same reload.
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);

        // set SwipeRefresh of "no results" view
        swipeRefreshLayoutEmptyResults = (SwipeRefreshLayout) layout.findViewById(R.id.brochureRecycleGridEmptyResultPullToRefresh);
        swipeRefreshLayoutEmptyResults.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        swipeRefreshLayoutEmptyResults.setOnRefreshListener(swipeRefreshListener);
    }

    /**
     * Initializes the FloatingActionViews for list mode with click listeners and animations.
     *
     */
    private void initFabs() {
        floatingActionMenu = (FloatingActionMenu) getActivity().findViewById(R.id.sortingFabMenu);
        // Touching outside the open menu closes it.
        floatingActionMenu.setClosedOnTouchOutside(true);
        FloatingActionButton sortNearbyFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionNearby);
        FloatingActionButton sortNewFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionNew);
        FloatingActionButton sortPopularFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionPopular);

        // attach on-click listeners to FAB items respectively
        sortNearbyFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shelfPresenter.onSortNearbyClicked();
                // The next grid reveal starts from the bounds of the tapped sort button.
                revealGridCenter = getViewRect(v);
            }
        });
        sortNewFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shelfPresenter.onSortNewClicked();
                revealGridCenter = getViewRect(v);
            }
        });
        sortPopularFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shelfPresenter.onSortPopularClicked();
                revealGridCenter = getViewRect(v);
            }
        });

        // set toggle-animation
        floatingActionMenu.setIconToggleAnimatorSet(createFABAnimatorSet());
    }

    /**
     * Returns a rectangle of the given view.
     *
     * @param v the view to get the Rect from
     * @return the rect of the given view
     */
    private Rect getViewRect(View v) {
        // getLeft/getTop/getRight/getBottom are relative to the view's parent, so the Rect is in
        // parent coordinates.
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * This method creates an animation for the icon respectively the floating action button when the FABs are opened or closed.
     *
     * @return an AnimatorSet that contains all the animations (scale in and out) that the item should perform
     */
    private AnimatorSet createFABAnimatorSet() {
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator rotateOut1 = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1f, 0.2f);
        ObjectAnimator rotateOut2 = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1f, 0.2f);
        ObjectAnimator rotateOut3 = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1f);
        ObjectAnimator rotateOut4 = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1f);
        rotateOut1.setDuration(75);
        rotateOut2.setDuration(75);
        rotateOut3.setDuration(225);
        rotateOut4.setDuration(225);
        // The icon is swapped as the grow phase starts, while it is at its smallest, so the change
        // is hidden. An opened menu gets the sort icon, a closed one the close icon.
        rotateOut3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                floatingActionMenu.getMenuIconView().setImageResource(floatingActionMenu.isOpened() ? R.drawable.ic_fab_menu_sort : R.drawable.ic_fab_menu_close);
            }
        });
        set.play(rotateOut1).with(rotateOut2);
        // The 75 ms shrink to 0.2 runs first, then the grow back to 1, for 300 ms in total.
        set.play(rotateOut3).with(rotateOut4).after(rotateOut1); // After the first scaling, set the second animation
        // The overshoot makes the icon briefly grow past full size at the end of the 225 ms grow
        // phase.
        set.setInterpolator(new OvershootInterpolator(2f));
        return set;
    }

}
