/*
 * Brings a landscape spread of two page bitmaps to one common size so they can be drawn side by
 * side. scaleBitmaps first shrinks the taller page to the other page's height. It then pads the
 * narrower page with transparent pixels to the wider width, using fillBitmapToWidth and the shared
 * filtering paint. In portrait, or with no right page, both bitmaps come back untouched.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

public class BrochureBitmapsScaler {
    /**
     * Shared filtering paint, used each time a page is copied into its padded bitmap.
     */
    private Paint mBitmapPaint;

    public BrochureBitmapsScaler() {
        mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    public Pair<Bitmap, Bitmap> scaleBitmaps(boolean isLandscape, Bitmap leftBitmap, Bitmap rightBitmap) {
        //Check if rightBitmap is null to be sure that we must do mirror scale
        if (rightBitmap != null && isLandscape) {
            int leftBitmapWidth = leftBitmap.getWidth();
            int leftBitmapHeight = leftBitmap.getHeight();
            int rightBitmapWidth = rightBitmap.getWidth();
            int rightBitmapHeight = rightBitmap.getHeight();
            //Check if sizes are equal and return if so
            if (Utils.haveSameSize(leftBitmapWidth, leftBitmapHeight, rightBitmapWidth, rightBitmapHeight)) {
                return Pair.create(leftBitmap, rightBitmap);
            }
            // Scaling only ever shrinks. E.g. left 800x1200 and right 600x1000 give a factor of
            // 1000/1200 ≈ 0.833, so the left page becomes 667x1000.
            if (leftBitmapHeight > rightBitmapHeight) {
                //Scale left rect
                float factor = (float) (rightBitmapHeight) / leftBitmapHeight;
                Bitmap scaledLeftBitmap = Bitmap.createScaledBitmap(leftBitmap,
                        Math.round(leftBitmapWidth * factor), Math.round(leftBitmapHeight * factor), true);
                leftBitmap = scaledLeftBitmap;
                leftBitmapWidth = scaledLeftBitmap.getWidth();
                leftBitmapHeight = scaledLeftBitmap.getHeight();

            } else if (rightBitmapHeight > leftBitmapHeight) {
                //Scale right rect
                float factor = (float) (leftBitmapHeight) / rightBitmapHeight;
                Bitmap scaledRightBitmap = Bitmap.createScaledBitmap(rightBitmap,
                        Math.round(rightBitmapWidth * factor), Math.round(rightBitmapHeight * factor), true);
                rightBitmap = scaledRightBitmap;
                rightBitmapWidth = scaledRightBitmap.getWidth();
            }
            // Heights now match, so padding the narrower page to the wider width makes both sizes
            // equal. The left page is aligned right and the right page aligned left, so the two
            // pages meet in the middle.
            if (!Utils.haveSameWidth(leftBitmapWidth, rightBitmapWidth)) {
                if (leftBitmapWidth > rightBitmapWidth) {
                    rightBitmap = fillBitmapToWidth(leftBitmapWidth, leftBitmapHeight, rightBitmap, false);
                } else if (rightBitmapWidth > leftBitmapWidth) {
                    leftBitmap = fillBitmapToWidth(rightBitmapWidth, leftBitmapHeight, leftBitmap, true);
                }

            }
            System.gc();
        }
        return Pair.create(leftBitmap, rightBitmap);
    }

    /**
     * Returns a new destWidth x destHeight bitmap with toFill copied in at its own scale, flush
     * right when rightAlignment is set and flush left otherwise. The rest of the bitmap stays
     * transparent.
     */
    private Bitmap fillBitmapToWidth(int destWidth, int destHeight, Bitmap toFill, boolean rightAlignment) {
        Bitmap back = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasFill = new Canvas(back);
        // Matching the density keeps drawBitmap from rescaling toFill because of a density
        // difference.
        canvasFill.setDensity(toFill.getDensity());
        Paint paint = new Paint();
        paint.setAlpha(0);
        canvasFill.drawPaint(paint);
        if (rightAlignment) {
            canvasFill.drawBitmap(toFill, destWidth - toFill.getWidth(), 0, mBitmapPaint);
        } else {
            canvasFill.drawBitmap(toFill, 0, 0, mBitmapPaint);
        }
        return back;
    }
}
