/*
 * Measures the preview image to the height it is given and to a width that keeps the drawable's
 * aspect ratio. setDisableScaling switches to plain ImageView measuring and requests a new layout
 * so the change takes effect.
 */
package com.taltatia.zenrorix.sio.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The preview image of the entry page, shown until the brochure is ready. It is as high as the
 * brochure and as wide as the page image, unless scaling is disabled, in which case it keeps the
 * size that the layout gives it and fits the image in.
 */
class BrochurePagePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {

    private var disableScaling = false

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setDisableScaling(disableScaling: Boolean) {
        this.disableScaling = disableScaling
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        // Falls back to ImageView measuring when no drawable is set or its intrinsic size is not
        // positive, which avoids dividing by zero.
        if (disableScaling || image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Example: height 900 with a 600×800 image gives width 675. The width spec is ignored, and
        // integer division truncates.
        val width = height * image.intrinsicWidth / image.intrinsicHeight
        setMeasuredDimension(width, height)
    }
}
