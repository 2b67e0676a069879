/*
 * A ViewPager that paints a raw-resource image behind its pages and slides it by a fixed pixel
 * amount per page as the user swipes. initBackground decodes the image once a resource id, a page
 * count and a non-zero size are all known. It is retried from onLayout, setPageCount and
 * setBackgroundRawId, and it decodes again only when one of those inputs has changed.
 * onPageScrolled and setCurrentItem keep the position and offset that onDraw turns into a source
 * rectangle, and touch handling can be switched off so the pager ignores swipes.
 */
package com.taltatia.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Debug;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;

public class ViewPagerParallax extends ViewPager {

    private static final String TAG = "ViewPagerParallax";

    private boolean mParallaxEnabled;

    private float mOverlapLevel;

    private Bitmap mBitmap;

    private int mImageHeight;

    private int mImageWidth;

    private float mZoomLevel;

    /**
     * A value of -1 means no position is known yet, and onDraw then falls back to getCurrentItem.
     */
    int mCurrentPosition = -1;

    float mCurrentOffset = 0;

    private int mBackgroundId = -1;

    private int mBackgroundSavedId = -1;

    private int mSavedWidth = -1;

    private int mSavedHeight = -1;

    private int mSavedMaxNumPages = -1;

    /**
     * Once set, onLayout and onDraw skip the background for the rest of this view's life.
     */
    private boolean mInsufficientMemory = false;

    private int mMaxNumPages = 0;

    private Rect mSrcRect = new Rect();

    private Rect mDestRect = new Rect();

    private boolean mPagingEnable = true;

    public ViewPagerParallax(Context context) {
        super(context);
        mParallaxEnabled = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            // Clearing the saved height forces initBackground to decode again at the next layout.
            mSavedHeight = -1;
        }
        super.onDetachedFromWindow();
    }

    public ViewPagerParallax(Context context, AttributeSet attrs) {
        super(context, attrs);
        mParallaxEnabled = true;

    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        mCurrentPosition = item;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mInsufficientMemory) {
            if (mParallaxEnabled) {
                initBackground();
            }
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        mCurrentPosition = position;
        mCurrentOffset = offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While fake dragging or with paging off, the pager never intercepts, which leaves events
        // to its children.
        return !isFakeDragging() && mPagingEnable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnable ? super.onTouchEvent(event) : false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mInsufficientMemory) {
            if (mParallaxEnabled && mBitmap != null) {
                if (mCurrentPosition == -1) {
                    mCurrentPosition = getCurrentItem();
                }
                // The source starts mOverlapLevel image pixels per page in, so overlap 200 at
                // position 1 with offset 0.5 starts at 300. It spans the view width in image
                // pixels at the full image height.
                mSrcRect.set((int)(mOverlapLevel*(mCurrentPosition+mCurrentOffset)), 0, (int)(mOverlapLevel*(mCurrentPosition+mCurrentOffset)+getWidth()*mZoomLevel), mImageHeight);
                // The destination begins at the scroll position, so the background stays fixed on
                // screen while the pages scroll.
                mDestRect.set(getScrollX(), 0, getScrollX() + canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(mBitmap, mSrcRect, mDestRect, null);
            }
        }
    }

    public void setPageCount(int mMaxNumPages) {
        this.mMaxNumPages = mMaxNumPages;
        initBackground();

    }

    public void setBackgroundRawId(int drawableId) {
        this.mBackgroundId = drawableId;
        initBackground();
    }

    public void setPagingEnable(boolean enable) {
        this.mPagingEnable = enable;
    }

    public boolean isPagingEnabled() {
        return mPagingEnable;
    }

    public void setParallaxEnabled(boolean enabled) {
        this.mParallaxEnabled = enabled;
    }

    private void initBackground() {
        // Nothing loads until all four inputs are set, and the saved copies below detect which of
        // them changed.
        if (mBackgroundId != -1 && mMaxNumPages != 0 && getWidth() != 0 && getHeight() != 0) {
            if (mSavedHeight != getHeight() || mSavedWidth != getWidth() || mBackgroundSavedId != mBackgroundId
                    || mSavedMaxNumPages != mMaxNumPages) {
                try {
                    InputStream is = getContext().getResources().openRawResource(mBackgroundId);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    mImageHeight = options.outHeight;
                    mImageWidth = options.outWidth;
                    mZoomLevel = (float)mImageHeight/(float)getHeight();
                    options.inJustDecodeBounds = false;
                    // Example: image 2000px high in an 800px view gives zoom 2.5 and sample size
                    // round(2.5) = 3, taken down to the power of two 2.
                    options.inSampleSize = Integer.highestOneBit(Math.round(mZoomLevel));
                    if(options.inSampleSize>1){
                    	// Dimensions and zoom are scaled to match the sampled bitmap, so an image
                    	// 2000px high with sample size 2 becomes 1000px with zoom 1.25.
                    	mImageHeight /= options.inSampleSize;
                    	mImageWidth /= options.inSampleSize;
                    	mZoomLevel /= options.inSampleSize;
                    }
                    double maxMemory = Runtime.getRuntime().maxMemory();
                    double usedMemory = Runtime.getRuntime().totalMemory();
                    double freeMemory = Runtime.getRuntime().freeMemory();
                    double nativeHeapMemory = Debug.getNativeHeapAllocatedSize();
                    // The free budget in KB is the heap limit minus the live Java heap and the
                    // allocated native heap.
                    int availableMemory = (int)((maxMemory - (usedMemory - freeMemory) - nativeHeapMemory)/1024);
                    int bitmapSize = (mImageHeight * mImageWidth * 4)/1024;
                    // At 4 bytes per pixel a 1000 x 2000 image needs 7812 KB, so at least 15624 KB
                    // must be free.
                    if(bitmapSize > availableMemory/2){
                    	setParallaxEnabled(false);
                    	mInsufficientMemory = true;
                    	return;
                    }
                    // The per-page shift is the image's surplus width in view pixels spread over
                    // the page gaps, capped at half the view width, then converted back to image
                    // pixels. For example, zoom 1, a 1600px image, a 400px view and 4 pages give
                    // min(1200/3, 200) = 200.
                    mOverlapLevel = mZoomLevel * Math.min(Math.max(((float)mImageWidth/mZoomLevel) - getWidth(), 0)/(mMaxNumPages - 1), getWidth()/2);
                    // This rewinds the raw stream after the bounds-only pass so the real decode
                    // reads from the start.
                    is.reset();
                    mBitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                } catch (IOException e) {
                    // A failed read drops the id, so later calls skip loading until a new id is
                    // set.
                    mBackgroundId = -1;
                    return;
                }
                // The saved inputs are recorded only after a successful decode.
                mSavedHeight = getHeight();
                mSavedWidth = getWidth();
                mBackgroundSavedId = mBackgroundId;
                mSavedMaxNumPages = mMaxNumPages;
            }
        }
    }
}
