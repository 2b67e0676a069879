/*
 * RecyclerView adapter for a shelf grid of brochure cards, with an optional offer banner as a
 * full-width header at position 0. While a banner is set, every adapter position is shifted by one
 * against the brochures list, which getBrochureModelPosition handles, and the span lookup lets the
 * header fill all columns. The binders and Picasso are injected from the app component in the
 * constructor. Card, favourite and location taps go to the ShelfItemClickListener.
 * extendBrochuresList appends the first-seen brochure set again at the end.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.cards.FavoriteButtonListener;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.shelf.ab_test.BaseShelfGridBrochureGridRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BrochuresGridRecyclerViewAdapter extends BaseShelfGridBrochureGridRecyclerAdapter {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder, onBindViewHolder
     * and the span lookup.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    @Inject
    BrochureCardBinder brochureCardBinder;
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;
    @Inject
    Picasso picasso;
    @Inject
    CardFavoriteBinder favoriteBinder;
    @Inject
    CardLocationInfoBinder cardLocationInfoBinder;

    private BaseOfferBanner offerBanner;

    private List<ShelfBrochureViewModel> brochures;

    /**
     * Copy of the list contents taken on the first extendBrochuresList call; later calls append it
     * again.
     */
    private List<ShelfBrochureViewModel> brochuresCache = new ArrayList<>();

    private ShelfItemClickListener shelfItemClickListener;

    public BrochuresGridRecyclerViewAdapter(Context context, ShelfItemClickListener shelfItemClickListener) {

        // Fills the @Inject fields, which stay null until this runs and are used on every bind.
        AppDependencyInjection.getComponent(context).inject(this);
        this.shelfItemClickListener = shelfItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER) {

            // The header layout comes from the banner itself, so a banner must be set whenever the
            // header type is requested.
            final View view = LayoutInflater.from(parent.getContext()).inflate(offerBanner.getViewResourceId(), parent, false);
            holder = new HeaderViewHolder(view);

        } else {

            final int layoutId = apptimizeProvider.getBrochureItemLayoutResourceId();
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new BrochureCardWithFavoriteAndLocationViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final int viewType = getItemViewType(position);

        switch (viewType) {

            case TYPE_HEADER:

                bindHeaderViewHolder((HeaderViewHolder) viewHolder);
                break;

            case TYPE_ITEM:

                final BrochureCardWithFavoriteAndLocationViewHolder cardViewHolder = (BrochureCardWithFavoriteAndLocationViewHolder) viewHolder;
                bindItemViewHolder(cardViewHolder, position);

                // Sets a transition name per position, such as shelf_3, so the tapped preview
                // image can serve as a shared element; the position includes the banner offset.
                ViewCompat.setTransitionName(cardViewHolder.getPreviewImage(), "shelf_" + position);
                break;

            default:
                throw new IllegalArgumentException("Unknown view type.");
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 can be the header, and only while a banner is set.
        return position == 0 && hasBanner() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {

        if (hasBanner() && position == 0) {

            // The banner row always reports id 0, while brochure rows report their model id.
            return 0;

        } else {

            return brochures.get(getBrochureModelPosition(position)).getId();
        }
    }

    @Override
    public int getItemCount() {

        if (hasBanner()) {

            // One extra row for the banner.
            return brochures.size() + 1;

        } else {

            return brochures.size();
        }
    }

    @Override
    public void setBrochures(List<ShelfBrochureViewModel> brochures) {

        // Stores the list reference without notifying any change; extendBrochuresList later
        // appends to this same list.
        this.brochures = brochures;
    }

    // Appends the first-seen set of brochures again to the end of the list
    @Override
    public void extendBrochuresList() {

        // The cache is filled only once, so later calls append the original set rather than the
        // grown list, and a list set later through setBrochures still receives that first set.
        if (brochuresCache.isEmpty()) {

            brochuresCache.addAll(brochures);
        }

        brochures.addAll(brochuresCache);
        // The inserted range starts at the old end. Example: 10 brochures plus a banner give 21
        // rows after the append, so the insertion starts at 21 - 10 = 11 and covers 10 items.
        notifyItemRangeInserted(getItemCount() - brochuresCache.size(), brochuresCache.size());
    }

    @Override
    public boolean hasBanner() {

        return offerBanner != null;
    }

    @Override
    public void setBanner(BaseOfferBanner offerBanner) {

        // No change is notified here, so existing rows keep their positions until the adapter is
        // refreshed.
        this.offerBanner = offerBanner;
    }

    @Override
    public GridLayoutManager.SpanSizeLookup getGridLayoutManagerSpanSizeLookup(final int numColumns) {

        final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take one column and the header spans numColumns, for example all 3 columns
                // of a 3-column grid.
                final int viewType = getItemViewType(position);
                switch (viewType) {

                    case TYPE_ITEM:

                        return 1;

                    case TYPE_HEADER:

                        return numColumns;

                    default:
                        throw new IllegalArgumentException("Unknown view type: " + getItemViewType(position));
                }
            }
        };
        return spanSizeLookup;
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

            // The banner is cleared before notifying, so the item count already reflects one row
            // fewer when the removal of position 0 is dispatched.
            offerBanner = null;
            notifyItemRemoved(0);

        }
    }

    private int getBrochureModelPosition(int adapterPosition) {

        // Example: with a banner, adapter position 5 maps to brochure index 4.
        return hasBanner() ? adapterPosition - 1 : adapterPosition;
    }

    private void bindHeaderViewHolder(HeaderViewHolder viewHolder) {

        offerBanner.bindBannerView(viewHolder.itemView, picasso);
    }

    private void bindItemViewHolder(BrochureCardWithFavoriteAndLocationViewHolder viewHolder, int position) {

        final ShelfBrochureViewModel brochure = brochures.get(getBrochureModelPosition(position));

        brochureCardBinder.bind(viewHolder, brochure, false);
        favoriteBinder.bind(viewHolder, brochure);
        cardLocationInfoBinder.bind(viewHolder, brochure);

        viewHolder.getFavoriteButton().setOnClickListener(new FavoriteButtonListener(shelfItemClickListener, brochure, viewHolder.getProgressBar()));
        viewHolder.getLocationButton().setOnClickListener((view) -> shelfItemClickListener.onCardLocationClick(brochure));
        // indexOf returns the first equal element, so after extension a repeated brochure reports
        // its first occurrence rather than the tapped position.
        viewHolder.getItemView().setOnClickListener((view) ->  shelfItemClickListener.onBrochureClick(brochure, viewHolder.getPreviewImage(), brochures.indexOf(brochure)));
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {

            super(view);
        }
    }
}
