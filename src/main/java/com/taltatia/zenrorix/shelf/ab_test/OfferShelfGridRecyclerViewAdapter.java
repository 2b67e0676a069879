/*
 * Adapts a list of brochure view models into a grid with an optional full-width offer header at
 * position 0 and up to two ad banner cells at fixed adapter positions. getItemViewType,
 * getItemCount and getBrochureModelPosition must agree on where headers and ads sit, and all three
 * read the same state: the brochure list, whether offerBanner is set, and the two per-slot ad
 * flags. An ad slot exists only when enough brochures precede it and its flag is still true. A
 * failed ad request clears the flag and removes the cell, so later counts and positions shift. The
 * span lookup reuses getItemViewType so the header fills a whole row.
 */
package com.taltatia.zenrorix.shelf.ab_test;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.ResultCode;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.cards.FavoriteButtonListener;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.shelf.ShelfBrochureViewModel;
import com.taltatia.zenrorix.shelf.ShelfItemClickListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OfferShelfGridRecyclerViewAdapter extends BaseShelfGridBrochureGridRecyclerAdapter {

    /**
     * View type ids shared by getItemViewType, onCreateViewHolder, onBindViewHolder and the span
     * lookup.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_BANNER_AD = 3;
    /**
     * Adapter positions, counted with the header included, at which the first and second ad cells
     * appear when their conditions hold.
     */
    private static final int BANNER_IN_SHELF_A_POSITION = 4;
    private static final int BANNER_IN_SHELF_B_POSITION = 7;

    @Inject
    Picasso picasso;

    @Inject
    CardFavoriteBinder favoriteBinder;

    @Inject
    CardLocationInfoBinder cardLocationInfoBinder;

    @Inject
    BrochureCardBinder brochureCardBinder;

    /**
     * Supplies the brochure card layout id and the placement id for each ad slot.
     */
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    /**
     * Backing list for the brochure cards; adapter positions map onto it through
     * getBrochureModelPosition.
     */
    private List<ShelfBrochureViewModel> brochures = new ArrayList<>();
    /**
     * Snapshot of the first brochure list, filled once by extendBrochuresList and appended again
     * on each later call.
     */
    private List<ShelfBrochureViewModel> brochuresCache = new ArrayList<>();
    private ShelfItemClickListener shelfItemClickListener;
    private BaseOfferBanner offerBanner;
    /**
     * Start true and are set to false when that slot's ad request fails; nothing here sets them
     * back, so a failed slot stays gone.
     */
    private boolean hasShelfBannerA = true;
    private boolean hasShelfBannerB = true;

    /**
     * Injection runs first so that the binders and providers are set before RecyclerView creates
     * or binds any holder.
     */
    public OfferShelfGridRecyclerViewAdapter(Context context, ShelfItemClickListener shelfItemClickListener) {
        AppDependencyInjection.getComponent(context).inject(this);
        this.shelfItemClickListener = shelfItemClickListener;
    }


    /**
     * The header inflates whatever layout offerBanner names, so this needs hasBanner() to be true
     * whenever TYPE_HEADER is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(offerBanner.getViewResourceId(), parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_BANNER_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shelf_ad_banner, parent, false);
            viewHolder = new AdBannerViewHolder(view);
        } else {
            // The card layout id comes from the provider, so the same holder class is used with
            // whichever layout it returns.
            int brochuresItemLayoutResourceId = apptimizeProvider.getBrochureItemLayoutResourceId();
            View view = LayoutInflater.from(parent.getContext()).inflate(brochuresItemLayoutResourceId, parent, false);
            viewHolder = new BrochureCardWithFavoriteAndLocationViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeaderViewHolder((HeaderViewHolder) viewHolder);
                break;
            case TYPE_ITEM:
                BrochureCardWithFavoriteAndLocationViewHolder itemViewHolder = (BrochureCardWithFavoriteAndLocationViewHolder) viewHolder;
                bindItemViewHolder(itemViewHolder, position);
                // Each card's preview image gets a transition name unique to its adapter position,
                // such as shelf_5.
                ViewCompat.setTransitionName(itemViewHolder.getPreviewImage(), "shelf_" + position);
                break;
            case TYPE_BANNER_AD:
                final AdBannerViewHolder adViewHolder = (AdBannerViewHolder) viewHolder;
                final BannerAdView adView = adViewHolder.adView;
                // The bind position picks the slot: position 4 uses the first placement id, and
                // any other ad position (only 7) uses the second.
                String placementId = position == BANNER_IN_SHELF_A_POSITION ? apptimizeProvider.getShelfFirstPlacementId()
                        : apptimizeProvider.getShelfSecondPlacementId();
                adView.setPlacementID(placementId);
                final AdListener listener = new AdListener() {
                    @Override
                    public void onAdLoaded(AdView adView) {
                        Hipster.d("onAdLoaded in shelf banner");
                    }

                    @Override
                    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
                        Hipster.d("onAdRequestFailed in shelf banner");
                        // Clearing the flag makes getItemViewType and getItemCount drop this slot,
                        // and getBrochureModelPosition stops skipping it.
                        if (position == BANNER_IN_SHELF_A_POSITION)
                            hasShelfBannerA = false;
                        else
                            hasShelfBannerB = false;
                        // getAdapterPosition is negative once the holder is no longer bound to a
                        // position, and the removal is then not announced.
                        if (viewHolder.getAdapterPosition() >= 0) {
                            notifyItemRemoved(viewHolder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onAdExpanded(AdView adView) {
                        Hipster.d("onAdExpanded in shelf banner");
                    }

                    @Override
                    public void onAdCollapsed(AdView adView) {
                        Hipster.d("onAdCollapsed in shelf banner");
                    }

                    @Override
                    public void onAdClicked(AdView adView) {
                        Hipster.d("onAdClicked in shelf banner");
                    }
                };
                adView.setAdListener(listener);
                makeAdLoad(adView);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type.");
        }
    }

    private void makeAdLoad(final BannerAdView adView) {
        if (adView.loadAd()) {
            Hipster.d("Banner loaded");
        } else {
            Hipster.d("Banner not loaded");
            // retry loading on scroll until it succeeds
            adView.getViewTreeObserver().addOnScrollChangedListener(new
                                                                            ViewTreeObserver
                                                                                    .OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (adView.loadAd()) {
                        adView.getViewTreeObserver().removeOnScrollChangedListener(this);
                        Hipster.d("Banner loaded 2");
                    } else {
                        Hipster.d("Banner not loaded 2");
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With a header and 3 brochures the count is 3 + 1 ad + 1 header = 5, giving header 0,
        // items 1 to 3 and the ad at 4; without a header, 4 brochures are needed to fill 0 to 3
        // before the ad at 4, and 6 brochures place the second ad at 7.
        if (position == 0 && hasBanner()) {
            viewType = TYPE_HEADER;
        } else
            viewType = (position != BANNER_IN_SHELF_A_POSITION || brochures.size() < (hasBanner() ? 3 : 4) || !hasShelfBannerA) && (position != BANNER_IN_SHELF_B_POSITION || brochures.size() < 6 || !hasShelfBannerB)
                    ? TYPE_ITEM
                    : TYPE_BANNER_AD;
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        // The header gets id 0, and any other position returns the id of brochures.get(position).
        if (hasBanner() && position == 0) {
            // need to return some id for header, we don't care which one
            return 0;
        } else {
            return brochures.get(position).getId();
        }
    }

    /**
     * Adds one cell per ad slot that passes the same thresholds as getItemViewType, plus one for
     * the header; for example 6 brochures with a header give 6 + 2 + 1 = 9.
     */
    @Override
    public int getItemCount() {
        int bannersCount = 0;
        int brochureCount = brochures.size();
        if (brochureCount >= (hasBanner() ? 3 : 4) && hasShelfBannerA)
            bannersCount++;
        if (brochureCount >= 6 && hasShelfBannerB)
            bannersCount++;
        final int itemCount;
        if (hasBanner()) {
            itemCount = brochures.size() + bannersCount + 1;
        } else {
            itemCount = brochures.size() + bannersCount;
        }
        return itemCount;
    }

    @Override
    public void setBrochures(List<ShelfBrochureViewModel> brochures) {
        this.brochures.clear();
        this.brochures.addAll(brochures);
    }

    @Override
    public void extendBrochuresList() {
        // The cache is filled only on the first call, so every extension appends the first batch
        // again, not the batch grown so far.
        if (brochuresCache.isEmpty()) {
            brochuresCache.addAll(brochures);
        }
        int oldItemCount = getItemCount();
        brochures.addAll(brochuresCache);
        // The inserted range runs from the previous count to the new one, which also covers any
        // ad cells that the appended items bring in.
        notifyItemRangeInserted(oldItemCount, getItemCount() - oldItemCount);
    }

    @Override
    public boolean hasBanner() {
        return offerBanner != null;
    }

    @Override
    public void setBanner(BaseOfferBanner offerBanner) {
        this.offerBanner = offerBanner;
    }

    @Override
    public GridLayoutManager.SpanSizeLookup getGridLayoutManagerSpanSizeLookup(final int numColumns) {
        // The returned lookup calls getItemViewType each time, so its spans follow later changes
        // to the header and ad flags.
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int spanSize;
                switch (getItemViewType(position)) {
                    case TYPE_HEADER:
                        // The header takes a whole row; cards and ads each take one column.
                        spanSize = numColumns;
                        break;

                    case TYPE_ITEM:
                    case TYPE_BANNER_AD:
                        spanSize = 1;
                        break;

                    default:
                        throw new IllegalArgumentException("Unknown view type: " + getItemViewType(position));
                }

                return spanSize;
            }
        };
    }

    @Override
    public void refreshBanner() {
        if (hasBanner()) {
            offerBanner.refresh();
        }
    }

    @Override
    public void removeBanner() {
        if (hasBanner()) {
            // The banner is cleared before notifying so that getItemCount and getItemViewType
            // already exclude the header when RecyclerView queries them.
            offerBanner = null;
            notifyItemRemoved(0);
        }
    }

    /**
     * Converts an adapter position into an index in brochures by skipping the header and any ad
     * cells before it. With a header and both ads, position 8 becomes 7, then 6 for the first ad,
     * then 5 for the second ad; position 5 becomes 4, then 3.
     */
    private int getBrochureModelPosition(int adapterPosition) {
        int modelPosition = adapterPosition;
        // minus one if there is a header banner at position 0
        if (hasBanner())
            modelPosition--;
        if (modelPosition >= BANNER_IN_SHELF_A_POSITION && hasShelfBannerA)
            modelPosition--;
        // Compares the raw adapter position, since the second ad's slot 7 is fixed in adapter
        // positions.
        if (adapterPosition >= BANNER_IN_SHELF_B_POSITION && hasShelfBannerB)
            modelPosition--;
        return modelPosition;
    }

    private void bindHeaderViewHolder(HeaderViewHolder viewHolder) {
        offerBanner.bindBannerView(viewHolder.itemView, picasso);
    }

    private void bindItemViewHolder(BrochureCardWithFavoriteAndLocationViewHolder viewHolder, int position) {
        // Each card binds the view model found through the position mapping, and its click
        // handlers capture that same model.
        final ShelfBrochureViewModel brochure = brochures.get(getBrochureModelPosition(position));

        brochureCardBinder.bind(viewHolder, brochure, false);
        favoriteBinder.bind(viewHolder, brochure);
        cardLocationInfoBinder.bind(viewHolder, brochure);

        viewHolder.getFavoriteButton().setOnClickListener(new FavoriteButtonListener(shelfItemClickListener, brochure, viewHolder.getProgressBar()));

        viewHolder.getLocationButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shelfItemClickListener.onCardLocationClick(brochure);
            }
        });

        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indexOf returns the first equal entry, so entries repeated by
                // extendBrochuresList report the index of their first copy.
                shelfItemClickListener.onBrochureClick(brochure, viewHolder.getPreviewImage(), brochures.indexOf(brochure));

            }
        });
    }

    /**
     * A plain holder; offerBanner.bindBannerView fills its view in bindHeaderViewHolder.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the banner view found in the shelf_ad_banner layout; onBindViewHolder sets its
     * placement and listener on every bind.
     */
    class AdBannerViewHolder extends RecyclerView.ViewHolder {
        BannerAdView adView;

        public AdBannerViewHolder(View itemView) {
            super(itemView);
            adView = (BannerAdView) itemView.findViewById(R.id.shelfAdBanner);
        }

    }
}
