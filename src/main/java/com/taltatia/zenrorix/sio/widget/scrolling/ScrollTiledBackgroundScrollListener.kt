/*
 * Copies each RecyclerView scroll delta onto the brochure's scrolling background view, so the
 * background moves in step with the pages.
 */
package com.taltatia.zenrorix.sio.widget.scrolling

import android.support.v7.widget.RecyclerView
import com.taltatia.zenrorix.sio.widget.BrochureView

class ScrollTiledBackgroundScrollListener(private val brochureView: BrochureView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        brochureView.scrollingBackgroundView.scrollBy(dx, dy)
    }
}
