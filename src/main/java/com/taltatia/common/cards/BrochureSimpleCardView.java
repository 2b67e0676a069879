/*
 * Binds the values of a BrochureBinder into an existing card layout. The constructor injects
 * Picasso and then runs init. init looks up the child views once, records the layout's default
 * background and text colors, and sizes the preview image for the chosen style. Each bindBrochure
 * call then sets the title, preview image, read and new markers, coupon indicator, validity text,
 * tablet mall highlight and badges. Images load asynchronously through Picasso, and once the
 * preview arrives the top-right badge is padded to line up with the drawn image.
 */
package com.taltatia.common.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.badges.Badge;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * Root view represent brochure cards with one preview image and up to three badges.
 */
@Deprecated
public class BrochureSimpleCardView {

    /**
     * DIALOG selects the small square preview size in init, and NO_BADGES hides every badge
     * whatever the brochure holds; LARGE_CARD and SHELF are handled the same way in this class.
     */
    public enum CardsStyle {
        DIALOG, LARGE_CARD, SHELF, NO_BADGES
    }

    protected final Context context;
    protected final View rootView;

    /**
     * Public, unlike the other views; init sets its size once per instance.
     */
    public ImageView previewImage;

    private TextView titleView;

    /**
     * May be null when the layout has no validity text, so every use checks it first.
     */
    private TextView validityView;

    /**
     * May be null when the layout has no coupon indicator; applyCouponIfPresent checks it.
     */
    private ImageView couponIndicator;

    private ImageView readStatus;

    private ImageView newStatus;

    private ImageView badgeTagLeft;

    private ImageView badgeHoverCenter;

    private ImageView badgeHoverRightTop;

    private CardsStyle cardsStyle;

    /**
     * Captured in init before any mall highlight is applied, so applyMallHighlight can restore the
     * layout's own look.
     */
    private Drawable defaultBackground;

    private ColorStateList defaultTitleColors;

    private ColorStateList defaultValidityColors;

    /**
     * Stays null until the constructor runs injection; every image load in this class goes through
     * it.
     */
    @Inject Picasso picasso;

    /**
     * Passed to the binder, which builds the validity text with it.
     */
    private final ValidityFormatter validityFormatter;

    /**
     * Constructor
     *
     * @param rootView          the rootview item
     * @param cardsStyle        dialog style
     */
    @Deprecated
    public BrochureSimpleCardView(Context context, View rootView, CardsStyle cardsStyle) {
        // Must run before any binding, because the preview and badge loads all use the injected
        // picasso field.
        AppDependencyInjection.getComponent(context).inject(this);

        this.context = context;
        this.rootView = rootView;

        this.validityFormatter = new DaysValidityFormatter(context);

        // Looks up the child views; tagItemView and bindBrochure depend on it having run.
        init(cardsStyle);
    }

    /**
     * tag the root view with this BrochureSimpleCardView
     */
    public void tagItemView() {
        // Lets code that holds only the root view get this card back through getTag, for example
        // when the view is reused.
        rootView.setTag(this);
    }

    /**
     * fills the UI elements of the card with the values provided by the {@see BrochureBinder}
     * @param cardBrochure the {@see BrochureBinder} from which the values are taken
     * @param isTablet whether mall brochures should be highlighted
     */
    public void bindBrochure(final BrochureBinder cardBrochure, boolean isTablet) {
        titleView.setText(cardBrochure.getRetailerName());

        loadCardImage(cardBrochure);

        // The dark icon variant is chosen only when the mall highlight below will actually be
        // drawn, that is on a tablet with a mall brochure.
        refreshReadState(cardBrochure, isTablet && cardBrochure.isMall());

        applyCouponIfPresent(cardBrochure);

        applyValidityIfPresent(cardBrochure);

        // On phones the highlight step is skipped, so the background and text colors are left as
        // they are.
        if (isTablet) {
            applyMallHighlight(cardBrochure);
        }

        // Runs on every bind so that badges from an earlier brochure never stay visible.
        applyBadgeIfPresent(cardBrochure);
    }

    protected void init(CardsStyle cardsStyle) {
        previewImage = (ImageView) rootView.findViewById(R.id.gridBrochureItemImage);
        titleView = (TextView) rootView.findViewById(R.id.gridBrochureItemTitle);
        validityView = (TextView) rootView.findViewById(R.id.gridBrochureItemValidity);
        couponIndicator = (ImageView) rootView.findViewById(R.id.gridBrochureItemCouponIndicator);
        readStatus = (ImageView) rootView.findViewById(R.id.gridBrochureItemReadStatusImage);
        newStatus = (ImageView) rootView.findViewById(R.id.gridBrochureItemNewStatusImage);
        badgeTagLeft = (ImageView) rootView.findViewById(R.id.gridBrochureItemTagLeft);
        badgeHoverCenter = (ImageView) rootView.findViewById(R.id.gridBrochureItemBadgeHoverCenter);
        badgeHoverRightTop = (ImageView) rootView.findViewById(R.id.gridBrochureItemBadgeHoverRightTop);
        defaultBackground = rootView.getBackground();
        defaultTitleColors = titleView.getTextColors();
        // With no validity view the saved colors stay null; later uses are guarded by the same
        // null check.
        defaultValidityColors = validityView != null ? validityView.getTextColors() : null;

        // getDimension returns pixels as a float and the cast truncates them, so 120.6 becomes
        // 120.
        ViewGroup.LayoutParams params = previewImage.getLayoutParams();
        // A DIALOG card gets a square preview using the small frame size for both sides; every
        // other style uses separate width and height.
        if (cardsStyle == CardsStyle.DIALOG) {
            params.width = (int) context.getResources().getDimension(R.dimen.brochureFrameSizeSmall);
            params.height = (int) context.getResources().getDimension(R.dimen.brochureFrameSizeSmall);
        } else {
            params.width = (int) context.getResources().getDimension(R.dimen.previewImageWidth);
            params.height = (int) context.getResources().getDimension(R.dimen.previewImageHeight);
        }
        previewImage.setLayoutParams(params);
        this.cardsStyle = cardsStyle;
    }

    private void applyBadgeIfPresent(BrochureBinder brochure) {
        // Badges are shown only when the style allows them and the brochure reports having some;
        // otherwise all three badge views are hidden.
        if (cardsStyle != CardsStyle.NO_BADGES && brochure.hasBadge()) {
            applyBadge(brochure.getBadgeList());
        } else {
            resetBadge();
        }
    }

    /**
     * Highlights mall cards; other brochures get the layout's own background and text colors
     * back.
     */
    private void applyMallHighlight(BrochureBinder cardBrochure) {
        // A mall gets the blue background and white title and validity text. Any other brochure
        // gets the background and colors saved in init, undoing a highlight from an earlier bind.
        if (cardBrochure.isMall()) {
            rootView.setBackgroundResource(R.drawable.bg_button_blue);
            titleView.setTextColor(context.getResources().getColor(R.color.white));

            if (validityView != null) {
                validityView.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            rootView.setBackgroundDrawable(defaultBackground);
            titleView.setTextColor(defaultTitleColors);

            if (validityView != null) {
                validityView.setTextColor(defaultValidityColors);
            }
        }
    }

    private void loadCardImage(final BrochureBinder binder) {

        String brochurePreviewUrlSmall = binder.getBrochurePreviewImage();
        // The load is asynchronous. The callback runs only after the preview is drawn, which is
        // when its image matrix reflects the final scaled image. onError leaves the badge padding
        // unchanged.
        picasso.load(brochurePreviewUrlSmall)
                .into(previewImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Padding is needed only when a badge may be shown; this check uses the
                        // binder captured for this load.
                        if (binder.hasBadge()) {
                            adjustHoverRightTopPadding();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * show the left over number of days of the brochure
     *
     * @param brochure the brochure
     */
    private void applyValidityIfPresent(BrochureBinder brochure) {

        if (validityView != null) {
            // The binder formats the text, using the per-card days formatter.
            validityView.setText(brochure.getValidityText(validityFormatter));
        }
    }

    /**
     * show a coupon indicator if the brochure has coupon
     *
     * @param binder the brochure
     */
    private void applyCouponIfPresent(BrochureBinder binder) {

        boolean hasCoupons = binder.hasCoupons();

        if (couponIndicator != null) {
            // GONE frees the indicator's layout space when the brochure has no coupons.
            couponIndicator.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * informs the user, if the brochure has been read/is new
     *
     * @param cardBrochure       the card brochure
     * @param darkBackgroundMode true if the card is highlighted as a mall (card has dark background)
     */
    private void refreshReadState(BrochureBinder cardBrochure, boolean darkBackgroundMode) {

        boolean isBrochureRead = cardBrochure.isRead();
        boolean isNewBrochure = cardBrochure.isNewBrochure();

        // INVISIBLE hides the marker but keeps its space, so the layout does not shift between new
        // and old brochures.
        newStatus.setVisibility(isNewBrochure ? View.VISIBLE : View.INVISIBLE);

        // A read brochure hides the indicator. An unread one shows it, in white on the dark mall
        // background and in the normal drawable otherwise.
        if (isBrochureRead) {
            readStatus.setVisibility(View.INVISIBLE);
        } else {
            if (darkBackgroundMode) {
                readStatus.setImageResource(R.drawable.ic_brochure_indicator_new_white);
            } else {
                readStatus.setImageResource(R.drawable.ic_brochure_indicator_new);
            }

            readStatus.setVisibility(View.VISIBLE);
        }
    }

    private void applyBadge(List<Badge> badgeList) {
        // Hiding all three positions first means a position that is absent from this list stays
        // hidden, even if a previous brochure used it.
        resetBadge();
        for (Badge badge : badgeList) {
            // A Java switch on a null String throws NullPointerException. Positions other than the
            // three listed are ignored. Two badges with the same position load into the same view
            // one after the other.
            switch (badge.getPosition()) {
                case "tag_left":
                    badgeTagLeft.setVisibility(View.VISIBLE);
                    picasso.load(badge.getUrl())
                            .into(badgeTagLeft);
                    break;

                case "hover_center":
                    badgeHoverCenter.setVisibility(View.VISIBLE);
                    picasso.load(badge.getUrl())
                            .into(badgeHoverCenter);
                    break;

                case "hover_right_top":
                    badgeHoverRightTop.setVisibility(View.VISIBLE);
                    picasso.load(badge.getUrl())
                            .into(badgeHoverRightTop);
                    break;

                default:
                    break;
            }
        }
    }

    private void resetBadge() {
        badgeTagLeft.setVisibility(View.GONE);
        badgeHoverCenter.setVisibility(View.GONE);
        badgeHoverRightTop.setVisibility(View.GONE);
    }

    private void adjustHoverRightTopPadding() {
        // Holds the 3x3 image matrix as nine floats, row by row.
        float[] values = new float[9];
        previewImage.getImageMatrix().getValues(values);
        int left = (int) values[Matrix.MTRANS_X];
        int top = (int) values[Matrix.MTRANS_Y];
        // The translation is the gap between the view's edge and the drawn image. With the image
        // drawn 20 px from the left and 10 px from the top, the padding becomes (0, 10, 20, 0),
        // which puts the badge on the image's top-right corner when the horizontal gaps on both
        // sides are equal.
        badgeHoverRightTop.setPadding(0, top, left, 0);
    }

    /**
     * Supplies the card's data. hasBadge decides both whether badges are shown and whether the
     * preview callback adjusts padding; getBadgeList is read only after hasBadge returns true and
     * the style is not NO_BADGES.
     */
    public interface BrochureBinder {
        String getRetailerName();

        String getPrettyDistance();

        String getBrochurePreviewImage();

        boolean isNewBrochure();

        boolean isRead();

        boolean isMall();

        boolean isRetailer();

        boolean isManufacturer();

        int getMallIdInt();

        int getRetailerIdInt();

        String getValidityText(ValidityFormatter formatter);

        boolean hasCoupons();

        boolean hasBadge();

        List<Badge> getBadgeList();
    }

}
