/*
 * Draws brochure shopping-list clippings as marker bitmaps over the page, and runs the mode in
 * which one marker is placed, moved, scaled or deleted. Clippings are kept in page terms and
 * mapped each time to screen rects through the Calculator, for drawing and hit tests alike. Touch
 * entry points such as performLongPress and performSelectShoppingList start add mode by setting
 * mShoppingListMarkerAddRect and mIsAddingShoppingList. The gesture, scroll, scale and
 * delete-position methods then act on that rect until resetAddingShoppingList clears it. Two
 * ObjectAnimators drive paint alpha: a fade-in for the delete button and a repeating bounce for
 * the last clicked clipping. Both redraw through DrawerUpdateListener.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;

import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.shoppinglist.model.Clipping;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListDrawer implements Drawer {

    /**
     * Distance from the view's right edge, given to BitmapUtils.convertDpToPixel, inside which the
     * delete button flips to the marker's left side.
     */
    private static final int BORDER_THRESHOLD = 50;

    private static final int ALPHA_MAX = 255;

    private List<Clipping> mClippings = new ArrayList<>();

    private Paint mShoppingListMenuItemPaint = new Paint();
    private Paint mShoppingListBouncePaint;
    private Paint mBitmapPaint;
    private Paint mWhiteSemiTransparentPaint;

    /**
     * Id of the clipping drawn with the bounce paint; the bounce cancel listener sets it to -1.
     */
    private long mClickedShoppingListId;

    private Bitmap mShoppingListMarkerBitmap;
    /**
     * Source rect for both marker bitmaps; initShoppingListAddBitmaps runs last and leaves it
     * holding the edit bitmap's bounds.
     */
    private Rect mShoppingListMarkerBitmapAddRect;
    private Bitmap mShoppingListDeleteBitmap;
    /**
     * Screen rect of the marker being placed or edited; null whenever add mode is off.
     */
    private RectF mShoppingListMarkerAddRect;
    private Bitmap mShoppingListMarkerAddBitmap;
    private boolean mIsAddingShoppingList;
    /**
     * Clipping under edit, or null when a new one is being created; drawShoppingList skips it
     * while add mode is on.
     */
    protected Clipping mCurrentEditingClipping;

    private ObjectAnimator mFadeInAnimator;
    private ObjectAnimator mAlphaBounceAnimator;

    private OnPageEventListener mPageEventListener;
    private Calculator mCalculator;
    private DrawerUpdateListener mDrawerUpdateListener;
    private Context mContext;

    public ShoppingListDrawer(final Context context, final OnPageEventListener pageEventListener, final Calculator calculator, final DrawerUpdateListener drawerUpdateListener) {
        // The menu paint starts at alpha 0, so the delete button stays hidden until the fade-in
        // animator raises it.
        mShoppingListMenuItemPaint.setAntiAlias(false);
        mShoppingListMenuItemPaint.setFilterBitmap(false);
        mShoppingListMenuItemPaint.setAlpha(0);

        // The bounce paint copies the menu paint's settings, including alpha 0, before the bounce
        // animator drives it.
        mShoppingListBouncePaint = new Paint(mShoppingListMenuItemPaint);

        mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        mWhiteSemiTransparentPaint = new Paint();
        mWhiteSemiTransparentPaint.setColor(Color.WHITE);
        // 76 of 255 is about 30% opacity, for the white wash over the page in add mode.
        mWhiteSemiTransparentPaint.setAlpha(76);
        mWhiteSemiTransparentPaint.setStyle(Paint.Style.FILL);

        mDrawerUpdateListener = drawerUpdateListener;
        mCalculator = calculator;
        mContext = context;
        mPageEventListener = pageEventListener;
        // The edit-bitmap init runs second and overwrites the source rect set by the marker-bitmap
        // init.
        initShoppingListBitmap(context.getResources());
        initShoppingListAddBitmaps(context.getResources());
    }

    @Override
    public void draw(final Canvas canvas) {
        // Layer order: saved markers first, then the wash and edit marker, then the delete button
        // on top.
        drawShoppingList(canvas);
        if (mIsAddingShoppingList) {
            drawAddingShoppingList(canvas);
            drawShoppingListMenuItems(canvas);
        }
    }

    public void resetAddingShoppingList() {
        // Alpha 0 hides the delete button at once, and a null marker rect makes both right-page
        // checks return false.
        mShoppingListMenuItemPaint.setAlpha(0);
        mIsAddingShoppingList = false;
        mShoppingListMarkerAddRect = null;
    }

    public void addClippings(final List<Clipping> shoppingLists) {
        mClippings.addAll(shoppingLists);
        mDrawerUpdateListener.onUpdate(true);
    }

    public void addClipping(final Clipping clipping) {
        mClippings.add(clipping);
        mDrawerUpdateListener.onUpdate(true);
    }

    public void removeClipping(final Clipping clipping) {
        // Unlike the add methods, this does not ask the listener for a redraw.
        mClippings.remove(clipping);
    }

    public void setClickedShoppingListId(final long lastClickedShoppingId) {
        mClickedShoppingListId = lastClickedShoppingId;
        // Each call builds and starts a new bounce animator for this id.
        animateAlphaBounceShoppingList();
    }

    /**
     * Uses the marker's centre x, taken relative to the current rect's left edge, against half
     * the current rect's width, like isAddingShoppingListInRightPage.
     */
    public boolean isAddingShoppingListCenterInRightPage() {
        return mShoppingListMarkerAddRect != null && mCalculator.getCurrentRect() != null && mCalculator.hasRightPage()
                && mShoppingListMarkerAddRect.centerX() - mCalculator.getCurrentRect().left > mCalculator.getCurrentRect().width() / 2;
    }

    /**
     * Tests the marker's left edge, not its centre: with the current rect at left 0 and width
     * 1000, a marker with left 520 gives 520 > 500, so it counts as on the right page.
     */
    public boolean isAddingShoppingListInRightPage() {
        return mShoppingListMarkerAddRect != null
                && mCalculator.getCurrentRect() != null
                && mCalculator.hasRightPage()
                && mShoppingListMarkerAddRect.left - mCalculator.getCurrentRect().left > mCalculator.getCurrentRect().width() / 2;
    }

    /**
     * Centres a marker at 40% of the edit bitmap's size on the touch point: a 200x100 bitmap gives
     * 80x40, so a tap at (300,400) yields (260,380,340,420). If the bitmap is missing, the rect
     * stays empty.
     */
    public RectF initShoppingListAddMarker(final float x, final float y) {
        RectF memoRect = new RectF();
        if (mShoppingListMarkerAddBitmap != null) {
            int scaledWidth = (int) (mShoppingListMarkerAddBitmap.getWidth() * 0.4);
            int scaledHeight = (int) (mShoppingListMarkerAddBitmap.getHeight() * 0.4);
            // The halves use int division, so an odd size loses a pixel: 81 / 2 is 40.
            memoRect.set(x - scaledWidth / 2, y - scaledHeight / 2, x + scaledWidth / 2, y + scaledHeight / 2);
        }
        return initShoppingListAddMarker(memoRect);
    }

    /**
     * Cancelling fires the bounce cancel listener, which restores full alpha and clears the
     * clicked id; the return value tells the caller whether a bounce was actually stopped.
     */
    public boolean stopAnimateAlphaBounceShoppingList() {
        boolean wasBouncing = false;
        if (mAlphaBounceAnimator != null && mAlphaBounceAnimator.isRunning()) {
            mAlphaBounceAnimator.cancel();
            wasBouncing = true;
        }
        return wasBouncing;
    }

    /**
     * Runs only while a marker is placed, since its rect is read without a null check.
     */
    public void scrollShoppingList(final float distanceX, final float distanceY) {
        if (mFadeInAnimator != null && mFadeInAnimator.isRunning()) {
            // Cancelling makes the fade-in's cancel listener set alpha to 255, so the reset to 0
            // must come after it for the restarted fade-in to begin hidden.
            mFadeInAnimator.cancel();
            mShoppingListMenuItemPaint.setAlpha(0);
        }
        if (mPageEventListener != null) {
            // Sends the position before the move, so the listener sees where the marker was, not
            // where it lands.
            mPageEventListener.onScrollShoppingList(mShoppingListMarkerAddRect.centerX(), mShoppingListMarkerAddRect.top);
        }
        animateFadeInDeleteShoppingListItem();
        //move the marker and keep it within bounds
        mCalculator.translateShoppingListMarker(distanceX, distanceY, mShoppingListMarkerAddRect);
        // Clamping follows the translate so that a move past the edge is pulled back within bounds
        // on the same frame.
        mCalculator.stayInBoundsAddingMemo(mShoppingListMarkerAddRect);
    }

    public boolean isAddingShoppingList() {
        return mIsAddingShoppingList;
    }

    /**
     * Ignored while add mode is on; otherwise it edits the clipping under the touch if there is
     * one, else starts a new marker centred on the touch, and returns true.
     */
    public boolean performLongPress(final float x, final float y) {
        boolean isShoppingListTriggered = false;
        if (!mIsAddingShoppingList) {
            mCurrentEditingClipping = getClippingTapped(x, y);
            if (mCurrentEditingClipping != null) {
                //edit existing clipping
                initShoppingListAddMarker(getTappedShoppingListRect(mCurrentEditingClipping));
            } else {
                //create new clipping
                initShoppingListAddMarker(x, y);
            }
            if (mPageEventListener != null) {
                if (mCurrentEditingClipping != null) {
                    // Both callbacks receive the marker's top-left, taken after
                    // initShoppingListAddMarker has set the rect.
                    mPageEventListener.onTapClipping(mCurrentEditingClipping, mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
                } else {
                    mPageEventListener.onTapCreateClipping(mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
                }
                mPageEventListener.onShoppingListEditModeChanged(false);
            }
            isShoppingListTriggered = true;
        }
        return isShoppingListTriggered;
    }

    public void performSingleTapConfirmedAddShoppingList(float x, float y) {
        // Deletes only when editing an existing clipping; a tap on the delete area while creating
        // a new one counts as a tap outside.
        if (isShoppingListDeleteTapped(x, y) && mCurrentEditingClipping != null) {
            //delete current clipping on tap
            mPageEventListener.onTapDelete(mCurrentEditingClipping);
        } else {
            //cancel editing
            mPageEventListener.onTapOutsideShoppingList();
        }
    }

    /**
     * Unlike performLongPress, this runs whether or not add mode is on and only acts on an
     * existing clipping; a miss returns false and leaves mCurrentEditingClipping null.
     */
    public boolean performSelectShoppingList(float x, float y) {
        mCurrentEditingClipping = getClippingTapped(x, y);
        boolean isShoppingListTriggered = false;
        if (mCurrentEditingClipping != null) {
            initShoppingListAddMarker(getTappedShoppingListRect(mCurrentEditingClipping));
            if (mPageEventListener != null) {
                mPageEventListener.onTapClipping(mCurrentEditingClipping, mShoppingListMarkerAddRect.left, mShoppingListMarkerAddRect.top);
            }
            isShoppingListTriggered = true;
        }
        return isShoppingListTriggered;
    }

    public boolean performSingleTapUp(float x, float y) {
        return isShoppingListDeleteTapped(x, y);
    }

    public boolean addingMemoScaleHelper(final ScaleGestureDetector detector) {
        boolean isPerform = false;
        if (mShoppingListMarkerAddRect != null) {
            float scaleFactor = detector.getScaleFactor();
            // Blocks shrinking once the width is at most 15% of the edit bitmap's width. Blocks
            // growing when, in landscape, height reaches 80% of the view, or, in any orientation,
            // width reaches 80%, since && binds tighter than ||.
            if (!(scaleFactor < 1 && (mShoppingListMarkerAddRect.width() <= mShoppingListMarkerAddBitmap.getWidth() * 0.15f))
                    && !(scaleFactor > 1 && (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && mShoppingListMarkerAddRect.height() >= mCalculator.getViewRect().height() * 0.8
                    || mShoppingListMarkerAddRect.width() >= mCalculator.getViewRect().width() * 0.8))) {
                mCalculator.performScale(scaleFactor, detector.getFocusX(), detector.getFocusY(), mShoppingListMarkerAddRect);
                isPerform = true;
                mDrawerUpdateListener.onUpdate(false);
            }
        }
        return isPerform;
    }

    public RectF getShoppingListMarkerAddRect() {
        return mShoppingListMarkerAddRect;
    }

    private void drawShoppingList(final Canvas canvas) {
        for (final Clipping clipping : mClippings) {
            // The clipping under edit is drawn by drawAddingShoppingList as the edit marker
            // instead, so it is skipped here to avoid drawing it twice.
            if (mIsAddingShoppingList && clipping.equals(mCurrentEditingClipping)) {
                continue;
            }
            // Top and bottom positions map to the rect's opposite corners, with the right-page
            // flag choosing which page the coordinates are relative to.
            PointF startPoint = mCalculator.toCurrentRectCoordinate(clipping.getPositionTop(), PointPosition.TOP, clipping.isInRightPage());
            PointF endPoint = mCalculator.toCurrentRectCoordinate(clipping.getPositionBottom(), PointPosition.BOTTOM, clipping.isInRightPage());
            final RectF currentRect = new RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
            mCalculator.releasePoint(startPoint, endPoint);
            if (clipping.getId() != mClickedShoppingListId) {
                canvas.drawBitmap(mShoppingListMarkerBitmap, mShoppingListMarkerBitmapAddRect, currentRect, mBitmapPaint);
            } else {
                canvas.drawBitmap(mShoppingListMarkerBitmap, mShoppingListMarkerBitmapAddRect, currentRect, mShoppingListBouncePaint);
            }
        }
    }

    private void drawAddingShoppingList(final Canvas canvas) {
        // Washes the current rect in translucent white so the edit marker stands out.
        canvas.drawRect(mCalculator.getCurrentRect(), mWhiteSemiTransparentPaint);
        canvas.drawBitmap(mShoppingListMarkerAddBitmap, mShoppingListMarkerBitmapAddRect, mShoppingListMarkerAddRect, mBitmapPaint);
    }

    private void drawShoppingListMenuItems(final Canvas canvas) {
        PointF memoDeleteDrawPosition = getShoppingListDeletePosition();
        canvas.drawBitmap(mShoppingListDeleteBitmap, memoDeleteDrawPosition.x, memoDeleteDrawPosition.y, mShoppingListMenuItemPaint);
    }

    private void initShoppingListBitmap(Resources resources) {
        mShoppingListMarkerBitmap = BitmapFactory.decodeResource(resources, R.drawable.shoppinglist_marker_evidence);
        mShoppingListMarkerBitmapAddRect = new Rect(0, 0, mShoppingListMarkerBitmap.getWidth(), mShoppingListMarkerBitmap.getHeight());
    }

    private RectF initShoppingListAddMarker(final RectF rect) {
        mIsAddingShoppingList = true;
        // Copies the rect, so later moves and scales do not change the caller's object.
        mShoppingListMarkerAddRect = new RectF(rect);
        mDrawerUpdateListener.onUpdate(true);
        // Each new marker restarts the delete-button fade-in.
        animateFadeInDeleteShoppingListItem();
        return mShoppingListMarkerAddRect;
    }

    private void initShoppingListAddBitmaps(final Resources resources) {
        mShoppingListMarkerAddBitmap = BitmapFactory.decodeResource(resources, R.drawable.shoppinglist_marker_evidence_edit);
        mShoppingListMarkerBitmapAddRect = new Rect(0, 0, mShoppingListMarkerAddBitmap.getWidth(), mShoppingListMarkerAddBitmap.getHeight());
        mShoppingListDeleteBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_shoppinglist_delete_button);
    }

    /**
     * Uses the same mapping as drawShoppingList, so the edit marker lands exactly over the drawn
     * clipping.
     */
    private RectF getTappedShoppingListRect(Clipping tappedElement) {
        PointF startPoint = mCalculator.toCurrentRectCoordinate(tappedElement.getPositionTop(), PointPosition.TOP, tappedElement.isInRightPage());
        PointF endPoint = mCalculator.toCurrentRectCoordinate(tappedElement.getPositionBottom(), PointPosition.BOTTOM, tappedElement.isInRightPage());
        RectF currentTapped = new RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        mCalculator.releasePoint(startPoint, endPoint);
        return currentTapped;
    }

    private PointF getShoppingListDeletePosition() {
        PointF memoDeleteDrawPosition = new PointF();
        // Example: with marker right 500, view right 1080 and a threshold of 150 px, the button
        // goes right, at 500 - 30 + 30 = 500 for a 60-px-wide button; near the right border it
        // moves to the marker's left.
        if (mShoppingListMarkerAddRect.right >= mCalculator.getViewRect().right - BitmapUtils.convertDpToPixel(BORDER_THRESHOLD, mContext)) { // by right border
            memoDeleteDrawPosition.x = mShoppingListMarkerAddRect.left - mShoppingListDeleteBitmap.getWidth() / 2 - 20;
        } else {
            memoDeleteDrawPosition.x = mShoppingListMarkerAddRect.right - mShoppingListDeleteBitmap.getWidth() / 2 + 30;
        }

        // A marker no wider than 2.4 button widths, 144 px for a 60-px button, gets the button
        // lower, a quarter width above the bottom rather than a full width.
        if (mShoppingListMarkerAddRect.width() <= 2.4 * mShoppingListDeleteBitmap.getWidth()) {
            memoDeleteDrawPosition.y = mShoppingListMarkerAddRect.bottom - mShoppingListDeleteBitmap.getWidth() / 4;
        } else {
            memoDeleteDrawPosition.y = mShoppingListMarkerAddRect.bottom - mShoppingListDeleteBitmap.getWidth();
        }
        return memoDeleteDrawPosition;
    }

    private Clipping getClippingTapped(float x, float y) {
        if (mClippings != null) {
            // Returns the first hit in list order, so where clippings overlap, the one added
            // earliest wins.
            for (Clipping item : mClippings) {
                RectF itemRect = new RectF();

                PointF startPoint = mCalculator.toCurrentRectCoordinate(item.getPositionTop(), PointPosition.TOP, item.isInRightPage());
                PointF endPoint = mCalculator.toCurrentRectCoordinate(item.getPositionBottom(), PointPosition.BOTTOM, item.isInRightPage());
                itemRect.set(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
                mCalculator.releasePoint(startPoint, endPoint);
                if (itemRect.contains(x, y)) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean isShoppingListDeleteTapped(float x, float y) {
        PointF deletePosition = getShoppingListDeletePosition();
        // Pads the button's bitmap bounds by 10 px on every side to make it easier to hit.
        RectF clickableDeleteArea = new RectF(deletePosition.x - 10f, deletePosition.y - 10f,
                deletePosition.x + mShoppingListDeleteBitmap.getWidth() + 10f, deletePosition.y + mShoppingListDeleteBitmap.getHeight() + 10f);
        return clickableDeleteArea.contains(x, y);
    }

    private void animateFadeInDeleteShoppingListItem() {
        // Fades the delete-button paint from 0 to 255 over 500 ms, redrawing on each frame.
        mFadeInAnimator = ObjectAnimator.ofInt(mShoppingListMenuItemPaint, "alpha", 0, ALPHA_MAX);
        mFadeInAnimator.setDuration(500L);
        mFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                mDrawerUpdateListener.onUpdate(false);
            }
        });
        mFadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                // A cancelled fade-in ends fully visible rather than part-way.
                mShoppingListMenuItemPaint.setAlpha(ALPHA_MAX);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                mPageEventListener.onShoppingListMenuItemFadeIn(1f);
            }
        });
        mFadeInAnimator.start();
    }

    private void animateAlphaBounceShoppingList() {
        // Runs 255 to 0 in 300 ms, then repeats 7 more times in reverse: 8 passes, about 2.4 s,
        // ending back at 255.
        mAlphaBounceAnimator = ObjectAnimator.ofInt(mShoppingListBouncePaint, "alpha", ALPHA_MAX, 0);
        mAlphaBounceAnimator.setDuration(300L);
        mAlphaBounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDrawerUpdateListener.onUpdate(false);
            }
        });
        mAlphaBounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mShoppingListBouncePaint.setAlpha(ALPHA_MAX);
                // Only the cancel path clears the clicked id; the bounce paint is already at 255
                // when it finishes normally.
                mClickedShoppingListId = -1;
                mDrawerUpdateListener.onUpdate(true);
            }
        });
        mAlphaBounceAnimator.setRepeatCount(7);
        mAlphaBounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mAlphaBounceAnimator.start();
    }
}
