/*
 * Fills a brochure card holder from a BrochureCardModel: bind loads the preview image, then sets
 * the title, new and read markers, coupon indicator, validity text, mall styling and badges, in
 * that order. Holders are recycled, so most steps set both the shown and the hidden or default
 * state explicitly rather than assuming a fresh view. Preview loading is asynchronous, and its
 * completion callback adjusts the top-right badge padding to match the drawn image.
 */
package com.taltatia.common.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.brochures.BrochureThumbnailView;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import javax.inject.Inject;

public class BrochureCardBinderImpl implements BrochureCardBinder {

    private final Context context;

    private final Picasso picasso;

    private final BrochureViewStatsSettings brochureViewStatsSettings;

    /**
     * Shared by all bind calls; turns a from/until time pair into the card's validity text.
     */
    private final ValidityFormatter validityFormatter;

    /**
     * Built by dependency injection; the validity formatter is not injected but created here from
     * the same context.
     */
    @Inject
    BrochureCardBinderImpl(Context context, Picasso picasso, BrochureViewStatsSettings brochureViewStatsSettings) {
        this.context = context;
        this.picasso = picasso;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
        this.validityFormatter = new DaysValidityFormatter(context);
    }

    @Override
    public void bind(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel, boolean showMallsWithHighlight) {

        bindPreviewImage(brochureCardViewHolder, brochureCardModel);

        brochureCardViewHolder.getTitleView().setText(brochureCardModel.getPublisherName());
        bindReadState(brochureCardViewHolder, brochureCardModel, brochureCardModel.getPublisherType().equals("MALL") && showMallsWithHighlight);
        bindCouponIndication(brochureCardViewHolder, brochureCardModel);
        bindValidity(brochureCardViewHolder, brochureCardModel);
        // Mall cards with the flag are restyled here; other cards get the holder's own background
        // and colours back.
        applyMallHighlights(brochureCardViewHolder, brochureCardModel, showMallsWithHighlight);

        bindBadge(brochureCardViewHolder, brochureCardModel);

    }

    private void applyMallHighlights(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel,
                                     boolean showMallsWithHighlight) {
        // The holder's own background and text colours, kept on its item view at its first
        // highlight, since this binder is shared between holders.
        Object[] defaults = (Object[]) brochureCardViewHolder.getItemView().getTag(R.id.mallHighlightDefaults);
        // Defaults are captured only on the first highlight of an item view; later highlights keep
        // that first capture, so restoring always returns the look from before any mall styling.
        // Slot 2 is null when the layout has no validity view.
        if (showMallsWithHighlight && brochureCardModel.getPublisherType().equals("MALL")) {
            if (defaults == null) {
                brochureCardViewHolder.getItemView().setTag(R.id.mallHighlightDefaults, new Object[]{
                        brochureCardViewHolder.getItemView().getBackground(),
                        brochureCardViewHolder.getTitleView().getTextColors(),
                        brochureCardViewHolder.getValidityView() != null ? brochureCardViewHolder.getValidityView().getTextColors() : null});
            }
            brochureCardViewHolder.getItemView().setBackgroundResource(R.drawable.bg_button_blue);
            brochureCardViewHolder.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.white));
            if (brochureCardViewHolder.getValidityView() != null) {
                brochureCardViewHolder.getValidityView().setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else if (defaults != null) {
            brochureCardViewHolder.getItemView().setBackgroundDrawable((Drawable) defaults[0]);
            brochureCardViewHolder.getTitleView().setTextColor((ColorStateList) defaults[1]);
            if (brochureCardViewHolder.getValidityView() != null) {
                brochureCardViewHolder.getValidityView().setTextColor((ColorStateList) defaults[2]);
            }
        }
    }

    /**
     * All three badge views are hidden first, so badges from a recycled card disappear. Each badge
     * then shows and loads into the view that matches its position string. Unknown positions are
     * ignored, a null list leaves every badge view hidden, and two badges with the same position
     * load into the same view.
     */
    private void bindBadge(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel) {
        brochureCardViewHolder.getBageTagLeft().setVisibility(View.GONE);
        brochureCardViewHolder.getBadgeHoverCenter().setVisibility(View.GONE);
        brochureCardViewHolder.getBadgeHoverRightTop().setVisibility(View.GONE);
        if (brochureCardModel.getBadges() != null) {
            for (Badge badge : brochureCardModel.getBadges()) {
                switch (badge.getPosition()) {
                    case "tag_left":
                        brochureCardViewHolder.getBageTagLeft().setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(brochureCardViewHolder.getBageTagLeft());
                        break;
                    case "hover_center":
                        brochureCardViewHolder.getBadgeHoverCenter().setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(brochureCardViewHolder.getBadgeHoverCenter());
                        break;
                    case "hover_right_top":
                        brochureCardViewHolder.getBadgeHoverRightTop().setVisibility(View.VISIBLE);
                        picasso.load(badge.getUrl()).into(brochureCardViewHolder.getBadgeHoverRightTop());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Skipped when the layout has no validity view. When validity text is to be hidden, the text
     * is cleared instead of hiding the view, and unparseable dates also give empty text through
     * getValidityText.
     */
    private void bindValidity(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel) {
        if (brochureCardViewHolder.getValidityView() != null) {
            if (brochureCardModel.hideValidityText()) {
                brochureCardViewHolder.getValidityView().setText("");
            } else {
                brochureCardViewHolder.getValidityView().setText(getValidityText(brochureCardModel.getValidFrom(), brochureCardModel.getValidUntil()));
            }
        }
    }

    /**
     * Layouts with a thumbnail view never show the indicator (GONE); others use INVISIBLE when
     * there are no coupons, so the indicator's space is kept.
     */
    private void bindCouponIndication(final CardHolderBindable brochureCardViewHolder, final BrochureCardModel brochureCardModel) {
        if (brochureCardViewHolder.getPreviewImage() instanceof BrochureThumbnailView) {
            brochureCardViewHolder.getCouponIndicator().setVisibility(View.GONE);
        } else {
            brochureCardViewHolder.getCouponIndicator().setVisibility(brochureCardModel.hasCoupons() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Thumbnail views load their own image from the model; other image views get a Picasso load of
     * the preview URL at the size BitmapUtils recommends. In both callbacks, when the model has
     * badges, the image matrix translation becomes the top-right badge padding, so the badge sits
     * on the drawn image's corner rather than the view's. Example: a picture centred with a 12.7
     * px horizontal and 0 px vertical offset gives right padding 12 and top padding 0.
     */
    private void bindPreviewImage(final CardHolderBindable brochureCardViewHolder, final BrochureCardModel brochureCardModel) {
        if (brochureCardViewHolder.getPreviewImage() instanceof BrochureThumbnailView) {
            ((BrochureThumbnailView) brochureCardViewHolder.getPreviewImage()).setBrochureImage(picasso, brochureCardModel, () -> {

                if (brochureCardModel.getBadges() != null && !brochureCardModel.getBadges().isEmpty()) {
                    float[] imageMatrix = new float[9];
                    brochureCardViewHolder.getPreviewImage().getImageMatrix().getValues(imageMatrix);
                    int translateX = (int) imageMatrix[Matrix.MTRANS_X];
                    int translateY = (int) imageMatrix[Matrix.MTRANS_Y];
                    brochureCardViewHolder.getBadgeHoverRightTop().setPadding(0, translateY, translateX, 0);
                }
            });
        } else {
            final String brochurePreviewUrlSmall = brochureCardModel.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(context, true));
            picasso.load(brochurePreviewUrlSmall)
                    .into(brochureCardViewHolder.getPreviewImage(), new Callback() {
                        @Override
                        public void onSuccess() {
                            if (brochureCardModel.getBadges() != null && !brochureCardModel.getBadges().isEmpty()) {
                                float[] imageMatrix = new float[9];
                                brochureCardViewHolder.getPreviewImage().getImageMatrix().getValues(imageMatrix);
                                int translateX = (int) imageMatrix[Matrix.MTRANS_X];
                                int translateY = (int) imageMatrix[Matrix.MTRANS_Y];
                                brochureCardViewHolder.getBadgeHoverRightTop().setPadding(0, translateY, translateX, 0);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    /**
     * The new state comes from the publish date via DateHelper, and the read state from the stored
     * view stats for the brochure id. Both markers get their visibility set on every call, but
     * their image is set only when they are shown. The white unread indicator is used only when
     * the caller passes the mall highlight flag, which matches the white title text set on
     * highlighted mall cards.
     */
    private void bindReadState(CardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel, boolean whiteColorIndicatorsForMalls) {
        boolean read = isBrochureRead(brochureCardModel.getId());
        boolean isNew = DateHelper.isBrochureNew(brochureCardModel.getPublishDate());

        if (isNew) {
            brochureCardViewHolder.getNewStatus().setImageResource(R.drawable.img_new_banner);
        }
        brochureCardViewHolder.getNewStatus().setVisibility(isNew ? View.VISIBLE : View.GONE);

        if (!read) {
            int newIndicatorResId = whiteColorIndicatorsForMalls ? R.drawable.ic_brochure_indicator_new_white : R.drawable.ic_brochure_indicator_new;
            brochureCardViewHolder.getReadStatus().setImageResource(newIndicatorResId);
        }
        brochureCardViewHolder.getReadStatus().setVisibility(read ? View.GONE : View.VISIBLE);
    }

    private boolean isBrochureRead(long brochureId) {
        return brochureViewStatsSettings.isReadBrochure(brochureId);
    }

    /**
     * Both network dates are parsed and their times handed to the days-based formatter; if either
     * one fails to parse, the result is the empty string rather than an exception.
     */
    private String getValidityText(String validFrom, String validUntil) {
        String validityText = "";

        try {
            validityText = validityFormatter.format(DateHelper.parseDateFromNetwork(validFrom).getTime(), DateHelper.parseDateFromNetwork(validUntil).getTime());
        } catch (ParseException e) {
            // nothing to do right here... text will be empty
        }

        return validityText;
    }

}
