/*
 * Adapter that shows a favorite's result items as brochure cards in a TwoWayAbsListView grid, one
 * cell per result item. The count is zero when the favorite or its item list is null. Cells are
 * inflated once with the given layout params and then recycled, and each bind turns the result
 * item into a Brochure for the card.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltatia.common.R;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.views.TwoWayAbsListView;

public class FavoriteHorizontalGridAdapter extends BaseAdapter {

    private Favorite mFavorite;
    private Context mContext;
    private ViewGroup.LayoutParams mCardParams;

    public FavoriteHorizontalGridAdapter(Context context, Favorite favorite, ViewGroup.LayoutParams cardParams) {
        this.mContext = context;
        this.mCardParams = cardParams;
        this.mFavorite = favorite;
    }
    
    @Override
    public int getCount() {
        return mFavorite != null && mFavorite.getResultItems() != null ? mFavorite.getResultItems().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Like getItemId, this reads the list without the null checks that getCount makes, so it
        // relies on the grid only asking for positions below that count.
        return mFavorite.getResultItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return mFavorite.getResultItems().get(position).getBrochureId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.grid_brochure_item, parent, false);
            ViewHolder holder = new ViewHolder(mContext, view, BrochureSimpleCardView.CardsStyle.NO_BADGES);
            // The code below reads view.getTag() back as a BrochureSimpleCardView, so after this
            // call the inflated view's tag must hold that card; the ViewHolder object itself is
            // not kept anywhere.
            holder.mCardView.tagItemView();
            view.setLayoutParams(new TwoWayAbsListView.LayoutParams(mCardParams));
        } else {
            view = convertView;
        }

        final Brochure brochure = mFavorite.getResultItems().get(position).toBrochure();
        BrochureSimpleCardView viewHolder = (BrochureSimpleCardView) view.getTag();
        viewHolder.bindBrochure(brochure, false);
        view.setContentDescription(mContext.getString(com.velmenix.android.R.string.accessibility_favorites_brochures, brochure.getPublisherName()));
        return view;
    }

    private static class ViewHolder {

        BrochureSimpleCardView mCardView;

        public ViewHolder(Context context, View view, BrochureSimpleCardView.CardsStyle cardsStyle) {
            this.mCardView = new BrochureSimpleCardView(context, view, cardsStyle);
        }
    }

}
