/*
 * Combines a three-preview brochure card holder and the favorite-and-location holder over one item
 * view. This lets a single RecyclerView holder satisfy both MultiplePreviewsCardHolderBindable and
 * FavoriteAndLocationCardHolderBindable. Each getter forwards to one of the two inner holders.
 * Preview images, title, status icons, badges and the publisher icon come from the brochure
 * holder. Location, favorite and progress views come from FavoriteAndLocationViewHolder. Both
 * inner holders are built in the constructor from the same itemView.
 */
package com.taltatia.zenrorix.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureMultiplePreviewsCardViewHolder;
import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.taltatia.common.cards.MultiplePreviewsCardHolderBindable;

public class MultiplePreviewsBrochureCardWithFavoriteAndLocationViewHolder extends RecyclerView.ViewHolder implements FavoriteAndLocationCardHolderBindable,
        MultiplePreviewsCardHolderBindable {

    /**
     * Owns the preview, title, status, badge and publisher views; this class does no view lookups
     * of its own.
     */
    private final BrochureMultiplePreviewsCardViewHolder brochureCardViewHolder;
    private final FavoriteAndLocationViewHolder favoriteAndLocationViewHolder;

    public MultiplePreviewsBrochureCardWithFavoriteAndLocationViewHolder(View itemView) {
        super(itemView);
        brochureCardViewHolder = new BrochureMultiplePreviewsCardViewHolder(itemView);
        favoriteAndLocationViewHolder = new FavoriteAndLocationViewHolder(itemView);
    }

    @Override
    public View getItemView() {
        // The inner holder's itemView is the same View passed to this constructor, so this returns
        // the card root.
        return brochureCardViewHolder.itemView;
    }

    @Override
    public ImageView getPreviewImageLeft() {
        // The left, middle and right previews are separate ImageViews, each forwarded unchanged
        // from the inner holder.
        return brochureCardViewHolder.getPreviewImageLeft();
    }

    @Override
    public ImageView getPreviewImageMiddle() {
        return brochureCardViewHolder.getPreviewImageMiddle();
    }

    @Override
    public ImageView getPreviewImageRight() {
        return brochureCardViewHolder.getPreviewImageRight();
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

    @Override
    public ImageView getPublisherIcon() {
        return brochureCardViewHolder.getPublisherIcon();
    }

    @Override
    public TextView getLocationButton() {
        // These three views come from the shared FavoriteAndLocationViewHolder, which
        // CardFavoriteBinderImpl uses to show the star and hide the progress bar.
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
