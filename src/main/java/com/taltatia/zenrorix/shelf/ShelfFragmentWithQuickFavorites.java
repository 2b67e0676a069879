/*
 * Shows a grid of brochures with an optional offer banner at the top, plus a horizontal strip of
 * quick favorites, loading and error panels, and a sort menu of floating buttons. The fragment is
 * the passive side of a presenter pair: lifecycle calls, taps, refreshes and sort choices are
 * forwarded to the injected presenter, which calls back the display and visibility methods. The
 * presenter is handed this fragment in onCreate, and onCreateView builds every view before telling
 * the presenter the requested sorting. The grid's RecyclerView, adapter and layout manager are
 * only assigned in setShelfWithAds or setShelfWithoutAds, so the grid methods depend on one of
 * them having run first. The origin of the circular reveal is shared state, updated by sort taps,
 * pull-to-refresh and each reveal.
 */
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteViewModel;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter;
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
 * Acts as the presenter's view, as the click target of the grid items and banner, and as the click
 * target of the quick favorites strip.
 */
public class ShelfFragmentWithQuickFavorites extends Fragment implements QuickFavoritesListAdapter.QuickFavoritesClickListener, ShelfItemClickListener, ShelfWithFavorites.View {

    /**
     * Argument key for the sorting requested for this shelf
     */
    public static final String EXTRA_REQUESTED_SORTING = "extraRequestedSorting";

    /**
     * Injected in onCreate and set to null in onDestroy, so presenter calls are only valid between
     * those two callbacks.
     */
    @Inject
    ShelfPresenterWithQuickFavorites shelfPresenterWithQuickFavorites;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    FavoriteManager favoriteManager;

    @Inject
    Picasso picasso;

    @Inject
    SettingsStorage settingsStorage;

    @Inject
    LinkHandler linkHandler;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    InAppMessagesManager inAppMessagesManager;

    /**
     * Host activity, taken from the context in onAttach; it stays null if the host does not
     * implement Container.
     */
    private Container container;
    /**
     * Created in initGridLayoutManager; used to check whether the first item, the banner slot when
     * a banner is set, is fully visible.
     */
    private GridLayoutManager layoutManager;
    private LinearLayoutManager favoritesLayoutManager;
    /**
     * Holds either the ads or the no-ads grid adapter, whichever setShelfWith... variant the
     * presenter chose.
     */
    private BaseShelfGridBrochureGridRecyclerAdapter gridRecyclerViewAdapter;
    private QuickFavoritesListAdapter quickFavoritesListAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView quickFavoritesRecyclerView;
    private LinearLayout networkErrorView;
    private LinearLayout emptyResultErrorView;
    private LinearLayout emptyLoadingView;
    private FloatingActionMenu floatingActionMenu;
    /**
     * Rectangle whose centre is the origin of the next circular reveal; its coordinates are left,
     * top, right and bottom relative to the parent of the view it was taken from.
     */
    private Rect revealGridCenter;

    /**
     * Last request-a-store snackbar created by the fling counter; null until the first one is
     * shown.
     */
    Snackbar retailerRequestSnack;
    private CardView quickFavoritesRoot;

    /**
     * Root of the inflated layout; the later view lookups and the snackbars use it as their
     * parent.
     */
    LinearLayout rootCoordinatorLayout;

    /**
     * This method gets called when the fragment becomes visible. Or is not visible anymore.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Works together with the check in onResume: this one covers becoming visible while
        // already resumed, the one in onResume covers resuming while already visible.
        super.setUserVisibleHint(isVisibleToUser);

        // only fire tracking event, if the user has actually seen this shelf (isResumed()) and if
        // it has become visible in this method (isVisibleToUser)
        if (isVisibleToUser && isResumed()) {
            trackingEventNotifier.notifyEvent(new ShelfShown());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement Container, the cast fails, the error is only logged
            // and container stays null.
            container = (Container) context;
        } catch (ClassCastException exception) {
            Hipster.e("%s does not implement %s", context.getClass().toString(), Container.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because the presenter field used on the next line is filled in
        // by it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        shelfPresenterWithQuickFavorites.onCreate(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootCoordinatorLayout = (LinearLayout) inflater.inflate(R.layout.shelf_with_quick_favorites_recycler, container, false);
        initSwipeRefreshLayout(rootCoordinatorLayout);
        // Must come before initFavoritesLayoutManager, which sets the layout manager on the
        // RecyclerView found here.
        initQuickFavorites(rootCoordinatorLayout);
        initFavoritesLayoutManager();
        initReloadButton(rootCoordinatorLayout);
        initErrorViews(rootCoordinatorLayout);
        // The sort menu is looked up in the activity's view tree, so the host's content view must
        // already contain it.
        initFabs();

        // Null when no arguments were passed or when the key is missing, leaving the choice of
        // sorting to the presenter.
        FilterAndSortingSettings.Sorting requestedSorting = getArguments() != null ? (FilterAndSortingSettings.Sorting) getArguments().getSerializable(EXTRA_REQUESTED_SORTING) : null;

        // Runs last, so any presenter callback made from here finds every view field already set.
        shelfPresenterWithQuickFavorites.onCreateView(requestedSorting);

        return rootCoordinatorLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        shelfPresenterWithQuickFavorites.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        shelfPresenterWithQuickFavorites.onResume();

        // Null until the presenter has chosen a grid variant; otherwise every bound item is
        // redrawn on return to the screen.
        if (gridRecyclerViewAdapter != null) {
            gridRecyclerViewAdapter.notifyDataSetChanged();
        }

        if (getUserVisibleHint()) {
            trackingEventNotifier.notifyEvent(new ShelfShown());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Counterpart of the true event sent from onAppnexusAdLoaded.
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(false));
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the framework stop, so it still sees a started fragment
        // while it tears down.
        shelfPresenterWithQuickFavorites.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        shelfPresenterWithQuickFavorites.onDestroyView();
        // Removes the Picasso, fling-counter and scroll-to-top listeners added in setShelfWith...
        // and initGridLayoutManager.
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this any presenter call from a late callback would hit null.
        shelfPresenterWithQuickFavorites = null;
        super.onDestroy();
    }

    @Override
    public void refreshAdBanner() {
        // The banner is only refreshed while position 0 is fully on screen, so a banner scrolled
        // out of view is not reloaded.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            gridRecyclerViewAdapter.refreshBanner();
        }
    }

    @Override
    public void refreshBrochuresFavoritesInfo() {
        // Redraws every bound card so that the favorite marks shown on them are read again.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void displayBrochures(List<ShelfBrochureViewModel> shelfBrochureViewModels) {
        // A null activity means the fragment is detached, so the result is dropped.
        if (getActivity() == null) {
            return;
        }

        container.onMessageReceived();

        swipeRefreshLayout.setRefreshing(false);
        gridRecyclerViewAdapter.setBrochures(shelfBrochureViewModels);
        // The adapter is set again here because the error panels detach it by setting it to null.
        recyclerView.setAdapter(gridRecyclerViewAdapter);
    }

    @Override
    public void showQuickFavorites(List<QuickFavoriteViewModel> favoriteListViewModel) {
        if (getActivity() == null) {
            return;
        }
        // Clears and then adds, so the strip always shows exactly the latest list and never merges
        // it with the old one.
        quickFavoritesListAdapter.clearQuickFavorites();
        quickFavoritesListAdapter.addQuickFavorites(favoriteListViewModel);
        quickFavoritesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyFavorites() {
        if (getActivity() == null) {
            return;
        }
        quickFavoritesListAdapter.clearQuickFavorites();
        quickFavoritesListAdapter.notifyDataSetChanged();
    }

    /**
     * @param offerBanner the banner to show at the top of the shelf
     */
    @Override
    public void displayOfferBanner(BaseOfferBanner offerBanner) {
        // Read before setBanner, so only the first banner causes an insertion at position 0; a
        // replacement banner takes the same slot.
        boolean hadBanner = gridRecyclerViewAdapter.hasBanner();

        // Routes the banner's clicks and load events back to onBannerClick, onAdLoaded and
        // onAppnexusAdLoaded here.
        offerBanner.setShelfListener(this);

        gridRecyclerViewAdapter.setBanner(offerBanner);
        if (!hadBanner) {
            gridRecyclerViewAdapter.notifyItemInserted(0);
        }
        // If the user was at the very top, the grid scrolls to 0 so the inserted banner comes into
        // view instead of being pushed above it.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showNetworkErrorView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as not connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        final boolean NOT_CONNECTED = !isConnected;

        // The text is only replaced when offline; with a connection the layout's own error text
        // stays.
        if (NOT_CONNECTED) {
            TextView errorTextView = (TextView) networkErrorView.findViewById(R.id.brochureRecycleGridErrorTextView);
            errorTextView.setText(R.string.error_no_connection);
        }

        swipeRefreshLayout.setRefreshing(false);
        networkErrorView.setVisibility(View.VISIBLE);
        emptyResultErrorView.setVisibility(View.GONE);
        // Detaching the adapter empties the grid; displayBrochures attaches it again.
        recyclerView.setAdapter(null);
        swipeRefreshLayout.setVisibility(View.GONE);
        emptyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNoBrochuresErrorView() {
        // Same panel switch as the network error, but showing the empty-result panel.
        swipeRefreshLayout.setRefreshing(false);
        networkErrorView.setVisibility(View.GONE);
        emptyResultErrorView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(null);
        swipeRefreshLayout.setVisibility(View.GONE);
        emptyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        // Unlike the error panels, this leaves the grid's adapter and the refresh spinner as they
        // are.
        emptyLoadingView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyResultErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showGridView() {
        emptyLoadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyResultErrorView.setVisibility(View.GONE);
        // The grid's visibility is left to revealGrid, which also animates it in.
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
    public void onBrochureClick(final ShelfBrochureViewModel brochure, final ImageView previewImageView, final int pos) {
        openBrochure(brochure, previewImageView, pos);
    }

    @Override
    public void onBannerClick(BaseOfferBanner offerBanner) {
        trackingEventNotifier.notifyEvent(new ShelfBannerClicked(offerBanner));
        openHeaderDestination(offerBanner);
    }

    @Override
    public void onAdLoaded(BaseOfferBanner baseOfferBanner) {
        trackingEventNotifier.notifyEvent(new ShelfBannerLoaded(baseOfferBanner));
    }

    @Override
    public void onAppnexusAdLoaded(BaseOfferBanner baseOfferBanner) {
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(true));
    }

    @Override
    public void onCardLocationClick(ShelfBrochureViewModel brochure) {
        // A publisher type of exactly "MALL" opens the store finder for that mall, any other type
        // opens it for the stores carrying this brochure. The long publisher id is cast to int,
        // which keeps only its low 32 bits.
        if (brochure.getPublisherType().equals("MALL")) {
            // If the publisher type is a mall
            StoreFinderActivity.openStoreFinderShowingMall(getActivity(), (int) brochure.getPublisherId());
        } else {
            // If the publisher type is a retailer
            StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onCardFavoriteClick(ShelfBrochureViewModel brochure) {
        // "Offers" is passed as the page label for this favorite toggle.
        favoriteManager.privacyAwareToggleFavorite("Offers", brochure, getActivity());
    }

    @Override
    public void onAddFavoriteClicked() {
        container.showSearch();
    }

    @Override
    public void onFavoriteClicked(QuickFavoriteViewModel quickFavoriteViewModel) {
        container.showFavorites(quickFavoriteViewModel);
    }

    @Override
    public boolean isOptedOut() {
        // Reads the stored opt-out flag; false when nothing was stored.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }

    /**
     * Called when ads failed to load.
     */
    @Override
    public void onAdFailed() {
        // Drops the banner slot so the grid starts with brochures again.
        gridRecyclerViewAdapter.removeBanner();
    }

    /**
     * Opens the destination the banner links to, if the link can be resolved to an intent.
     */
    public void openHeaderDestination(BaseOfferBanner offerBanner) {
        // only open if the banner has a link
        if (offerBanner.getLink() != null) {
            // The fragment class is passed to the resolver as the source; a null result means the
            // link has no intent and is only logged.
            Intent intent = linkHandler.resolveUrl(offerBanner.getLink(), ShelfFragmentWithQuickFavorites.class);
            if (intent != null) {
                startActivity(intent);
            } else {
                Hipster.e("We failed to resolve the deep link!");
            }
        }
    }

    private void openBrochure(final ShelfBrochureViewModel brochure, final ImageView previewImageView, final int pos) {
        // A null brochure is ignored before any tracking event is sent.
        if (brochure == null) {
            return;
        }

        trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

        // The same transition name goes into both the options and the intent, so the viewer can
        // match its shared element to this thumbnail.
        String transitionName = ViewCompat.getTransitionName(previewImageView);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                previewImageView, transitionName);
        // The default preview is the URL for the recommended image size; for a
        // BrochureThumbnailView it is replaced by the URL that view last loaded, so the viewer
        // starts from the image already on screen.
        String scaledImageUrl = brochure.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getContext(), true));
        if (previewImageView instanceof BrochureThumbnailView) {
            // use the image already loaded into the thumbnail for the transition
            BrochureThumbnailView brochureThumbnailView = (BrochureThumbnailView) previewImageView;
            scaledImageUrl = brochureThumbnailView.getLastLoadedImageUrl();
        }
        // The shelf position for analytics is built from the tapped adapter position.
        Intent intent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochure.getId())
                .setDynamicBrochure(brochure.isDynamicBrochure())
                .setPageType("Offers")
                .putLongInIntent("publisherId", brochure.getPublisherId())
                .setDynamicBrochure(brochure.isDynamicBrochure())
                .setPreviewUrl(scaledImageUrl)
                .setShelfPosition(googleAnalyticsManager.generateShelfPositionFormular(getActivity(), pos))
                .setTransitionName(transitionName)
                .build(getActivity());

        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void revealGrid() {
        final View view = getView();
        // Nothing happens if the fragment has no view or the view is not yet attached to a window,
        // because a reveal needs an attached view.
        if (view != null && ViewCompat.isAttachedToWindow(view)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && swipeRefreshLayout != null) {
                // With no earlier tap or refresh, the first reveal starts from the centre of the
                // whole fragment view.
                if (revealGridCenter == null) {
                    revealGridCenter = getViewRect(view);
                }

                // The radius runs from 0 to the larger side of the rectangle. For example, a rect
                // of 0, 0, 1080, 1920 gives a centre of 540, 960 and an end radius of 1920.
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        swipeRefreshLayout,
                        revealGridCenter.centerX(),
                        revealGridCenter.centerY(),
                        0f,
                        Math.max(revealGridCenter.width(), revealGridCenter.height()));

                // The view is made visible just before start so the reveal is what brings it in.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                // Below Lollipop the grid is simply shown without animation.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Reset after each reveal, so a later reveal without a new tap starts again from the
            // fragment's centre.
            revealGridCenter = getViewRect(view);
        }
    }

    /**
     * Creates a scroll listener, which shows a snackbar after the list has been flung a number of times.
     *
     * @return scroll listener which shows a snackbar after the list has been flung a number of times
     */
    private RecyclerView.OnScrollListener getRequestRetailerScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // The snackbar stays 7000 ms, which replaces the LENGTH_LONG given to make.
            final int SNACK_DURATION_MS = 7000;

            // Counts flings, meaning entries into the settling state, not idle states despite the
            // name; the count belongs to this listener instance.
            int idleCounter = 0;
            int idleCountThreshold = 10;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        idleCounter++;
                        // The threshold grows by 20 after each snackbar. The first shows after 10
                        // flings, the next after 30 more, then after 50 more.
                        if (idleCounter >= idleCountThreshold) {
                            idleCountThreshold += 20;
                            idleCounter = 0;
                            retailerRequestSnack = Snackbar.make(rootCoordinatorLayout, R.string.shop_request_suggestion, Snackbar.LENGTH_LONG)
                                    .setDuration(SNACK_DURATION_MS)
                                    .setAction(R.string.shop_request_button, view -> {
                                        googleAnalyticsManager.trackEvent("RequestAStore", "RequestStoreButtonShelf", null, null);
                                        Intent searchRetailerIntent = new Intent(getActivity(), SearchRetailerActivity.class);
                                        // Opens the store search with request code 1; this
                                        // fragment receives the result.
                                        startActivityForResult(searchRetailerIntent, 1);
                                    });
                            retailerRequestSnack.show();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Create a scroll listener which determines if scrolling stopped at the top of the recycler
     * view and notifies TrackingEvents accordingly.
     *
     * @return scroll listener which notifies TrackingEvents accordingly
     */
    private RecyclerView.OnScrollListener getScrolledToTopTrackingListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Each time scrolling stops, exactly one of the two events is sent,
                        // depending on whether position 0 is fully visible.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            trackingEventNotifier.notifyEvent(new ShelfScrolledToTop());
                        } else {
                            trackingEventNotifier.notifyEvent(new ShelfScrolledAwayFromTop());
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        };
    }

    @Override
    public void handleFlashMessage() {
        // The host is notified before the blocking screen replaces it.
        container.onMessageReceived();

        // Flags are combined so the blocking screen starts in a fresh task with the earlier
        // activities cleared; the host is then finished so it is not left behind.
        Intent intent = new Intent(getActivity(), BlockingScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int FLAG_ACTIVITY_CLEAR_TASK_MIN21 = 0x00008000;
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK_MIN21);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void hideFavorites() {
        // Only hidden here; nothing in this fragment makes the strip visible again.
        quickFavoritesRoot.setVisibility(View.GONE);
    }

    private void initQuickFavorites(View root) {
        quickFavoritesRoot = (CardView) root.findViewById(R.id.quickFavoritesRoot);
        quickFavoritesRecyclerView = (RecyclerView) root.findViewById(R.id.quickFavoritesRecyclerView);
        // This fragment receives the strip's taps through onAddFavoriteClicked and
        // onFavoriteClicked.
        quickFavoritesListAdapter = new QuickFavoritesListAdapter(getContext(), this);
        quickFavoritesRecyclerView.setAdapter(quickFavoritesListAdapter);
    }

    @Override
    public void setShelfWithAds() {
        // The ads variant uses the offer adapter, which has a banner slot; the rest matches
        // setShelfWithoutAds.
        recyclerView = (RecyclerView) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView);
        gridRecyclerViewAdapter = new OfferShelfGridRecyclerViewAdapter(getActivity(), this);
        // Lets Picasso react to scrolling in the grid.
        recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));
        // Must follow adapter creation, because the span lookup comes from the adapter.
        initGridLayoutManager();
    }

    @Override
    public void setShelfWithoutAds() {
        recyclerView = (RecyclerView) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridView);
        // Same setup as the ads variant, but with the brochure-only adapter.
        gridRecyclerViewAdapter = new BrochuresGridRecyclerViewAdapter(getActivity(), this);
        recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));
        initGridLayoutManager();
    }

    private void initErrorViews(View rootCoordinatorLayout) {
        networkErrorView = (LinearLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridNetworkErrorView);
        emptyResultErrorView = (LinearLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridEmptyResultErrorView);
        emptyLoadingView = (LinearLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridLoadingView);
    }

    private void initReloadButton(View rootCoordinatorLayout) {
        Button reloadButton = (Button) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridReloadButton);
        // Retrying is left entirely to the presenter.
        reloadButton.setOnClickListener(view -> shelfPresenterWithQuickFavorites.onReloadButtonClicked());
    }

    private void initGridLayoutManager() {
        // The column count comes from resources, so it can differ by device configuration.
        int numColumns = getResources().getInteger(R.integer.grid_columns);
        layoutManager = new GridLayoutManager(getActivity(), numColumns);
        // The adapter decides how many of numColumns each position spans.
        layoutManager.setSpanSizeLookup(gridRecyclerViewAdapter.getGridLayoutManagerSpanSizeLookup(numColumns));

        recyclerView.setLayoutManager(layoutManager);
        // Both listeners are created fresh here, so each grid setup gets its own fling counter.
        recyclerView.addOnScrollListener(getRequestRetailerScrollListener());
        recyclerView.addOnScrollListener(getScrolledToTopTrackingListener());
    }

    private void initFavoritesLayoutManager() {
        favoritesLayoutManager = new LinearLayoutManager(getActivity());
        favoritesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickFavoritesRecyclerView.setLayoutManager(favoritesLayoutManager);
    }

    private void initSwipeRefreshLayout(View rootCoordinatorLayout) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootCoordinatorLayout.findViewById(R.id.brochureRecycleGridPullToRefresh);
        // The four colours are cycled by the refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            shelfPresenterWithQuickFavorites.onSwipeRefreshGesture();
            // A refresh makes the next reveal start from the centre of the whole fragment view.
            revealGridCenter = getViewRect(getView());
        });
    }

    private void initFabs() {
        floatingActionMenu = (FloatingActionMenu) getActivity().findViewById(R.id.sortingFabMenu);
        // A touch outside the open menu closes it.
        floatingActionMenu.setClosedOnTouchOutside(true);

        FloatingActionButton mSortNearbyFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionNearby);
        FloatingActionButton mSortNewFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionNew);
        FloatingActionButton mSortPopularFab = (FloatingActionButton) floatingActionMenu.findViewById(R.id.sortingFabActionPopular);

        mSortNearbyFab.setOnClickListener(view -> {
            shelfPresenterWithQuickFavorites.onSortNearbyClicked();
            // The tapped button's rectangle becomes the origin of the reveal that follows the
            // re-sort.
            revealGridCenter = getViewRect(view);
        });

        mSortNewFab.setOnClickListener(view -> {
            shelfPresenterWithQuickFavorites.onSortNewClicked();
            revealGridCenter = getViewRect(view);
        });

        mSortPopularFab.setOnClickListener(view -> {
            shelfPresenterWithQuickFavorites.onSortPopularClicked();
            revealGridCenter = getViewRect(view);
        });

        // Replaces the menu's own icon toggle with the scale animation built below.
        floatingActionMenu.setIconToggleAnimatorSet(createFABAnimatorSet());
    }

    private Rect getViewRect(View v) {
        // Uses the view's position within its parent, not screen coordinates.
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    private AnimatorSet createFABAnimatorSet() {
        // The icon shrinks to 0.2 in 75 ms, then grows back to 1.0 in 225 ms, so each toggle takes
        // 300 ms in all.
        final AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(75);
        scaleOutY.setDuration(75);

        scaleInX.setDuration(225);
        scaleInY.setDuration(225);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The icon is swapped at the smallest scale, where the change is least visible:
                // the sort icon when isOpened reports true at that moment, the close icon
                // otherwise.
                floatingActionMenu.getMenuIconView().setImageResource(floatingActionMenu.isOpened()
                        ? R.drawable.ic_fab_menu_sort : R.drawable.ic_fab_menu_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // Both axes scale together, and the growth only starts after the shrink has ended.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // An overshoot tension of 2 makes the icon briefly grow past full size before it settles.
        set.setInterpolator(new OvershootInterpolator(2));

        return set;
    }

    /**
     * Host of this fragment.
     */
    public interface Container {

        /**
         * Called when brochures arrive and before the blocking screen opens.
         */
        void onMessageReceived();

        /**
         * Receives the tapped favorite from the quick favorites strip.
         */
        void showFavorites(QuickFavoriteViewModel quickFavoriteViewModel);

        /**
         * Called when the add entry of the quick favorites strip is tapped.
         */
        void showSearch();
    }
}
