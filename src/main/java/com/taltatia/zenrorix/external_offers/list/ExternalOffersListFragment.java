/*
 * Shows a grid of external offers and passes user actions to an injected presenter, which calls
 * back through the View methods here to show loading, the empty state, a network error or the
 * list. onCreateView binds views and sets up a grid whose column count comes from a resource. Each
 * onResume shows the progress bar and asks for either the clipped or the full list. The adapter is
 * created by the first showOffers after a view is built and is reused until onDestroyView drops
 * it. The tapped card's view holder is kept so showOffer can hand its image to the detail screen
 * when the ids match.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.tracking.events.ExternalOffersClippedView;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class ExternalOffersListFragment extends BaseMVPFragment<ExternalOffersListContract.Presenter> implements ExternalOffersListAdapter.OnExternalOfferClickListener, ExternalOffersListContract.View {

    public static Fragment getInstance() {
        return new ExternalOffersListFragment();
    }

    /**
     * Stores an argument that makes the first onResume request clipped offers instead of all
     * offers; getInstance sets no arguments, so the flag reads false.
     */
    public static Fragment getInstanceWithClippedFilterOn() {
        ExternalOffersListFragment fragment = new ExternalOffersListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_START_WITH_CLIPPED_FILTER_ON, true);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_START_WITH_CLIPPED_FILTER_ON = "arg_start_with_clipped_filter_on";

    @BindView(android.R.id.progress)
    ProgressBar progress;
    @BindView(R.id.externalOffersNetworkErrorLayout)
    LinearLayout networkErrorLinearLayout;
    @BindView(R.id.offersList)
    RecyclerView offersRecyclerView;

    @Inject
    TrackingEventNotifier trackingEventNotifier;
    private Unbinder unbinder;
    private boolean startWithClippedFilter;
    private ExternalOffersListAdapter externalOffersListAdapter;
    /**
     * Holder of the most recently tapped card; showOffer compares its id to decide whether an
     * image view goes to the detail screen.
     */
    private ExternalOffersListAdapter.OfferViewHolder lastItemClicked;
    private GridLayoutManager gridLayoutManager;
    /**
     * The default of 2 is replaced from the grid_columns resource in initGridLayoutManager; the
     * same count feeds the span lookup and the adapter.
     */
    private int currentColumnCount = 2;


    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_external_offers_list, container, false);
        // Binding must happen before initGridLayoutManager, which uses offersRecyclerView.
        unbinder = ButterKnife.bind(this, fragmentView);
        // The flag is honoured only on a fresh creation: with a non-null savedInstanceState it
        // stays false, so a recreated screen loads all offers.
        startWithClippedFilter = savedInstanceState == null && getArguments() != null && getArguments().getBoolean(ARG_START_WITH_CLIPPED_FILTER_ON);
        initGridLayoutManager();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, first showing the progress bar and hiding the empty and
        // error layouts.
        showLoading();
        if (startWithClippedFilter) {
            presenter.showClippedOffers();
        } else {
            presenter.showAllOffers();
        }
        // the clipped filter is only applied on the first resume
        startWithClippedFilter = false;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cleared so that showOffers builds a fresh adapter for the next view instead of reusing
        // the one attached to the destroyed RecyclerView.
        externalOffersListAdapter = null;
        presenter.onDestroy();
        super.onDestroyView();
    }

    private void initGridLayoutManager(){
        currentColumnCount = getResources().getInteger(R.integer.grid_columns);
        gridLayoutManager = new GridLayoutManager(getActivity(), currentColumnCount);
        offersRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        hideNoOfferView();
        networkErrorLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Needed because unbind sets progress to null, so a call that arrives after onDestroyView
        // would otherwise fail.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoOffers() {
        View view = getView();
        // Returns quietly when the fragment is detached or has no view.
        if (!isAdded() || view == null) {
            return;
        }
        // Nested scrolling is turned off while the empty state shows and turned back on in
        // hideNoOfferView.
        ViewCompat.setNestedScrollingEnabled(offersRecyclerView, false);
        // The empty layout exists only after its ViewStub has been inflated: on the first call
        // this lookup gives null and the stub is inflated, and on later calls the existing layout
        // is made visible again.
        View noOffersErrorLayout = view.findViewById(R.id.no_offer_available);
        if (noOffersErrorLayout != null) {
            if (noOffersErrorLayout.getVisibility() == View.GONE) {
                noOffersErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ViewStub stub = (ViewStub) view.findViewById(R.id.no_offer_available_stub);
            stub.inflate();
        }
    }

    @Override
    public void showErrorLoadingOffers() {
        // The progress bar is not touched here.
        networkErrorLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffers(List<ExternalOffersListViewModel> offers, int clippedCount) {
        hideNoOfferView();

        if (gridLayoutManager != null) {
            // offers must hold at least one element, because its first element decides whether the
            // grid starts with a header row.
            boolean showingHeader = offers.get(0).isHeader();
            gridLayoutManager.setSpanSizeLookup(new ExternalOffersGridLayoutSpanSizeLookup(currentColumnCount,
                    showingHeader));
        }

        if (offersRecyclerView.getVisibility() != View.VISIBLE) {
            offersRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created once per view with the column count. Later lists go through setOffers, so
        // the RecyclerView keeps the same adapter.
        if (externalOffersListAdapter == null) {
            externalOffersListAdapter = new ExternalOffersListAdapter(offers, this, currentColumnCount, clippedCount);
            offersRecyclerView.setAdapter(externalOffersListAdapter);
        } else {
            externalOffersListAdapter.setOffers(offers, clippedCount);
        }
    }

    @OnClick(R.id.couponsNetworkErrorRetryButton)
    public void onRetryButtonClick() {
        showLoading();
        // Retry always requests the full list, even when the clipped filter was active.
        presenter.showAllOffers();
    }

    @Override
    public void showOffer(long offerId) {
        // Example: tapping offer 42 stores its holder, and showOffer(42) then passes that holder's
        // image view; any other id, or no earlier tap, launches with null.
        if (lastItemClicked != null
                && lastItemClicked.externalOffersListViewModel != null
                && lastItemClicked.externalOffersListViewModel.getId() == offerId) {
            ExternalOfferDetailsActivity.launch(getActivity(), offerId, lastItemClicked.offerImageView);
        } else {
            ExternalOfferDetailsActivity.launch(getActivity(), offerId, null);
        }
    }

    @Override
    public void onExternalOfferClick(ExternalOffersListAdapter.OfferViewHolder offerViewHolder) {
        // The holder is stored before the null check, so a tap on a card with no view model still
        // replaces the previous holder.
        this.lastItemClicked = offerViewHolder;
        ExternalOffersListViewModel externalOfferViewModel = offerViewHolder.externalOffersListViewModel;
        if (externalOfferViewModel != null) {
            presenter.openExternalOfferDetails(externalOfferViewModel);
        }
    }

    @Override
    public void onShowClippedOffersClicked() {
        presenter.showClippedOffers();
        // Only switching to clipped offers sends a tracking event; showing all offers sends none.
        trackingEventNotifier.notifyEvent(new ExternalOffersClippedView());
    }

    @Override
    public void onShowAllOffersClicked() {
        presenter.showAllOffers();
    }

    private void hideNoOfferView() {
        View view = getView();
        if (view != null) {
            ViewCompat.setNestedScrollingEnabled(offersRecyclerView, true);
            View noOffersErrorLayout = view.findViewById(R.id.no_offer_available);
            // When the stub has never been inflated, the layout id is not found and nothing
            // changes.
            if (noOffersErrorLayout != null
                    && noOffersErrorLayout.getVisibility() == View.VISIBLE) {
                noOffersErrorLayout.setVisibility(View.GONE);
            }
        }
    }


}
