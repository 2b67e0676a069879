/*
 * Paints the brochure pages onto the view canvas, using the rectangles that Calculator holds. With
 * a right page, both bitmaps use the single-page source rect and land in the left and right halves
 * of the current rect. Without one, the left bitmap alone fills the whole current rect.
 */
package com.taltatia.zenrorix.brochure_viewer.multipageview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BrochureDrawer implements Drawer{
    private Paint mBitmapPaint;
    private Bitmap mBrochureLeftBitmap;
    private Bitmap mBrochureRightBitmap;
    private Calculator mCalculator;

    public BrochureDrawer(Calculator calculator, Bitmap leftBrochureBitmap, Bitmap rightBrochureBitmap) {
        mCalculator = calculator;
        mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mBrochureLeftBitmap = leftBrochureBitmap;
        mBrochureRightBitmap = rightBrochureBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBrochureRightBitmap != null) {
            canvas.drawBitmap(mBrochureLeftBitmap, mCalculator.getBrochureRectForOrientation(true), mCalculator.getLeftRect(), mBitmapPaint);
            canvas.drawBitmap(mBrochureRightBitmap, mCalculator.getBrochureRectForOrientation(true), mCalculator.getRightRect(), mBitmapPaint);
        } else {
            canvas.drawBitmap(mBrochureLeftBitmap, mCalculator.getBrochureRectForOrientation(false), mCalculator.getCurrentRect(), mBitmapPaint);
        }
    }
}
