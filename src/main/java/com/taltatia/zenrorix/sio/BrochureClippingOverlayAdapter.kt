/*
 * Gives each brochure page one overlay that fills the page and reports long presses as
 * page-relative coordinates. onCreateViewHolder builds a plain View that matches its parent.
 * onBindViewHolder wires a touch listener and a long-click listener that share the captured x and
 * y. It also sets positionInPage to a unit rectangle, then replaces it with the view's pixel size
 * after the first layout.
 */
package com.taltatia.zenrorix.sio

import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.taltatia.zenrorix.sio.widget.OverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder

/**
 * [OverlayAdapter] with a single overlay per page that covers the whole page. This adapter triggers an action when the user
 * long-presses the screen.
 */
class BrochureClippingOverlayAdapter(private val onBrochureLongClickListener: (page: Int, x: Float, y: Float) -> Unit) : OverlayAdapter() {
    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        // Both listeners capture these locals: the touch listener writes them and the long-click
        // listener reads them.
        var x = 0f
        var y = 0f
        viewHolder.view.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The position is stored as a fraction of the view size; for example, a touch at
                // x=300 in a 600-pixel-wide view gives 0.5.
                x = event.x / view.width
                y = event.y / view.height
            }
            // Returning false leaves the event unconsumed, so the view's own long-press detection
            // still runs.
            false
        }
        viewHolder.view.setOnLongClickListener {
            onBrochureLongClickListener.invoke(page, x, y)
            true
        }
        // A placeholder spanning (0,0) to (1,1) stands until layout gives the view a real width
        // and height.
        viewHolder.positionInPage = OverlayViewHolder.Position(0f, 0f, 1f, 1f)
        viewHolder.view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so positionInPage is reset
                    // only once per bind.
                    viewHolder.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    viewHolder.view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                viewHolder.positionInPage = OverlayViewHolder.Position(0f, 0f,
                        viewHolder.view.width.toFloat(),
                        viewHolder.view.height.toFloat())
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        return OverlayViewHolder(view)
    }

    /**
     * Each page gets exactly one overlay, so position is always 0 in onBindViewHolder.
     */
    override fun getOverlayCountForPage(pageNumber: Int): Int {
        return 1
    }
}
