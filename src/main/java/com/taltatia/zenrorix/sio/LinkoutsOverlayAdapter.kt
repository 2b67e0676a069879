/*
 * Places a fixed-size clickable icon at each linkout of each brochure page and hands a tapped
 * linkout to the caller's listener. Counting, binding and clicks all index brochurePages by page
 * and then the page's linkouts by position.
 */
package com.taltatia.zenrorix.sio

import android.view.ViewGroup
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.model.LinkoutViewModel
import com.taltatia.zenrorix.sio.widget.LinkoutIconView
import com.taltatia.zenrorix.sio.widget.OverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder

class LinkoutsOverlayAdapter(
        private val brochurePages: List<BrochurePageViewModel>,
        private val clickListener: (LinkoutViewModel) -> Unit) : OverlayAdapter() {

    /**
     * Used as both width and height, so every icon is the same square size whatever the linkout.
     */
    private val widthAndHeightDp = 38F

    override fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder {
        return OverlayViewHolder(LinkoutIconView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        val linkout = brochurePages[page].linkouts[position]
        // The linkout's x and y are used as the position directly, with no centring offset.
        viewHolder.positionInPage = (OverlayViewHolder.Position(
                linkout.x,
                linkout.y,
                widthAndHeightDp,
                widthAndHeightDp))
    }

    override fun getOverlayCountForPage(page: Int): Int {
        return brochurePages[page].linkouts.size
    }

    override fun onClick(viewHolder: OverlayViewHolder) {
        // Resolves the linkout from the holder's page and position, which must still match the
        // list they were bound from.
        clickListener(brochurePages[viewHolder.page].linkouts[viewHolder.position])
    }

    override fun isClickEnabled() = true
}
