/*
 * Shows brochure categories in a swipe-to-refresh grid and acts as the passive view of an injected
 * presenter. Lifecycle callbacks, location updates and user actions (swipe, reload, favorite,
 * location, more) go to the presenter. The presenter answers through the Categories.View methods:
 * it fills the adapter, switches between list and empty panels, opens other screens or shows the
 * opted-out dialog. Injection in onCreate must happen before the presenter is used, and the view
 * fields are bound in onCreateView before presenter.onCreateView runs. Tapping a brochure card is
 * handled here directly: the tap is tracked and the brochure viewer starts with a shared-element
 * transition.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.location.OnLocationUpdateListener;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.categories.Categories;
import com.taltatia.zenrorix.categories.CategoriesPresenter;
import com.taltatia.zenrorix.categories.CategoriesViewItemListener;
import com.taltatia.zenrorix.categories.CategoriesViewModel;
import com.taltatia.zenrorix.categories.CategoryBrochureViewModel;
import com.taltatia.zenrorix.categories.CategoryHeaderViewModel;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter;
import com.taltatia.zenrorix.navigation.dialog.DialogHelper;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.taltatia.zenrorix.util.PicassoScrollListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryGridFragment extends Fragment implements OnLocationUpdateListener,
        Categories.View, CategoriesViewItemListener {

    public static final String TAG = "CategoryGridFragment";

    /**
     * setViewVisibility keeps at most one of these panels, or swipeRefreshLayout, visible at a
     * time.
     */
    private LinearLayout emptyView;
    private LinearLayout emptyLoadingView;
    private LinearLayout emptyErrorView;
    private TextView errorTextView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onCreateView, after the layout manager. The span lookup reads view types from this
     * field only during layout, when the field is already set.
     */
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    /**
     * Field injection needs these non-private and non-final; they stay null until the inject call
     * in onCreate.
     */
    @Inject
    CategoriesPresenter presenter;
    @Inject
    Picasso picasso;
    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come first, because presenter is null until this line fills it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        presenter.onCreate(this, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        //Get views
        emptyView = (LinearLayout) rootView.findViewById(R.id.categoryGridEmptyView);
        emptyLoadingView = (LinearLayout) rootView.findViewById(R.id.categoryGridLoadingView);
        emptyErrorView = (LinearLayout) rootView.findViewById(R.id.categoryGridEmptyError);
        errorTextView = (TextView) rootView.findViewById(R.id.categoryGridErrorTextView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.categoryGridPullToRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3,
                R.color.refresh_2, R.color.refresh_1);
        // The pull gesture and the reload button only notify the presenter. The spinner stops
        // later, when setViewVisibility moves to LIST, EMPTY or EMPTY_ERROR.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onSwipeToRefresh());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.categoryGridRecycleView);

        layoutManager = createGridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));
        // The fragment is passed as the item listener, so card, favorite, location and more taps
        // come back to the CategoriesViewItemListener methods below.
        adapter = new CategoryAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        View reloadButton = rootView.findViewById(R.id.categoryGridReloadButton);
        reloadButton.setOnClickListener((view) -> presenter.onReloadClicked());
        // Runs last, once every view field and the adapter are set, because view callbacks such as
        // showCategories use them.
        presenter.onCreateView();
        return rootView;
    }

    /**
     * Each lifecycle callback calls super first and then forwards the same event to the presenter,
     * so the presenter follows the fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        presenter.onLocationChanged(updatedLocation);
    }

    @Override
    public void showOptedOutMessage(Favorable paramsObj) {
        // Confirming opts the same item in through the presenter. Declining is reported only by
        // the broadcast that DialogHelper sends.
        DialogInterface.OnClickListener positiveButtonListener = (dialog, which) -> presenter.onOptInClicked(paramsObj);
        DialogHelper.showOptedOutDialog(getActivity(), positiveButtonListener);
    }

    @Override
    public void showEmptyView() {
        setViewVisibility(CategoriesViewState.EMPTY);
    }

    @Override
    public void showCategories(List<CategoriesViewModel> categoriesViewModels) {
        // This replaces the whole item list and redraws every item, then swaps the empty panels
        // for the list.
        adapter.setItems(categoriesViewModels);
        adapter.notifyDataSetChanged();
        setViewVisibility(CategoriesViewState.LIST);
    }

    @Override
    public void notifyUpdate() {
        // This redraws with the items the adapter already holds, without replacing them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRetailerLocation(long flagshipId, String publisherName) {
        StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), flagshipId, publisherName);
    }

    @Override
    public void showMallLocation(long mallId) {
        // The mall id is narrowed to int, so values above Integer.MAX_VALUE wrap: 2147483648
        // becomes -2147483648.
        StoreFinderActivity.openStoreFinderShowingMall(getActivity(), (int) mallId);
    }

    @Override
    public void showOverflowBrochures(String title, ArrayList<BrochureViewModel> brochures) {
        BrochuresActivity.launch(title, brochures, "CategoryScreen", getActivity());
    }

    @Override
    public void onFavoriteButtonClicked(Favorable model) {
        presenter.onFavoriteButtonClicked(model);
    }

    @Override
    public void onBrochureLocationClick(CategoryBrochureViewModel model) {
        presenter.onCardLocationClicked(model);
    }

    @Override
    public void onCardClicked(ImageView imageView, CategoryBrochureViewModel model) {
        // The tap is tracked before any navigation, so it is recorded even if starting the viewer
        // fails later.
        trackingEventNotifier.notifyEvent(new BrochureTapped(model.getId()));
        // The viewer gets the same transition name as the thumbnail, which pairs the two views for
        // the shared-element animation.
        String transitionName = ViewCompat.getTransitionName(imageView);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, transitionName);
        // The default is the URL for the recommended image size. A BrochureThumbnailView replaces
        // it with the URL it last loaded, so the viewer receives the image that is on screen.
        String previewUrl = model.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(getContext(), true));
        if (imageView instanceof BrochureThumbnailView) {
            previewUrl = ((BrochureThumbnailView) imageView).getLastLoadedImageUrl();
        }
        Intent intent = new BrochureViewerIntentBuilder()
                .setBrochureId(model.getId())
                .setPageCount(model.getPageCount())
                .setPageType("CategoryScreen")
                .setDynamicBrochure(model.isDynamic())
                .setPreviewUrl(previewUrl)
                .setTransitionName(transitionName)
                .build(getActivity());

        // The options bundle carries the scene transition, so the thumbnail animates into the
        // viewer.
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onMoreButtonClicked(CategoryHeaderViewModel model) {
        presenter.onCategoryMoreClicked(model);
    }

    /**
     * The column count comes from the grid_columns resource. For example, with 2 columns, a type-1
     * header and then three cards lay out as the header row, then cards one and two, then card
     * three alone.
     */
    private GridLayoutManager createGridLayoutManager() {
        final int columns = getResources().getInteger(R.integer.grid_columns);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columns);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 1 take the full row
                return adapter.getItemViewType(position) == 1 ? columns : 1;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Every case sets all four visibilities and the refresh spinner, so the result never depends
     * on the previous state. emptyLoadingView is hidden in every case. LOADING keeps the spinner
     * running, and the other states stop it.
     */
    private void setViewVisibility(CategoriesViewState viewState) {
        switch (viewState) {
            case LIST:
                emptyLoadingView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                emptyErrorView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case LOADING:
                emptyLoadingView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyErrorView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                break;
            case EMPTY:
                emptyLoadingView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyErrorView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case EMPTY_ERROR:
                emptyLoadingView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                emptyErrorView.setVisibility(View.VISIBLE);
                // The error panel always shows the no-connection text in this state.
                errorTextView.setText(R.string.error_no_connection);
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    /**
     * The display states that setViewVisibility can switch between.
     */
    private enum CategoriesViewState {
        LIST,
        LOADING,
        EMPTY,
        EMPTY_ERROR
    }

}
