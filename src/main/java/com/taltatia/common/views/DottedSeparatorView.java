/*
 * Draws a horizontal row of filled round dots centred on the view's vertical middle. Each measure
 * pass records the width and centre line, then an AsyncTask computes one bounding rectangle per
 * dot off the UI thread. Its onPostExecute swaps the new array in and invalidates, and onDraw only
 * paints whatever array is current. A newer measure pass cancels the previous task, so only the
 * latest layout is applied.
 */
package com.taltatia.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velmenix.android.R;

/**
 * View that draws a horizontal row of evenly spaced dots with configurable color, size and spacing.
 */
public class DottedSeparatorView extends View {

    private int dotsColor;
    private float dotsSize;
    private float dotsSpacing;
    private Paint dotPaint;

    /**
     * Written in onMeasure and read by the layout task when it runs.
     */
    private int width;
    private float y;

    private AsyncTask<Void, Void, RectF[]> generateLayoutTask;
    /**
     * Starts empty so onDraw paints nothing until the first task completes.
     */
    private RectF[] dotsConstraints = new RectF[0];

    public DottedSeparatorView(final Context context) {
        super(context);

        init(context, null);
    }

    public DottedSeparatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public DottedSeparatorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public DottedSeparatorView(final Context context, final AttributeSet attrs, final int defStyle, final int DefStyleRes) {
        super(context, attrs, defStyle, DefStyleRes);

        init(context, attrs);
    }

    /**
     * Defaults are 2dp dots with 6dp gaps in the clipToCardBackground color; attributes, when
     * given, override each one.
     */
    private void init(final Context context, final AttributeSet attrs) {
        final float density = getResources().getDisplayMetrics().density;
        dotsColor = ContextCompat.getColor(context, R.color.clipToCardBackground);
        dotsSize = 2 * density;
        dotsSpacing = 6 * density;

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    de.zenrorix.android.R.styleable.DottedSeparatorView, 0, 0);
            // Attribute indices: 0 = color, 1 = size, 2 = spacing
            dotsColor = typedArray.getColor(0, dotsColor);
            dotsSize = typedArray.getDimension(1, dotsSize);
            dotsSpacing = typedArray.getDimension(2, dotsSpacing);
            typedArray.recycle();
        }

        dotPaint = new Paint();
        dotPaint.setColor(dotsColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is halved as an integer before the float store, so a height of 11 gives a
        // centre line at 5.
        y = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) / 2;

        generateLayout();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        for (RectF dotsConstraint : dotsConstraints) {
            canvas.drawOval(dotsConstraint, dotPaint);
        }
    }

    private void generateLayout() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a stale result
        // cannot replace a newer one.
        if (generateLayoutTask != null) {
            generateLayoutTask.cancel(true);
            generateLayoutTask = null;
        }

        generateLayoutTask = new AsyncTask<Void, Void, RectF[]>() {

            @Override
            protected RectF[] doInBackground(final Void... params) {
                // Dots fit in the width after a half-gap lead-in, stepping one dot plus one gap
                // each time; with density 1 and width 300 that is 297 / 8 = 37 steps, plus the
                // first dot, giving 38 dots.
                final int dotsCount = (int) (width - dotsSpacing / 2f) / (int) (dotsSize + dotsSpacing) + 1;
                final RectF[] newDotsConstraints = new RectF[dotsCount];
                int offsetX = (int) (dotsSpacing / 2f);

                for (int i = 0; i < dotsCount; i++) {
                    // Each rectangle is a square of dotsSize centred on offsetX and y, so drawOval
                    // renders a circle; in the example above the centres go 3, 11, ... 299.
                    newDotsConstraints[i] = new RectF(offsetX - dotsSize / 2f, y - dotsSize / 2f, offsetX + dotsSize / 2f, y + dotsSize / 2f);
                    offsetX += dotsSize + dotsSpacing;
                }

                return newDotsConstraints;
            }

            @Override
            protected void onPostExecute(final RectF[] newDotsConstraints) {
                dotsConstraints = newDotsConstraints;

                invalidate();
            }
        };

        generateLayoutTask.execute();
    }
}
