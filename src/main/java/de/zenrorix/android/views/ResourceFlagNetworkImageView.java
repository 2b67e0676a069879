package de.zenrorix.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Class to hold a volley network image and to draw a highlight flag foreground
 */
public class ResourceFlagNetworkImageView extends NetworkImageView {

	/**
	 * Draw modes for setDrawFlag. Any other value except -1 makes onDraw throw.
	 */
	public static final int FLAG_CENTERED_9_PATCH = 0;
	public static final int FLAG_CORNER_TOP_RIGHT = 1;
    public static final int FLAG_CLIPPED_RIBBON = 2;

    /**
     * -1 means unset. Nothing is drawn until both the resource and the flag are set.
     */
    private int mDrawableResourceId = -1;
	private int mDrawFlag = -1;

	private Drawable mHighlightFlagDrawable;

	public ResourceFlagNetworkImageView(Context context) {
		super(context);

	}

	public ResourceFlagNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResourceFlagNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public ResourceFlagNetworkImageView(Context context, int drawableResourceId, int drawFlag) {
		this(context);
		mDrawableResourceId = drawableResourceId;
		mDrawFlag = drawFlag;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The flag is drawn after the image so it lies on top, and only once an image drawable
		// exists.
		if(mDrawableResourceId !=-1 && mDrawFlag != -1 && getDrawable() != null){
            if(getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicWidth() > 0) {
                switch(mDrawFlag) {
                    case FLAG_CENTERED_9_PATCH:
                        drawCentered9patchFlag(canvas, mDrawableResourceId);
                        break;
                    case FLAG_CORNER_TOP_RIGHT:
                        drawCornerTopRightFlag(canvas, mDrawableResourceId);
                        break;
                    case FLAG_CLIPPED_RIBBON:
                        drawClippedRibbonFlag(canvas, mDrawableResourceId);
                        break;
                    default:
                        throw new IllegalArgumentException("This flag value (" + mDrawFlag + ") has no drawing option associated in onDraw(Canvas canvas)");
                }
            }
		}
	}

	/**
	 * postInvalidate lets this be called from any thread.
	 */
	public void setFlagDrawableResource(int mFlagDrawableResource) {
		// The drawable cached for another resource is dropped, so the new one is loaded.
		if(mFlagDrawableResource != mDrawableResourceId) {
			mHighlightFlagDrawable = null;
		}
		mDrawableResourceId= mFlagDrawableResource;
		postInvalidate();
	}

	public void setDrawFlag(int flag){
		// Each mode caches its own kind of drawable, so the one of another mode is dropped.
		if(flag != mDrawFlag) {
			mHighlightFlagDrawable = null;
		}
		mDrawFlag = flag;
		postInvalidate();
	}

	/**
	 * Draws a 9patch centered within the imageView
	 */
	private void drawCentered9patchFlag(Canvas canvas, int resourceId){

		// A cached flag drawable is reused if present, and the cast then requires it to be a
		// NinePatchDrawable.
		NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) mHighlightFlagDrawable;

		if(ninePatchDrawable == null) {
			Resources res = getResources();
			ninePatchDrawable = (NinePatchDrawable) res.getDrawable(resourceId);
		}

		if(ninePatchDrawable != null){
			Drawable legitimateDrawable = getDrawable();
			Rect auxRect = new Rect();
			this.getDrawingRect(auxRect);

			// Get the image bounds in the underlying image resource coordinates
			RectF drawingRect = new RectF(auxRect);
			Matrix matrix = new Matrix(getImageMatrix());
			// Scales the view rect into image resource units before mapping it through the image
			// matrix, so the nine-patch covers the displayed image.
			matrix.preScale((float) legitimateDrawable.getIntrinsicWidth() / drawingRect.width(),
					(float) legitimateDrawable.getIntrinsicHeight() / drawingRect.height());

			matrix.mapRect(drawingRect);
			// this is what the new bounds are
			ninePatchDrawable.setBounds((int)(drawingRect.left),(int)(drawingRect.top), (int)(drawingRect.right), (int)(drawingRect.bottom));
			ninePatchDrawable.draw(canvas);

		}
	}

	/**
	 * Draws a fitDrawable into the top right corner of the imageView.
	 */
	private void drawCornerTopRightFlag(Canvas canvas, int resourceId){

		// The drawable is loaded once and kept until the flag resource or the draw mode changes.
		if(mHighlightFlagDrawable == null) {
			Resources res = getResources();
			mHighlightFlagDrawable  = res.getDrawable(resourceId);
		}

		if(mHighlightFlagDrawable != null){
			Drawable legitimateDrawable = getDrawable();

			// Get the image bounds in the underlying image resource coordinates
			RectF drawingRect = new RectF(legitimateDrawable.getBounds());
			Matrix matrix = new Matrix(getImageMatrix());
			matrix.mapRect(drawingRect);

			// Get the top right corner of the drawing rect
			float moveDrawableByX = 0;
			float moveDrawableByY = 0;
			float[] mValues = new float[9];
			matrix.getValues(mValues);
			moveDrawableByX = mValues[Matrix.MTRANS_X];
			moveDrawableByY = mValues[Matrix.MTRANS_Y];
			// Right edge is translation plus mapped width. For example, 20 + 300 = 320, so a 48 px
			// flag spans 272 to 320, starting at the image's top.
			int imageRight = (int) (drawingRect.width() + moveDrawableByX);
			int imageTop = (int) (moveDrawableByY);


			// create new rect for our mHighlightFlagDrawable

			int left = imageRight - mHighlightFlagDrawable.getIntrinsicWidth();
			int right = imageRight;
			int top = imageTop;
			int bottom = imageTop + mHighlightFlagDrawable.getIntrinsicHeight();

			// put our generated rect to our drawing
			mHighlightFlagDrawable.setBounds(left, top, right, bottom);

			// draw our drawable and pass in our canvas instance before
			mHighlightFlagDrawable.draw(canvas);
		}
	}




    /**
     * Draws a horizontally clipped ribbon centered on the image. The first call also
     * creates the clip drawable.
     */
    private void drawClippedRibbonFlag(Canvas canvas, int resourceId){

        if(mHighlightFlagDrawable == null) {
            Resources res = getResources();
            // gravity 1, horizontal clipping
            ClipDrawable clipDrawable  = new ClipDrawable(res.getDrawable(resourceId),
                    1, ClipDrawable.HORIZONTAL);
            mHighlightFlagDrawable = clipDrawable;
        }
        ClipDrawable clipDrawable = (ClipDrawable) mHighlightFlagDrawable;

        Drawable legitimateDrawable = getDrawable();

        // Get the image bounds in the underlying image resource coordinates
        RectF drawingRect = new RectF(legitimateDrawable.getBounds());
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.mapRect(drawingRect);

        // MaxLevel describes the complete clipDrawable size and
        // mHighlightFlagDrawable.getIntrinsicWidth() describes the invisible rect size of the clipDrawable
        // Both define the size of the visible part of our clipDrawable
        int maxLevel = 10000; // == 100 percent
        int clipWidth = mHighlightFlagDrawable.getIntrinsicWidth();
        // Level is the image width relative to the flag width, scaled to 10000. For example, a
        // 300 px image and a 600 px ribbon give level 5000, so half the ribbon shows.
        int percentageVisibleDrawableSize = (int) (drawingRect.width() * maxLevel) / clipWidth;

        // create new rect for our mHighlightFlagDrawable
        int left = (int) drawingRect.centerX() - mHighlightFlagDrawable.getIntrinsicWidth() / 2;
        int right = left + mHighlightFlagDrawable.getIntrinsicWidth();
        int top = (int) (drawingRect.centerY() - mHighlightFlagDrawable.getIntrinsicHeight() / 2);
        int bottom = top + mHighlightFlagDrawable.getIntrinsicHeight();

        // put our generated rect to our drawing
        mHighlightFlagDrawable.setBounds(left, top, right, bottom);

        // set our level and draw our drawable
        clipDrawable.setLevel(percentageVisibleDrawableSize);
        mHighlightFlagDrawable.draw(canvas);
    }


}
