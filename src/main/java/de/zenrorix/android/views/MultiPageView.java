/*
 * Shows one brochure page, or in landscape two pages side by side, scaled into the view, and lets
 * the user zoom with pinch or double tap and pan by dragging. Product overlays (link-out, video
 * and coupon) and shopping-list markers are stored as normalized page coordinates and mapped onto
 * the page's current screen rectangle on every draw and hit test. Gestures never keep a transform:
 * each one writes into mMatrix, maps mCurrentRect (and the edit marker while editing) through it,
 * then resets the matrix, so mCurrentRect alone holds the zoom and pan. mMinZoomRect is the fitted
 * rectangle and mBoundRect the pan limit; both are rebuilt from mCurrentRect and mViewRect. A long
 * press or a tap on a marker enters an edit mode in which pinch and drag act on a marker rectangle
 * instead of the page. Several paths call mListener without a null check, so
 * setOnPageEventListener has to run before layout and user input.
 */
package de.zenrorix.android.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.apptimize.ApptimizeVar;

import de.zenrorix.android.R;
import de.zenrorix.android.models.ProductCouponOverlay;
import de.zenrorix.android.models.ProductOverlay;
import de.zenrorix.android.models.ProductOverlays;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A custom View that paints in onDraw and does all input handling itself through a GestureDetector
 * and an optional ScaleGestureDetector.
 */
public class MultiPageView extends View {

    /**
     * Receives the view's user events. Zoom changes, edit-mode changes and delete or outside taps
     * in edit mode reach it without a null check, so an implementation must be set before the user
     * interacts.
     */
    public interface OnPageEventListener {
        /**
         * Called from calculateBoundRect only when the zoomed state flips, with the number given
         * to setPageNumber.
         */
        void onZoomStatusChanged(int pageNumber, boolean isCurrentlyZoomed);
        void onTapOverlay(ProductOverlay overlay);
        /**
         * tappedElement is null when a new marker is being placed; x and y are the marker's left
         * and top in view pixels.
         */
        void onTapShoppingList(ShoppingListItem tappedElement, float x, float y);
        void onShoppingListEditModeChanged(boolean isInEditMode);
        void onSingleTap();
        void onTapOutsideShoppingList();
        /**
         * Called on each drag in edit mode with the marker's centre x and top, taken before that
         * drag step is applied.
         */
        void onScrollShoppingList(float x, float y);
        void onTapDelete();
        /**
         * isPreviewImage is passed through unchanged from setBrochureBitmaps.
         */
        void onImageSet(boolean isPreviewImage);
        /**
         * Called once with 1 when the delete button's fade-in starts, not with the intermediate
         * alpha values.
         */
        void onShoppingListMenuItemFadeIn(float alpha);
    }

    public interface OnZoomChangedListener {
        void setZoomedOut(boolean shouldZoomedOut);
    }

    public static final String VIEW_TAG_PREFIX = "brochurepage";
    private static final String TAG = "MultiPageView";
    private static final int BORDER_THRESHOLD = 50; // 50 px
    /**
     * Tolerance in pixels used by haveSameSize and haveSameWidth; for example widths 800 and 808
     * count as equal, 800 and 811 do not.
     */
    private static final int THRESHOLD = 10; // 10 px
    /**
     * Full opacity for Paint alpha, whose range is 0 to 255.
     */
    private static final int ALPHA_MAX = 255;

    /**
     * Minimum milliseconds between redraws that invalidateIfNecessary lets through unforced,
     * roughly 30 frames per second.
     */
    private static final int DELTA_REFRESH = 32;

    /**
     * Integer variation read through ApptimizeVar with default 0; values 1 to 3 select the ripple
     * colour and link-out icons, and any other value falls back to the defaults.
     */
    private static ApptimizeVar<Integer> sLinkOutIconData = ApptimizeVar.createInteger("linkOutIconData", 0);

    /**
     * Set from the configuration in the constructor and overwritten in onSizeChanged by w > h; it
     * decides whether a right page is kept and whether mBrochureRect covers two pages.
     */
    private boolean mIsLandscape = false;
    private int mPageNumber = 0;

    /**
     * The drawn page bitmaps; in two-page mode they may be scaled or padded copies of the bitmaps
     * passed in, so both have the same size.
     */
    private Bitmap mBrochureLeftBitmap;
    private Bitmap mBrochureRightBitmap;
    /**
     * Scratch transform that is identity between gesture events; each step sets or posts into it,
     * maps rects, then resets it.
     */
    private Matrix mMatrix;
    private Paint mBitmapPaint;
    private Paint mBitmapNoFilterPaint;
    private Paint mShoppingListMenuItemPaint;
    private Paint mShoppingListBouncePaint;
    private Paint mRipplePaint1;
    private Paint mRipplePaint2;
    private Paint mRipplePaint3;
    /**
     * Screen rectangle in view pixels where the whole page or spread is drawn; null until both a
     * bitmap and the view size are known.
     */
    private RectF mCurrentRect;
    /**
     * Built from getLeft and getTop with the new width and height as right and bottom.
     */
    private Rect mViewRect;
    /**
     * Source rectangle in bitmap pixels; with two pages in landscape it is twice the left bitmap's
     * width, e.g. 800x1200 pages give 1600x1200.
     */
    private Rect mBrochureRect;
    /**
     * Rectangle mCurrentRect has to stay inside while panning; equals the view when fitted and
     * grows with the zoom.
     */
    private RectF mBoundRect;
    /**
     * Fitted page rectangle; zooming out snaps to it, and zoom status is measured against its
     * size.
     */
    private RectF mMinZoomRect;
    /**
     * Three looping alpha animations for the ripple circles, built once in addOverlays and started
     * from the first drawOverlays.
     */
    private AnimatorSet mRippleAnimator;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private OnPageEventListener mListener;
    private List<ProductOverlay> mOverlays;
    private List<ShoppingListItem> mShoppingListItems;
    private boolean mShowOverlays;
    private boolean mShowShoppingList;
    private boolean mIsAddingShoppingList;
    /**
     * The existing item being edited, or null while a new marker is placed; drawShoppingList skips
     * it so only the edit marker shows.
     */
    protected ShoppingListItem mCurrentEditingItem;
    /**
     * Marker rectangle in view pixels during edit mode, mapped along with the page on zoom and
     * pan; null outside edit mode.
     */
    private RectF mShoppingListMarkerAddRect;
    private Bitmap mShoppingListMarkerAddBitmap;
    private Bitmap mShoppingListDeleteBitmap;
    private Bitmap mShoppingListMarkerBitmap;
    /**
     * Source rectangle shared by both marker bitmaps; whichever of the two init methods ran last
     * sets it.
     */
    private Rect mShoppingListMarkerBitmapAddRect;
    private Bitmap mOverlayPlusBitmap;
    private Bitmap mOverlayPlayBitmap;
    private Bitmap mOverlayPlusPressedBitmap;
    private Bitmap mOverlayPlayPressedBitmap;
    private Paint mWhiteSemiTransparentPaint;
    private Paint mCouponFillPaint;
    private Paint mCouponBorderPaint;
    private Bitmap mClipBitmap;
    private Bitmap mCheckedBitmap;
    /**
     * When true, every coupon is drawn as clipped whatever its own flag says.
     */
    private boolean mAreAllCouponsClipped;

    /**
     * Width limit in view pixels for zooming in and the double-tap target; starts at 4096 and is
     * recomputed when bitmaps are replaced after the first fit.
     */
    private int maxScaleSize = 4096;

    /**
     * Last zoom status reported to the listener; isZoomStatusChanged compares it with the current
     * state.
     */
    private boolean mIsZoomedIn;
    private ObjectAnimator mFadeInAnimator;
    private ObjectAnimator mAlphaBounceAnimator;
    /**
     * Time of the last redraw let through by invalidateIfNecessary.
     */
    private long mLastRefreshTime;
    /**
     * True during panning and until 300 ms after the last pan step; coupon icons are not drawn
     * while it is set.
     */
    private boolean mIsZooming;
    /**
     * Id of the marker drawn with the blinking bounce paint; set to -1 when the blink is
     * cancelled.
     */
    private long mClickedShoppingListId;
    /**
     * Used by correctIconPositionIfNeeded as the margin kept at the top and bottom of the view for
     * coupon icons.
     */
    private int mActionBarHeight;

    /**
     * Which reference point a normalized overlay coordinate names; only CENTER changes the
     * mapping, by half the play icon size.
     */
    public static enum PointPosition {
        TOP,
        CENTER,
        BOTTOM
    }

    public MultiPageView(Context context) {
        this(context, null);
    }

    public MultiPageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, null, null);
    }

    public MultiPageView(Context context, AttributeSet attributeSet, Bitmap previewLeft, Bitmap previewRight) {
        super(context, attributeSet);
        // The view has no size yet, so orientation comes from the configuration;
        // setBrochureBitmaps below needs it to decide whether the right page is kept.
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mIsZooming = false;
        mMatrix = new Matrix();
        // No listener can have been set yet, so setBrochureBitmaps skips onImageSet here, and
        // fitting the page to the view waits for onSizeChanged.
        setBrochureBitmaps(previewLeft, previewRight, false);

        // The lists are created after setBrochureBitmaps, which does not touch them.
        mOverlays = new ArrayList<ProductOverlay>();
        mShoppingListItems = new ArrayList<ShoppingListItem>();

        // Filtered paint for bitmaps drawn scaled into a rectangle; the no-filter paint is for
        // icons drawn at natural size.
        mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        mBitmapNoFilterPaint = new Paint();
        mBitmapNoFilterPaint.setAntiAlias(false);
        mBitmapNoFilterPaint.setFilterBitmap(false);

        // Paint of the delete button, starting invisible; animateFadeInDeleteShoppingListItem
        // raises its alpha.
        mShoppingListMenuItemPaint = new Paint(mBitmapNoFilterPaint);
        mShoppingListMenuItemPaint.setAlpha(0);

        // Alpha of this paint is animated by animateAlphaBounceShoppingList to make the clicked
        // marker blink.
        mShoppingListBouncePaint = new Paint(mBitmapNoFilterPaint);

        mRipplePaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint1.setStyle(Paint.Style.STROKE);

        // Colour follows the variation; alpha 0 keeps the circles invisible until the ripple
        // animation runs.
        mRipplePaint1.setColor(getRippleColor(sLinkOutIconData.value()));
        mRipplePaint1.setStrokeWidth(2);
        mRipplePaint1.setAlpha(0);

        // Separate copies so each of the three circles can fade on its own schedule.
        mRipplePaint2 = new Paint(mRipplePaint1);
        mRipplePaint3 = new Paint(mRipplePaint1);

        float density = getResources().getDisplayMetrics().density;
        float overlayOrientationPadding = 5 * density;

        mWhiteSemiTransparentPaint = new Paint();
        mWhiteSemiTransparentPaint.setColor(Color.WHITE);
        // 76 of 255 is about 30 percent white, the veil laid over the page in edit mode.
        mWhiteSemiTransparentPaint.setAlpha(76);
        mWhiteSemiTransparentPaint.setStyle(Paint.Style.FILL);

        mCouponFillPaint = new Paint();
        mCouponFillPaint.setColor(getResources().getColor(R.color.night20));
        mCouponFillPaint.setStyle(Paint.Style.FILL);

        mCouponBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCouponBorderPaint.setStyle(Paint.Style.STROKE);
        mCouponBorderPaint.setColor(getResources().getColor(R.color.white));
        // 191 of 255 is about 75 percent opacity for the coupon outline.
        mCouponBorderPaint.setAlpha(191);
        // 4 dp stroke, converted with the screen density.
        mCouponBorderPaint.setStrokeWidth(4 * density);

        mGestureDetector = new GestureDetector(context, new GestureHelper());
        // If the class or its constructor cannot be found, mScaleGestureDetector stays null and
        // onTouchEvent feeds only the gesture detector, so pinch zoom is not available.
        try {
            Class.forName("android.view.ScaleGestureDetector");
            try {
                mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleHelper());
            }
            catch (NoSuchMethodError e) {
                mScaleGestureDetector = null;
            }
        }
        catch (Exception e) {
            mScaleGestureDetector = null;
        }
    }

    /**
     * Maps the variation to a colour: 2 gives green, 3 black, and 1 or any other value azure.
     */
    private int getRippleColor(int variation) {
        int linkOutIconColorId;
        switch (variation) {
            case 1: {
                linkOutIconColorId = getResources().getColor(R.color.azure);
                break;
            }
            case 2: {
                linkOutIconColorId = getResources().getColor(R.color.mantis_green);
                break;
            }
            case 3: {
                linkOutIconColorId = Color.BLACK;
                break;
            }
            default: {
                linkOutIconColorId = getResources().getColor(R.color.azure);
            }
        }
        return linkOutIconColorId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Ends running animations, so the endlessly repeating ripple set does not keep asking a
     * detached view to redraw.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRippleAnimator != null && mRippleAnimator.isRunning()) {
            mRippleAnimator.end();
        }
        if (mAlphaBounceAnimator != null && mAlphaBounceAnimator.isRunning()) {
            mAlphaBounceAnimator.end();
        }
    }

    /**
     * Fits the page the first time both a size and a bitmap exist; later size changes only update
     * the orientation flag and mViewRect and keep the current zoom.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mIsLandscape = w > h;
        setViewRect(w, h);
        if (mCurrentRect == null && mBrochureLeftBitmap != null) {
            setBrochureRectForOrientation();
            mCurrentRect = new RectF(mBrochureRect);
            scaleBitmapToFitCanvas();
        }
    }

    /**
     * Drawing order sets stacking: page, then overlays and ripples, then markers, then the edit
     * veil, edit marker and delete button on top. Nothing is drawn once the left bitmap is null or
     * recycled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBrochureLeftBitmap != null && !mBrochureLeftBitmap.isRecycled()) {
            // Both bitmaps have the same size here, so the same left-half source rectangle fits
            // each; e.g. a 1600x1200 mBrochureRect gives 0..800, exactly one page.
            if (mBrochureRightBitmap != null) {
                canvas.drawBitmap(mBrochureLeftBitmap, getBrochureRectForOrientation(), getLeftRect(mCurrentRect), mBitmapPaint);
                canvas.drawBitmap(mBrochureRightBitmap, getBrochureRectForOrientation(), getRightRect(mCurrentRect), mBitmapPaint);
            } else {
                canvas.drawBitmap(mBrochureLeftBitmap, mBrochureRect, mCurrentRect, mBitmapPaint);
            }

            if (mShowOverlays) {
                drawOverlays(canvas);
                drawRipples(canvas);
            }
            if (mShowShoppingList) {
                drawShoppingList(canvas);
            }
            if (mIsAddingShoppingList) {
                drawAddingShoppingList(canvas);
                drawShoppingListMenuItems(canvas);
            }
        }
    }

    /**
     * Maps each item's normalized top-left and bottom-right into its page half and stretches the
     * marker bitmap over that rectangle.
     */
    private void drawShoppingList(Canvas canvas) {
        for (ShoppingListItem item : mShoppingListItems) {
            if (mIsAddingShoppingList && ((item.equals(mCurrentEditingItem)))) {
                continue;
            }

            PointF top = toCurrentRectCoordinate(item.getPositionTop(), PointPosition.TOP, item.isInRightPage());
            PointF bottom = toCurrentRectCoordinate(item.getPositionBottom(), PointPosition.BOTTOM, item.isInRightPage());
            RectF shoppingListRect = new RectF(top.x, top.y, bottom.x, bottom.y);

            // The item whose id matches mClickedShoppingListId uses the bounce paint, so only it
            // blinks.
            if (item.getId() != mClickedShoppingListId) {
                canvas.drawBitmap(mShoppingListMarkerBitmap, mShoppingListMarkerBitmapAddRect, shoppingListRect, mBitmapPaint);
            }
            else {
                canvas.drawBitmap(mShoppingListMarkerBitmap, mShoppingListMarkerBitmapAddRect, shoppingListRect, mShoppingListBouncePaint);
            }
        }
    }

    /**
     * Draws three kinds of overlay: coupons as a filled, outlined rectangle with a clip or checked
     * icon at the top-right, overlays without video URLs as a link-out icon whose top-left is the
     * top point, and video overlays as a play icon placed from the centre point.
     */
    private void drawOverlays(Canvas canvas) {
        for (ProductOverlay ol : mOverlays) {
            boolean isInRightPage = ol.getPosition().isInRightPage();
            PointF top = toCurrentRectCoordinate(ol.getPosition().getTop(), PointPosition.TOP, isInRightPage);

            if (ol instanceof ProductCouponOverlay) {
                PointF bottom = toCurrentRectCoordinate(ol.getPosition().getBottom(), PointPosition.BOTTOM, isInRightPage);
                RectF couponRect = new RectF(top.x, top.y, bottom.x, bottom.y);

                float couponIconTopY;
                float couponIconTopX;
                ProductCouponOverlay couponOl = (ProductCouponOverlay) ol;

                // Keeps the coupon icon clear of the top and bottom margins even when the coupon's
                // top edge is off screen.
                couponIconTopY = correctIconPositionIfNeeded(top.y);

                // Starts at the coupon's right edge; subtracting the icon width below aligns the
                // icon's right edge with it.
                couponIconTopX = top.x + couponRect.width();
                // An unclipped coupon, with not all coupons clipped, gets the fill, border and
                // clip icon; otherwise only the checked icon is drawn.
                if (!couponOl.isClipped() && !mAreAllCouponsClipped) {
                    canvas.drawRect(couponRect, mCouponFillPaint);
                    canvas.drawRect(couponRect, mCouponBorderPaint);

                    if (!mIsZooming && mClipBitmap != null) {
                        couponIconTopX -= mClipBitmap.getWidth();
                        canvas.drawBitmap(mClipBitmap, couponIconTopX, couponIconTopY, null);
                    }
                } else {
                    if (!mIsZooming && mCheckedBitmap != null) {
                        couponIconTopX -= mCheckedBitmap.getWidth();
                        canvas.drawBitmap(mCheckedBitmap, couponIconTopX, couponIconTopY, null);
                    }
                }
            }
            else if (ol.getVideoUrls() == null) {
                if (ol.isClicked()) {
                    canvas.drawBitmap(mOverlayPlusPressedBitmap, top.x, top.y, mBitmapNoFilterPaint);
                }
                else {
                    canvas.drawBitmap(mOverlayPlusBitmap, top.x, top.y, mBitmapNoFilterPaint);
                }
            }
            else {
                PointF center = toCurrentRectCoordinate(ol.getPosition().getCenter(), PointPosition.CENTER, isInRightPage);
                if (ol.isClicked()) {
                    canvas.drawBitmap(mOverlayPlayPressedBitmap, center.x, center.y, mBitmapNoFilterPaint);
                }
                else {
                    canvas.drawBitmap(mOverlayPlayBitmap, center.x, center.y, mBitmapNoFilterPaint);
                }
            }
        }
        // Starts the ripple set on the first draw with overlays; with endless repeats it stays
        // started, so this runs once.
        if (null != mRippleAnimator && !mRippleAnimator.isStarted()) {
            mRippleAnimator.start();
        }
    }

    /**
     * Clamps an icon's top y: above mActionBarHeight it moves to that margin plus 5 dp; below
     * bottom minus the margin it moves up by the checked icon's height plus 5 dp. With margin 0
     * and density 2, topY -30 becomes 10.
     */
    private float correctIconPositionIfNeeded(float topY) {
        float density = getResources().getDisplayMetrics().density;
        float overlayOrientationPadding = 5 * density;

        if (topY < mActionBarHeight) {
            topY = mActionBarHeight + overlayOrientationPadding;
        } else if (topY > mViewRect.bottom - mActionBarHeight && mCheckedBitmap != null) {
            topY = mViewRect.bottom - mActionBarHeight - mCheckedBitmap.getHeight() - overlayOrientationPadding;
        }
        return topY;
    }

    /**
     * Draws three concentric circles of 16, 18 and 20 dp around each non-coupon icon; their paints
     * fade with staggered delays so the rings pulse outward.
     */
    private void drawRipples(Canvas canvas) {
        for (ProductOverlay ol : mOverlays) {
            boolean isInRightPage = ol.getPosition().isInRightPage();
            if (ol instanceof ProductCouponOverlay) {
                continue;
            }
            float rippleCenterX, rippleCenterY;
            if (ol.getVideoUrls() == null) {
                PointF top = toCurrentRectCoordinate(ol.getPosition().getTop(), PointPosition.TOP, isInRightPage);
                // The centre is the icon's top-left corner plus half the link-out icon size, for
                // both link-out and video overlays.
                rippleCenterX = top.x + mOverlayPlusBitmap.getWidth() / 2;
                rippleCenterY = top.y + mOverlayPlusBitmap.getHeight() / 2;
            }
            else {
                PointF center = toCurrentRectCoordinate(ol.getPosition().getCenter(), PointPosition.CENTER, isInRightPage);
                rippleCenterX = center.x + mOverlayPlusBitmap.getWidth() / 2;
                rippleCenterY = center.y + mOverlayPlusBitmap.getHeight() / 2;
            }
            canvas.drawCircle(rippleCenterX, rippleCenterY, 16 * getResources().getDisplayMetrics().density, mRipplePaint1);
            canvas.drawCircle(rippleCenterX, rippleCenterY, 18 * getResources().getDisplayMetrics().density, mRipplePaint2);
            canvas.drawCircle(rippleCenterX, rippleCenterY, 20 * getResources().getDisplayMetrics().density, mRipplePaint3);
        }
    }

    /**
     * Veils the whole page, then stretches the edit marker bitmap over the marker rectangle.
     */
    private void drawAddingShoppingList(Canvas canvas) {
        canvas.drawRect(mCurrentRect, mWhiteSemiTransparentPaint);
        canvas.drawBitmap(mShoppingListMarkerAddBitmap, mShoppingListMarkerBitmapAddRect, mShoppingListMarkerAddRect, mBitmapPaint);
    }

    /**
     * Draws the delete button at its computed position with the fading paint's current alpha.
     */
    private void drawShoppingListMenuItems(Canvas canvas) {
        PointF editItemPosition = getShoppingListDeletePosition();
        canvas.drawBitmap(mShoppingListDeleteBitmap, editItemPosition.x, editItemPosition.y, mShoppingListMenuItemPaint);
    }

    /**
     * Public, so a caller can set the rectangle before onSizeChanged does.
     */
    public void setViewRect(int w, int h) {
        mViewRect = new Rect(getLeft(), getTop(), w, h);
    }

    /**
     * Two-page width assumes both bitmaps share the left bitmap's size, which setBrochureBitmaps
     * arranges within THRESHOLD.
     */
    private void setBrochureRectForOrientation() {
        if (mIsLandscape && mBrochureRightBitmap != null) {
            mBrochureRect = new Rect(0, 0, mBrochureLeftBitmap.getWidth() * 2, mBrochureLeftBitmap.getHeight());
        } else {
            mBrochureRect = new Rect(0, 0, mBrochureLeftBitmap.getWidth(), mBrochureLeftBitmap.getHeight());
        }
    }

    /**
     * In two-page mode returns the left half of mBrochureRect, e.g. 0..1600 gives 0..800;
     * otherwise the whole rectangle.
     */
    private Rect getBrochureRectForOrientation() {
        if (mIsLandscape && mBrochureRightBitmap != null) {
            return new Rect(mBrochureRect.left, mBrochureRect.top, (mBrochureRect.left+mBrochureRect.right)/2, mBrochureRect.bottom);
        } else {
            return mBrochureRect;
        }
    }

    /**
     * Uniform scale that fits the whole brochure and centres it. Example: brochure 1600x1200 in a
     * 1920x1080 view scales by 0.9 to 1440x1080, placed at 240..1680 horizontally when the view
     * starts at 0. That result becomes the minimum zoom, and the bounds become the view.
     */
    private void scaleBitmapToFitCanvas() {
        mMatrix.setRectToRect(toRectF(mBrochureRect), toRectF(mViewRect), Matrix.ScaleToFit.CENTER);
        mapCurrentRectAndResetMatrix();
        mMinZoomRect = new RectF(mCurrentRect);
        mBoundRect = new RectF(mViewRect);
    }

    /**
     * Grows the view rectangle on each side by the size difference between view and page. Example:
     * a 2880x2160 page in a 1920x1080 view gives deltas 960 and 1080 and bounds (-960, -1080,
     * 2880, 2160). It then reports a zoom flip, if any.
     */
    private void calculateBoundRect() {
        float deltaWidth = Math.abs(mViewRect.width() - mCurrentRect.width());
        float deltaHeight = Math.abs(mViewRect.height() - mCurrentRect.height());

        float boundRectLeft = mViewRect.left - deltaWidth;
        float boundRectTop = mViewRect.top - deltaHeight;
        float boundRectRight = mViewRect.right + deltaWidth;
        float boundRectBottom = mViewRect.bottom + deltaHeight;

        mBoundRect = new RectF(boundRectLeft, boundRectTop, boundRectRight, boundRectBottom);
        onZoomChanged(isZoomStatusChanged());
    }

    /**
     * Collects a correcting translation for each edge that leaves mBoundRect, checked against the
     * unmapped rectangle, then applies them in one mapping. If left and right both overflow, both
     * shifts are summed.
     */
    private void stayInBounds() {
        boolean isMappingNeeded = false;

        if (mCurrentRect.left < mBoundRect.left) {
            isMappingNeeded = true;
            mMatrix.postTranslate(mBoundRect.left - mCurrentRect.left, 0);
        }

        if (mCurrentRect.top < mBoundRect.top) {
            isMappingNeeded = true;
            mMatrix.postTranslate(0, mBoundRect.top - mCurrentRect.top);
        }

        if (mCurrentRect.right > mBoundRect.right) {
            isMappingNeeded = true;
            mMatrix.postTranslate(mBoundRect.right - mCurrentRect.right, 0);
        }

        if (mCurrentRect.bottom > mBoundRect.bottom) {
            isMappingNeeded = true;
            mMatrix.postTranslate(0, mBoundRect.bottom - mCurrentRect.bottom);
        }

        if (isMappingNeeded) {
            mapCurrentRectAndResetMatrix();
        }
    }

    /**
     * Keeps the edit marker on the page: on an edge where the page runs past the view, the limit
     * is the matching edge of mBrochureRect; otherwise it is the page's own edge. Only the marker
     * is mapped, never the page.
     */
    private void stayInBoundsAddingMemo() {
        boolean isMappingNeeded = false;

        if (mCurrentRect.left < mViewRect.left) {
            if (mShoppingListMarkerAddRect.left < mBrochureRect.left) {
                isMappingNeeded = true;
                mMatrix.postTranslate(mBrochureRect.left - mShoppingListMarkerAddRect.left, 0);
            }
        } else {
            if (mShoppingListMarkerAddRect.left < mCurrentRect.left) {
                isMappingNeeded = true;
                mMatrix.postTranslate(mCurrentRect.left - mShoppingListMarkerAddRect.left, 0);
            }
        }

        if (mCurrentRect.top < mViewRect.top) {
            if (mShoppingListMarkerAddRect.top < mBrochureRect.top) {
                isMappingNeeded = true;
                mMatrix.postTranslate(0, mBrochureRect.top - mShoppingListMarkerAddRect.top);
            }
        } else {
            if (mShoppingListMarkerAddRect.top < mCurrentRect.top) {
                isMappingNeeded = true;
                mMatrix.postTranslate(0, mCurrentRect.top - mShoppingListMarkerAddRect.top);
            }
        }

        if (mCurrentRect.right > mViewRect.right) {
            if (mShoppingListMarkerAddRect.right > mBrochureRect.right) {
                isMappingNeeded = true;
                mMatrix.postTranslate(mBrochureRect.right - mShoppingListMarkerAddRect.right, 0);
            }
        } else {
            if (mShoppingListMarkerAddRect.right > mCurrentRect.right) {
                isMappingNeeded = true;
                mMatrix.postTranslate(mCurrentRect.right - mShoppingListMarkerAddRect.right, 0);
            }
        }

        if (mCurrentRect.bottom > mCurrentRect.bottom) {
            if (mShoppingListMarkerAddRect.bottom > mBrochureRect.bottom) {
                isMappingNeeded = true;
                mMatrix.postTranslate(0, mBrochureRect.bottom - mShoppingListMarkerAddRect.bottom);
            }
        } else {
            if (mShoppingListMarkerAddRect.bottom > mCurrentRect.bottom) {
                isMappingNeeded = true;
                mMatrix.postTranslate(0, mCurrentRect.bottom - mShoppingListMarkerAddRect.bottom);
            }
        }

        if (isMappingNeeded) {
            mMatrix.mapRect(mShoppingListMarkerAddRect);
            mMatrix.reset();
        }
    }

    /**
     * Maps the edit marker together with the page, so while editing the marker keeps its place on
     * the page through zoom and pan; the reset leaves identity for the next step.
     */
    private void mapCurrentRectAndResetMatrix() {
        if (mIsAddingShoppingList && mShoppingListMarkerAddRect != null) {
            mMatrix.mapRect(mShoppingListMarkerAddRect);
        }

        mMatrix.mapRect(mCurrentRect);
        mMatrix.reset();
    }

    /**
     * Left half of the given rectangle, the area of the left page.
     */
    private RectF getLeftRect(RectF rectToSplit) {
        return new RectF(rectToSplit.left, rectToSplit.top, (rectToSplit.left + rectToSplit.right) / 2.f, rectToSplit.bottom);
    }

    /**
     * Right half, starting 1 pixel left of the midpoint so the two drawn halves overlap at the
     * spine.
     */
    private RectF getRightRect(RectF rectToSplit) {
        return new RectF((rectToSplit.left + rectToSplit.right) / 2.f - 1, rectToSplit.top, rectToSplit.right, rectToSplit.bottom);
    }

    /**
     * Screen rectangle of an existing item, used as the starting edit marker when that item is
     * edited.
     */
    private RectF getTappedShoppingListRect(ShoppingListItem tappedElement) {
        PointF top = toCurrentRectCoordinate(tappedElement.getPositionTop(), PointPosition.TOP, tappedElement.isInRightPage());
        PointF bottom = toCurrentRectCoordinate(tappedElement.getPositionBottom(), PointPosition.BOTTOM, tappedElement.isInRightPage());

        return new RectF(top.x, top.y, bottom.x, bottom.y);
    }

    /**
     * Places the delete button at the marker's bottom edge: left of the marker when its right edge
     * is within 50 dp of the view's right edge, otherwise right of it. The y offset uses the
     * button width: for a 40 px button and an 80 px marker, 80 ≤ 96 gives bottom minus 10, a wider
     * marker gives bottom minus 40.
     */
    private PointF getShoppingListDeletePosition() {
        PointF position = new PointF();

        //calculate x left/ right on border
        if (mShoppingListMarkerAddRect.right >= mViewRect.right - BitmapUtils.convertDpToPixel(50, getContext())) {
            position.x = mShoppingListMarkerAddRect.left - mShoppingListDeleteBitmap.getWidth()/2 - 20;
        }
        else {
            position.x = mShoppingListMarkerAddRect.right - mShoppingListDeleteBitmap.getWidth()/2 + 30;
        }

        if (mShoppingListMarkerAddRect.width() <= mShoppingListDeleteBitmap.getWidth()*2.4) {
            position.y = mShoppingListMarkerAddRect.bottom - mShoppingListDeleteBitmap.getWidth()/4;
        }
        else {
            position.y = mShoppingListMarkerAddRect.bottom - mShoppingListDeleteBitmap.getWidth();
        }


        return position;
    }

    /**
     * Set single or double bitmaps depending on screen orientation
     */
    public void setBrochureBitmaps(Bitmap leftBitmap, Bitmap rightBitmap, boolean isPreviewImage) {
        if (leftBitmap != null) {
            mBrochureLeftBitmap = leftBitmap;
            if (rightBitmap != null && mIsLandscape) {
                mBrochureRightBitmap = rightBitmap;
                int bmp1Width = leftBitmap.getWidth();
                int bmp1Height = leftBitmap.getHeight();
                int bmp2Width = rightBitmap.getWidth();
                int bmp2Height = rightBitmap.getHeight();

                if (!haveSameSize(bmp1Width, bmp1Height, bmp2Width, bmp2Height)) {
                    // resize pages so that both have the same size
                    float scaleFactor;
                    if (bmp1Height > bmp2Height) {
                        scaleFactor = (float) bmp2Height / (float) bmp1Height;
                        mBrochureLeftBitmap = Bitmap.createScaledBitmap(leftBitmap, Math.round(bmp1Width * scaleFactor),
                                Math.round(bmp1Height * scaleFactor), true);
                        bmp1Width = mBrochureLeftBitmap.getWidth();
                    }
                    else if (bmp2Height > bmp1Height) {
                        scaleFactor = (float) bmp1Height / (float) bmp2Height;
                        mBrochureRightBitmap = Bitmap.createScaledBitmap(rightBitmap, Math.round(bmp2Width * scaleFactor),
                                Math.round(bmp2Height * scaleFactor), true);
                        bmp2Width = mBrochureRightBitmap.getWidth();
                    }

                    // After the heights match, the narrower page is padded with transparent space
                    // up to the wider width. The left page is aligned right and the right page
                    // aligned left, so both touch the spine. This padding starts from the scaled
                    // page and keeps its height.
                    if (!haveSameWidth(bmp1Width, bmp2Width)) {
                        if (bmp1Width > bmp2Width) {
                            mBrochureRightBitmap = fillBitmapToWidth(bmp1Width, mBrochureRightBitmap.getHeight(), mBrochureRightBitmap, false);
                        }
                        else if (bmp2Width > bmp1Width) {
                            mBrochureLeftBitmap = fillBitmapToWidth(bmp2Width, mBrochureLeftBitmap.getHeight(), mBrochureLeftBitmap, true);
                        }
                    }

                    // request garbage collection
                    System.gc();
                }
            }

            // set dimensions
            setBrochureRectForOrientation();
            // After the first fit, a new bitmap is drawn into the existing mCurrentRect, so zoom
            // and pan survive the swap; only the zoom limit is recomputed.
            if (mCurrentRect == null && mViewRect != null) {
                // one-time scale bitmap when View is created
                mCurrentRect = new RectF(mBrochureRect);
                // Placeholder that scaleBitmapToFitCanvas overwrites at once.
                mMinZoomRect = new RectF();
                scaleBitmapToFitCanvas();
            }
            else if (mCurrentRect != null) {
                // calculate new max zoom
                maxScaleSize = Math.max(mBrochureRect.width(), mBrochureRect.height()) * 2;
            }

            // repaint and notify listener
            postInvalidate();
            // The listener is only notified once it has been set.
            if (mListener != null) {
                mListener.onImageSet(isPreviewImage);
            }
        }
    }

    /**
     * Returns a new transparent ARGB_8888 bitmap of the given size with toFill drawn at its left
     * edge, or at its right edge when alignRight is set.
     */
    private Bitmap fillBitmapToWidth(int width, int height, Bitmap toFill, boolean alignRight) {
        Bitmap back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasFill = new Canvas(back);
        // Matching the source's density makes Canvas.drawBitmap copy the pixels 1:1 instead of
        // rescaling them.
        canvasFill.setDensity(toFill.getDensity());
        Paint transparentPaint = new Paint();
        transparentPaint.setAlpha(0);
        canvasFill.drawPaint(transparentPaint);
        if (alignRight) {
            canvasFill.drawBitmap(toFill, width - toFill.getWidth(), 0, mBitmapPaint);
        } else {
            canvasFill.drawBitmap(toFill, 0, 0, mBitmapPaint);
        }
        return back;
    }

    /**
     * Appends a batch of overlays; they show only after setShowOverlays(true). Icon bitmaps are
     * decoded on first use, coupon icons whenever a batch holds coupons, and the ripple set is
     * built once.
     */
    public void addOverlays(ProductOverlays p) {
        if (mOverlayPlusBitmap == null) {
            initOverlayBitmaps();
        }
        mOverlays.addAll(p.getOverlays());
        if (p.hasCouponsOverlays()) {
            mCheckedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_clipped_button);
            mClipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_unclipped_button);
        }
        if (mRippleAnimator == null) {
            initRippleProductOverlayAnimation();
        }
    }

    /**
     * Play icons are fixed; the link-out icons follow the variation value.
     */
    private void initOverlayBitmaps() {
        mOverlayPlayBitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.btn_video);
        mOverlayPlusBitmap = getOverlayBitmapForVariation(sLinkOutIconData.value());
        mOverlayPlayPressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_video_pressed);
        mOverlayPlusPressedBitmap = getOverlayPressedBitmapForVariation(sLinkOutIconData.value());
    }

    /**
     * Variation 1 picks blue, 2 green, 3 black, and any other value the default icon.
     */
    private Bitmap getOverlayBitmapForVariation(int variation) {
        int iconResourceId;
        switch (variation) {
            case 1: {
                iconResourceId = R.drawable.btn_linkout_blue;
                break;
            }
            case 2: {
                iconResourceId = R.drawable.btn_linkout_green;
                break;
            }
            case 3: {
                iconResourceId = R.drawable.btn_linkout_black;
                break;
            }
            default: {
                iconResourceId = R.drawable.btn_linkout;
            }
        }
        return BitmapFactory.decodeResource(getResources(), iconResourceId);
    }

    /**
     * Pressed counterparts of the icons chosen in getOverlayBitmapForVariation, with the same
     * mapping.
     */
    private Bitmap getOverlayPressedBitmapForVariation(int variation) {
        int iconResourceId;
        switch (variation) {
            case 1: {
                iconResourceId = R.drawable.btn_linkout_blue_pressed;
                break;
            }
            case 2: {
                iconResourceId = R.drawable.btn_linkout_green_pressed;
                break;
            }
            case 3: {
                iconResourceId = R.drawable.btn_linkout_black_pressed;
                break;
            }
            default: {
                iconResourceId = R.drawable.btn_linkout_pressed;
            }
        }
        return BitmapFactory.decodeResource(getResources(), iconResourceId);
    }

    /**
     * resetAddingShoppingList nulls the marker bitmap, so it is decoded again on the next edit,
     * and the shared source rectangle is set from it.
     */
    private void initShoppingListAddBitmaps() {
        if (mShoppingListMarkerAddBitmap == null) {
            mShoppingListMarkerAddBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shoppinglist_marker_evidence_edit);
            mShoppingListMarkerBitmapAddRect = new Rect(0, 0, mShoppingListMarkerAddBitmap.getWidth(), mShoppingListMarkerAddBitmap.getHeight());
        }
        if (mShoppingListDeleteBitmap == null) {
            mShoppingListDeleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shoppinglist_delete_button);
        }
    }

    /**
     * Sets the shared source rectangle from the plain marker bitmap.
     */
    private void initShoppingListBitmap() {
        if (mShoppingListMarkerBitmap == null) {
            mShoppingListMarkerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shoppinglist_marker_evidence);
            mShoppingListMarkerBitmapAddRect = new Rect(0, 0, mShoppingListMarkerBitmap.getWidth(), mShoppingListMarkerBitmap.getHeight());
        }
    }

    /**
     * Initializes the ShoppingListAddMarker in the center of the MultiPageView
     */
    public void initShoppingListAddMarker() {
        initShoppingListAddMarker(mViewRect.centerX(), mViewRect.centerY());
        mListener.onTapShoppingList(null, mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
    }

    /**
     * Initializes the ShoppingListAddMarker at the pressed position
     */
    private void initShoppingListAddMarker(float x, float y) {
        initShoppingListAddBitmaps();
        double scale = 0.4;
        RectF memoRect= new RectF();
        if (mShoppingListMarkerAddBitmap != null) {
            int width = (int)(mShoppingListMarkerAddBitmap.getWidth()*scale);
            int height = (int)(mShoppingListMarkerAddBitmap.getHeight()*scale);
            memoRect.set(x - width/2, y - height/2, x + width/2, y + height/2);
        }
        initShoppingListAddMarker(memoRect);
    }

    /**
     * Enters edit mode, tells the listener via setPagerEnabled, copies the rectangle so later
     * mapping does not change the caller's, forces a redraw and fades in the delete button.
     */
    private void initShoppingListAddMarker(RectF memoRect) {
        mIsAddingShoppingList = true;
        setPagerEnabled(false);
        initShoppingListAddBitmaps();
        mShoppingListMarkerAddRect = new RectF(memoRect);
        invalidateIfNecessary(true);
        animateFadeInDeleteShoppingListItem();
    }

    /**
     * Leaves edit mode and hides the delete button. setPagerEnabled needs a listener, while
     * onSingleTap is sent only if one is set.
     */
    public void resetAddingShoppingList() {
        mShoppingListMenuItemPaint.setAlpha(0);
        mIsAddingShoppingList = false;
        mShoppingListMarkerAddRect = null;
        mShoppingListMarkerAddBitmap = null;
        setPagerEnabled(true);
        if (mListener != null) {
            mListener.onSingleTap();
        }
        invalidateIfNecessary(true);
    }

    /**
     * True when both width and height differ by at most THRESHOLD; 800x1200 and 809x1195 count as
     * the same size.
     */
    private boolean haveSameSize(int bmp1Width, int bmp1Height, int bmp2Width, int bmp2Height) {
        return bmp1Width >= bmp2Width - THRESHOLD && bmp1Width <= bmp2Width + THRESHOLD && bmp1Height >= bmp2Height - THRESHOLD
                && bmp1Height <= bmp2Height + THRESHOLD;
    }

    private boolean haveSameWidth(int bmp1Width, int bmp2Width) {
        return bmp1Width >= bmp2Width - THRESHOLD && bmp1Width <= bmp2Width + THRESHOLD;
    }


    /**
     * The listener is required here; calculateBoundRect reaches this on every zoom step.
     */
    private void onZoomChanged(boolean zoomStatusChanged) {
        if (zoomStatusChanged) {
            mListener.onZoomStatusChanged(mPageNumber, isCurrentlyZoomed());
        }
    }

    private void onTapOverlay(ProductOverlay overlay) {
        mListener.onTapOverlay(overlay);
    }

    /**
     * The listener is required; it is told edit mode is on when paging should be disabled.
     */
    private void setPagerEnabled(boolean pagerEnabled) {
        mListener.onShoppingListEditModeChanged(!pagerEnabled);
    }

    /**
     * Compares only sizes, truncated to whole pixels, with the fitted rectangle, so panning alone
     * never counts as zoomed.
     */
    public boolean isCurrentlyZoomed() {
        return !haveSameSize((int) mCurrentRect.width(), (int) mCurrentRect.height(), (int) mMinZoomRect.width(), (int) mMinZoomRect
                .height());
    }

    /**
     * Updates the stored state only on a change, so the listener hears each transition exactly
     * once.
     */
    private boolean isZoomStatusChanged() {
        if (!mIsZoomedIn && isCurrentlyZoomed()) {
            mIsZoomedIn = true;
            return true;
        }
        if (mIsZoomedIn && !isCurrentlyZoomed()) {
            mIsZoomedIn = false;
            return true;
        }
        return false;
    }

    /**
     * Both detectors see every event, and returning true keeps the rest of each gesture coming to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
            mScaleGestureDetector.onTouchEvent(event);
        }
        else {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Pinch handling; in edit mode it scales the marker, otherwise the page.
     */
    private class ScaleHelper extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return !mIsAddingShoppingList ? zoomPageHelper(detector) : addingMemoScaleHelper(detector);
        }

        /**
         * The pinch focus must be on the page. Shrinking at or below fitted size snaps to the
         * fitted rectangle, growing is refused once the width reaches maxScaleSize, and anything
         * else is applied. Returning false leaves the detector's reference span unchanged, so the
         * next factor is measured from the last applied step.
         */
        private boolean zoomPageHelper(ScaleGestureDetector detector) {
            boolean consumedEvent = false;
            if (mCurrentRect != null && mCurrentRect.contains(detector.getFocusX(), detector.getFocusY())) {
                if (detector.getScaleFactor() < 1.0f
                        && mCurrentRect.width() <= mMinZoomRect.width()
                        && mCurrentRect.height() <= mMinZoomRect.height()) {
                    if (mCurrentRect.left != mMinZoomRect.left && mCurrentRect.top != mMinZoomRect.top) {
                        mCurrentRect = new RectF(mMinZoomRect);
                        calculateBoundRect();
                        invalidateIfNecessary(false);
                    }
                }
                else if (detector.getScaleFactor() > 1.0f && Math.max(mCurrentRect.width(), mCurrentRect.width()) >= maxScaleSize) {
                } else {
                    // Limits scaling
                    float scaleFactor = detector.getScaleFactor();
                    // Caps each step to between 0.8 and 1.2, so a reported factor of 1.5 applies
                    // as 1.2.
                    if (scaleFactor > 1.2f) {
                        scaleFactor = 1.2f;
                    }
                    else if (scaleFactor < 0.8f) {
                        scaleFactor = 0.8f;
                    }
                    mMatrix.setScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    mapCurrentRectAndResetMatrix();

                    // A page zoomed out to fit inside the fitted rectangle snaps back to it
                    // exactly; otherwise bounds are rebuilt and the page is pushed back inside
                    // them.
                    if (mMinZoomRect.contains(mCurrentRect)) {
                        mCurrentRect = new RectF(mMinZoomRect);
                        calculateBoundRect();
                        invalidateIfNecessary(false);
                    }
                    else {
                        calculateBoundRect();
                        stayInBounds();
                        invalidateIfNecessary(false);
                        consumedEvent = true;
                    }
                }
            }

            return consumedEvent;
        }

        /**
         * Scales only the marker around the focus. It will not shrink below 15 percent of the
         * marker bitmap's width (30 px for a 200 px bitmap) or grow once it reaches 80 percent of
         * the view's width, or in landscape 80 percent of its height.
         */
        private boolean addingMemoScaleHelper(ScaleGestureDetector detector) {
            boolean consumedEvent = false;
            if (mShoppingListMarkerAddRect != null) {
                float scaleFactor = detector.getScaleFactor();
                if ((scaleFactor < 1.0f && mShoppingListMarkerAddRect.width() <= mShoppingListMarkerAddBitmap.getWidth() * 0.15f)
                        || ((scaleFactor > 1.0f) && ((mIsLandscape && mShoppingListMarkerAddRect.height() >= mViewRect.height() * 0.8) || mShoppingListMarkerAddRect.width() >= mViewRect.width() * 0.8))) {
                    // marker reached its size limit, don't scale
                } else {
                    mMatrix.setScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    mMatrix.mapRect(mShoppingListMarkerAddRect);
                    mMatrix.reset();
                    invalidateIfNecessary(false);
                    consumedEvent = true;
                }
            }
            return consumedEvent;
        }
    }

    /**
     * Tap, double tap, drag and long-press handling for both page mode and edit mode.
     */
    protected class GestureHelper extends GestureDetector.SimpleOnGestureListener {

        /**
         * Clears mIsZooming 300 ms after the last pan step; replaced on every step.
         */
        private Timer mZoomFlagTimer;

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mAlphaBounceAnimator != null && mAlphaBounceAnimator.isRunning()) {
                mAlphaBounceAnimator.cancel();
            }
            if (!mIsAddingShoppingList) {
                if (mCurrentRect != null) {
                    if (mCurrentRect.width() < maxScaleSize) {
                        float scaleFactor = maxScaleSize / mCurrentRect.width();
                        mMatrix.postScale(scaleFactor, scaleFactor, e.getX(), e.getY());
                        mapCurrentRectAndResetMatrix();
                        calculateBoundRect();
                        stayInBounds();
                    }
                    else {
                        mCurrentRect = new RectF(mMinZoomRect);
                        calculateBoundRect();
                    }
                    invalidateIfNecessary(true);
                }
            } else {
                return false;
            }
            return true;
        }

        /**
         * Scroll distances are the previous position minus the current one, so the content is
         * translated by their negatives.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mAlphaBounceAnimator != null) {
                mAlphaBounceAnimator.cancel();
            }
            if (mIsAddingShoppingList) {
                // move marker: cancel fade in if still running
                if (mFadeInAnimator != null && mFadeInAnimator.isRunning()) {
                    mFadeInAnimator.cancel();
                    // cancel runs onAnimationCancel, which sets full alpha; this line hides the
                    // button again so the new fade-in starts from invisible.
                    mShoppingListMenuItemPaint.setAlpha(0);
                }

                if (mListener != null) {
                    mListener.onScrollShoppingList(mShoppingListMarkerAddRect.centerX(), mShoppingListMarkerAddRect.top);
                }
                animateFadeInDeleteShoppingListItem();

                // Moves only the marker; the page stays still in edit mode.
                mMatrix.setTranslate(-distanceX, -distanceY);
                mMatrix.mapRect(mShoppingListMarkerAddRect);
                mMatrix.reset();

                stayInBoundsAddingMemo();

                invalidateIfNecessary(false);

                return true;
            } else if (mCurrentRect != null) {

                // don't consume event if we are scrolling through view
                if (mMinZoomRect.contains(mCurrentRect)) {
                    return false;
                }
                else {
                    // An axis on which the page is smaller than the view is locked, so a page that
                    // is only taller pans vertically only.
                    float dX = (mCurrentRect.width() < mViewRect.width()) ? 0 : distanceX;
                    float dY = (mCurrentRect.height() < mViewRect.height()) ? 0 : distanceY;
                    mMatrix.setTranslate(-dX, -dY);
                    mapCurrentRectAndResetMatrix();

                    stayInBounds();
                    invalidateIfNecessary(false);

                    // Hides coupon icons while panning; the timer restores them 300 ms after the
                    // last step.
                    mIsZooming  = true;
                    checkAnRestartZoomFlagTimer();
                    return true;
                }
            }
            else {
                return false;
            }
        }

        /**
         * Needs a loaded page and no edit in progress. An existing marker under the finger is
         * edited in place; otherwise a new marker is centred on the press point.
         */
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (mBrochureLeftBitmap != null) {
                if (mAlphaBounceAnimator != null && mAlphaBounceAnimator.isRunning()) {
                    mAlphaBounceAnimator.cancel();
                }
                if (!mIsAddingShoppingList) {
                    float x = e.getX();
                    float y = e.getY();
                    mCurrentEditingItem = getShoppingListItemTapped(x, y);
                    if (mCurrentEditingItem != null) {
                        initShoppingListAddMarker(getTappedShoppingListRect(mCurrentEditingItem));
                    } else {
                        initShoppingListAddMarker(x, y);
                    }
                    if (mListener != null) {
                        mListener.onTapShoppingList(mCurrentEditingItem, mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
                    }
                }
            }
        }

        /**
         * TimerTask runs on the timer's own thread; cancelling the previous timer means only the
         * last pan step's timer clears the flag.
         */
        private void checkAnRestartZoomFlagTimer() {
            if (mZoomFlagTimer != null) {
                mZoomFlagTimer.cancel();
            }
            mZoomFlagTimer = new Timer();
            mZoomFlagTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mIsZooming = false;
                }
            }, 300);
        }

        /**
         * Runs after the double-tap timeout. A blinking marker only has its blink cancelled. In
         * page mode a pressed overlay from onSingleTapUp is released first and nothing else
         * happens, so the pressed icon shows until this point. Then a tapped marker enters edit
         * mode, otherwise onSingleTap is sent. In edit mode the tap is either on the delete button
         * or outside.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            super.onSingleTapConfirmed(e);
            float x = e.getX();
            float y = e.getY();

            if (mAlphaBounceAnimator != null && mAlphaBounceAnimator.isRunning()) {
                mAlphaBounceAnimator.cancel();
            }else {
                if (!mIsAddingShoppingList) {
                    for (ProductOverlay ol : mOverlays) {
                        if (ol.isClicked()) {
                            ol.setIsClicked(false);
                            postInvalidate();
                            return true;
                        }
                    }

                    mCurrentEditingItem = getShoppingListItemTapped(x, y);
                    if (mCurrentEditingItem != null) {
                        initShoppingListAddMarker(getTappedShoppingListRect(mCurrentEditingItem));
                        if (mListener != null) {
                            mListener.onTapShoppingList(mCurrentEditingItem, mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
                        }
                    } else {
                        if (mListener != null) mListener.onSingleTap();
                    }
                    return true;
                }
                else {
                    if (isShoppingListDeleteTapped(x, y)){
                        mListener.onTapDelete();
                    }
                    else {
                        mListener.onTapOutsideShoppingList();
                    }
                }
            }
            return true;
        }

        /**
         * In page mode with overlays shown, the first overlay hit is pressed, redrawn and reported
         * at once. In edit mode a tap on the delete button is not consumed here;
         * onSingleTapConfirmed reports it.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            if (mIsAddingShoppingList) {
              if (isShoppingListDeleteTapped(x, y)) {
                  return false;
              }
            } else {
                if (mShowOverlays) {
                    for (ProductOverlay ol : mOverlays) {
                        if (isOverlayTapped(ol, x, y)) {
                            ol.setIsClicked(true);
                            postInvalidate();
                            onTapOverlay(ol);
                            return true;
                        }
                    }
                }
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * A coupon is hit inside its rectangle. A link-out icon's box uses the play icon's size: from
     * 15 px left of and above the top point to icon size plus 30 past it, so with a 60x60 icon at
     * (100, 100) both x and y run 85 to 190. A video icon is hit within half its size plus 30
     * around the point from toCurrentRectCoordinate.
     */
    private boolean isOverlayTapped(ProductOverlay overlay, float x, float y) {
        int threshold = 30;

        if (mCurrentRect != null) {
            boolean isInRightPage = overlay.getPosition().isInRightPage();
            PointF top = toCurrentRectCoordinate(overlay.getPosition().getTop(), PointPosition.TOP, isInRightPage);
            if (overlay instanceof ProductCouponOverlay) {
                PointF bottom = toCurrentRectCoordinate(overlay.getPosition().getBottom(), PointPosition.BOTTOM, isInRightPage);
                RectF couponRect = new RectF(top.x, top.y, bottom.x, bottom.y);
                return couponRect.contains(x, y);
            }else {
                if (overlay.getVideoUrls() == null) {
                    if (x <= top.x + mOverlayPlayBitmap.getWidth() + threshold && x >= top.x - 15 && y <= top.y + mOverlayPlayBitmap.getHeight() + threshold && y >= top.y - 15) {
                        return true;
                    }
                } else {
                    PointF center = toCurrentRectCoordinate(overlay.getPosition().getCenter(), PointPosition.CENTER, isInRightPage);
                    if (x <= center.x + (mOverlayPlayBitmap.getWidth() / 2 + threshold) && x >= center.x - (mOverlayPlayBitmap.getWidth() / 2 + threshold) && y <= center.y + (mOverlayPlayBitmap.getHeight() / 2 + threshold) && y >= center.y - (mOverlayPlayBitmap.getHeight() / 2 + threshold)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first item in list order whose rectangle contains the point wins; null if none does.
     */
    private ShoppingListItem getShoppingListItemTapped(float x, float y) {
        if (mShoppingListItems != null) {
            for (ShoppingListItem item : mShoppingListItems) {
                PointF top = toCurrentRectCoordinate(item.getPositionTop(), PointPosition.TOP, item.isInRightPage());
                PointF bottom = toCurrentRectCoordinate(item.getPositionBottom(), PointPosition.BOTTOM, item.isInRightPage());
                RectF itemRect = new RectF(top.x, top.y, bottom.x, bottom.y);
                if (itemRect.contains(x, y)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Enlarges the delete button's area by 10 pixels on every side; height comes from the bitmap
     * here, while positioning used its width.
     */
    private boolean isShoppingListDeleteTapped(float x, float y) {
        PointF editItemPosition = getShoppingListDeletePosition();
        float additionalEditItemGap = 10;
        RectF clickableArea = new RectF(editItemPosition.x - additionalEditItemGap, editItemPosition.y - additionalEditItemGap, editItemPosition.x + mShoppingListDeleteBitmap.getWidth()+ additionalEditItemGap, editItemPosition.y + mShoppingListDeleteBitmap.getHeight()+additionalEditItemGap);

        return clickableArea.contains(x, y);
    }

    public boolean isAddingShoppingList() {
        return mIsAddingShoppingList;
    }

    /**
     * Turns a 0 to 1 coordinate within a page into view pixels: single page against mCurrentRect,
     * two pages against the chosen half. TOP and BOTTOM compute the same; CENTER also subtracts
     * half the play icon so the result is that icon's top-left. Example: page (240, 0, 1680,
     * 1080), right half starting at 959 with width 721, point (0.5, 0.25) maps to (1319.5, 270).
     */
    private PointF toCurrentRectCoordinate(PointF normalizedCoordinate, PointPosition rectCoordinatePosition, boolean isInRightPage) {
        PointF currentRectPoint = new PointF();
        switch (rectCoordinatePosition) {
            case TOP: {
                if(mBrochureRightBitmap !=null) {
                    if (isInRightPage) {
                        currentRectPoint.x = normalizedCoordinate.x * getRightRect(mCurrentRect).width() + getRightRect(mCurrentRect).left;
                        currentRectPoint.y = normalizedCoordinate.y * getRightRect(mCurrentRect).height() + getRightRect(mCurrentRect).top;
                    } else {
                        currentRectPoint.x = normalizedCoordinate.x * getLeftRect(mCurrentRect).width() + getLeftRect(mCurrentRect).left;
                        currentRectPoint.y = normalizedCoordinate.y * getLeftRect(mCurrentRect).height() + getLeftRect(mCurrentRect).top;
                    }
                } else {
                    currentRectPoint.x = normalizedCoordinate.x * mCurrentRect.width() + mCurrentRect.left;
                    currentRectPoint.y = normalizedCoordinate.y * mCurrentRect.height() + mCurrentRect.top;
                }
                break;
            }
            case BOTTOM: {
                if(mBrochureRightBitmap !=null) {
                    if (isInRightPage) {
                        currentRectPoint.x = normalizedCoordinate.x * getRightRect(mCurrentRect).width() + getRightRect(mCurrentRect).left;
                        currentRectPoint.y = normalizedCoordinate.y * getRightRect(mCurrentRect).height() + getRightRect(mCurrentRect).top;
                    } else {
                        currentRectPoint.x = normalizedCoordinate.x * getLeftRect(mCurrentRect).width() + getLeftRect(mCurrentRect).left;
                        currentRectPoint.y = normalizedCoordinate.y * getLeftRect(mCurrentRect).height() + getLeftRect(mCurrentRect).top;
                    }
                } else {
                    currentRectPoint.x = normalizedCoordinate.x * mCurrentRect.width() + mCurrentRect.left;
                    currentRectPoint.y = normalizedCoordinate.y * mCurrentRect.height() + mCurrentRect.top;
                }
                break;
            }
            case CENTER: {
                if(mBrochureRightBitmap !=null) {
                    if (isInRightPage) {
                        currentRectPoint.x = normalizedCoordinate.x * getRightRect(mCurrentRect).width() + getRightRect(mCurrentRect).left - mOverlayPlayBitmap.getWidth() / 2;
                        currentRectPoint.y = normalizedCoordinate.y * getRightRect(mCurrentRect).height() + getRightRect(mCurrentRect).top - mOverlayPlayBitmap.getHeight() / 2;
                    } else {
                        currentRectPoint.x = normalizedCoordinate.x * getLeftRect(mCurrentRect).width() + getLeftRect(mCurrentRect).left - mOverlayPlayBitmap.getWidth() / 2;
                        currentRectPoint.y = normalizedCoordinate.y * getLeftRect(mCurrentRect).height() + getLeftRect(mCurrentRect).top - mOverlayPlayBitmap.getHeight() / 2;
                    }
                } else {
                    currentRectPoint.x = normalizedCoordinate.x * mCurrentRect.width() + mCurrentRect.left - mOverlayPlayBitmap.getWidth() / 2;
                    currentRectPoint.y = normalizedCoordinate.y * mCurrentRect.height() + mCurrentRect.top - mOverlayPlayBitmap.getHeight() / 2;
                }
                break;
            }
        }
        return currentRectPoint;
    }

    /**
     * True when the marker's left edge lies more than half the page width right of the page's left
     * edge; with page left 240 and width 1440 that means left beyond 960.
     */
    public boolean isAddingShoppingListInRightPage() {
        return mBrochureRightBitmap!=null && mShoppingListMarkerAddRect!=null && mCurrentRect !=null&& mShoppingListMarkerAddRect.left-mCurrentRect.left> mCurrentRect.width()/2;
    }

    public boolean isAddingShoppingListCenterInRightPage() {
        // Like the left edge check above, this takes the marker's centre relative to
        // mCurrentRect.left.
        return mShoppingListMarkerAddRect !=null && mShoppingListMarkerAddRect !=null && mCurrentRect !=null&& mBrochureRightBitmap!=null && mShoppingListMarkerAddRect.centerX()-mCurrentRect.left> mCurrentRect.width()/2;
    }

    /**
     * Inverse of toCurrentRectCoordinate for the edit marker: TOP normalizes its left and top,
     * BOTTOM its right and bottom, both against the page half chosen by the marker's left edge.
     * Example: marker left 1319.5 in a right half starting at 959 with width 721 gives x 0.5. In
     * single-page mode a null marker or page yields (0, 0) for TOP and (1, 1) for BOTTOM.
     */
    public PointF getNormalizedCoordinate(PointPosition rectCoordinatePosition) {
        PointF normalizedRectPoint = new PointF();

        switch (rectCoordinatePosition) {
            case TOP: {
                if (mBrochureRightBitmap != null){
                    if (isAddingShoppingListInRightPage()) {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.left-(getRightRect(mCurrentRect).left))/ getRightRect(mCurrentRect).width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.top-(getRightRect(mCurrentRect).top))/ getRightRect(mCurrentRect).height();
                    } else {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.left-(getLeftRect(mCurrentRect).left))/ getLeftRect(mCurrentRect).width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.top-(getLeftRect(mCurrentRect).top))/ getLeftRect(mCurrentRect).height();
                    }
                }else {
                    try {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.left - mCurrentRect.left) / mCurrentRect.width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.top - mCurrentRect.top) / mCurrentRect.height();
                    } catch (NullPointerException ignored) {
                        normalizedRectPoint.x = 0;
                        normalizedRectPoint.y = 0;
                    }
                }
                break;
            }

            case BOTTOM: {
                if (mBrochureRightBitmap != null){
                    if (isAddingShoppingListInRightPage()) {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.right-(getRightRect(mCurrentRect).left))/ getRightRect(mCurrentRect).width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.bottom-(getRightRect(mCurrentRect).top))/ getRightRect(mCurrentRect).height();
                    } else {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.right-(getLeftRect(mCurrentRect).left))/ getLeftRect(mCurrentRect).width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.bottom-(getLeftRect(mCurrentRect).top))/ getLeftRect(mCurrentRect).height();
                    }
                }else {
                    try {
                        normalizedRectPoint.x = (mShoppingListMarkerAddRect.right - mCurrentRect.left) / mCurrentRect.width();
                        normalizedRectPoint.y = (mShoppingListMarkerAddRect.bottom - mCurrentRect.top) / mCurrentRect.height();
                    } catch (NullPointerException ignored) {
                        normalizedRectPoint.x = 1;
                        normalizedRectPoint.y = 1;
                    }
                }
                break;
            }

            case CENTER: {
                throw new UnsupportedOperationException("Normalized center position is not implemented yet");
            }
        }
        return normalizedRectPoint;
    }

    /**
     * postInvalidate can be called from any thread; the flag gates drawing of both overlays and
     * ripples.
     */
    public void setShowOverlays(boolean show) {
        mShowOverlays = show;
        postInvalidate();
    }

    public void setShowShoppingList(boolean show) {
        mShowShoppingList = show;
        postInvalidate();
    }

    /**
     * Appends without checking for duplicates and turns marker display on.
     */
    public void addShoppingListItems(List<ShoppingListItem> items) {
        if (mShoppingListMarkerBitmap == null) {
        initShoppingListBitmap();
        }

        mShoppingListItems.addAll(items);
        setShowShoppingList(true);
    }

    /**
     * Makes the marker with this id blink.
     */
    public void setClickedShoppingListId(long shoppingListId) {
        mClickedShoppingListId = shoppingListId;
        animateAlphaBounceShoppingList();
    }

    /**
     * Removes by equals and does not redraw.
     */
    public void removeShoppingListItem(ShoppingListItem shoppingListItem) {
        mShoppingListItems.remove(shoppingListItem);
    }

    /**
     * Marks every coupon clipped both through the global flag and on each coupon, then forces a
     * redraw.
     */
    public void clipAllCouponsOverlay() {
        setAreAllCouponsClipped(true);
        if (mOverlays != null) {
           for (ProductOverlay oneOl : mOverlays) {
                if (oneOl instanceof ProductCouponOverlay) {
                     ((ProductCouponOverlay) oneOl).setClipped(true);
                }
            }
            invalidateIfNecessary(true);
        }
    }

    /**
     * Clips the first coupon with this id and returns true, or returns false when no coupon
     * matches.
     */
    public boolean clipCouponOverlay(long id) {
        if (mOverlays != null) {
            for (ProductOverlay oneOl : mOverlays) {
                if (oneOl instanceof ProductCouponOverlay) {
                    if (oneOl.getId() == id) {
                        ((ProductCouponOverlay) oneOl).setClipped(true);
                        invalidateIfNecessary(true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setAreAllCouponsClipped(boolean areAllCouponsClipped) {
        this.mAreAllCouponsClipped = areAllCouponsClipped;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public void setOnPageEventListener(OnPageEventListener onPageEventListener) {
        this.mListener = onPageEventListener;
    }

    /**
     * Fades the delete button from 0 to 255 over 500 ms by driving the paint's alpha through its
     * setter. Redraws are throttled, and a cancel jumps straight to full alpha.
     */
    private void animateFadeInDeleteShoppingListItem() {
        mFadeInAnimator = ObjectAnimator.ofInt(mShoppingListMenuItemPaint, "alpha", 0, ALPHA_MAX);
        mFadeInAnimator.setDuration(500);
        mFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                invalidateIfNecessary(false);
            }
        }
        );

        mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mListener != null) {
                    mListener.onShoppingListMenuItemFadeIn(1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mShoppingListMenuItemPaint.setAlpha(ALPHA_MAX);
            }
        });

        mFadeInAnimator.start();
    }

    /**
     * Fades the marker paint from 255 to 0 in 300 ms and back, 8 passes in all (2.4 s), so it ends
     * at full alpha. A cancel restores full alpha, clears the clicked id and forces a redraw.
     */
    private void animateAlphaBounceShoppingList() {
        mAlphaBounceAnimator = ObjectAnimator.ofInt(mShoppingListBouncePaint, "alpha", ALPHA_MAX, 0);
        mAlphaBounceAnimator.setDuration(300);

        mAlphaBounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                invalidateIfNecessary(false);
            }
        });

        mAlphaBounceAnimator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mShoppingListBouncePaint.setAlpha(ALPHA_MAX);
                mClickedShoppingListId = -1;
                invalidateIfNecessary(true);
            }
        });

        mAlphaBounceAnimator.setRepeatCount(7);
        mAlphaBounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAlphaBounceAnimator.start();
    }

    /**
     * Each ring fades 0 to 255 and back every second without end, with the second and third
     * delayed by 300 and 600 ms. Only the first animator triggers redraws, and those frames also
     * pick up the other two paints.
     */
    private void initRippleProductOverlayAnimation() {
        int animationDurationInMilis = 1000;
        ObjectAnimator rippleAnimator1 = ObjectAnimator.ofInt(mRipplePaint1, "alpha", 0, ALPHA_MAX);
        rippleAnimator1.setDuration(animationDurationInMilis);
        rippleAnimator1.setRepeatCount(-1);
        rippleAnimator1.setRepeatMode(ValueAnimator.REVERSE);
        rippleAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidateIfNecessary(false);
            }
        });

        ObjectAnimator rippleAnimator2 = ObjectAnimator.ofInt(mRipplePaint2, "alpha", 0, ALPHA_MAX);
        rippleAnimator2.setDuration(animationDurationInMilis);
        rippleAnimator2.setStartDelay((int) (animationDurationInMilis*0.3));
        rippleAnimator2.setRepeatCount(-1);
        rippleAnimator2.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator rippleAnimator3 = ObjectAnimator.ofInt(mRipplePaint3, "alpha", 0, ALPHA_MAX);
        rippleAnimator3.setDuration(animationDurationInMilis);
        rippleAnimator3.setStartDelay((int) (animationDurationInMilis*0.6));
        rippleAnimator3.setRepeatCount(-1);
        rippleAnimator3.setRepeatMode(ValueAnimator.REVERSE);

        mRippleAnimator = new AnimatorSet();
        mRippleAnimator.playTogether(rippleAnimator1, rippleAnimator2, rippleAnimator3);
    }

    /**
     * Forced calls always redraw; others only after DELTA_REFRESH. With a last refresh at 1000 ms,
     * a call at 1020 is skipped and one at 1032 redraws.
     */
    private void invalidateIfNecessary(boolean override) {
        long systemTimeMillis = System.currentTimeMillis();
        if (override || systemTimeMillis - mLastRefreshTime >= DELTA_REFRESH) {
            invalidate();
            mLastRefreshTime = systemTimeMillis;
        }
    }

    /**
     * Frees the page and overlay icon bitmaps and nulls them; onDraw checks the left page for null
     * or recycled before drawing anything.
     */
    private void recycleBitmaps() {
        if (mBrochureLeftBitmap != null) {
            mBrochureLeftBitmap.recycle();
            mBrochureLeftBitmap = null;
        }
        if (mBrochureRightBitmap != null) {
            mBrochureRightBitmap.recycle();
            mBrochureRightBitmap = null;
        }
        if (mOverlayPlusBitmap != null) {
            mOverlayPlusBitmap.recycle();
            mOverlayPlusBitmap = null;
        }
        if (mOverlayPlusPressedBitmap != null) {
            mOverlayPlusPressedBitmap.recycle();
            mOverlayPlusPressedBitmap = null;
        }
        if (mOverlayPlayBitmap != null) {
            mOverlayPlayBitmap.recycle();
            mOverlayPlayBitmap = null;
        }
        if (mOverlayPlayPressedBitmap != null) {
            mOverlayPlayPressedBitmap.recycle();
            mOverlayPlayPressedBitmap = null;
        }
    }

    // -----------------------------------
    // PRIVATE METHODS
    // ------------------------------------

    private RectF toRectF(Rect in) {
        // Float copy, as Matrix.setRectToRect takes RectF.
        return new RectF(in);
    }

    private Rect toRect(RectF in) {
        // Rounds each edge to the nearest whole pixel.
        return new Rect(Math.round(in.left), Math.round(in.top), Math.round(in.right), Math.round(in.bottom));
    }


    // -------------------------------------------
    // DEBUG
    // -------------------------------------------

    private void logRect() {
        // Needs all five rectangles set, which holds only after the first fit.
        Log.d(TAG, "viewRect=" + mViewRect.left + " " + mViewRect.top + " " + mViewRect.right + " " + mViewRect.bottom);
        Log.d(TAG, "brochureRect=" + mBrochureRect.left + " " + mBrochureRect.top + " " + mBrochureRect.right + " "
                + mBrochureRect.bottom);
        Log.d(TAG, "currentRect=" + mCurrentRect.left + " " + mCurrentRect.top + " " + mCurrentRect.right + " " + mCurrentRect.bottom);
        Log.d(TAG, "boundRect=" + mBoundRect.left + " " + mBoundRect.top + " " + mBoundRect.right + " " + mBoundRect.bottom);
        Log.d(TAG, "minZoomRect=" + mMinZoomRect.left + " " + mMinZoomRect.top + " " + mMinZoomRect.right + " " + mMinZoomRect.bottom);
    }

    /**
     * Logs the source half and the left and right screen halves used in two-page drawing.
     */
    private void logRect2() {
        Log.d(TAG, "brochureRect=" + mBrochureRect.left + " " + mBrochureRect.top + " " + mBrochureRect.right + " " + mBrochureRect.bottom);
        Log.d(TAG, "brochureHalfRect=" + getBrochureRectForOrientation().left + " " + getBrochureRectForOrientation().top + " " + getBrochureRectForOrientation().right + " " + getBrochureRectForOrientation().bottom);
        Log.d(TAG, "currentRect=" + mCurrentRect.left + " " + mCurrentRect.top + " " + mCurrentRect.right + " " + mCurrentRect.bottom);
        Log.d(TAG, "currentRectLeft=" + getLeftRect(mCurrentRect).left + " " + getLeftRect(mCurrentRect).top + " " + getLeftRect(mCurrentRect).right + " " + getLeftRect(mCurrentRect).bottom);
        Log.d(TAG, "currentRectRight=" + getRightRect(mCurrentRect).left + " " + getRightRect(mCurrentRect).top + " " + getRightRect(mCurrentRect).right + " " + getRightRect(mCurrentRect).bottom);
    }
}
