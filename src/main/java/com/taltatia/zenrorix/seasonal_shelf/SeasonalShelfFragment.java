/*
 * Shows a grid of seasonal brochures under a banner and acts as the view side of a presenter.
 * Lifecycle callbacks are forwarded to the injected presenter, which calls the display methods
 * back to switch between the loading, grid, empty-results and network-error states. Injection in
 * onCreate must come before any presenter call. onCreateView must find every child view before the
 * presenter's onCreateView runs, because the display methods use those fields without null checks.
 * Both pull-to-refresh layouts and the reload button send user refreshes to the presenter, and
 * brochure taps open the viewer with a shared-element transition.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.onboarding.GridSpacingItemDecoration;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.taltatia.zenrorix.tracking.events.SeasonalShelfShown;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.util.PicassoScrollListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * The fragment hands itself to the adapter as its click listener in initGridView and to the
 * presenter as its view in onCreate.
 */
public class SeasonalShelfFragment extends Fragment implements SeasonalShelfAdapter.OnBrochureClickListener, SeasonalShelfContract.View {

    @Inject
    SettingsStorage settingsStorage;
    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;
    @Inject
    FavoriteManager favoriteManager;
    @Inject
    TrackingEventNotifier trackingEventNotifier;
    @Inject
    SeasonalShelfPresenter seasonalShelfPresenter;
    @Inject
    LinkHandler linkHandler;
    @Inject
    Picasso picasso;

    private RecyclerView recyclerView;
    private SeasonalShelfAdapter seasonalShelfAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeRefreshLayoutEmptyResults;
    private LinearLayout networkErrorView;
    private LinearLayout emptyLoadingView;
    /**
     * Bounds of the root view in its parent's coordinates, used as the centre and size of the
     * circular reveal; null until the first reveal or swipe refresh records it.
     */
    private Rect revealGridCenter;
    private ImageView bannerImageView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isResumed() keeps the event from firing when the hint is set before the fragment
        // resumes, which can also be before injection has filled trackingEventNotifier.
        if (isVisibleToUser && isResumed()) {
            trackingEventNotifier.notifyEvent(new SeasonalShelfShown());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @Inject field, the presenter included, stays null until this call, so it has to
        // come before presenter.onCreate.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        seasonalShelfPresenter.onCreate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.seasonal_shelf_recycler, container, false);

        // ORDER IS IMPORTANT!
        initSwipeRefreshLayout(rootView);
        initGridView(rootView);
        // Calls methods on recyclerView, so it must follow initGridView.
        initGridLayoutManager();
        initReloadButton(rootView);
        initErrorViews(rootView);
        initBanner(rootView);
        // Runs after every view field is set, since the presenter may call display methods such as
        // showLoadingView straight away and they use those fields without null checks.
        seasonalShelfPresenter.onCreateView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every item so that rows bound before the pause are drawn again from current
        // data.
        if (seasonalShelfAdapter != null) {
            seasonalShelfAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        seasonalShelfPresenter.onStart();
    }

    @Override
    public void onStop() {
        seasonalShelfPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        seasonalShelfPresenter.onDestroyView();
        // Removes the image-loading scroll listener added in initGridView; a new RecyclerView and
        // listener are created if the view is inflated again.
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        seasonalShelfPresenter = null;
        super.onDestroy();
    }

    // SeasonalShelf Contract

    @Override
    public void refreshFavoritesInfo() {
        // The adapter is attached only by displayBrochures and is detached by the error views, so
        // this does nothing while no results are shown or the view is gone.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void displayBrochures(List<SearchBrochureViewModel> shelfBrochureViewModels) {
        // Skips the update when the fragment is no longer attached, for instance when results
        // arrive after the user has left.
        if (getActivity() != null) {
            swipeRefreshLayout.setRefreshing(false);

            // Clearing first makes each call replace the shelf rather than append to it; the
            // adapter is attached again because the error views set it to null.
            seasonalShelfAdapter.clear();
            seasonalShelfAdapter.addBrochures(shelfBrochureViewModels);

            recyclerView.setAdapter(seasonalShelfAdapter);
        }
    }

    @Override
    public void showNetworkErrorView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // The no-connection text is set only when no network is connected; otherwise the error
            // view keeps its current text.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                ((TextView) networkErrorView.findViewById(R.id.brochureRecycleGridErrorTextView)).setText(R.string.error_no_connection);
            }

            swipeRefreshLayout.setRefreshing(false);

            networkErrorView.setVisibility(View.VISIBLE);

            // Detaching the adapter and hiding the other three containers leaves the error view as
            // the only visible state.
            recyclerView.setAdapter(null);
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);
            emptyLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoBrochuresErrorView() {
        // Both spinners are stopped because a refresh can start from either pull-to-refresh
        // layout, and the two share one listener.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayoutEmptyResults.setRefreshing(false);

        networkErrorView.setVisibility(View.GONE);

        recyclerView.setAdapter(null);
        swipeRefreshLayout.setVisibility(View.GONE);
        // The empty-results container is itself pull-to-refresh, so the user can retry from this
        // screen.
        swipeRefreshLayoutEmptyResults.setVisibility(View.VISIBLE);
        emptyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        // Hides every other state; the grid container stays hidden until showGridView reveals it.
        emptyLoadingView.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);

        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showGridView() {
        emptyLoadingView.setVisibility(View.GONE);

        networkErrorView.setVisibility(View.GONE);
        swipeRefreshLayoutEmptyResults.setVisibility(View.GONE);

        // revealGrid is what makes the grid container visible again, with an animation on API 21
        // and later.
        revealGrid();
    }

    @Override
    public void showReloadIndication() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showPreviewBanner() {
        bannerImageView.setImageResource(R.drawable.black_friday_banner_preview);
    }

    @Override
    public void showDuringBanner() {
        bannerImageView.setImageResource(R.drawable.black_friday_banner_during);
    }

    // SeasonalShelfAdapter.OnBrochureClickListener

    @Override
    public void onBrochureClicked(SearchBrochureViewModel brochureVM, ImageView preview, int position) {

        // Default preview URL sized for the device. It is replaced below when the tapped view can
        // report the URL it actually loaded, so the viewer starts from the same image the
        // transition animates.
        String previewImageUrl = brochureVM.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getContext(), true));

        if (preview instanceof BrochureThumbnailView) {
            previewImageUrl = ((BrochureThumbnailView) preview).getLastLoadedImageUrl();
        }

        // The same transition name goes into both the options and the intent, so the viewer can
        // match its shared element to this thumbnail.
        String transitionName = ViewCompat.getTransitionName(preview);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), preview, transitionName);

        Bundle relaunchExtras = new Bundle();
        // Stored under SearchManager.QUERY, the key that search intents use for the query string.
        relaunchExtras.putString(SearchManager.QUERY, getString(R.string.seasonal_shelf_search_keyword));

        this.trackingEventNotifier.notifyEvent(new BrochureTapped(brochureVM.getId()));

        // Underscores are stripped from the group type and label, so "seasonal_offers" becomes
        // "seasonaloffers"; the shelf position is computed by the analytics manager from the
        // tapped adapter position.
        Intent intent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureVM.getId())
                .setPreviewUrl(previewImageUrl)
                .setPageType("SeasonalShelfContract")
                .setPage(brochureVM.getPageWithResult())
                .setPageCount(brochureVM.getPageCount())
                .setDynamicBrochure(brochureVM.isDynamicBrochure())
                .setQuery(getString(R.string.seasonal_shelf_search_keyword))
                .putParentExtras(relaunchExtras)
                .putLongInIntent("publisherId", brochureVM.getPublisherId())
                .putStringInIntent("brochureQueryType", brochureVM.getGroupType().replaceAll("_", ""))
                .putStringInIntent("brochureQueryLabel", brochureVM.getGroupLabel().replaceAll("_", ""))
                .setShelfPosition(googleAnalyticsManager.generateShelfPositionFormular(getActivity(), position))
                .setTransitionName(transitionName)
                .build(getActivity());

        // Below API 21 the compat options carry no scene transition, so the viewer opens without
        // the shared-element animation.
        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void onBrochureFavoriteClicked(SearchBrochureViewModel brochureVM) {
        // The fixed "Offers" string is passed along with the brochure; the favorite manager
        // decides how privacy settings affect the toggle.
        favoriteManager.privacyAwareToggleFavorite("Offers", brochureVM, getActivity());
    }

    // Private methods

    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            seasonalShelfPresenter.onSwipeRefreshGesture();
            // Records the root view's bounds so that the reveal following the refreshed results
            // starts from its centre; both pull-to-refresh layouts share this listener.
            revealGridCenter = getViewRect(getView());
        }
    };

    @TargetApi(21)
    private void revealGrid() {
        View view = getView();

        // Only an attached view is animated, since a circular reveal cannot start on a detached
        // one; otherwise the grid keeps its current visibility.
        if (view != null && ViewCompat.isAttachedToWindow(view)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && swipeRefreshLayout != null) {

                // The first reveal, with no recorded bounds, falls back to the root view's current
                // bounds.
                if (revealGridCenter == null) {
                    revealGridCenter = getViewRect(view);
                }

                // The circle grows from radius 0 at the rect's centre to the rect's longer side. A
                // 1080 by 1920 rect at the origin gives centre (540, 960) and final radius 1920,
                // which covers the grid from the middle.
                Animator anim = ViewAnimationUtils.createCircularReveal(swipeRefreshLayout, revealGridCenter.centerX(),
                        revealGridCenter.centerY(), 0,
                        Math.max(revealGridCenter.width(), revealGridCenter.height()));

                // Made visible just before start, because it was GONE while loading or showing an
                // error.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                anim.start();
            } else if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // Stores the current bounds for the next reveal, replacing any rect that the swipe
            // listener recorded.
            revealGridCenter = getViewRect(view);
        }
    }

    private void initGridView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.brochureRecycleGridView);
        // The adapter is created here but attached to the grid only once displayBrochures has
        // results.
        seasonalShelfAdapter = new SeasonalShelfAdapter(getActivity(), this);

        // Lets the image loader react to scrolling; removed again in onDestroyView.
        recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));
    }

    private void initBanner(LinearLayout view) {
        bannerImageView = (ImageView) view.findViewById(R.id.black_friday_banner_image);
    }

    private void initErrorViews(View view) {
        networkErrorView = (LinearLayout) view.findViewById(R.id.brochureRecycleGridNetworkErrorView);
        emptyLoadingView = (LinearLayout) view.findViewById(R.id.brochureRecycleGridLoadingView);
    }

    private void initReloadButton(View view) {
        Button reloadButton = (Button) view.findViewById(R.id.brochureRecycleGridReloadButton);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seasonalShelfPresenter.onReloadButtonClicked();
            }
        });
    }

    private void initGridLayoutManager() {
        // The column count comes from resources, so it can vary with the screen configuration.
        final int numColumns = getResources().getInteger(R.integer.grid_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 spans the full row and every other item takes one column. With 3 columns,
                // item 0 fills row one and items 1 to 3 share row two.
                return position == 0 ? numColumns : 1;
            }
        });

        // The cell spacing comes from a dimension resource; the int cast drops any fractional
        // pixel.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(numColumns, (int) getResources().getDimension(R.dimen.seasonal_shelf_brochures), false, 1));
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initSwipeRefreshLayout(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.brochureRecycleGridPullToRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);

        // The empty-results layout gets the same colours and listener, so pulling on it refreshes
        // exactly as pulling on the grid does.
        swipeRefreshLayoutEmptyResults = (SwipeRefreshLayout) view.findViewById(R.id.brochureRecycleGridEmptyResultPullToRefresh);
        swipeRefreshLayoutEmptyResults.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        swipeRefreshLayoutEmptyResults.setOnRefreshListener(swipeRefreshListener);
    }

    private Rect getViewRect(View v) {
        // Uses the view's position within its parent, not screen coordinates; the caller must pass
        // a non-null view.
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }
}
