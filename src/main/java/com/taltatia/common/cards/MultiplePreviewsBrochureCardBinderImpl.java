/*
 * Fills a card view holder with one brochure's data: preview pages, publisher name and icon, read
 * and new markers, coupon indicator, validity text, mall highlight colors and badges. bind is the
 * single entry point and calls the private helpers in a fixed order. Images load asynchronously
 * through the injected Picasso, and some callbacks show or hide the middle and right previews.
 * Because one binder instance serves many recycled holders, most helpers explicitly set or reset
 * the views they touch instead of assuming fresh views. Read state comes from
 * BrochureViewStatsSettings, and validity dates are parsed with DateHelper and turned into text by
 * a days-based formatter.
 */
package com.taltatia.common.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.cards.BrochureCardBinder.BrochureCardModel;
import com.taltatia.common.log.Hipster;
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

/**
 * Implementation of {@link MultiplePreviewsBrochureCardBinder}
 */
public class MultiplePreviewsBrochureCardBinderImpl implements MultiplePreviewsBrochureCardBinder {

    private final Context context;
    private final Picasso picasso;
    private final BrochureViewStatsSettings brochureViewStatsSettings;
    /**
     * Built in the constructor from the injected context rather than injected itself, so every
     * binder has its own DaysValidityFormatter.
     */
    private final ValidityFormatter validityFormatter;

    @Inject
    MultiplePreviewsBrochureCardBinderImpl(Context context, Picasso picasso, BrochureViewStatsSettings brochureViewStatsSettings) {
        this.context = context;
        this.picasso = picasso;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
        this.validityFormatter = new DaysValidityFormatter(context);
    }

    @Override
    public void bind(final MultiplePreviewsCardHolderBindable brochureCardViewHolder,
                     final BrochureCardModel brochureCardModel, boolean highlightMalls) {
        bindPreviewImages(brochureCardViewHolder, brochureCardModel);
        brochureCardViewHolder.getTitleView().setText(brochureCardModel.getPublisherName());

        // The white read indicator is requested only for mall publishers while highlighting is on,
        // the same condition under which applyMallHighlights paints the card blue with white text.
        bindReadState(brochureCardViewHolder, brochureCardModel, brochureCardModel.getPublisherType().equals("MALL") && highlightMalls);
        bindCouponIndication(brochureCardViewHolder, brochureCardModel);
        bindPublisherIcon(brochureCardViewHolder, brochureCardModel);
        bindValidity(brochureCardViewHolder, brochureCardModel);
        // Runs after bindValidity, so the validity text is already set when its color is switched
        // to white or restored.
        applyMallHighlights(brochureCardViewHolder, brochureCardModel, highlightMalls);
        bindBadge(brochureCardViewHolder, brochureCardModel);
    }

    private void bindPublisherIcon(MultiplePreviewsCardHolderBindable brochureCardViewHolder,
            BrochureCardModel brochureCardModel) {
        // The model is cast, so this binder works only with MultiplePreviewsBrochureCardModel
        // instances. Failures are logged and passed to send(), while successes are only logged.
        picasso.load(((MultiplePreviewsBrochureCardModel)brochureCardModel).getPublisherIconUrl()).into(
                brochureCardViewHolder.getPublisherIcon(),
                new Callback() {
                    @Override
                    public void onSuccess() {
                        Hipster.i("New shelf publisher icon loaded successfully.");
                    }

                    @Override
                    public void onError() {
                        Hipster
                                .e("New shelf publisher icon failed to load.")
                                .send();
                    }
                }
        );
    }

    /**
     * Background and text colors are set for malls with highlighting on; other cards get back the
     * holder's own ones, kept on its item view at its first highlight, since this binder is shared
     * between holders.
     */
    private void applyMallHighlights(MultiplePreviewsCardHolderBindable brochureCardViewHolder,
                                     BrochureCardModel brochureCardModel, boolean highlightMalls) {
        // Saved defaults are kept as an array: index 0 is the item background, 1 is the title
        // colors, and 2 is the validity colors, or null when the holder has no validity view.
        Object[] defaults = (Object[]) brochureCardViewHolder.getItemView().getTag(R.id.mallHighlightDefaults);
        if (highlightMalls && brochureCardModel.getPublisherType().equals("MALL")) {
            // Saving only when no tag exists keeps the original look. For example, a holder shows
            // a mall (originals saved), then a shop (originals restored), then a mall again: the
            // tag is already set, so the saved values are not replaced.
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
            // Reached only for holders highlighted at least once before; holders never highlighted
            // keep their look untouched.
            brochureCardViewHolder.getItemView().setBackgroundDrawable((Drawable) defaults[0]);
            brochureCardViewHolder.getTitleView().setTextColor((ColorStateList) defaults[1]);
            if (brochureCardViewHolder.getValidityView() != null) {
                brochureCardViewHolder.getValidityView().setTextColor((ColorStateList) defaults[2]);
            }
        }
    }

    /**
     * All three badge views are hidden first, so a recycled holder never keeps a badge from the
     * card it showed before.
     */
    private void bindBadge(MultiplePreviewsCardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel) {
        // default state is hidden badges
        brochureCardViewHolder.getBageTagLeft().setVisibility(View.GONE);
        brochureCardViewHolder.getBadgeHoverCenter().setVisibility(View.GONE);
        brochureCardViewHolder.getBadgeHoverRightTop().setVisibility(View.GONE);

        if(brochureCardModel.getBadges() != null) {
            for(Badge badge: brochureCardModel.getBadges()) {
                // Positions other than the three listed are ignored. If two badges share a
                // position, both loads target the same view.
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
                }
            }
        }
    }

    private void bindValidity(MultiplePreviewsCardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel) {
        if (brochureCardViewHolder.getValidityView() != null) {
            // The text is cleared rather than the view hidden, so the view's visibility stays as
            // it was.
            if (brochureCardModel.hideValidityText()) {
                brochureCardViewHolder.getValidityView().setText("");
            } else {
                brochureCardViewHolder.getValidityView().setText(getValidityText(brochureCardModel.getValidFrom(), brochureCardModel.getValidUntil()));
            }
        }
    }

    private void bindCouponIndication(MultiplePreviewsCardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel) {
        // No coupon indicator for thumbnail-view cards
        if (brochureCardViewHolder.getPreviewImageMiddle() instanceof BrochureThumbnailView) {
            brochureCardViewHolder.getCouponIndicator().setVisibility(View.GONE);
        } else {
            brochureCardViewHolder.getCouponIndicator().setVisibility(brochureCardModel.hasCoupons() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void bindPreviewImages(MultiplePreviewsCardHolderBindable brochureCardViewHolder, final BrochureCardModel brochureCardModel) {
        // A thumbnail view loads the brochure image itself; otherwise the first three pages are loaded
        if (brochureCardViewHolder.getPreviewImageMiddle() instanceof BrochureThumbnailView) {
            ((BrochureThumbnailView) brochureCardViewHolder.getPreviewImageMiddle()).setBrochureImage(picasso, brochureCardModel, new BrochureThumbnailView.BrochureThumbnailLoadedListener() {
                @Override
                public void onBrochureLoad() {
                    // Runs after the thumbnail has been placed, so the image matrix holds its
                    // final offsets. The padding is only adjusted when the model has at least one
                    // badge.
                    if (brochureCardModel.getBadges() != null && !brochureCardModel.getBadges().isEmpty()) {
                        float[] imageMatrix = new float[9];
                        // You have to use a matrix to get the right picture position inside the image-view.
                        brochureCardViewHolder.getPreviewImageMiddle().getImageMatrix().getValues(imageMatrix);
                        // The translation terms are the offset of the drawn image inside the view.
                        // A 300 px wide image centered in a 400 px view gives MTRANS_X 50. The
                        // cast truncates, so 49.7 becomes 49.
                        int translateX = (int) imageMatrix[Matrix.MTRANS_X];
                        int translateY = (int) imageMatrix[Matrix.MTRANS_Y];
                        // Right and top padding equal to those offsets move the top-right badge
                        // from the view's corner to the image's corner, for example padding (0,
                        // 20, 50, 0). This assumes the image is offset equally on both sides.
                        brochureCardViewHolder.getBadgeHoverRightTop().setPadding(0, translateY, translateX, 0);
                    }
                }
            });
        } else {
            // The first page's URL at the recommended small size is the base for all three
            // previews.
            final String brochurePreviewUrlSmall = brochureCardModel.getBrochurePreviewImageUrl(BitmapUtils.getRecommendedImageSize(context, true));

            picasso.load(brochurePreviewUrlSmall).into(
                    brochureCardViewHolder.getPreviewImageLeft(),
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            Hipster.i("New shelf multiple previews, first page preview loaded successfully.");
                        }

                        @Override
                        public void onError() {
                            Hipster.e("New shelf multiple previews, first page preview failed to load.").send();
                        }
                    }
            );

            // String.replace changes every occurrence of "page_0". A URL without it makes all
            // three views load the same first-page image.
            picasso.load(brochurePreviewUrlSmall.replace("page_0", "page_1")).into(
                    brochureCardViewHolder.getPreviewImageMiddle(),
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            Hipster.i("New shelf multiple previews, second page preview loaded successfully.");
                            // The middle and right previews are shown on success and set GONE on
                            // failure, so a missing page collapses. The left view's visibility is
                            // never changed here.
                            brochureCardViewHolder.getPreviewImageMiddle().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            Hipster
                                    .e("New shelf multiple previews, second page preview failed to load.")
                                    .send();
                            brochureCardViewHolder.getPreviewImageMiddle().setVisibility(View.GONE);
                        }
                    }
            );

            picasso.load(brochurePreviewUrlSmall.replace("page_0", "page_2")).into(
                    brochureCardViewHolder.getPreviewImageRight(),
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            Hipster.i("New shelf multiple previews, third page preview loaded successfully.");
                            brochureCardViewHolder.getPreviewImageRight().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            Hipster
                                    .e("New shelf multiple previews, third page preview failed to load.")
                                    .send();
                            brochureCardViewHolder.getPreviewImageRight().setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    private void bindReadState(MultiplePreviewsCardHolderBindable brochureCardViewHolder, BrochureCardModel brochureCardModel, boolean useWhiteColor) {
        // Read state comes from the stored view statistics for this brochure id. Newness depends
        // only on the publish date.
        boolean isRead = isBrochureRead(brochureCardModel.getId());
        boolean newBrochure = DateHelper.isBrochureNew(brochureCardModel.getPublishDate());

        // The banner image is set only for new brochures. Old ones just get the view hidden on the
        // next line.
        if (newBrochure) {
            brochureCardViewHolder.getNewStatus().setImageResource(R.drawable.img_new_banner);
        }

        brochureCardViewHolder.getNewStatus().setVisibility(newBrochure ? View.VISIBLE : View.GONE);

        // The indicator image is set only when it will be visible. Read brochures just have the
        // view hidden.
        if (!isRead) {
            int indicatorRes = useWhiteColor ?
                    R.drawable.ic_brochure_indicator_new_white :
                    R.drawable.ic_brochure_indicator_new;

            brochureCardViewHolder.getReadStatus().setImageResource(indicatorRes);
        }
        brochureCardViewHolder.getReadStatus().setVisibility(isRead ? View.GONE : View.VISIBLE);
    }

    private boolean isBrochureRead(long id) {
        return brochureViewStatsSettings.isReadBrochure(id);
    }

    /**
     * Both dates are parsed with DateHelper.dateInFormat() and passed to the formatter as epoch
     * milliseconds. If either fails to parse, the method returns "" and the validity view is left
     * blank. Exceptions other than ParseException are not caught.
     */
    private String getValidityText(String validFrom, String validUntil) {
        String validityText = "";
        try {
            validityText = validityFormatter.format(
                    DateHelper.dateInFormat().parse(validFrom).getTime(),
                    DateHelper.dateInFormat().parse(validUntil).getTime()
            );
        } catch (ParseException e) {
            // do nothing
        }
        return validityText;
    }
}
