/*
 * Hosts the retailers grid and acts as the passive view for RetailersPresenter. Every lifecycle
 * callback and user action is forwarded to the presenter, which calls back to switch between the
 * loading, list, empty and network error states or to open other screens. onCreate injects
 * dependencies and hands the presenter this fragment before onCreateView builds the views, so
 * presenter calls that touch views can only work after onCreateView has run. Card taps arrive
 * through the adapter's listener, and their positions are resolved against the adapter's current
 * data.
 */
package com.taltatia.zenrorix.retailers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen which retrieves all publishers available at the specified location
 */
public class RetailersGridFragment extends Fragment implements Retailers.View, RetailersGridAdapter.StoreGridCardListener {

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    RetailersPresenter retailersPresenter;

    private RetailersGridAdapter retailersGridAdapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeToRefreshLayout;

    private LinearLayout emptyView;
    private LinearLayout errorView;
    private LinearLayout loadingView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because retailersPresenter stays null until inject returns.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        retailersPresenter.onCreate(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.brochure_recyclerview, container, false);

        swipeToRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.brochureGridPullToRefresh);
        swipeToRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);

        swipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retailersPresenter.onSwipeToRefresh();
            }
        });

        recyclerView = (RecyclerView) v.findViewById(R.id.brochureGridView);

        // The column count comes from a resource, so it can differ by screen configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns)));

        //Set Adapter, show list views
        retailersGridAdapter = new RetailersGridAdapter(getActivity(), this);

        recyclerView.setAdapter(retailersGridAdapter);

        //Reload button
        v.findViewById(R.id.reload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retailersPresenter.onReloadButtonPressed();
            }
        });

        errorView = (LinearLayout) v.findViewById(R.id.brochureGridErrorView);
        emptyView = (LinearLayout) v.findViewById(R.id.brochureGridEmptyView);
        loadingView = (LinearLayout) v.findViewById(R.id.brochureGridLoadingView);

        // Called last so that every view field is assigned before the presenter can react by
        // calling a show method.
        retailersPresenter.onCreateView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        retailersPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        retailersPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        retailersPresenter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        retailersPresenter.onDestroy();
    }

    @Override
    public void onCardClick(RetailersViewModel retailersViewModel) {
        retailersPresenter.onCardClick(retailersViewModel);
    }

    /**
     * Called each time favorite button is clicked
     *
     * @param position   position of brochure card
     * @param isInTicker is in ticker
     */
    @Override
    public void onCardFavoriteClick(final int position, final boolean isInTicker) {
        // The position is the one captured when the card was bound. The isInTicker flag is not
        // used; the presenter receives only the model.
        final RetailersViewModel viewModel = retailersGridAdapter.getData().get(position);

        retailersPresenter.onCardFavoriteClick(viewModel);
    }

    @Override
    public void onCardLocationClick(final int position) {
        // Location taps pass a position read at click time, which is turned back into the model
        // here.
        final RetailersViewModel viewModel = retailersGridAdapter.getData().get(position);

        retailersPresenter.onCardLocationClicked(viewModel);
    }

    @Override
    public void showRetailers(List<RetailersViewModel> retailersViewModels) {
        //Hide every view except list, if list of brochures exist
        swipeToRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner in case this list arrived in answer to a swipe.
        swipeToRefreshLayout.setRefreshing(false);

        // Data is set after the visibility switch, and the adapter then redraws every card.
        retailersGridAdapter.setData(retailersViewModels);
    }

    @Override
    public void startBrochuresActivity(String publisherName, ArrayList<BrochureViewModel> brochures) {
        BrochuresActivity.launch(publisherName, brochures, "PublishersScreen", getActivity());
    }

    @Override
    public void showLoadingIndication() {
        if (getActivity() == null) {
            return; // not attached to an activity
        }

        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeToRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void openMallDetailFragment(long publisherId) {
        //Show Mall Screen
        StoreFinderActivity.openStoreFinderShowingMall(getActivity(), (int) publisherId);
    }

    @Override
    public void openBrochureRetailerDetails(long brochureId, String publisherName) {
        StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), brochureId, publisherName, "RetailerStoresMapScreen");
    }

    @Override
    public void notifyUpdate() {
        // Redraws through the adapter the RecyclerView currently holds, which is
        // retailersGridAdapter, keeping its data unchanged.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Like showEmptyView and showRetailers, this makes one state visible, hides the other three
     * and stops the refresh spinner.
     */
    @Override
    public void showNetworkErrorView() {
        errorView.setVisibility(View.VISIBLE);
        swipeToRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        swipeToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        swipeToRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        swipeToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startBrochureViewer(BrochureViewModel brochureViewModel) {
        // Track event
        trackingEventNotifier.notifyEvent(new BrochureTapped(brochureViewModel.getId()));

        // The tap is recorded before the viewer starts. The page type uses the same label as
        // startBrochuresActivity.
        startActivity(new BrochureViewerIntentBuilder()
                .setBrochureId(brochureViewModel.getId())
                        .setPageCount(brochureViewModel.getPageCount())
                        .setPageType("PublishersScreen")
                        .setDynamicBrochure(brochureViewModel.isDynamic())
                        .build(getActivity())
        );
    }
}
