/*
 * RecyclerView holder for a single-preview brochure card: the constructor looks up every child
 * view once by id, and the getters hand these stored references to a binder such as
 * BrochureCardBinderImpl. No getter does any work beyond returning a field, so the lookups happen
 * only when the holder is created.
 */
package com.taltatia.common.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class BrochureCardViewHolder extends RecyclerView.ViewHolder implements CardHolderBindable {
    private final ImageView previewImage;

    private final TextView titleView;
    private final TextView validityView;

    private final ImageView couponIndicator;
    private final ImageView readStatus;
    private final ImageView newStatus;
    private final ImageView badgeTagLeft;
    private final ImageView badgeHoverCenter;
    private final ImageView badgeHoverRightTop;

    public BrochureCardViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes that the layout's view with that id is an ImageView or TextView; a
        // different type throws ClassCastException here, while a missing id leaves the field null.
        previewImage = (ImageView) itemView.findViewById(R.id.gridBrochureItemImage);
        titleView = (TextView) itemView.findViewById(R.id.gridBrochureItemTitle);
        // May be null for layouts without a validity line; the binder checks for that before using
        // it.
        validityView = (TextView) itemView.findViewById(R.id.gridBrochureItemValidity);
        couponIndicator = (ImageView) itemView.findViewById(R.id.gridBrochureItemCouponIndicator);
        readStatus = (ImageView) itemView.findViewById(R.id.gridBrochureItemReadStatusImage);
        newStatus = (ImageView) itemView.findViewById(R.id.gridBrochureItemNewStatusImage);
        // The binder shows or hides the three badge views for each card; their ids are shared with
        // the multiple-previews holder.
        badgeTagLeft = (ImageView) itemView.findViewById(R.id.gridBrochureItemTagLeft);
        badgeHoverCenter = (ImageView) itemView.findViewById(R.id.gridBrochureItemBadgeHoverCenter);
        badgeHoverRightTop = (ImageView) itemView.findViewById(R.id.gridBrochureItemBadgeHoverRightTop);
    }

    /**
     * Returns the RecyclerView item root; the binder stores mall highlight defaults as a tag on
     * it, so they last as long as the view.
     */
    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public ImageView getPreviewImage() {
        return previewImage;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getReadStatus() {
        return readStatus;
    }

    @Override
    public ImageView getNewStatus() {
        return newStatus;
    }

    @Override
    public ImageView getCouponIndicator() {
        return couponIndicator;
    }

    @Override
    public TextView getValidityView() {
        return validityView;
    }

    @Override
    public ImageView getBageTagLeft() {
        return badgeTagLeft;
    }

    @Override
    public ImageView getBadgeHoverCenter() {
        return badgeHoverCenter;
    }

    @Override
    public ImageView getBadgeHoverRightTop() {
        return badgeHoverRightTop;
    }
}
