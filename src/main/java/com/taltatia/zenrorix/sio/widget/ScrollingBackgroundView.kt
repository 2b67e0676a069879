/*
 * Holds one drawable and, in onDraw, repeats it in tiles over only the visible area, which comes
 * from the scroll offset and the view size. setDrawable replaces the drawable and triggers a
 * redraw.
 */
package com.taltatia.zenrorix.sio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Draws a drawable tiled over the whole view. The brochure scrolls it along with its pages
 * through scrollBy, so the tiles move with the pages.
 */
class ScrollingBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var tileDrawable: Drawable? = null

    init {
        setWillNotDraw(false)
    }

    fun setDrawable(drawable: Drawable?) {
        tileDrawable = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = tileDrawable ?: return
        // The canvas is already translated by the scroll offset, so the visible area starts at
        // (scrollX, scrollY).
        val tileWidth = drawable.intrinsicWidth
        val tileHeight = drawable.intrinsicHeight
        // A drawable with no intrinsic size, such as a color, is stretched over the visible area
        // instead of tiled.
        if (tileWidth <= 0 || tileHeight <= 0) {
            drawable.setBounds(scrollX, scrollY, scrollX + width, scrollY + height)
            drawable.draw(canvas)
            return
        }
        // floorDiv rounds toward negative infinity, so negative offsets also start at a tile edge.
        // Example: scrollX -50 with 64 px tiles gives startX -64, whereas plain division would
        // give 0 and leave a 50 px gap.
        val startX = Math.floorDiv(scrollX, tileWidth) * tileWidth
        val startY = Math.floorDiv(scrollY, tileHeight) * tileHeight
        var x = startX
        while (x < scrollX + width) {
            var y = startY
            while (y < scrollY + height) {
                drawable.setBounds(x, y, x + tileWidth, y + tileHeight)
                drawable.draw(canvas)
                y += tileHeight
            }
            x += tileWidth
        }
    }
}
