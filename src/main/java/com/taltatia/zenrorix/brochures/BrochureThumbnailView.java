/*
 * Shows a brochure preview in two steps: setBrochureImage stores the Picasso instance and requests
 * a small image, and once that succeeds the view requests a larger one sized to its measured
 * width, with the small image kept as placeholder. Every drawable is drawn through an image matrix
 * that scales it to cover the view from the top-left corner, recomputed whenever a drawable is set
 * or the view is measured. Two flags, shared by the load callbacks and onMeasure, decide whether a
 * measure pass should start the larger load.
 */
package com.taltatia.zenrorix.brochures;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochurePreviewImageSize;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.util.PicassoScrollListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Special implementation of the AppCompatImageView which by default loads a low resolution brochure preview image
 * and afterwards loads in the background a higher resolution one if the size of the actual view is large enough.
 */
public class BrochureThumbnailView extends AppCompatImageView {

    /**
     * True only after the larger image has loaded; each new small load resets it to false.
     */
    private boolean loadedHighRes;
    /**
     * Blocks onMeasure from starting a larger load; set while the small image loads and while the
     * larger one loads.
     */
    private boolean loadingHighRes;
    /**
     * Chosen once from the first positive measured width and kept for the life of the view, across
     * later setBrochureImage calls.
     */
    private BrochurePreviewImageSize largePreviewSize;
    /**
     * Remembered so onMeasure can retry the larger load for the current brochure.
     */
    private BrochureCardBinder.BrochureCardThumbnail lastBrochureCardThumbnail;
    /**
     * Updated when a request starts, not when it succeeds.
     */
    private String lastLoadedImageUrl;
    private Picasso picasso;

    public BrochureThumbnailView(Context context) {
        super(context);
        initialize();
    }

    public BrochureThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BrochureThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public String getLastLoadedImageUrl() {
        return lastLoadedImageUrl;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any requested type is replaced by MATRIX, because resetMatrix positions the drawable
        // itself.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // The matrix is set before the superclass gets the drawable, so it is drawn scaled
            // from the first frame.
            resetMatrix(drawable);
        }
        super.setImageDrawable(drawable);
    }

    public interface BrochureThumbnailLoadedListener {
        // Called when the low resolution brochure image has been loaded.
        void onBrochureLoad();
    }

    public void setBrochureImage(Picasso p, BrochureCardBinder.BrochureCardThumbnail brochureCardThumbnail, BrochureThumbnailLoadedListener listener) {
        picasso = p;
        loadLowRes(brochureCardThumbnail, listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new size needs a new matrix even though the drawable is unchanged.
        resetMatrix(getDrawable());
        // Both flags are false only when loadHighRes found no larger size, for example while the
        // width was 0 or mapped to PREVIEW, so each measure pass retries until a size is chosen.
        // If the small load failed, loadingHighRes stays true and no retry happens here.
        if (!loadedHighRes && !loadingHighRes && lastBrochureCardThumbnail != null) {
            loadHighRes(lastBrochureCardThumbnail);
        }
    }

    private void initialize() {
        setScaleType(ScaleType.MATRIX);
    }

    private void resetMatrix(@Nullable Drawable drawable) {
        // Without a measured size no scale can be computed; the zero checks also avoid dividing by
        // a zero height.
        if (drawable == null || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }

        float sourceWidth = drawable.getIntrinsicWidth();
        float sourceHeight = drawable.getIntrinsicHeight();
        float sourceAR = sourceWidth / sourceHeight;
        float destWidth = getMeasuredWidth();
        float destHeight = getMeasuredHeight();
        float destAR = destWidth / destHeight;

        Matrix matrix = new Matrix();
        matrix.reset();
        // Scales uniformly so the image covers the view, cutting the overflow at the right or
        // bottom. Example: a 300x200 image (AR 1.5) in a 400x400 view (AR 1) scales by 400/200 = 2
        // to 600x400, showing its left 400 px; a 200x300 image scales by 400/200 = 2 to 400x600,
        // showing its top 400 px.
        if (destAR < sourceAR) {
            matrix.postScale(destHeight / sourceHeight, destHeight / sourceHeight);
        } else {
            matrix.postScale(destWidth / sourceWidth, destWidth / sourceWidth);
        }
        setImageMatrix(matrix);
    }

    private void loadLowRes(final BrochureCardBinder.BrochureCardThumbnail brochureCardModel, final BrochureThumbnailLoadedListener listener) {
        String brochurePreviewUrlSmall = brochureCardModel.getBrochurePreviewImageUrl(
                BitmapUtils.getRecommendedImageSize(getContext(), true));
        lastLoadedImageUrl = brochurePreviewUrlSmall;
        // Marked as loading so a measure pass before the small image arrives cannot start the
        // larger request ahead of it.
        loadingHighRes = true;
        loadedHighRes = false;
        lastBrochureCardThumbnail = brochureCardModel;

        // The stored instance only gates the request; the request itself is built with
        // Picasso.with(getContext()).
        if (picasso != null) {
            Picasso.with(getContext())
                    .load(brochurePreviewUrlSmall)
                    .tag(PicassoScrollListener.SCROLL_TAG)
                    .into(this, new Callback() {
                @Override
                public void onSuccess() {
                    // The listener is optional and is told before the larger load starts.
                    if (listener != null) {
                        listener.onBrochureLoad();
                    }
                    loadHighRes(brochureCardModel);
                }

                @Override
                public void onError() {
                    // Do nothing
                }
            });
        } else {
            Hipster.d("Picasso is null.");
        }
    }

    private void loadHighRes(BrochureCardBinder.BrochureCardThumbnail brochureCardModel) {
        // Only a positive measured width can pick a size, and a PREVIEW result is not stored, so
        // no second request is made for it.
        if (largePreviewSize == null && getMeasuredWidth() > 0) {
            BrochurePreviewImageSize largePreviewImageSize = BrochurePreviewImageSize.forWidthPx(getMeasuredWidth());
            if (largePreviewImageSize != BrochurePreviewImageSize.PREVIEW) {
                largePreviewSize = largePreviewImageSize;
            }
        }

        // With no size chosen the flag clears, letting onMeasure retry.
        loadingHighRes = largePreviewSize != null;
        if (largePreviewSize != null) {
            // The larger URL is derived from the same preview URL the small load used, rewritten
            // for the chosen size.
            String brochurePreviewUrlLarge = largePreviewSize.forUrl(brochureCardModel.getBrochurePreviewImageUrl(
                    BitmapUtils.getRecommendedImageSize(getContext(), true)));

            lastLoadedImageUrl = brochurePreviewUrlLarge;
            if (picasso != null) {
                Picasso.with(getContext())
                        .load(brochurePreviewUrlLarge)
                        .tag(PicassoScrollListener.SCROLL_TAG)
                        .placeholder(getDrawable())
                        .into(this, new Callback() {
                            @Override
                            public void onSuccess() {
                                loadingHighRes = false;
                                loadedHighRes = true;
                            }

                            @Override
                            public void onError() {
                                // Do nothing
                            }
                        });
            } else {
                Hipster.d("Picasso is null.");
            }
        }
    }
}
