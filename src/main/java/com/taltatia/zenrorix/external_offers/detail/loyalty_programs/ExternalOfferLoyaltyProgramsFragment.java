/*
 * Shows the loyalty programs of one external offer in a single-column RecyclerView and acts as the
 * presenter's view. newInstance stores the offer id in the arguments. Once the views are bound,
 * onViewCreated sets up the injected adapter, registers this fragment as the adapter's listener,
 * attaches it to the presenter and then passes the id. The presenter answers with
 * displayLoyaltyPrograms or showEmptyView, which toggle the progress bar, titles and empty views.
 * Item taps go to the host through ContainerActions, and taps on the "more" row go back to the
 * presenter.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class ExternalOfferLoyaltyProgramsFragment extends BaseMVPFragment<ExternalOfferLoyaltyProgramsContract.Presenter>
        implements CouponLoyaltyProgramsAdapter.CouponLoyaltyProgramViewModelsListener, ExternalOfferLoyaltyProgramsContract.View {


    @Inject
    ExternalOfferLoyaltyProgramsContract.Presenter presenter;
    @Inject
    CouponLoyaltyProgramsAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.external_offer_clippable_to_cards_title)
    AppCompatTextView externalOfferClippableToCardsTitle;
    @BindView(R.id.external_offer_no_coupon_title)
    AppCompatTextView externalOfferNoCouponTitle;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private Unbinder unbinder;
    /**
     * Set only when the attached context implements ContainerActions. It stays null otherwise and
     * is null again after onDetach, and in those cases item selections are only logged.
     */
    private ContainerActions viewContainerActions;

    public static ExternalOfferLoyaltyProgramsFragment newInstance(long externalOfferId) {
        ExternalOfferLoyaltyProgramsFragment fragment = new ExternalOfferLoyaltyProgramsFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onViewCreated, or the fragment gets an id of 0.
        args.putLong("externalOfferId", externalOfferId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ContainerActions) {
            viewContainerActions = (ContainerActions) context;
        }
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_external_offer_loyalty_programs, container, false);
        // Binding here fills the view fields before onViewCreated uses recyclerView. The Unbinder
        // is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setRetailerListListener(this);
        // setView runs before setOfferId, so the presenter already holds this view when it
        // receives the id.
        presenter.setView(this);
        long externalOfferId = getArguments().getLong("externalOfferId");
        presenter.setOfferId(externalOfferId);
    }

    @Override
    public void displayLoyaltyPrograms(List<LoyaltyProgramViewModel> loyaltyProgramViewModels, boolean hasMoreItems) {
        // Hides the loading and empty states, then swaps the data. hasMoreItems is set before the
        // items so that the full refresh below sees both.
        progressBar.setVisibility(View.GONE);
        externalOfferClippableToCardsTitle.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.setHasMoreItems(hasMoreItems);
        adapter.setItems(loyaltyProgramViewModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released and the presenter destroyed on every view teardown, not only
        // when the fragment itself is destroyed.
        unbinder.unbind();
        presenter.destroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment no longer points at the detached context.
        unbinder = null;
        viewContainerActions = null;
    }

    @Override
    public void onItemSelected(LoyaltyProgramViewModel externalOfferLoyaltyProgramViewModel, CouponLoyaltyProgramsAdapter.ViewHolder viewHolder) {
        Hipster.d(externalOfferLoyaltyProgramViewModel.toString());
        if (viewContainerActions != null) {
            viewContainerActions.onItemSelected(externalOfferLoyaltyProgramViewModel, viewHolder.brandImage, viewHolder.brandName);
        }
    }

    @Override
    public void onMoreItemsClicked() {
        presenter.moreItemRequested();
    }

    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        // Unlike displayLoyaltyPrograms, this hides the list itself and shows the no-coupon title.
        // emptyView is left as it was.
        recyclerView.setVisibility(View.GONE);
        externalOfferClippableToCardsTitle.setVisibility(View.GONE);
        externalOfferNoCouponTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host context to receive a selected program together with the brand image
     * and brand name views of its row.
     */
    public interface ContainerActions {
        void onItemSelected(LoyaltyProgramViewModel externalOfferLoyaltyProgramViewModel, ImageView brandImage, TextView brandName);
    }
}
