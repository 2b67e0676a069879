/*
 * Covers each offer on each brochure page with a touch view the size of the offer's rectangle.
 * Clicks and long clicks go to the caller's callbacks, with the offer looked up from the holder's
 * page and position. On API 21 and above, the theme's selectableItemBackground is resolved once at
 * construction and applied to every view created, to give touch feedback. On older versions the
 * views get no background.
 */
package com.taltatia.zenrorix.sio

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.widget.OverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder

class OffersOverlayAdapter constructor(
        context: Context,
        private val brochurePages: List<BrochurePageViewModel>,
        private val clickListener: (OverlayOfferViewModel) -> Unit,
        private val longClickListener: (OverlayOfferViewModel, OverlayViewHolder) -> Unit
): OverlayAdapter() {

    /**
     * Stays 0 below API 21, or if the attribute resolves to no resource id. onCreateViewHolder
     * treats 0 as no background.
     */
    private var rippleBackgroundResourceId: Int = 0

    init {
        if (Build.VERSION.SDK_INT >= 21) {
            val outValue = TypedValue()
            // The true argument resolves references, so outValue holds the final resource id.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            rippleBackgroundResourceId = outValue.resourceId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder {
        val view = View(parent.context)
        if (rippleBackgroundResourceId != 0){
            view.setBackgroundResource(rippleBackgroundResourceId)
        }
        return OverlayViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        val offer = brochurePages[page].offers[position]
        // Uses the offer's x, y, width and height unchanged, so the view covers the whole offer.
        viewHolder.positionInPage = (OverlayViewHolder.Position(
                offer.x,
                offer.y,
                offer.width,
                offer.height))
    }

    override fun getOverlayCountForPage(page: Int): Int {
        return brochurePages[page].offers.size
    }

    override fun onClick(viewHolder: OverlayViewHolder) {
        // The holder's page and position must still index the list the view was bound from.
        clickListener(brochurePages[viewHolder.page].offers[viewHolder.position])
    }

    override fun onLongClick(viewHolder: OverlayViewHolder) {
        // Passes the holder along with the offer, so the callback also gets the bound view.
        longClickListener(brochurePages[viewHolder.page].offers[viewHolder.position], viewHolder)
    }

    override fun isClickEnabled() = true

    override fun isLongClickEnabled() = true
}
