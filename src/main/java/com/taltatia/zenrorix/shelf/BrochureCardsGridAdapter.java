/*
 * Backs an AbsListView grid of brochure cards from a BrochureCardCollection and also acts as its
 * scroll listener to report milestones. getView fires onGridReachedMilestone when the last
 * position, or the middle one of a set larger than DATA_SET_SIZE_THRESHOLD, is requested, and
 * records it in milestonePosition. onScroll clears that record and fires onGridLeftMilestone once
 * the position is outside the visible range. Views are inflated from a layout id chosen by the A/B
 * test provider, tagged with a ViewHolder and reused when the list passes them back.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.taltatia.common.cards.BrochureCardCollection;
import com.taltatia.common.cards.BrochureSimpleCardView.CardsStyle;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.BrochureExtendedCardView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.velmenix.android.R;

public class BrochureCardsGridAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Sets with more items than this also get a milestone at the middle position.
     */
    public static final int DATA_SET_SIZE_THRESHOLD = 40;

    /**
     * May be null, in which case the adapter reports no items.
     */
    private BrochureCardCollection data;

    private final Context context;
    private final CardButtonListener listener;
    private final CardsStyle cardsStyle;

    /**
     * Position of the last milestone reported, or -1 when none is stored; keeps the same position
     * from firing on every rebind.
     */
    private int milestonePosition;
    private final BrochureGridMilestoneListener milestoneListener;
    private final FavoriteManager favoriteManager;
    private final ZenrorixApptimizeProvider apptimizeProvider;
    private boolean highlightMallCards;

    /**
     * Takes the A/B test provider from the app's component.
     */
    public BrochureCardsGridAdapter(Context context, BrochureCardCollection data, CardButtonListener listener, CardsStyle cardStyle,
                                    BrochureGridMilestoneListener milestoneListener, FavoriteManager favoriteManager) {
        this(context, data, listener, cardStyle, milestoneListener, favoriteManager,
                AppDependencyInjection.getComponent(context).zenrorixApptimizeProvider());
    }

    public BrochureCardsGridAdapter(Context context, BrochureCardCollection data, CardButtonListener listener, CardsStyle cardStyle,
                                    BrochureGridMilestoneListener milestoneListener, FavoriteManager favoriteManager, ZenrorixApptimizeProvider apptimizeProvider) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.cardsStyle = cardStyle;
        this.milestonePosition = -1;
        this.milestoneListener = milestoneListener;
        this.favoriteManager = favoriteManager;
        this.apptimizeProvider = apptimizeProvider;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.getBrochure(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 as the id when no collection is set.
        return data != null ? data.getBrochure(position).getId() : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A milestone is the last item, or the middle item of a large data set
        if (milestoneListener != null
                && ((position == getCount() - 1 && position != milestonePosition)
                || (getCount() > DATA_SET_SIZE_THRESHOLD && position == getCount() / 2 && position != milestonePosition))) {
            // Example with 50 items: 50 exceeds 40, so positions 25 (50 / 2) and 49 both qualify,
            // and each fires unless it equals the currently stored milestonePosition.
            milestoneListener.onGridReachedMilestone();
            this.milestonePosition = position;
        }

        return createViewFromResource(position, convertView, parent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only while a milestone above position 0 is stored and it lies outside the visible
        // range. Example: with milestone 49, first visible 50 leaves it; first visible 30 with 10
        // visible gives 40 < 49, which also leaves it.
        if (milestoneListener != null
                && (firstVisibleItem > milestonePosition || firstVisibleItem + visibleItemCount < milestonePosition)
                && milestonePosition > 0) {
            milestoneListener.onGridLeftMilestone();
            this.milestonePosition = -1;
        }
    }

    /**
     * Whether mall brochures are shown with the mall highlight, e.g. on a mall's own page.
     */
    public void setHighlightMallCards(boolean highlightMallCards) {
        this.highlightMallCards = highlightMallCards;
        // Rebinds the visible cards so the new highlight takes effect.
        notifyDataSetChanged();
    }

    public void setData(BrochureCardCollection brochures) {
        // Replaces the collection without resetting milestonePosition.
        data = brochures;
        notifyDataSetChanged();
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        View view;

        // Only new views are inflated and tagged; a recycled convertView already carries the
        // ViewHolder that bindView reads from its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(apptimizeProvider.getBrochureItemLayoutResourceId(), parent, false);

            ViewHolder holder = new ViewHolder(context, view, cardsStyle);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        bindView(position, view);

        return view;
    }

    private void bindView(int position, View view) {
        Brochure brochure = data.getBrochure(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.cardView.bindBrochure(brochure, highlightMallCards);
        // The location and favourite buttons are bound only when a click listener was supplied.
        if (null != listener) {
            holder.cardView.bindLocationAndFavoriteButtons(brochure, position, isInFavorite(position), listener);
        }
        view.setContentDescription(context.getString(R.string.accessibility_shelf_brochure, brochure.getPublisherName()));
    }

    private boolean isInFavorite(int position) {
        // Favourites are looked up by retailer, using the type RETAILER and the retailer id as a
        // string, so every brochure of one retailer shows the same state.
        return favoriteManager.isInFavorite("RETAILER",
                String.valueOf(data.getBrochure(position).getRetailerIdInt()));
    }

    /**
     * Holds the card view built once per inflated row, so rebinding does not rebuild it.
     */
    public static class ViewHolder {
        public BrochureExtendedCardView cardView;

        public ViewHolder(Context context, View rootView, CardsStyle cardsStyle) {
            cardView = new BrochureExtendedCardView(context, rootView, cardsStyle);
        }
    }
}
