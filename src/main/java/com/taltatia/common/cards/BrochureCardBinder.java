/*
 * Contract for filling a brochure card's views from a model; the model supplies publisher,
 * validity dates, badges, ids and flags, and its parent thumbnail type only supplies a preview
 * image URL.
 */
package com.taltatia.common.cards;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.utils.BitmapUtils;

import java.util.List;

public interface BrochureCardBinder {

    void bind(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel, boolean showMallsWithHighlight);

    interface BrochureCardModel extends BrochureCardThumbnail {

        String getPublishDate();

        String getPublisherName();

        String getPublisherType();

        String getValidFrom();

        String getValidUntil();

        List<Badge> getBadges();

        long getId();

        long getPublisherId();

        boolean hideValidityText();

        boolean hasCoupons();

    }

    /**
     * The only method needed to resolve a preview image; BrochureCardModel inherits it, so any
     * card model can be passed where a thumbnail is expected.
     */
    interface BrochureCardThumbnail {

        String getBrochurePreviewImageUrl(BitmapUtils.ImageSize imageSize);

    }

}
