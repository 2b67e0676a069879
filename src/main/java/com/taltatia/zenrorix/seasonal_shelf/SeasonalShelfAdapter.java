/*
 * Feeds a RecyclerView grid with one banner row followed by brochure cards. Position 0 is always
 * the header, and every later position p maps to viewModels[p - 1], so getItemCount, getViewModel
 * and the click callbacks all share that one-off shift. Binding fills each card through the
 * injected BrochureCardBinder and CardFavoriteBinder, sets margins by grid column, and attaches
 * click handlers. Those handlers look up the clicked position's view model at click time and
 * forward it to OnBrochureClickListener. Brochures are appended through addBrochures and dropped
 * through clear, each followed by a full data-set refresh.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.OnCardItemClickListener;
import com.taltatia.zenrorix.cards.BrochureCardWithFavoriteAndLocationViewHolder;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SeasonalShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEWTYPE_HEADER = 1;
    private static final int VIEWTYPE_BROCHURE = 2;

    /**
     * Brochures only, without the header; the item at index i is shown at adapter position i + 1.
     */
    private final List<SearchBrochureViewModel> viewModels = new ArrayList<>();
    private final OnBrochureClickListener onBrochureClickListener;
    /**
     * Read once from the grid_columns resource and used as the divisor for the per-column margins
     * in onBindViewHolder.
     */
    private final int numColumns;

    /**
     * Both binders stay null until the inject call at the end of the constructor fills them, so
     * they are set before any bind.
     */
    @Inject BrochureCardBinder brochureCardBinder;
    @Inject CardFavoriteBinder cardFavoriteBinder;
    /**
     * Shared by every card: it turns the position reported by a card click into its view model via
     * getViewModel and passes the preview image along with it.
     */
    private OnCardItemClickListener onCardItemClickListener = new OnCardItemClickListener() {
        @Override
        public void onCardClicked(ImageView preview, int adapterPosition) {
            SearchBrochureViewModel brochureVM = getViewModel(adapterPosition);
            onBrochureClickListener.onBrochureClicked(brochureVM, preview, adapterPosition);
        }
    };

    SeasonalShelfAdapter(Context context, OnBrochureClickListener onBrochureClickListener) {
        this.onBrochureClickListener = onBrochureClickListener;
        this.numColumns = context.getResources().getInteger(R.integer.grid_columns);
        AppDependencyInjection.getComponent(context).inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than the header gets a brochure card holder.
        if (viewType == VIEWTYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seasonal_shelf_header_item, parent, false);
            holder = new HeaderViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seasonal_shelf_grid_brochure_item, parent, false);
            holder = new BrochureCardWithFavoriteAndLocationViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // if view type is header, we don't need to configure the item further
        if(getItemViewType(position) == VIEWTYPE_HEADER) {
            ((ImageView) holder.itemView).setImageResource(R.drawable.christmas_banner);
            // The cast above needs the header layout's root to be an ImageView; nothing else on
            // the header is bound.
            return;
        }

        SearchBrochureViewModel brochureVM = getViewModel(position);
        // This cast holds because every position other than 0 is created as a brochure card
        // holder.
        BrochureCardWithFavoriteAndLocationViewHolder viewHolder = (BrochureCardWithFavoriteAndLocationViewHolder) holder;

        //Set different margins for items based on their position in the grid
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Brochure positions start at 1 after the header. With 3 columns, positions 1, 2 and 3
        // give remainders 1, 2 and 0: position 1 gets the full viewPadding on the left, position 3
        // the full padding on the right, and position 2 half on each side. With 2 columns only the
        // first two cases occur.
        if(position%numColumns == 1){
            layoutParams.setMargins((int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.viewPadding),0,0,0);
        }else if(position%numColumns == 0){
            layoutParams.setMargins(0,0, (int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.viewPadding),0);
        }else{
            layoutParams.setMargins((int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.viewPadding)/2,0,
                    (int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.viewPadding)/2,0);
        }
        // Margins are set on every bind because holders are recycled between positions and would
        // otherwise keep the margins of their previous column.
        viewHolder.itemView.setLayoutParams(layoutParams);

        brochureCardBinder.bind(viewHolder, brochureVM, false);
        // A fresh BrochureFavorable wraps the current view model on each bind, so favorite state
        // always comes from the item now shown.
        cardFavoriteBinder.bind(viewHolder, new BrochureFavorable(brochureVM));

        // New listeners are made per bind, but they read the holder's layout position when
        // clicked, so the item is looked up at click time rather than taken from this bind's
        // position.
        View.OnClickListener brochureCardListener = new BrochureCardOnClickListener(viewHolder, onCardItemClickListener);
        viewHolder.itemView.setOnClickListener(brochureCardListener);

        View.OnClickListener favoriteAndLocationCardListener = new FavoriteCardOnClickListener(viewHolder, favoritePosition -> {
            SearchBrochureViewModel clickedBrochureVM = getViewModel(favoritePosition);
            onBrochureClickListener.onBrochureFavoriteClicked(clickedBrochureVM);
        });
        viewHolder.getFavoriteButton().setOnClickListener(favoriteAndLocationCardListener);
        // Each card's preview gets a distinct transition name from its position; for example,
        // position 3 yields seasonal_shelf_3.
        ViewCompat.setTransitionName(viewHolder.getPreviewImage(), "seasonal_shelf_" + position);

        viewHolder.getTitleView().requestLayout(); //This is to refresh layout
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is banner
        return position == 0 ? VIEWTYPE_HEADER : VIEWTYPE_BROCHURE;
    }

    @Override
    public int getItemCount() {
        // SeasonalShelfAdapter contains shelf brochures with a header item!
        return viewModels.size() + 1;
    }

    /**
     * Leaves only the header, since getItemCount never drops below 1.
     */
    public void clear() {
        viewModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to what is already shown; call clear first to replace the list.
     */
    void addBrochures(List<SearchBrochureViewModel> brochures) {
        viewModels.addAll(brochures);
        notifyDataSetChanged();
    }

    private SearchBrochureViewModel getViewModel(int position) {
        // Position 0 would read index -1 and throw, so callers pass only brochure positions.
        return viewModels.get(position - 1); /* minus one, because of a header at the beginning */
    }

    /**
     * absoluteItemPosition is the adapter position including the header, not the index in the
     * brochure list.
     */
    interface OnBrochureClickListener {
        void onBrochureClicked(SearchBrochureViewModel brochureVM, ImageView previewImageView, int absoluteItemPosition);

        void onBrochureFavoriteClicked(SearchBrochureViewModel brochureVM);
    }

    private static final class BrochureCardOnClickListener implements View.OnClickListener {
        private final BrochureCardWithFavoriteAndLocationViewHolder viewHolder;
        private final OnCardItemClickListener onCardItemClickListener;

        BrochureCardOnClickListener(BrochureCardWithFavoriteAndLocationViewHolder viewHolder,
                                    OnCardItemClickListener onCardItemClickListener) {
            this.viewHolder = viewHolder;
            this.onCardItemClickListener = onCardItemClickListener;
        }

        @Override
        public final void onClick(View v) {
            if (onCardItemClickListener != null) {
                // The layout position is read at click time so a recycled holder reports the row
                // it currently shows.
                int position = viewHolder.getLayoutPosition();
                // Clicks from any view other than the card root are ignored.
                if (v == viewHolder.itemView) {
                    onCardItemClickListener.onCardClicked(viewHolder.getPreviewImage(), position);
                }
            }
        }
    }

    private static final class FavoriteCardOnClickListener implements View.OnClickListener {

        private final OnFavoriteClickListener onFavoriteClickListener;
        private final BrochureCardWithFavoriteAndLocationViewHolder viewHolder;

        FavoriteCardOnClickListener(BrochureCardWithFavoriteAndLocationViewHolder viewHolder,
                                    OnFavoriteClickListener onFavoriteClickListener) {
            this.onFavoriteClickListener = onFavoriteClickListener;
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onClick(View v) {
            if (onFavoriteClickListener != null) {
                int position = viewHolder.getLayoutPosition();
                // Only the holder's favorite button triggers the callback.
                if (v == viewHolder.getFavoriteButton()) {
                    onFavoriteClickListener.onFavoriteClicked(position);
                }
            }
        }
    }

    /**
     * Receives the clicked card's layout position, header included, which getViewModel then shifts
     * down by one.
     */
    interface OnFavoriteClickListener{
        void onFavoriteClicked(int adapterPosition);
    }

    /**
     * Adapts a brochure view model to Favorable so CardFavoriteBinder can bind it.
     */
    private static class BrochureFavorable implements Favorable {
        private final SearchBrochureViewModel brochureVM;

        BrochureFavorable(SearchBrochureViewModel brochureVM) {
            this.brochureVM = brochureVM;
        }

        @Override
        public String getFavoriteType() {
            return brochureVM.getPublisherType();
        }

        @Override
        public String getFavoriteValue() {
            // Manufacturers are keyed by publisher name and every other publisher type by its
            // numeric id as text. For example, type MANUFACTURER yields the name, while any other
            // type with id 42 yields "42".
            return brochureVM.getPublisherType().equals("MANUFACTURER") ? brochureVM.getPublisherName() : String.valueOf(brochureVM.getPublisherId());
        }
    }

    /**
     * Holds the banner and keeps no extra view references, because binding only sets the image.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

}
