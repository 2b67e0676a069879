/*
 * Turns zoom off and resets it to 1.0 while only the page at index pages.size is visible, and
 * turns it back on otherwise. When scrolling goes idle on an initialized view with the final
 * adapter item visible, it snaps that item. Where its left edge sits relative to
 * horizontalScrollExtent decides the snap.
 */
package com.taltatia.zenrorix.sio.widget.scrolling

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import com.taltatia.zenrorix.sio.widget.BrochureView

class SnapToLastPageSrollListener(private val brochureView: BrochureView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisiblePage = brochureView.firstVisiblePage
        val lastVisiblePage = brochureView.lastVisiblePage

        if (firstVisiblePage == lastVisiblePage && firstVisiblePage == brochureView.brochure?.pages?.size) {
            // disable zooming
            brochureView.controller.settings.isZoomEnabled = false
            brochureView.zoomTo(1.0f)
        } else {
            brochureView.controller.settings.isZoomEnabled = true
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // Skipped until initialized is set, so the snap does not fight the scrolling done during
        // initialization.
        if (!brochureView.initialized) {
            return
        }

        val leftItem = brochureView.firstVisiblePage
        val rightItem = brochureView.lastVisiblePage

        brochureView.recyclerView.adapter?.itemCount?.let { itemCount ->
            if (itemCount == rightItem + 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Snap the last page into place once scrolling has stopped

                val rect = Rect()

                // True when item 0 is visible and its full width starts at x=0; in that case no
                // snapping happens.
                val hasZoomedOut = if (leftItem == 0) {
                    val firstView = brochureView.recyclerView.layoutManager.findViewByPosition(0)
                    firstView.getGlobalVisibleRect(rect)

                    rect.left == 0 && rect.right == firstView.width
                } else false
                if (!hasZoomedOut) {
                    val maxWidth = brochureView.horizontalScrollExtent

                    brochureView.recyclerView.layoutManager
                            .findViewByPosition(itemCount - 1)
                            .getGlobalVisibleRect(rect)
                    // Example: an extent of 1000 and a left of 300 give ratio 0.3, so it scrolls
                    // by 700; a left of 600 gives 0.6, so it scrolls by -400; a ratio of exactly 0
                    // or 1 is left alone.
                    val ratio = rect.left / maxWidth.toFloat()

                    if (ratio < 0.4f && ratio > 0f) {
                        val distance = maxWidth - rect.left
                        if (distance != 0) {
                            brochureView.recyclerView.smoothScrollBy(distance, 0)
                        }
                    } else if (ratio != 1f && ratio != 0f) {
                        val distanceToLeft = rect.left - maxWidth
                        brochureView.recyclerView.smoothScrollBy(distanceToLeft, 0)
                    }
                }

            }
        }
    }
}
