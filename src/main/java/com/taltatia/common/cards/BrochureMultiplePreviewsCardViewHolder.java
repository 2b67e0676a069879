/*
 * RecyclerView holder for a brochure card with three preview images and a publisher icon. It finds
 * all twelve child views by id once in its constructor and returns the stored references from its
 * getters. Apart from the left and right previews and the publisher icon, it uses the same view
 * ids as the single-preview holder, so the badge, status and text views are found under the same
 * ids in both card types.
 */
package com.taltatia.common.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class BrochureMultiplePreviewsCardViewHolder extends RecyclerView.ViewHolder
        implements MultiplePreviewsCardHolderBindable {

    private final ImageView previewImageLeft;
    private final ImageView previewImageMiddle;
    private final ImageView previewImageRight;
    private final TextView titleView;
    private final ImageView publisherIcon;
    private final TextView validityView;
    private final ImageView couponIndicator;
    private final ImageView readStatus;
    private final ImageView newStatus;
    private final ImageView badgeTagLeft;
    private final ImageView badgeHoverCenter;
    private final ImageView badgeHoverRightTop;

    public BrochureMultiplePreviewsCardViewHolder(View itemView) {
        super(itemView);

        // The left and right previews have their own ids; as with every lookup here, a missing id
        // leaves the field null and a wrong view type throws on the cast.
        previewImageLeft = (ImageView) itemView.findViewById(R.id.gridBrochureItemImageLeft);
        // The middle preview is looked up by the same id as the single-preview holder's only
        // image.
        previewImageMiddle = (ImageView) itemView.findViewById(R.id.gridBrochureItemImage);
        previewImageRight = (ImageView) itemView.findViewById(R.id.gridBrochureItemImageRight);
        titleView = (TextView) itemView.findViewById(R.id.gridBrochureItemTitle);
        publisherIcon = (ImageView) itemView.findViewById(R.id.gridBrochureItemPublisherIcon);
        // Can be null when the layout lacks a validity line, so callers of getValidityView should
        // check for null.
        validityView = (TextView) itemView.findViewById(R.id.gridBrochureItemValidity);
        couponIndicator = (ImageView) itemView.findViewById(R.id.gridBrochureItemCouponIndicator);
        readStatus = (ImageView) itemView.findViewById(R.id.gridBrochureItemReadStatusImage);
        newStatus = (ImageView) itemView.findViewById(R.id.gridBrochureItemNewStatusImage);
        badgeTagLeft = (ImageView) itemView.findViewById(R.id.gridBrochureItemTagLeft);
        badgeHoverCenter = (ImageView) itemView.findViewById(R.id.gridBrochureItemBadgeHoverCenter);
        badgeHoverRightTop = (ImageView) itemView.findViewById(R.id.gridBrochureItemBadgeHoverRightTop);
    }

    /**
     * Returns the item root that RecyclerView keeps for this holder.
     */
    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public ImageView getPreviewImageLeft() {
        return previewImageLeft;
    }

    @Override
    public ImageView getPreviewImageMiddle() {
        return previewImageMiddle;
    }

    @Override
    public ImageView getPreviewImageRight() {
        return previewImageRight;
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

    /**
     * Only this holder exposes a publisher icon; the single-preview holder has no such view.
     */
    @Override
    public ImageView getPublisherIcon() {
        return publisherIcon;
    }
}
