/*
 * Shows brochure search results in a grid and serves as the passive view for an injected
 * presenter. Lifecycle callbacks and taps go to the presenter, and the presenter calls back into
 * the view methods here to fill, clear or switch the screen. Injection in onCreate must come
 * before the presenter is used. The adapter and bound views exist only after onCreateView, which
 * also starts the first search from the fragment arguments. A tapped card's holder and image URL
 * are kept in fields so a later request to open that brochure can animate from the same card.
 */
package com.taltatia.zenrorix.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.velmenix.android.R;

import javax.inject.Inject;

public class SearchFragment extends BaseFragmentSearch implements Search.View {

    @Inject
    Search.Presenter    presenter;
    @Inject
    TrackingEventNotifier trackingEventNotifier;
    @Inject
    LocationHelper locationHelper;

    /**
     * These bound views stay null until ButterKnife binds them in onCreateView, so the show
     * methods can only run after that.
     */
    @BindView(R.id.searchReloadedResultsRecyclerView)    RecyclerView        recyclerView;
    @BindView(R.id.searchResultLoadingView)    View                searchResultLoadingView;
    @BindView(R.id.searchResultError)    View                searchErrorView;
    @BindView(R.id.genericEmptyFixedLy)    View                searchEmptyView;

    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    private SearchRecyclerAdapter recyclerAdapter;
    /**
     * Read in onCreate, before onCreateView, because both the presenter and the grid layout and
     * adapter built in onCreateView need the same column count.
     */
    private int gridColumns;

    /**
     * Holds the card from the most recent brochure tap. It is null until the first tap, and
     * launchActivityToShowBrochure dereferences it without a check.
     */
    private BrochureCardWithFavoriteAndLocationViewHolder lastViewHolderClicked;
    private String lastClickedBrochurePreviewImageUrl;

    /**
     * Captured once from the arguments in onCreateView and reused by onNewIntent, so a new query
     * keeps the original location and result group.
     */
    private String queryLocation;
    private String groupToShow;

    /**
     * A null Bundle is replaced by a fresh one. Otherwise the caller's Bundle itself receives the
     * "query" entry and becomes the fragment's arguments.
     */
    public static SearchFragment newInstance(String query, Bundle args) {
        args = (args != null) ? args : new Bundle();

        args.putString("query", query);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before presenter.onCreate below, since presenter is one of the fields this call
        // fills.
        AppDependencyInjection.
                getComponent(getActivity()).
                inject(SearchFragment.this);

        gridColumns = getResources().getInteger(R.integer.grid_columns);

        presenter.onCreate(this, gridColumns);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_reloaded, container, false);

        unbinder = ButterKnife.bind(SearchFragment.this, view);

        Button reloadButton = ButterKnife.findById(view, R.id.searchResultReloadButton);
        reloadButton.setOnClickListener(v -> {
            presenter.onReloadButtonClicked();
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), gridColumns);
        // Item widths come from the adapter. With 2 columns, an item whose span size is 2 fills a
        // whole row and an item of 1 takes half. The lookup is only queried during layout, after
        // recyclerAdapter is assigned below.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recyclerAdapter.getItemSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerAdapter = new SearchRecyclerAdapter(getActivity(),
                gridColumns,
                (holder, brochureViewModel) -> {
                    // Both values are stored before the presenter is told about the tap, because
                    // launchActivityToShowBrochure reads them when the brochure is opened.
                    lastViewHolderClicked = holder;

                    lastClickedBrochurePreviewImageUrl = brochureViewModel.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getActivity(), true));

                    presenter.onBrochureClicked(brochureViewModel);
                },
                (holder, brochureViewModel) -> presenter.onBrochureFavoriteClicked(brochureViewModel),
                (holder, brochureViewModel) -> presenter.onBrochureLocationClicked(brochureViewModel),
                (brochureGroupViewModel) -> presenter.onAddGroupFavoriteClicked(brochureGroupViewModel));

        recyclerView.setAdapter(recyclerAdapter);

        // Arguments are expected to exist here, as set by newInstance. A missing query falls back
        // to "".
        String query = getQueryOutOfIntent(getArguments());
        queryLocation = getQueryLocationOutOfIntent(getArguments());
        groupToShow = getResultGroupToShowOutOfIntent(getArguments());
        recyclerView.setContentDescription(getString(R.string.accessibility_searchresults_title, query));

        // The saveSearch flag defaults to false when the arguments do not carry it.
        presenter.performSearch(query,
                queryLocation,
                groupToShow,
                getArguments().getBoolean("saveSearch", false));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the views are unbound.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void launchActivityToShowBrochure(long brochureId,
                                             int totalPages,
                                             int pageToShow,
                                             String query,
                                             String groupType,
                                             String groupLabel,
                                             boolean isFlip) {

        Bundle extras = new Bundle();
        extras.putString("query", query);

        // The tap is tracked before the transition and intent are built.
        trackingEventNotifier.notifyEvent(new BrochureTapped(brochureId));

        // The name is unique per brochure, for example "search_brochure_42", and the same name
        // goes into the intent so the viewer can match the shared preview image.
        String transitionName = "search_brochure_" + brochureId;
        ViewCompat.setTransitionName(lastViewHolderClicked.getPreviewImage(), transitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                lastViewHolderClicked.getPreviewImage(),
                transitionName);

        // Starts with the URL computed at tap time. If the card is a BrochureThumbnailView, the
        // URL it actually loaded is used instead, so the viewer can show the same image during the
        // transition.
        String previewImageUrl = lastClickedBrochurePreviewImageUrl;
        if (lastViewHolderClicked.getPreviewImage() instanceof BrochureThumbnailView) {
            previewImageUrl = ((BrochureThumbnailView) lastViewHolderClicked.getPreviewImage()).getLastLoadedImageUrl();
        }

        Intent intent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setPageCount(totalPages)
                .setPageType("Search")
                .setPage(pageToShow)
                .setDynamicBrochure(isFlip)
                .setQuery(query.replaceAll("_", ""))
                .setParentClassForUpNavigation(SearchActivity.class)
                .putParentExtras(extras)
                .setPreviewUrl(previewImageUrl)
                .setTransitionName(transitionName)
                .putStringInIntent("brochureQueryType", groupType.replaceAll("_", ""))
                .putStringInIntent("brochureQueryLabel", groupLabel.replaceAll("_", ""))
                .build(getActivity());

        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void showBrochureMallDetails(long publisherId) {
        // Narrowing with intValue keeps only the low 32 bits, so an id outside the int range
        // arrives as a different number.
        StoreFinderActivity.openStoreFinderShowingMall(getActivity(), Long.valueOf(publisherId).intValue());
    }

    @Override
    public void showBrochureRetailerDetails(long brochureId, String publisherName) {
        StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), brochureId, publisherName);
    }

    @Override
    public void clearItems() {
        recyclerAdapter.clear();
    }

    @Override
    public void displayBrochures(BrochureGroupVM list) {
        recyclerAdapter.addBrochures(list);
    }

    @Override
    public void handleUpNavigation() {
        NavigationHelper.handleUp(getActivity());
    }

    @Override
    public void updateViewFavoriteIndicators() {
        // A full rebind is used to refresh the favorite markers on every visible card.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingView() {
        // Each of the four show methods makes its own view visible and hides the other three, so
        // exactly one state shows at a time.
        searchEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.GONE);
        searchResultLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultsView() {
        searchEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchErrorView.setVisibility(View.GONE);
        searchResultLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        searchEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.VISIBLE);
        searchResultLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        searchEmptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.GONE);
        searchResultLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void updateIndications() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNewIntent(String query) {
        // The search only runs while the fragment is attached and not being removed, because it
        // uses the arguments, resources and bound views.
        if (isAdded() && !isDetached() && !isRemoving()) {
            // Kept in the arguments, so a recreated fragment searches for this query again.
            getArguments().putString("query", query);
            recyclerView.setContentDescription(getString(R.string.accessibility_searchresults_title, query));
            // Reuses the location and group captured at creation and calls the three-argument
            // search, without the saveSearch flag.
            presenter.performSearch(query, queryLocation, groupToShow);
        }
    }

    /**
     * Returns null when the key is absent or holds null.
     */
    private String getResultGroupToShowOutOfIntent(Bundle extras) {
        return extras.containsKey("opensearch_extra_group_to_show") ?
                extras.getString("opensearch_extra_group_to_show", null) :
                null;
    }

    /**
     * Returns "" when there are no extras or no known user location. With a location, it returns
     * that location's address line only when a "city" extra is present, and null otherwise. For
     * example, a location with no city extra yields null.
     */
    private String getQueryLocationOutOfIntent(Bundle extras) {
        if (extras == null) {
            return "";
        }

        String query = null;

        UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            String cityFromIntent = extras.getString("city", null);

            if(cityFromIntent != null){
                query = userLocation.getAddressLine();
            }

        } else {
            query = "";
        }

        return query;
    }

    /**
     * Unlike the location lookup, this expects non-null extras and falls back to "" only for a
     * missing key.
     */
    private String getQueryOutOfIntent(Bundle extras) {
        return extras.getString("query", "");
    }
}
