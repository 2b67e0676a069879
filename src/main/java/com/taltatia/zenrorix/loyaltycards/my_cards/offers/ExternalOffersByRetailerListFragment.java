/*
 * Shows one card's retailer offers in a grid under the card's brand header. The card comes from
 * the arguments. Once the view exists, the fragment sets the presenter's retailer filter and draws
 * the logo and tint. Every onResume then shows the loading layout and asks the presenter for all
 * offers, and the presenter answers through the View methods. A tapped holder is remembered so
 * that showOffer can pass its image to the detail activity. ContainerActions is held only between
 * onAttach and onDetach.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.offers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.architecture.BaseMVPFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersGridLayoutSpanSizeLookup;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListAdapter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.tracking.events.ExternalOffersClippedView;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * The external offers of one loyalty card's retailer, under the card's brand header. Closing it
 * goes back to the card through the host's ContainerActions.
 */
public class ExternalOffersByRetailerListFragment extends BaseMVPFragment<ExternalOffersListContract.Presenter>
        implements ExternalOffersListContract.View, ExternalOffersListAdapter.OnExternalOfferClickListener {

    public static final String TAG = "EXTERNAL_OFFERS_BY_RETAILER_LIST_FRAGMENT";

    private static final String ARG_MY_CARD = "arg_my_card";

    @BindView(R.id.brandImage)
    ImageView brandImage;
    @BindView(R.id.externalOffersLoadingLayout)
    LinearLayout loadingLinearLayout;
    @BindView(R.id.externalOffersNetworkErrorLayout)
    LinearLayout networkErrorLinearLayout;
    @BindView(R.id.offersList)
    RecyclerView offersRecyclerView;
    @BindView(R.id.loyaltyProgramHeader)
    View brandImageContainer;

    /**
     * Span count for both the GridLayoutManager and the span size lookup. GridLayoutManager
     * rejects a value below 1, so this needs a positive value before onCreateView runs.
     */
    int columnCount;

    @Inject
    Picasso picasso;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    private Unbinder unbinder;
    private ContainerActions containerActions;
    private MyCardViewModel myCard;
    private GridLayoutManager gridLayoutManager;
    private ExternalOffersListAdapter externalOffersListAdapter;
    /**
     * Holder of the latest tap, kept so showOffer can reuse its image view. RecyclerView may
     * rebind the holder to another offer, which is why showOffer compares ids.
     */
    private ExternalOffersListAdapter.OfferViewHolder lastItemClicked;

    public static ExternalOffersByRetailerListFragment getInstance(MyCardViewModel myCard) {
        ExternalOffersByRetailerListFragment fragment = new ExternalOffersByRetailerListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MY_CARD, myCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ContainerActions leaves this null, and closeOffers then
        // does nothing.
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_external_offers_by_retailer_list, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // Created with columnCount spans; showOffers later puts a span size lookup on this same
        // instance.
        gridLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        offersRecyclerView.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing card leave the filter unset and no brand drawn; offers
        // still load in onResume.
        myCard = getArguments() != null ? getArguments().getParcelable(ARG_MY_CARD) : null;
        if (myCard != null) {
            // onViewCreated always runs before onResume, so the filter is in place before the
            // first showAllOffers.
            presenter.setRetailerIdFilter(myCard);
            showBrand(myCard);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so offers clipped on the detail screen show as clipped.
        showLoading();
        presenter.showAllOffers();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Dropped on detach so the fragment no longer refers to the host activity.
        containerActions = null;
        super.onDetach();
    }

    @Override
    public void showLoading() {
        // The error and no-offers views are hidden too, so a retry shows only the loading layout.
        loadingLinearLayout.setVisibility(View.VISIBLE);
        networkErrorLinearLayout.setVisibility(View.GONE);
        hideNoOfferView();
    }

    @Override
    public void hideLoading() {
        // After unbind the bound field is null, so a presenter answer that arrives late is ignored
        // here.
        if (loadingLinearLayout != null) {
            loadingLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoOffers() {
        View view = getView();
        // Returns quietly when the fragment is no longer added or has no view, since the presenter
        // can answer after the view is gone.
        if (!isAdded() || view == null) {
            return;
        }
        offersRecyclerView.setVisibility(View.GONE);
        view.findViewById(R.id.no_offer_available).setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffers(List<ExternalOffersListViewModel> offers, int clippedCount) {
        hideNoOfferView();
        // A new lookup is set on every update because the first item's isHeader flag, which the
        // lookup receives, can differ from one list to the next.
        gridLayoutManager.setSpanSizeLookup(new ExternalOffersGridLayoutSpanSizeLookup(columnCount, offers.get(0).isHeader()));
        offersRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is created once; later lists are pushed into it with setOffers instead of
        // replacing the RecyclerView's adapter.
        if (externalOffersListAdapter == null) {
            externalOffersListAdapter = new ExternalOffersListAdapter(offers, this, columnCount, clippedCount);
            offersRecyclerView.setAdapter(externalOffersListAdapter);
        } else {
            externalOffersListAdapter.setOffers(offers, clippedCount);
        }
    }

    @Override
    public void showErrorLoadingOffers() {
        // Only the error layout is shown here; hiding the loading layout is left to hideLoading.
        networkErrorLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffer(long offerId) {
        // The clicked image is the shared element only while its holder still shows this offer.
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
        // Stored before the presenter is asked, because showOffer reads it when the detail screen
        // is opened.
        lastItemClicked = offerViewHolder;
        if (offerViewHolder.externalOffersListViewModel != null) {
            presenter.openExternalOfferDetails(offerViewHolder.externalOffersListViewModel);
        }
    }

    @Override
    public void onShowClippedOffersClicked() {
        presenter.showClippedOffers();
        // The clipped-view event is sent on every tap, after the presenter has been asked.
        trackingEventNotifier.notifyEvent(new ExternalOffersClippedView());
    }

    @Override
    public void onShowAllOffersClicked() {
        presenter.showAllOffers();
    }

    /**
     * Repeats onResume's reload after an error: loading layout first, then all offers.
     */
    void onRetryButtonClick() {
        showLoading();
        presenter.showAllOffers();
    }

    /**
     * Needs both a host and a card; a fragment without a card argument cannot hand back to the
     * host.
     */
    void closeOffers() {
        if (containerActions != null && myCard != null) {
            containerActions.closeOffers(myCard);
        }
    }

    private void showBrand(MyCardViewModel card) {
        // No logo is requested for a null or empty URL, so the image keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(card.imageUrl())) {
            picasso.load(card.imageUrl()).fit().centerInside().into(brandImage);
        }
        String color = card.imageBgColor();
        // White gets no tint because multiplying by white changes nothing: "#FFFFFF" parses to
        // Color.WHITE and is skipped. parseColor throws on a string it cannot parse.
        if (!TextUtils.isEmpty(color) && Color.parseColor(color) != Color.WHITE) {
            brandImageContainer.getBackground().mutate()
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY));
        }
    }

    private void hideNoOfferView() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.no_offer_available).setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host, which shows the card again when the offers close.
     */
    public interface ContainerActions {
        void closeOffers(MyCardViewModel myCard);
    }
}
