/*
 * Draws a brochure page's product, video and coupon overlays, pulsing ripple rings and user
 * clippings onto a canvas, and turns taps and long presses into page events. Data enters through
 * addOverlays and addClippings, and draw paints overlays, then ripples, then clippings. Tap
 * handling marks overlays as pressed or expands a tapped cluster, and aggregateIfNecessary
 * regroups overlays and starts position animations. A looping ripple animator, a handler-posted
 * coupon flash and a short clip animation all change shared Paint fields or state and ask the
 * DrawerUpdateListener for a redraw. removeAnimationListeners stops them all.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.ArrayMap;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.brochure_viewer.overlays.GenericAggregator;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayAggregator;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlays;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.model.Clipping;
import com.velmenix.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handles drawing of overlays, clippings and ripple effect.
 */
class OverlayDrawer implements Drawer {

    /**
     * Full opacity for Paint alpha; the ripple and coupon flash alpha values are fractions of it.
     */
    private static final int ALPHA_MAX                 = 255;
    /**
     * Ripple stroke width in dp for single plus icons; it is multiplied by density and by the
     * animation scale.
     */
    private static final int RIPPLE_REGULAR_SCALE      = 4;
    private static final int RIPPLE_AGGREGATED_SCALE   = 15;
    /**
     * Extra margin in pixels around an icon's hit box, used when the play icon is at least
     * minimumHitArea wide.
     */
    private final        float                       tolerance;
    /**
     * Smallest hit size in pixels; a smaller icon gets a margin of minimumHitArea minus its width.
     */
    private final        float                       minimumHitArea;
    private final        float                       density;
    /**
     * Every overlay added so far, in insertion order. Draw order, hit-test order and the cluster
     * animations all go through this list.
     */
    private final        List<ProductOverlay>        overlays;
    private final        List<Clipping>              clippings;

    private final DrawerUpdateListener drawerUpdateListener;

    private GenericAggregator          aggregator;
    /**
     * Members of tapped clusters that were made non-clusterizable; aggregateIfNecessary(true)
     * makes them clusterizable again and empties the list.
     */
    private List<ProductOverlay>       expandedList;
    /**
     * Members of the most recently tapped cluster. A size above one makes the next aggregation
     * play the expand-from-tap animation, which then empties it.
     */
    private List<ProductOverlay>       tappedList;
    private OnPageEventListener        pageEventListener;
    private Calculator                 calculator;
    private Handler                    handler;
    private Runnable                   couponAnimationHandlerCallback;
    private Paint                      bitmapNoFilterPaint;
    private Paint                      ripplePaintRegular;
    private Paint                      ripplePaintAggregated;

    private Paint        couponFlashPaint;
    private Paint        couponClippedBorderPaint;
    private Paint        clippedAnimationPaint;

    private Bitmap       overlayPlayBitmap;
    private Bitmap       overlayPlusBitmap;
    private Bitmap       overlayAggregatedBitmap;
    private Bitmap       overlayPlayPressedBitmap;
    private Bitmap       overlayPlusPressedBitmap;
    private Bitmap       clipBitmap;
    private Bitmap       checkedBitmap;
    private Drawable     clippingDrawable;
    private ValueAnimator    rippleAnimator;
    private ValueAnimator    couponFlashAnimator;
    /**
     * Once set by clipAllCouponsOverlay, every coupon is drawn as clipped whatever its own flag
     * says.
     */
    private boolean          areAllCouponsClipped;
    /**
     * Circle radius for the clip animation, driven from 1 down to 0.
     */
    private float            animationRadius;
    /**
     * Id of the coupon whose clip animation is running, or 0 once that animation has ended.
     */
    private long             animatingCouponId;
    private ZenrorixApptimizeProvider apptimizeProvider;

    OverlayDrawer(Context context, Calculator calculator, OnPageEventListener pageEventListener,
                  DrawerUpdateListener drawerUpdateListener) {

        // Bound to the thread constructing the drawer; the coupon flash callback is posted here.
        this.handler = new Handler();
        this.overlays = new ArrayList<>();
        this.clippings = new ArrayList<>();
        this.aggregator = new ProductOverlayAggregator();
        this.calculator = calculator;
        this.drawerUpdateListener = drawerUpdateListener;
        this.pageEventListener = pageEventListener;
        this.apptimizeProvider = AppDependencyInjection.getComponent(context).zenrorixApptimizeProvider();
        // Both dimensions come back in pixels, so the hit tests compare them straight with bitmap
        // widths.
        this.minimumHitArea = context.getResources().getDimension(R.dimen.minimum_overlay_hit_area);
        this.tolerance = context.getResources().getDimension(R.dimen.minimum_overlay_margin);
        this.density = context.getResources().getDisplayMetrics().density;
        // Bitmaps load before paints, and both need apptimizeProvider, which is set just above.
        initOverlayBitmaps(context.getResources());
        initOverlayPaints(context.getResources());

    }

    /**
     * The order sets layering: ripples are stroked over the icons, and clippings sit on top of
     * everything.
     */
    @Override
    public void draw(Canvas canvas) {

        drawOverlays(canvas);
        drawRipples(canvas);
        drawClippings(canvas);

    }

    /**
     * Appends rather than replaces, so calling it twice with the same data keeps both copies.
     */
    void addOverlays(ProductOverlays overlays) {
        this.overlays.addAll(overlays.getOverlays());
        // The ripple animator is created once and reused for later batches until
        // removeAnimationListeners clears it.
        if (rippleAnimator == null)
            animateRipple();
        // Aggregation is skipped while the calculator has no current rect, because there is no
        // geometry to cluster against yet.
        if (calculator.getCurrentRect() != null)
            aggregateIfNecessary(true);

        // A new callback is built for every batch. It is first run after POST_ANIMATION_DELAY
        // (5000 ms) and then reschedules itself.
        couponAnimationHandlerCallback = new CouponAnimationHandlerCallback(couponFlashAnimator,
                handler, couponFlashPaint, drawerUpdateListener);
        scheduleCouponFlash();
    }

    void addClippings(List<Clipping> clippings) {
        this.clippings.addAll(clippings);
    }

    /**
     * Stops the coupon flash loop and the ripple loop and drops the animator references. A later
     * addOverlays then builds a fresh ripple animator.
     */
    void removeAnimationListeners() {
        if (couponAnimationHandlerCallback instanceof CouponAnimationHandlerCallback) {
            ((CouponAnimationHandlerCallback) couponAnimationHandlerCallback).stop();
        }
        // cancel() comes before removing update listeners so the last frame cannot touch paints
        // after teardown.
        if (couponFlashAnimator != null) {
            couponFlashAnimator.cancel();
            couponFlashAnimator.removeAllUpdateListeners();
        }

        couponFlashAnimator = null;

        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator.removeAllUpdateListeners();
        }

        rippleAnimator = null;
    }

    private void setAllCouponsClipped() {
        areAllCouponsClipped = true;
    }

    /**
     * Marks the first coupon with a matching id as clipped, stamps the clip time that draws the
     * dashed border for 2 seconds, and starts the ring animation. Returns false if no coupon
     * matches.
     */
    boolean clipCouponOverlay(long id) {
        for (ProductOverlay overlay : overlays) {
            if (overlay.getType() != ProductOverlay.Type.COUPON || overlay.getId() != id)
                continue;
            ((ProductCouponOverlay) overlay).setClipped(true);
            ((ProductCouponOverlay) overlay).setClippedTime(System.currentTimeMillis());
            startClippedAnimation((ProductCouponOverlay) overlay);
            return true;
        }
        return false;
    }

    /**
     * Sets every coupon's flag and the global flag but stamps no clip time, so drawCoupons shows
     * the checked icon without the dashed border.
     */
    void clipAllCouponsOverlay() {
        setAllCouponsClipped();
        for (ProductOverlay overlay : overlays) {
            if (overlay instanceof ProductCouponOverlay)
                ((ProductCouponOverlay) overlay).setClipped(true);
        }
    }

    /**
     * Regroups overlays into clusters and animates the change. With aggregate true it first
     * returns previously expanded overlays to the pool. If the aggregated icon id is 0 or there
     * are fewer than two overlays, every overlay gets cluster id -1 and nothing animates.
     * Otherwise a pending tapped cluster of two or more expands from its first member; if there is
     * none, clusters whose position changed animate.
     */
    void aggregateIfNecessary(boolean aggregate) {

        if (overlays.size() == 0)
            return;

        // Undoes the expansion from onTapOverlay so zooming can fold those overlays back into
        // clusters.
        if (aggregate && expandedList != null && expandedList.size() > 0) {
            for (ProductOverlay overlay : expandedList) {
                overlay.setClusterizable(true);
            }
            expandedList.clear();
        }

        if (apptimizeProvider.getAggregatedIconId() == 0 || overlays.size() < 2) {
            for (ProductOverlay overlay : overlays) {
                overlay.setClusterId(-1);
            }
            return;
        }

        aggregator.aggregate(overlays);
        // The listener hears about every aggregation, including the one onTapOverlay triggers with
        // aggregate false.
        pageEventListener.onAggregate(overlays, aggregate);

        // onTapOverlay fills tappedList and then calls here with false, so this branch carries out
        // the tap expansion in place of the zoom animation.
        if (tappedList != null && tappedList.size() > 1) {
            animateClusterTap();
            return;
        }

        animateClusterZoom(aggregate);

    }

    /**
     * Clears the pressed state of the first overlay marked clicked and reports whether one was
     * found.
     */
    boolean performSingleTapConfirmed() {
        for (ProductOverlay overlay : overlays) {
            if (!overlay.isClicked())
                continue;
            overlay.setClicked(false);
            return true;
        }
        return false;
    }

    /**
     * Clippings are tested first, so a clipping that overlaps an overlay takes the tap. Only the
     * first overlay hit in list order is pressed and handled.
     */
    boolean performSingleTapUp(float x, float y) {
        for (Clipping clipping : clippings) {
            if (isClippingTapped(clipping, x, y)) {
                onTapClipping();
                return true;
            }
        }
        for (ProductOverlay overlay : overlays) {
            if (!isOverlayTapped(overlay, x, y))
                continue;
            overlay.setClicked(true);
            onTapOverlay(overlay);
            return true;
        }
        return false;
    }

    void performLongPress(float x, float y) {
        // A zero-size rect at the touch point lets the calculator turn a single point into a
        // normalized page coordinate.
        RectF markerRect = new RectF(x, y, x, y);
        PointF top = calculator.getNormalizedCoordinate(markerRect, PointPosition.TOP, isPointInRightPage(x));
        pageEventListener.onLongPressToCreateClipping(top.x, top.y, isPointInRightPage(x));
    }

    private boolean isPointInRightPage(float xNormalized) {
        // A point is on the right page only when a right page exists and x lies beyond half the
        // current rect's width. For example, with a rect width of 1000, x = 600 is right and x =
        // 400 is left.
        return calculator.getCurrentRect() != null && calculator.hasRightPage() && xNormalized > (calculator.getCurrentRect().width() / 2.0F);
    }

    private void initOverlayPaints(Resources resources) {

        // Bitmaps are drawn at their exact pixel size, so filtering and anti-aliasing are turned
        // off.
        bitmapNoFilterPaint = new Paint();
        bitmapNoFilterPaint.setAntiAlias(false);
        bitmapNoFilterPaint.setFilterBitmap(false);

        ripplePaintRegular = getRipplePaint(resources, RIPPLE_REGULAR_SCALE);
        ripplePaintAggregated = getRipplePaint(resources, RIPPLE_AGGREGATED_SCALE);

        couponFlashPaint = new Paint();
        couponFlashPaint.setColor(ResourcesCompat.getColor(resources, R.color.iceberg, null));
        couponFlashPaint.setStyle(Paint.Style.FILL);
        // Alpha starts at 0, so coupons show no flash until the first flash cycle sets it.
        couponFlashPaint.setAlpha(0); // nothing visible at start

        couponClippedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        couponClippedBorderPaint.setStyle(Paint.Style.STROKE);
        couponClippedBorderPaint.setColor(ResourcesCompat.getColor(resources, R.color.leaf, null));
        // Gives a 4 dp dashed border with 10 px dashes, 10 px gaps and a 5 px phase.
        couponClippedBorderPaint.setStrokeWidth(4 * resources.getDisplayMetrics().density);
        couponClippedBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 5));

        clippedAnimationPaint = new Paint();
        clippedAnimationPaint.setStrokeWidth(1);
        clippedAnimationPaint.setColor(Color.WHITE);
        clippedAnimationPaint.setStyle(Paint.Style.STROKE);
        clippedAnimationPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void scheduleCouponFlash() {
        handler.postDelayed(couponAnimationHandlerCallback, CouponAnimationHandlerCallback.POST_ANIMATION_DELAY);
    }

    private void initOverlayBitmaps(Resources resources) {
        overlayPlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_video);
        overlayPlusBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_linkout);
        // The aggregated icon is loaded only when the provider gives a nonzero id. In that case
        // aggregateIfNecessary sets cluster ids to -1, which keeps the branches that draw this
        // bitmap out of reach for overlays it has processed.
        if (apptimizeProvider.getAggregatedIconId() != 0)
            overlayAggregatedBitmap = BitmapFactory.decodeResource(resources, this.apptimizeProvider.getAggregatedIconId());
        overlayPlayPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_video_pressed);
        overlayPlusPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_linkout_pressed);
        checkedBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_coupon_icon_clipped);
        clipBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_coupon_icon);
        // Clipping hit tests and drawing both size the clipping from this drawable's intrinsic
        // width and height.
        clippingDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_clipping, null);
    }

    /**
     * Strokes a ring around each visible non-coupon icon, using the current ripple paints. Coupons
     * get no ring, and cluster members that are not the shown cluster icon are skipped.
     */
    private void drawRipples(Canvas canvas) {
        for (ProductOverlay overlay : overlays) {
            boolean inRightPage = overlay.getPosition().isInRightPage();

            if (overlay instanceof ProductCouponOverlay)
                continue;

            //Skip clustered overlays that are not the visible cluster icon
            if (overlay.getClusterId() != -1 && !aggregator.isInCluster(overlay))
                continue;

            //Draw ripples for Plus Icons
            if (overlay.getVideoUrls() == null) {
                // Plus icons are drawn with their top point as the top-left corner, so the ring
                // centre is that point plus half the bitmap width on both axes.
                PointF adjustedPosition =
                        calculator.toCurrentRectCoordinate(overlay.getPosition().getTop(),
                                PointPosition.CENTER, inRightPage);

                // Bitmap offset to centre ripple with the bitmap
                float x;
                float y;
                if (overlay.getClusterId() == -1) {
                    x = adjustedPosition.x + (overlayPlusBitmap.getWidth() / 2);
                    y = adjustedPosition.y + (overlayPlusBitmap.getWidth() / 2);
                    // The radius is half the icon width plus half the stroke, which puts the
                    // stroke's inner edge on the icon's edge. For example, width 60 and stroke 8
                    // give radius 34, a ring from 30 to 38.
                    canvas.drawCircle(x, y, (overlayPlusBitmap.getWidth() / 2) + (int) (ripplePaintRegular.getStrokeWidth() * 0.5),
                            ripplePaintRegular);
                } else {
                    x = adjustedPosition.x + (overlayAggregatedBitmap.getWidth() / 2);
                    y = adjustedPosition.y + (overlayAggregatedBitmap.getWidth() / 2);

                    canvas.drawCircle(x, y, (overlayAggregatedBitmap.getWidth() / 2) + (int) (ripplePaintAggregated.getStrokeWidth() * 0.5),
                            ripplePaintAggregated);
                }
                // Every point from toCurrentRectCoordinate is handed back through releasePoint
                // once its values have been read.
                calculator.releasePoint(adjustedPosition);
            } else {
                // Video icons are placed at the centre point, not the top point, so their ring is
                // centred from that point in the same way as the plus icons.
                PointF adjustedPosition =
                        calculator.toCurrentRectCoordinate(overlay.getPosition().getCenter(),
                                PointPosition.CENTER, inRightPage);

                float x = adjustedPosition.x + (overlayPlusBitmap.getWidth() / 2);
                float y = adjustedPosition.y + (overlayPlusBitmap.getWidth() / 2);

                canvas.drawCircle(x, y, (overlayPlusBitmap.getWidth() / 2) + (int) (ripplePaintRegular.getStrokeWidth() * 0.5),
                        ripplePaintRegular);
                calculator.releasePoint(adjustedPosition);
            }
        }
    }

    /**
     * Draws each overlay by kind: a coupon as a rect with a clip icon, an overlay without video
     * URLs as a plus or cluster icon, and the rest as a play icon.
     */
    private void drawOverlays(Canvas canvas) {
        for (ProductOverlay overlay : overlays) {
            boolean inRightPage = overlay.getPosition().isInRightPage();
            // This point is computed for every overlay but used only by the plus-icon branch; it
            // is released after the branch.
            PointF adjustedPosition =
                    calculator.toCurrentRectCoordinate(overlay.getPosition().getTop(),
                            PointPosition.CENTER, inRightPage);

            if (overlay instanceof ProductCouponOverlay) {
                drawCoupons(canvas, overlay, inRightPage);
            } else if (overlay.getVideoUrls() == null) {
                drawProductOverlays(canvas, overlay, adjustedPosition);
            } else {
                drawVideoOverlays(canvas, overlay, inRightPage);
            }
            calculator.releasePoint(adjustedPosition);
        }

        // Restarts the ripple if a cluster animation ended it. It does nothing once
        // removeAnimationListeners has nulled it.
        if (rippleAnimator != null && !rippleAnimator.isStarted()) {
            rippleAnimator.start();
        }
    }

    private void drawVideoOverlays(Canvas canvas, ProductOverlay overlay, boolean inRightPage) {
        PointF adjustedCenter =
                calculator.toCurrentRectCoordinate(overlay.getPosition().getCenter(),
                        PointPosition.CENTER, inRightPage);

        if (overlay.isClicked()) {
            canvas.drawBitmap(overlayPlayPressedBitmap, adjustedCenter.x,
                    adjustedCenter.y, bitmapNoFilterPaint);
        } else {
            canvas.drawBitmap(overlayPlayBitmap, adjustedCenter.x, adjustedCenter.y,
                    bitmapNoFilterPaint);
        }
        calculator.releasePoint(adjustedCenter);
    }

    private void drawProductOverlays(Canvas canvas, ProductOverlay overlay,
                                     PointF adjustedPosition) {
        // During an aggregate animation animateExploded is true, so clustered members are drawn as
        // separate plus icons while they move. Otherwise only the member the aggregator reports as
        // in the cluster draws the aggregated icon, and the other members draw nothing.
        if (overlay.isAnimateExploded() || overlay.getClusterId() == -1) {
            if (overlay.isClicked()) {
                canvas.drawBitmap(overlayPlusPressedBitmap, adjustedPosition.x,
                        adjustedPosition.y, bitmapNoFilterPaint);
            } else {
                canvas.drawBitmap(overlayPlusBitmap, adjustedPosition.x,
                        adjustedPosition.y, bitmapNoFilterPaint);
            }
        } else if (aggregator.isInCluster(overlay)) {
            canvas.drawBitmap(overlayAggregatedBitmap, adjustedPosition.x,
                    adjustedPosition.y, bitmapNoFilterPaint);
        }
    }

    private void drawClippings(Canvas canvas) {
        for (Clipping clipping : clippings) {
            // The clipping icon is centred on its top point at twice its intrinsic size: bounds
            // run one intrinsic width and height out on each side.
            PointF adjustedPosition = calculator.toCurrentRectCoordinate(clipping.getPositionTop(), PointPosition.TOP, clipping.isInRightPage());
            Rect rect = new Rect((int) (adjustedPosition.x - clippingDrawable.getIntrinsicWidth()),
                    (int) (adjustedPosition.y - clippingDrawable.getIntrinsicHeight()),
                    (int) (adjustedPosition.x + clippingDrawable.getIntrinsicWidth()),
                    (int) (adjustedPosition.y + clippingDrawable.getIntrinsicHeight()));
            clippingDrawable.setBounds(rect);
            clippingDrawable.draw(canvas);
            calculator.releasePoint(adjustedPosition);
        }
    }

    /**
     * Draws one coupon as a rect from its top point to its bottom point, with a state icon aligned
     * to the rect's right edge.
     */
    private void drawCoupons(Canvas canvas, ProductOverlay overlay, boolean inRightPage) {
        PointF adjustedTop = calculator.toCurrentRectCoordinate(overlay.getPosition().getTop(),
                PointPosition.TOP, inRightPage);
        PointF adjustedBottom = calculator.toCurrentRectCoordinate(overlay.getPosition().getBottom(),
                PointPosition.BOTTOM, inRightPage);
        RectF couponRect = new RectF(adjustedTop.x, adjustedTop.y, adjustedBottom.x, adjustedBottom.y);
        ProductCouponOverlay productCouponOverlay = (ProductCouponOverlay) overlay;
        // Only the icon's y passes through correctIconPositionIfNeeded; x starts at the coupon's
        // right edge and the icon width is subtracted below.
        float touchY = calculator.correctIconPositionIfNeeded(adjustedTop.y);
        float touchX = adjustedTop.x + couponRect.width();
        calculator.releasePoint(adjustedTop);
        calculator.releasePoint(adjustedBottom);

        //Show the "To be clipped" image
        if (!productCouponOverlay.isClipped() && !areAllCouponsClipped) {
            drawCouponFlash(canvas, couponRect);

            if (clipBitmap != null) {
                touchX -= clipBitmap.getWidth();
                canvas.drawBitmap(clipBitmap, touchX, touchY, null);
            }
        } else {
            //Show the "Clipped" image
            if (checkedBitmap != null) {
                touchX -= checkedBitmap.getWidth();
                canvas.drawBitmap(checkedBitmap, touchX, touchY, null);
                // The shrinking ring is drawn only on the coupon whose clip animation is running,
                // centred on the checked icon's top-left corner.
                if (overlay.getId() == animatingCouponId)
                    drawCouponClippedAnimation(canvas, touchX, touchY);
            }
            // A clip time of 0 means none was stamped, as after clipAllCouponsOverlay. Otherwise
            // the dashed border shows for 2000 ms after clipping, as long as some other update
            // redraws the page.
            if (productCouponOverlay.getClipTime() != 0
                    && (System.currentTimeMillis() - productCouponOverlay.getClipTime() < 2000)) {
                drawCouponBorder(canvas, couponRect);
            }
        }
    }

    private void drawCouponClippedAnimation(Canvas canvas, float touchX, float touchY) {
        canvas.drawCircle(touchX, touchY, animationRadius, clippedAnimationPaint);
    }

    private void drawCouponBorder(Canvas canvas, RectF couponRect) {
        canvas.drawRect(couponRect, couponClippedBorderPaint);
    }

    private void drawCouponFlash(Canvas canvas, RectF couponRect) {
        canvas.drawRect(couponRect, couponFlashPaint);
    }

    /**
     * Builds a stroke paint in the iceberg colour that starts fully transparent until the ripple
     * animator sets its alpha.
     */
    private Paint getRipplePaint(Resources resources, int realWorldPixels) {
        Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(ResourcesCompat.getColor(resources, R.color.iceberg, null));
        ripplePaint.setStrokeWidth(getRippleStrokeWidth(resources, realWorldPixels));
        ripplePaint.setAlpha(0); // Should be invisible at first
        return ripplePaint;
    }

    private float getRippleStrokeWidth(Resources resources, float realWorldPixels) {
        return realWorldPixels * resources.getDisplayMetrics().density; // Ripple stroke
    }

    /**
     * Animates ripple around overlays.
     */
    private void animateRipple() {
        // Alpha runs from 51 (255/5) up to 102 (255*2/5), holds, drops back to 51 and holds again.
        // Reverse repeat mirrors each 1800 ms pass forever.
        int maxTransparency = ALPHA_MAX * 2 / 5;
        int minTransparency = ALPHA_MAX / 5;
        int noTransparency = ALPHA_MAX / 5;
        rippleAnimator = ValueAnimator.ofInt(minTransparency, maxTransparency, maxTransparency, minTransparency, noTransparency, noTransparency);
        rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rippleAnimator.addUpdateListener(new RippleAnimatorUpdateListener(minTransparency, maxTransparency));
        rippleAnimator.setDuration(1800);
        rippleAnimator.setRepeatCount(-1);
        rippleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rippleAnimator.start();
    }

    /**
     * Maps value from the range min..max onto 1..0.5. With min 51 and max 102, value 51 gives 1
     * and value 102 gives 0.5, so the ring's stroke thins as it becomes more opaque.
     */
    private float mapRange(float min, float max, float value) {
        return (value - min) * -0.5f / (max - min) + 1;
    }


    /**
     * Applies each ripple frame: both ripple paints take the animated alpha and a stroke width of
     * their dp scale times mapRange times density, and a redraw is requested.
     */
    private class RippleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final int mMinTransparency;
        private final int mMaxTransparency;

        RippleAnimatorUpdateListener(int minTransparency, int maxTransparency) {
            this.mMinTransparency = minTransparency;
            this.mMaxTransparency = maxTransparency;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            ripplePaintRegular.setAlpha(value);
            ripplePaintAggregated.setAlpha(value);

            float animationScale = mapRange(mMinTransparency, mMaxTransparency, value);
            // At alpha 102 the regular stroke is 4 * 0.5 * density, which is 4 px on a density of
            // 2.
            ripplePaintRegular.setStrokeWidth(RIPPLE_REGULAR_SCALE *
                    animationScale * density);
            ripplePaintAggregated.setStrokeWidth(RIPPLE_AGGREGATED_SCALE *
                    animationScale * density);
            drawerUpdateListener.onUpdate(false);
        }
    }

    /**
     * Runs the coupon flash loop on the shared handler: each run plays one flash and then reposts
     * itself. It holds the update listener weakly, so a pending post does not keep the listener
     * reachable.
     */
    static class CouponAnimationHandlerCallback implements Runnable {

        /**
         * Delay in milliseconds before the first flash, set by scheduleCouponFlash.
         */
        private static final int POST_ANIMATION_DELAY      = 5000;
        /**
         * Pause in milliseconds between the end of one flash and the start of the next.
         */
        private static final int POST_ANIMATION_FLASH_TIME = 2500;

        private       ValueAnimator          couponFlashAnimator;
        private final Paint                  couponFlashPaint;
        private final Handler                handler;
        private final WeakReference<DrawerUpdateListener> weakListener;

        CouponAnimationHandlerCallback(ValueAnimator couponFlashAnimator, Handler handler,
                                       Paint couponFlashPaint, DrawerUpdateListener renderer) {
            this.couponFlashAnimator = couponFlashAnimator;
            this.handler = handler;
            this.couponFlashPaint = couponFlashPaint;
            this.weakListener = new WeakReference<>(renderer);
        }

        @Override
        public void run() {
            animateCouponFlash();
        }

        /**
         * Removes pending posts, then removes the end listener before cancel(). cancel() fires
         * onAnimationEnd, which would otherwise post the next flash.
         */
        private void stop() {
            handler.removeCallbacks(this);
            if (couponFlashAnimator != null) {
                couponFlashAnimator.removeAllListeners();
                couponFlashAnimator.cancel();
                couponFlashAnimator.removeAllUpdateListeners();
            }
        }


        /**
         * Alpha goes 0 to 204 (255*4/5) and back three times over 2100 ms, about 350 ms per ramp
         * with the linear interpolator.
         */
        private void animateCouponFlash() {
            couponFlashAnimator = ValueAnimator.ofInt(0, ALPHA_MAX * 4 / 5,
                    0, ALPHA_MAX * 4 / 5,
                    0, ALPHA_MAX * 4 / 5, 0);
            couponFlashAnimator.setInterpolator(new LinearInterpolator());
            couponFlashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    couponFlashPaint.setAlpha(value);
                    // If the listener has been collected, the paint still changes but no redraw is
                    // requested.
                    DrawerUpdateListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onUpdate(true);
                    }
                }
            });
            couponFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Reposting this same instance keeps the loop going until stop() removes it
                    // from the handler.
                    handler.postDelayed(CouponAnimationHandlerCallback.this, POST_ANIMATION_FLASH_TIME);
                }
            });
            couponFlashAnimator.setDuration(2100);
            couponFlashAnimator.start();
        }

    }

    /**
     * Shrinks the ring radius from 1 to 0 and its stroke from 2 to 0 over 300 ms. When the
     * animation ends animatingCouponId resets to 0, and drawCoupons stops drawing the ring.
     */
    private void startClippedAnimation(final ProductCouponOverlay overlay) {
        animatingCouponId = overlay.getId();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                animationRadius = value;
                clippedAnimationPaint.setStrokeWidth(value * 2);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatingCouponId = 0;
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    private enum AnimationType {
        EXPAND, AGGREGATE
    }

    /*
     * TypeEvaluator to precisely calculate Position.
     */
    private static class ProductOverlayPositionEvaluator implements TypeEvaluator<ProductOverlay.Position> {
        /**
         * Moves linearly between the two top points. Bottom and right-page flag are taken from the
         * end position. For example, fraction 0.5 between (0,0) and (10,20) gives top (5,10).
         */
        public ProductOverlay.Position evaluate(float fraction, ProductOverlay.Position startPos, ProductOverlay.Position endPos) {

            PointF startPoint = startPos.getTop();
            PointF endPoint = endPos.getTop();

            float currentX = startPoint.x + (fraction * (endPoint.x - startPoint.x));
            float currentY = startPoint.y + (fraction * (endPoint.y - startPoint.y));

            // A fresh ProductOverlay supplies a new Position instance, so each frame gets its own
            // position object.
            ProductOverlay.Position newPos = (new ProductOverlay()).getPosition();
            newPos.setTop(new PointF(currentX, currentY));
            newPos.setBottom(endPos.getBottom());
            newPos.setInRightPage(endPos.isInRightPage());

            return newPos;
        }
    }

    /**
     * Plays one 250 ms animation for a group of overlays by setting each overlay's Position
     * property frame by frame. EXPAND moves each member from the anchor to its own position.
     * AGGREGATE moves each from its previous cluster position to the anchor. Positions are saved
     * first and written back by id when the set ends, so the overlays keep their stored positions
     * afterwards.
     */
    private void animateCluster(final AnimationType type, final ProductOverlay.Position anchorPosition,
                                final List<ProductOverlay> overlays) {
        final List<ProductOverlay> overlayBackupPositionList = new ArrayList<>();
        AnimatorSet overlayAnimationSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ProductOverlayPositionEvaluator evaluator = new ProductOverlayPositionEvaluator();

        for (ProductOverlay overlay : overlays) {
            ProductOverlay backupOverlay = new ProductOverlay();
            backupOverlay.setId(overlay.getId());
            // The saved object is the position reference held before the animator starts replacing
            // it with new Position objects each frame.
            backupOverlay.setPosition(overlay.getPosition());
            overlayBackupPositionList.add(backupOverlay);
            if (type.equals(AnimationType.EXPAND)) {
                // The property name "Position" makes ObjectAnimator call the overlay's Position
                // setter with each evaluated value.
                animatorList.add(ObjectAnimator.ofObject(overlay, "Position", evaluator, anchorPosition, overlay.getPosition()));
            } else if (type.equals(AnimationType.AGGREGATE)) {
                animatorList.add(ObjectAnimator.ofObject(overlay, "Position", evaluator, overlay.getPreviousClusterPosition(), anchorPosition));
            }
        }

        ((ObjectAnimator) animatorList.get(0)).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                drawerUpdateListener.onUpdate(false);
                if (rippleAnimator != null && rippleAnimator.isRunning()) {
                    rippleAnimator.end();
                }
            }
        });

        overlayAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Setting animateExploded makes the moving members draw as plus icons instead of
                // vanishing behind the cluster icon.
                if (type.equals(AnimationType.AGGREGATE)) {
                    for (ProductOverlay clustered : overlays) {
                        clustered.setAnimateExploded(true);
                    }
                }
                if (rippleAnimator != null && rippleAnimator.isRunning()) rippleAnimator.end();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rippleAnimator != null && !rippleAnimator.isRunning())
                    rippleAnimator.start();
                // This walks every overlay, not just the animated group, so animateExploded is
                // cleared everywhere when any cluster animation ends.
                for (ProductOverlay o : OverlayDrawer.this.overlays) {
                    o.setAnimateExploded(false);
                    for (ProductOverlay o2 : overlayBackupPositionList) {
                        if (o.getId() == o2.getId()) {
                            o.setPosition(o2.getPosition());
                        }
                    }
                }
            }
        });
        overlayAnimationSet.playTogether(animatorList);
        overlayAnimationSet.setDuration(250);
        overlayAnimationSet.setInterpolator(new AccelerateInterpolator(3));
        overlayAnimationSet.start();
    }

    /**
     * The first tapped member is the anchor, and the others fly out from it to their own
     * positions. tappedList is emptied afterwards so the next aggregation takes the zoom path.
     */
    private void animateClusterTap() {
        animateCluster(AnimationType.EXPAND, tappedList.get(0).getPosition(), tappedList.subList(1, tappedList.size()));
        tappedList.clear();
    }

    /**
     * Groups overlays whose cluster top point changed: by current cluster id when aggregating, or
     * by previous cluster id when expanding. Each group is then animated toward or away from its
     * first member's matching cluster position.
     */
    private void animateClusterZoom(boolean aggregate) {
        ArrayMap<Integer, List<ProductOverlay>> toAnimate = new ArrayMap<>();

        // Collect the clusters to animate
        for (ProductOverlay overlay : overlays) {
            // Overlays whose cluster top point did not move are left out and keep still.
            if (overlay.getCurrentClusterPosition().getTop().equals(overlay.getPreviousClusterPosition().getTop()))
                continue;

            if (aggregate) {
                // indexOfKey returns -1 when no group exists yet for this id, so the first overlay
                // seen for a cluster starts its list.
                if (toAnimate.indexOfKey(overlay.getClusterId()) == -1) {
                    List<ProductOverlay> overlayList = new ArrayList<>();
                    overlayList.add(overlay);
                    toAnimate.put(overlay.getClusterId(), overlayList);
                } else {
                    List<ProductOverlay> productOverlays = toAnimate.get(overlay.getClusterId());
                    if (productOverlays != null)
                        productOverlays.add(overlay);
                }
            } else {
                if (toAnimate.indexOfKey(overlay.getPreviousClusterId()) == -1) {
                    List<ProductOverlay> overlayList = new ArrayList<>();
                    overlayList.add(overlay);
                    toAnimate.put(overlay.getPreviousClusterId(), overlayList);
                } else {
                    List<ProductOverlay> productOverlays = toAnimate.get(overlay.getPreviousClusterId());
                    if (productOverlays != null)
                        productOverlays.add(overlay);
                }
            }
        }

        // Animate all of the clusters
        if (toAnimate.size() <= 0)
            return;

        Set<Integer> keySet = toAnimate.keySet();
        for (Integer key : keySet) {
            List<ProductOverlay> productOverlays = toAnimate.get(key);
            ProductOverlay productOverlay = productOverlays.get(0);
            ProductOverlay.Position outPosition;
            AnimationType animationType;
            // All members of a group share one cluster, so the first member's cluster position
            // serves as the anchor for the whole group.
            if (aggregate) {
                outPosition = productOverlay.getCurrentClusterPosition();
                animationType = AnimationType.AGGREGATE;
            } else {
                outPosition = productOverlay.getPreviousClusterPosition();
                animationType = AnimationType.EXPAND;
            }
            animateCluster(animationType, outPosition, productOverlays);
        }
    }

    /**
     * Forwards an unclustered tap, or any tap when the aggregator reports no clusters, to the page
     * listener. A tap on a cluster collects every overlay with that cluster id, takes them out of
     * clustering, reports how many there are, and re-aggregates with false so aggregateIfNecessary
     * plays the expand animation.
     */
    private void onTapOverlay(ProductOverlay overlay) {
        int clusterId = overlay.getClusterId();
        if (clusterId == -1 || aggregator.getClusterCount() <= 0) {
            (pageEventListener).onTapOverlay(overlay);
        } else {

            if (expandedList == null) {
                expandedList = new ArrayList<>();
            }

            // A new list each tap means only the latest tapped cluster expands.
            tappedList = new ArrayList<>();
            for (ProductOverlay o : overlays) {
                if (o.getClusterId() == clusterId) {
                    expandedList.add(o);
                    tappedList.add(o);
                    o.setClusterizable(false);
                }
            }

            (pageEventListener).onTapAggregatedOverlay(tappedList.size());

            aggregateIfNecessary(false);
        }
    }

    /**
     * Hit-tests one overlay at a screen point. Coupons use their exact rect with no margin. Plus
     * icons use a box from the top-left point widened by the margin on the right and bottom and by
     * half the margin on the left and top. Play icons use a square of half width plus margin
     * around the centre. It always returns false while the calculator has no current rect.
     */
    private boolean isOverlayTapped(ProductOverlay overlay, float motionEventX, float motionEventY) {

        float correction = tolerance;
        // The margin is always sized from the play bitmap, even when a plus icon is tested. For
        // example, a width of 30 with a 48 minimum gives a margin of 18; a 60 wide play icon uses
        // tolerance instead.
        if (overlayPlayBitmap.getWidth() < minimumHitArea) {
            correction = minimumHitArea - overlayPlayBitmap.getWidth();
        }

        if (calculator.getCurrentRect() != null) {

            boolean inRightPage = overlay.getPosition().isInRightPage();

            PointF adjustedPosition =
                    calculator.toCurrentRectCoordinate(overlay.getPosition().getTop(),
                            PointPosition.CENTER, inRightPage);

            boolean inShape = false;

            if (overlay instanceof ProductCouponOverlay) {
                PointF adjTop = calculator.toCurrentRectCoordinate(overlay.getPosition().getTop(),
                        PointPosition.TOP, inRightPage);
                PointF adjBottom = calculator.toCurrentRectCoordinate(overlay.getPosition().getBottom(),
                        PointPosition.BOTTOM, inRightPage);
                RectF rect = new RectF(adjTop.x, adjTop.y, adjBottom.x, adjBottom.y);
                calculator.releasePoint(adjTop);
                calculator.releasePoint(adjBottom);
                // Coupons return early; adjustedPosition is not released on this path.
                return rect.contains(motionEventX, motionEventY);
            }

            if (overlay.getVideoUrls() == null) {
                //Skip clustered overlays that are not the visible cluster icon
                if (overlay.getClusterId() == -1 || aggregator.isInCluster(overlay)) {
                    //Finds the top left coordinates of each bitmap
                    float touchY = adjustedPosition.y;
                    float touchX = adjustedPosition.x;
                    if ((motionEventX <= touchX + overlayPlusBitmap.getWidth() + correction) && (
                            motionEventX >= touchX - correction / 2) && (motionEventY <= touchY + overlayPlusBitmap.getWidth() + correction)
                            && (motionEventY >= touchY - correction / 2)) {
                        inShape = true;
                    }
                }
            } else {
                //Finds the top left coordinates of each bitmap
                PointF adjustedCenter = calculator.toCurrentRectCoordinate(overlay.getPosition().getCenter(),
                        PointPosition.CENTER, inRightPage);
                float touchY = adjustedCenter.y;
                float touchX = adjustedCenter.x;
                if ((motionEventX <= (touchX + (overlayPlayBitmap.getWidth() / 2 + correction)))
                        && (motionEventX >= (touchX - (overlayPlayBitmap.getWidth() / 2 + correction)))
                        && (motionEventY <= (touchY + (overlayPlayBitmap.getWidth() / 2 + correction)))
                        && (motionEventY >= (touchY - (overlayPlayBitmap.getWidth() / 2 + correction)))) {
                    inShape = true;
                }
                calculator.releasePoint(adjustedCenter);
            }

            calculator.releasePoint(adjustedPosition);

            if (inShape) {
                return true;
            }
        }
        return false;
    }

    /**
     * A clipping tap is reported as a fresh overlay of type CLIPPING with no position or id set.
     */
    private void onTapClipping() {
        ProductOverlay clip = new ProductOverlay();
        clip.setType(ProductOverlay.Type.CLIPPING);
        pageEventListener.onTapOverlay(clip);
    }

    /**
     * Uses the same box as drawClippings, two intrinsic sizes wide and tall around the top point,
     * and widens it on every side by tolerance, or by minimumHitArea minus the intrinsic width
     * when the drawable is narrower than the minimum.
     */
    private boolean isClippingTapped(Clipping clipping, float motionEventX, float motionEventY) {
        PointF adjustedTopPosition = calculator.toCurrentRectCoordinate(clipping.getPositionTop(), PointPosition.TOP, clipping.isInRightPage());
        Rect rect = new Rect((int) (adjustedTopPosition.x - clippingDrawable.getIntrinsicWidth()),
                (int) (adjustedTopPosition.y - clippingDrawable.getIntrinsicHeight()),
                (int) (adjustedTopPosition.x + clippingDrawable.getIntrinsicWidth()),
                (int) (adjustedTopPosition.y + clippingDrawable.getIntrinsicHeight()));
        calculator.releasePoint(adjustedTopPosition);

        float correction = tolerance;
        if (clippingDrawable.getIntrinsicWidth() < minimumHitArea) {
            correction = minimumHitArea - clippingDrawable.getIntrinsicWidth();
        }

        return motionEventX >= rect.left - correction && motionEventY >= rect.top - correction &&
                motionEventX <= rect.right + correction && motionEventY <= rect.bottom + correction;
    }
}
