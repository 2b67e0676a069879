/*
 * Keeps the geometry of a zoomable brochure view: the pages' source rect, the view rect, and
 * currentRect, the on-screen rect the pages are drawn into. scaleBitmapToFitCanvas must run after
 * setBrochureRectForOrientation and setViewRect; it fits the pages into the view and records that
 * fit as the minimum zoom. Double taps, scrolls and pinches then move or scale currentRect through
 * one shared Matrix, which is reset after each use, and keep it within boundRect. Marker helpers
 * convert between normalized page coordinates and screen pixels, taking PointF objects from a
 * static pool.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.Pools;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.taltatia.common.log.Hipster;

/**
 * An component that handles everything that has to do with calculations.
 * Used internally by all brochure related drawing.
 */
class Calculator {

    /**
     * Shared by every instance and prefilled with 1024 << 4 = 16384 points in the static block, so
     * toCurrentRectCoordinate seldom has to allocate.
     */
    private static Pools.Pool<PointF> pointPool = new SimpleUnsafeFastReleasePool<>(1024 << 4);
    /**
     * Scratch transform. Every method that uses it leaves it at identity, so the post-operations
     * in stayInBounds and performDoubleTap start from identity.
     */
    private Matrix matrix;
    /**
     * The fit-to-view rect set by scaleBitmapToFitCanvas; zooming out snaps back to it.
     */
    private RectF minZoomRect;
    /**
     * Source rect in bitmap pixels; in a landscape spread it spans both pages.
     */
    private Rect brochureRect;
    private Rect viewRect;
    private boolean hasRightPage;
    /**
     * Current displayed part of the brochure.
     * Used for scaling and scrolling.
     */
    private RectF currentRect;
    /**
     * Pixel size of a marker overlay; CENTER conversions subtract half of it.
     */
    private int overlayBitmapSize;
    /**
     * A rect with a non predictable size. The border might be far out of the view area.
     * A view area is (canvasWidth x canvasHeight).
     */
    private RectF boundRect;
    /**
     * Zoom limit on the width of currentRect in pixels. It starts at 4096, and
     * calculateMaxScaleSize can only raise it.
     */
    private int maxScaleSize = 1024 << 2;

    static {
        //noinspection UnusedAssignment
        PointF nullPoint = null;
        int oneK = 1024;
        // Fills the pool with as many points as its capacity.
        for (int i = 0; i < oneK << 4; i++) {
            nullPoint = new PointF();
            pointPool.release(nullPoint);
        }
    }

    /**
     * currentRect, brochureRect and viewRect stay null until their setters and
     * scaleBitmapToFitCanvas run, so most geometry methods must not be called before then.
     */
    Calculator(boolean hasRightPage, int overlayBitmapSize) {
        this.hasRightPage = hasRightPage;
        this.overlayBitmapSize = overlayBitmapSize;
        matrix = new Matrix();
    }

    /**
     * Maps a point given as page fractions (0 to 1) to screen pixels inside that page's half of
     * currentRect, or inside all of currentRect when there is no right page. E.g. x 0.5 on a right
     * rect from 400 to 800 gives 0.5 * 400 + 400 = 600. The point comes from the pool and should
     * be handed back through releasePoint.
     */
    PointF toCurrentRectCoordinate(PointF normalizedCoordinate, PointPosition rectCoordinatePosition, boolean isInRightPage) {
        PointF currentRectPoint = pointPool.acquire();
        // If the pool is empty, the method allocates a plain point and logs it, so the caller
        // still gets a point.
        if (currentRectPoint == null) {
            currentRectPoint = new PointF();
            Hipster.e(new Exception("Calculator PointF pool is too small"), "Calculator Float Pool");
        }
        switch (rectCoordinatePosition) {
            case TOP:
            case BOTTOM:
                if (hasRightPage) {
                    if (isInRightPage) {
                        currentRectPoint.x = normalizedCoordinate.x * getRightRect().width() + getRightRect().left;
                        currentRectPoint.y = normalizedCoordinate.y * getRightRect().height() + getRightRect().top;
                    } else {
                        currentRectPoint.x = normalizedCoordinate.x * getLeftRect().width() + getLeftRect().left;
                        currentRectPoint.y = normalizedCoordinate.y * getLeftRect().height() + getLeftRect().top;
                    }
                } else {
                    currentRectPoint.x = normalizedCoordinate.x * currentRect.width() + currentRect.left;
                    currentRectPoint.y = normalizedCoordinate.y * currentRect.height() + currentRect.top;
                }
                break;
            // CENTER shifts by half the overlay size, using integer division (45 gives 22). An
            // overlay drawn with its top-left corner at this point is then centered on the page
            // point.
            case CENTER:
                if (hasRightPage) {
                    if (isInRightPage) {
                        currentRectPoint.x = normalizedCoordinate.x * getRightRect().width() + getRightRect().left - (overlayBitmapSize / 2);
                        currentRectPoint.y = normalizedCoordinate.y * getRightRect().height() + getRightRect().top - (overlayBitmapSize / 2);
                    } else {
                        currentRectPoint.x = normalizedCoordinate.x * getLeftRect().width() + getLeftRect().left - (overlayBitmapSize / 2);
                        currentRectPoint.y = normalizedCoordinate.y * getLeftRect().height() + getLeftRect().top - (overlayBitmapSize / 2);
                    }
                } else {
                    currentRectPoint.x = normalizedCoordinate.x * currentRect.width() + currentRect.left - (overlayBitmapSize / 2);
                    currentRectPoint.y = normalizedCoordinate.y * currentRect.height() + currentRect.top - (overlayBitmapSize / 2);
                }
                break;
        }
        //Position must be the top left hand corner instead of the center of the new rect
        return currentRectPoint;
    }

    /**
     * Returns the point to the shared pool. The next acquire may hand it out again, so the caller
     * must not keep using it.
     */
    void releasePoint(PointF pointToRelease) {
        pointPool.release(pointToRelease);
    }

    public void releasePoint(PointF... pointsToRelease) {
        for (PointF pointF : pointsToRelease) {
            pointPool.release(pointF);
        }
    }

    /**
     * Inverse of toCurrentRectCoordinate: turns a marker rect into page fractions, using its
     * top-left corner for TOP and its bottom-right corner for BOTTOM. E.g. a marker left edge of
     * 500 on a right rect starting at 400 with width 400 gives (500 - 400) / 400 = 0.25. The
     * result is a new PointF, not a pooled one.
     */
    PointF getNormalizedCoordinate(RectF shoppingListMarkerAddRect, PointPosition rectCoordinatePosition, boolean isAddingShoppingListInRightPage) {
        PointF normalizedRectPoint = new PointF();
        switch (rectCoordinatePosition) {
            case TOP:
                //Position must be the top left hand corner instead of the center of the new rect
                if (hasRightPage) {
                    if (isAddingShoppingListInRightPage) {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.left - getRightRect().left) / getRightRect().width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.top - getRightRect().top) / getRightRect().height();
                    } else {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.left - getLeftRect().left) / getLeftRect().width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.top - getLeftRect().top) / getLeftRect().height();
                    }

                } else {
                    try {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.left - currentRect.left) / currentRect.width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.top - currentRect.top) / currentRect.height();
                    } catch (NullPointerException npe) {
                        // TODO: Currently we are sometimes here? Weired.
                        Hipster.e("getNormalizedCoordinate TOP generated a NPE");
                        // Falls back to the page's top-left corner.
                        normalizedRectPoint.x = 0f;
                        normalizedRectPoint.y = 0f;
                    }
                }
                break;
            case BOTTOM:
                if (hasRightPage) {
                    if (isAddingShoppingListInRightPage) {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.right - getRightRect().left) / getRightRect().width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.bottom - getRightRect().top) / getRightRect().height();
                    } else {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.right - getLeftRect().left) / getLeftRect().width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.bottom - getLeftRect().top) / getLeftRect().height();
                    }
                } else {
                    try {
                        normalizedRectPoint.x = (shoppingListMarkerAddRect.right - currentRect.left) / currentRect.width();
                        normalizedRectPoint.y = (shoppingListMarkerAddRect.bottom - currentRect.top) / currentRect.height();
                    } catch (NullPointerException npe) {
                        // TODO: Currently we are sometimes here? Weired.
                        Hipster.e("getNormalizedCoordinate BOTTOM generated a NPE");
                        // Falls back to the page's bottom-right corner.
                        normalizedRectPoint.x = 1f;
                        normalizedRectPoint.y = 1f;
                    }
                }
                break;
            case CENTER:
                throw new UnsupportedOperationException("Normalized center position is not implemented yet");
        }
        return normalizedRectPoint;
    }

    RectF getCurrentRect() {
        return currentRect;
    }

    /**
     * Left half of currentRect, newly allocated on each call; e.g. currentRect 0..800 gives
     * 0..400.
     */
    RectF getLeftRect() {
        return new RectF(currentRect.left, currentRect.top, (currentRect.left + currentRect.right) / 2, currentRect.bottom);
    }

    /**
     * Right half, starting one pixel left of the midpoint. With currentRect 0..800 it spans
     * 399..800 and overlaps the left half by one pixel.
     */
    RectF getRightRect() {
        return new RectF((currentRect.left + currentRect.right) / 2 - 1, currentRect.top, currentRect.right, currentRect.bottom);
    }

    /**
     * Rect takes right and bottom as its third and fourth arguments, so w and h are stored as the
     * right and bottom edges. They equal the width and height only when left and top are 0.
     */
    void setViewRect(int left, int top, int w, int h) {
        viewRect = new Rect(left, top, w, h);
    }

    void setHasRightPage(boolean hasRightPage) {
        this.hasRightPage = hasRightPage;
    }

    boolean hasRightPage() {
        return hasRightPage;
    }

    /**
     * Needs brochureRect and viewRect. ScaleToFit.CENTER keeps the aspect ratio and centers the
     * result: a 1000x800 brochure in a 500x500 view scales by 0.5 to 500x400 and lands at (0, 50,
     * 500, 450). It also resets boundRect to the view.
     */
    void scaleBitmapToFitCanvas() {
        //Make a copy of the current rect from the bitmap. This will be kept as minZoomRect
        currentRect = new RectF(brochureRect);
        //Then scale the current rect to the canvas size
        matrix.setRectToRect(toRectF(brochureRect), toRectF(viewRect), Matrix.ScaleToFit.CENTER);
        mapCurrentRectAndResetMatrix();
        //Keep the scaled version as minimum zoom rect
        minZoomRect = new RectF(currentRect);
        boundRect = new RectF(viewRect);
    }

    /**
     * Widens the view on every side by the size difference between the view and currentRect, so
     * panning can reach any edge. E.g. a view from 0 to 500 and a 1500-wide currentRect give a
     * span of 1000 and a bound from -1000 to 1500.
     */
    private void calculateBoundRect() {
        float spanWidth = Math.abs(viewRect.width() - currentRect.width());
        float spanHeight = Math.abs(viewRect.height() - currentRect.height());

        float boundRectLeft = viewRect.left - spanWidth;
        float boundRectTop = viewRect.top - spanHeight;
        float boundRectRight = viewRect.right + spanWidth;
        float boundRectBottom = viewRect.bottom + spanHeight;

        boundRect = new RectF(boundRectLeft, boundRectTop, boundRectRight, boundRectBottom);
    }

    float correctIconPositionIfNeeded(float topX) {
        return topX;
    }

    /**
     * Compares widths and heights truncated to ints; false until both rects exist.
     */
    boolean isCurrentlyZoomed() {
        return currentRect != null && minZoomRect != null
                && !Utils.haveSameSize(((int) currentRect.width()), ((int) currentRect.height()), ((int) minZoomRect.width()), ((int) minZoomRect.height()));
    }

    /**
     * Each edge that leaves boundRect adds a translation that pulls it back. The translations
     * accumulate on the matrix and are applied in one mapping.
     */
    private void stayInBounds() {
        boolean isMappingNeeded = false;
        if (currentRect.left < boundRect.left) {
            isMappingNeeded = true;
            matrix.postTranslate(boundRect.left - currentRect.left, 0);
        }
        if (currentRect.top < boundRect.top) {
            isMappingNeeded = true;
            matrix.postTranslate(0, boundRect.top - currentRect.top);
        }
        if (currentRect.right > boundRect.right) {
            isMappingNeeded = true;
            matrix.postTranslate(boundRect.right - currentRect.right, 0);
        }
        if (currentRect.bottom > boundRect.bottom) {
            isMappingNeeded = true;
            matrix.postTranslate(0, boundRect.bottom - currentRect.bottom);
        }
        if (isMappingNeeded) {
            mapCurrentRectAndResetMatrix();
        }
    }

    /**
     * In a landscape spread, the source covers two pages the size of the left bitmap side by side;
     * e.g. a 600x900 page gives 1200x900. Both pages must be the same size, as
     * BrochureBitmapsScaler makes them.
     */
    void setBrochureRectForOrientation(Bitmap brochureLeftBitmap, boolean isLandscape) {
        if (isLandscape && hasRightPage) {
            //Just in a mirror situation we must have a two brochure view
            brochureRect = new Rect(0, 0, brochureLeftBitmap.getWidth() << 1, brochureLeftBitmap.getHeight());
        } else {
            brochureRect = new Rect(0, 0, brochureLeftBitmap.getWidth(), brochureLeftBitmap.getHeight());
        }
    }

    /**
     * In a spread, returns a new rect for the left half, the size of one page, used as the source
     * rect for each page bitmap. Otherwise it returns the stored brochureRect itself, not a copy.
     */
    Rect getBrochureRectForOrientation(boolean isLandscape) {
        return isLandscape && hasRightPage ? new Rect(brochureRect.left, brochureRect.top, (brochureRect.left + brochureRect.right) / 2, brochureRect.bottom) : brochureRect;
    }


    /**
     * Zooms in about the tap point until currentRect is maxScaleSize wide; if it is already that
     * wide, resets to the fitted rect. E.g. width 1000 with a max of 4096 scales by 4.096. Returns
     * true only for the reset.
     */
    boolean performDoubleTap(MotionEvent e) {
        boolean result;
        if (currentRect.width() < maxScaleSize) {
            //We might just zoom in proportional
            float scaleFactor = ((float) maxScaleSize) / currentRect.width();
            matrix.postScale(scaleFactor, scaleFactor, e.getX(), e.getY());
            mapCurrentRectAndResetMatrix();
            calculateBoundRect();
            stayInBounds();
            result = false;
        } else {
            //Reset to minimum zoom rect
            currentRect = new RectF(minZoomRect);
            calculateBoundRect();
            result = true;
        }
        return result;
    }

    /**
     * Pans only while currentRect is not inside minZoomRect, and an axis where the content is
     * smaller than the view does not move. The distances are negated, so a positive x moves the
     * content left. Returns true whenever currentRect exists.
     */
    boolean performScroll(float x, float y) {
        if (currentRect != null) {
            if (!minZoomRect.contains(currentRect)) {
                float correctedX = currentRect.width() < viewRect.width() ? 0 : x;
                float correctedY = currentRect.height() < viewRect.height() ? 0 : y;
                matrix.setTranslate(-correctedX, -correctedY);
                mapCurrentRectAndResetMatrix();
                stayInBounds();
            }
            return true;
        }
        return false;

    }

    /**
     * Needs brochureRect and never lowers the limit: a 2400x1600 brochure gives max(4096, 4800) =
     * 4800.
     */
    void calculateMaxScaleSize() {
        maxScaleSize = Math.max(maxScaleSize, Math.max(brochureRect.width(), brochureRect.height()) * 2);
    }

    /**
     * Reacts only when the focus lies inside currentRect. Pinching in at or below the fitted size
     * snaps to minZoomRect when both left and top differ from it. Otherwise the factor is clamped
     * and applied about the focus, unless the gesture is zooming in at or past maxScaleSize.
     * Returns true only when the scaled rect stays larger than the fit.
     */
    boolean performScaleGesture(ScaleGestureDetector detector) {
        if (currentRect != null && currentRect.contains(detector.getFocusX(), detector.getFocusY())) {
            if (detector.getScaleFactor() < 1 && currentRect.width() <= minZoomRect.width() && currentRect.height() <= minZoomRect.height()) {
                if (currentRect.left != minZoomRect.left && currentRect.top != minZoomRect.top) {
                    currentRect = new RectF(minZoomRect);
                    calculateBoundRect();
                }
            } else if (!(detector.getScaleFactor() > 1) || !(Math.max(currentRect.width(), currentRect.width()) >= maxScaleSize)) {
                //Make scaling gesture more smooth by clamping large scale factors to max 20%
                float scaleFactor = detector.getScaleFactor();
                // E.g. a factor of 1.5 becomes 1.2, and 0.5 becomes 0.8.
                if (scaleFactor > 1.2f) {
                    scaleFactor = 1.2f;
                } else if (scaleFactor < 0.8f) {
                    scaleFactor = 0.8f;
                }
                matrix.setScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                mapCurrentRectAndResetMatrix();

                // If scaling leaves currentRect within the fitted rect, it snaps back to exactly
                // the fit.
                if (minZoomRect.contains(currentRect)) {
                    //Reset to minimum zoom
                    currentRect = new RectF(minZoomRect);
                    calculateBoundRect();
                } else {
                    calculateBoundRect();
                    stayInBounds();
                    //Invalidate
                    return true;
                }

            }

        }
        return false;
    }

    Rect getViewRect() {
        return viewRect;
    }

    /**
     * Moves the shopping list marker by the negated scroll distances.
     */
    void translateShoppingListMarker(float distanceX, float distanceY, RectF shoppingListMarkerAddRect) {
        // Uses the shared matrix and resets it afterwards, so later mappings of currentRect still
        // start from identity.
        matrix.setTranslate(-distanceX, -distanceY);
        matrix.mapRect(shoppingListMarkerAddRect);
        matrix.reset();
    }

    /**
     * Scales the shopping list marker about the focus point.
     */
    void performScale(float scaleFactor, float focusX, float focusY, RectF shoppingListMarkerAddRect) {
        // Resets after mapping for the same reason as translateShoppingListMarker.
        matrix.setScale(scaleFactor, scaleFactor, focusX, focusY);
        matrix.mapRect(shoppingListMarkerAddRect);
        matrix.reset();
    }

    /**
     * Keeps the marker inside the visible page. Where the page is larger than the view on a side,
     * the view edge is the limit on that side instead.
     */
    void stayInBoundsAddingMemo(RectF shoppingListMarkerAddRect) {
        // The allowed box is the overlap of page and view. E.g. a left limit of 10 and a marker
        // left edge of 5 give dx = 5. When the marker is larger than the box, the left and top
        // checks win.
        float left = Math.max(currentRect.left, viewRect.left);
        float top = Math.max(currentRect.top, viewRect.top);
        float right = Math.min(currentRect.right, viewRect.right);
        float bottom = Math.min(currentRect.bottom, viewRect.bottom);
        float dx = 0;
        float dy = 0;
        if (shoppingListMarkerAddRect.left < left) {
            dx = left - shoppingListMarkerAddRect.left;
        } else if (shoppingListMarkerAddRect.right > right) {
            dx = right - shoppingListMarkerAddRect.right;
        }
        if (shoppingListMarkerAddRect.top < top) {
            dy = top - shoppingListMarkerAddRect.top;
        } else if (shoppingListMarkerAddRect.bottom > bottom) {
            dy = bottom - shoppingListMarkerAddRect.bottom;
        }
        shoppingListMarkerAddRect.offset(dx, dy);
    }

    /**
     * Applies the pending transform to currentRect and restores identity. Every gesture path that
     * changes currentRect through the matrix ends here, so no transform carries over into the next
     * call.
     */
    private void mapCurrentRectAndResetMatrix() {
        matrix.mapRect(currentRect);
        matrix.reset();
    }

    private RectF toRectF(Rect in) {
        return new RectF(in);
    }

    private Rect toRect(RectF in) {
        return new Rect(Math.round(in.left), Math.round(in.top), Math.round(in.right), Math.round(in.bottom));
    }

}
