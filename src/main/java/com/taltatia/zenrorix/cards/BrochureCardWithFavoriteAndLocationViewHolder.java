/*
 * Adapts one card item view to both the brochure card contract and the favorite-and-location
 * contract. It builds two holders over the same itemView and forwards each getter to whichever
 * holder owns that view. Callers such as CardFavoriteBinder.bind can treat it as a
 * FavoriteAndLocationCardHolderBindable, while brochure binding code uses the card getters. Both
 * inner holders read their child views from the same layout when this holder is constructed.
 */
package com.taltatia.zenrorix.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureCardViewHolder;
import com.taltatia.common.cards.CardHolderBindable;
import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;

public class BrochureCardWithFavoriteAndLocationViewHolder extends RecyclerView.ViewHolder implements CardHolderBindable, FavoriteAndLocationCardHolderBindable {
    /**
     * Both holders wrap the itemView passed to the constructor, so they share one view tree rather
     * than separate layouts.
     */
    private final BrochureCardViewHolder brochureCardViewHolder;
    private final FavoriteAndLocationViewHolder favoriteAndLocationViewHolder;

    public BrochureCardWithFavoriteAndLocationViewHolder(View itemView) {
        super(itemView);
        brochureCardViewHolder = new BrochureCardViewHolder(itemView);
        favoriteAndLocationViewHolder = new FavoriteAndLocationViewHolder(itemView);
    }

    @Override
    public View getItemView() {
        // The inner holder's itemView is the same View this holder was built with, so this returns
        // the card root.
        return brochureCardViewHolder.itemView;
    }

    @Override
    public ImageView getPreviewImage() {
        return brochureCardViewHolder.getPreviewImage();
    }

    @Override
    public TextView getTitleView() {
        return brochureCardViewHolder.getTitleView();
    }

    @Override
    public ImageView getReadStatus() {
        return brochureCardViewHolder.getReadStatus();
    }

    @Override
    public ImageView getNewStatus() {
        return brochureCardViewHolder.getNewStatus();
    }

    @Override
    public ImageView getCouponIndicator() {
        return brochureCardViewHolder.getCouponIndicator();
    }

    @Override
    public TextView getValidityView() {
        return brochureCardViewHolder.getValidityView();
    }

    @Override
    public ImageView getBageTagLeft() {
        return brochureCardViewHolder.getBageTagLeft();
    }

    @Override
    public ImageView getBadgeHoverCenter() {
        return brochureCardViewHolder.getBadgeHoverCenter();
    }

    @Override
    public ImageView getBadgeHoverRightTop() {
        return brochureCardViewHolder.getBadgeHoverRightTop();
    }

    /**
     * Location, favorite and progress views all come from the FavoriteAndLocationViewHolder built
     * over the same item view.
     */
    @Override
    public TextView getLocationButton() {
        return favoriteAndLocationViewHolder.getLocationButton();
    }

    @Override
    public View getFavoriteButton() {
        return favoriteAndLocationViewHolder.getFavoriteButton();
    }

    @Override
    public View getProgressBar() {
        return favoriteAndLocationViewHolder.getProgressBar();
    }
}
