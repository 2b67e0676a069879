/*
 * Shows offer search results as a grid and forwards user and lifecycle events to the injected
 * OfferSearchContract.Presenter, which calls back into the View methods here. onCreate injects
 * dependencies, attaches the view and passes the field query before init. onCreateView restores
 * the search parameters from the arguments or from saved state, then starts the search. onStart
 * and onStop report visibility, and onDestroy unbinds the views and destroys the presenter.
 */
package com.taltatia.zenrorix.search.offers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.BaseFragmentSearch;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchFragmentPageAdapter;
import com.taltatia.zenrorix.sio.model.SingleItemOffer;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class OfferSearchFragment extends BaseFragmentSearch implements OfferSearchContract.View {

    @BindView(R.id.searchReloadedResultsRecyclerView)
    RecyclerView recyclerView;

    @Inject
    Picasso picasso;

    @Inject
    OfferSearchContract.Presenter presenter;

    @BindView(R.id.searchResultLoadingView)
    View searchResultLoadingView;

    @BindView(R.id.searchResultError)
    View searchErrorView;

    @BindView(R.id.genericEmptyFixedLy)
    View searchEmptyView;

    private OffersAdapter adapter;
    private Unbinder unbinder;

    /**
     * Search parameters kept across recreation: onSaveInstanceState writes them to outState and
     * onCreateView reads them back. onNewIntent replaces query.
     */
    private String query;
    private String pageSize;
    private String referral;
    private String pageType;
    private boolean saveHistory;

    /**
     * Optional listener. When set, it is told through onEmptyResults after both an error and an
     * empty result.
     */
    private SearchFragmentPageAdapter.OnOfferSearchFinished onOfferSearchFinished;

    public static OfferSearchFragment newInstance(String query, String pageType, Bundle extras) {
        // A null extras bundle is replaced, so fragments built here always have arguments for
        // onCreate to read. A non-null bundle from the caller is written into directly.
        if (extras == null) {
            extras = new Bundle();
        }

        extras.putString("query", query);
        OfferSearchFragment offerSearchFragment = new OfferSearchFragment();
        // The page type is stored under "source". onCreateView reads "pageType" first and falls
        // back to this key.
        extras.putString("source", pageType);
        offerSearchFragment.setArguments(extras);
        return offerSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter calls below, since presenter stays null until
        // this line fills it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        presenter.setView(this);

        String fieldQuery = getArguments().getString("fq", null);
        presenter.setFieldQuery(fieldQuery);
        presenter.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_reloaded, container, false);

        unbinder = ButterKnife.bind(this, view);
        Button searchResultReloadButton = ButterKnife.findById(view, R.id.searchResultReloadButton);
        searchResultReloadButton.setOnClickListener(v -> presenter.onReloadButtonClicked());

        // On first creation the values come from the fragment arguments. After recreation they
        // come from the keys written in onSaveInstanceState, where the page type lives only under
        // "source".
        if (savedInstanceState == null) {
            query = getQueryOutOfIntent(getArguments());
            // Size is kept as a string that defaults to "50", so a missing entry searches for 50
            // offers.
            pageSize = getArguments().getString("size", "50");
            referral = getArguments().getString("ref");
            pageType = getArguments().getString("pageType", getArguments().getString("source"));
            saveHistory = getArguments().getBoolean("saveSearch", false);
        } else {
            query = getQueryOutOfIntent(savedInstanceState);
            pageSize = savedInstanceState.getString("size", "50");
            referral = savedInstanceState.getString("ref");
            pageType = savedInstanceState.getString("source");
            saveHistory = savedInstanceState.getBoolean("saveSearch", false);
        }

        int gridSize = getResources().getInteger(R.integer.grid_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridSize));
        recyclerView.setContentDescription(getString(R.string.accessibility_searchresults_title, query));
        adapter = new OffersAdapter(picasso, presenter::onOfferClicked);
        recyclerView.setAdapter(adapter);

        // An empty size string becomes null, meaning no size was given. "50" becomes 50, and a
        // non-numeric string throws NumberFormatException. The search runs again on every view
        // creation, including after recreation.
        presenter.performSearch(query, pageSize.isEmpty() ? null : Integer.parseInt(pageSize), pageType, referral, saveHistory);

        return view;
    }

    public void setOnOfferSearchFinished(SearchFragmentPageAdapter.OnOfferSearchFinished onOfferSearchFinished) {
        this.onOfferSearchFinished = onOfferSearchFinished;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", query);
        outState.putString("size", pageSize);
        outState.putString("ref", referral);
        outState.putString("source", pageType);
        outState.putBoolean("saveSearch", saveHistory);
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.onViewVisible();
    }

    @Override
    public void onStop() {
        // The presenter is told the view is gone before the fragment itself stops.
        presenter.onViewGone();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unbinding sets the four bound view fields to null and may happen only once; a second
        // call throws IllegalStateException.
        unbinder.unbind();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(String q) {
        // The search reruns only while the fragment is added, not detached and not being removed.
        // Otherwise the new query is neither searched nor stored.
        if (isAdded() && !isDetached() && !isRemoving()) {
            query = q;
            recyclerView.setContentDescription(getString(R.string.accessibility_searchresults_title, q));
            // This shorter overload passes no size and no history flag, unlike the search started
            // in onCreateView.
            presenter.performSearch(q, pageType, referral);
        }
    }

    @Override
    public void displayBrochures(List<SingleItemOffer> offers) {
        adapter.setItems(offers);
    }

    @Override
    public void showLoadingView() {
        // Each show*View method leaves exactly one of the four state views visible.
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

        // Errors are reported to the listener as empty results too, so the listener cannot tell
        // the two apart.
        if (onOfferSearchFinished != null) {
            onOfferSearchFinished.onEmptyResults();
        }
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.GONE);
        searchResultLoadingView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.VISIBLE);

        if (onOfferSearchFinished != null) {
            onOfferSearchFinished.onEmptyResults();
        }
    }

    @Override
    public void openOffer(SingleItemOffer offer, int position) {
        // The given position becomes the viewer's page, sent along with the page type and referral
        // this fragment holds.
        Intent brochureViewerIntent = new BrochureViewerIntentBuilder()
                .setPage(position)
                .setPageType(pageType)
                .setOfferId(offer.getId())
                .setParentClassForUpNavigation(SearchActivity.class)
                .setBrochureId(offer.getBrochureId())
                .setReferrer(referral)
                .build(getActivity());

        startActivity(brochureViewerIntent);
    }

    private String getQueryOutOfIntent(Bundle bundle) {
        // A missing query gives an empty string rather than null, so the search and the
        // accessibility text get a non-null query.
        return bundle.getString("query", "");
    }

}
