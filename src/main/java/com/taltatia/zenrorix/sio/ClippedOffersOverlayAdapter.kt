/*
 * Supplies overlay views for clipped offers by grouping a mutable offer list by page, so that a
 * page index and a position map to one offer. Each bound view is a ClippingCircleView. When the
 * view reports a generated circle path, the coordinates are cached under an "id-page" key, so
 * rebinding the same offer restores that path with animation off instead of animating again.
 * addOffer and removeOffer change the list and regroup it through refresh, and removal also drops
 * the offer's cached path.
 */
package com.taltatia.zenrorix.sio

import android.view.ViewGroup
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.widget.ClippingCircleView
import com.taltatia.zenrorix.sio.widget.OverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder

class ClippedOffersOverlayAdapter constructor(clippedOffers: List<OverlayOfferViewModel>)
: OverlayAdapter() {

    private val clippedOffers: MutableList<OverlayOfferViewModel> = mutableListOf()
    /**
     * Rebuilt by refresh after every change to clippedOffers. It is first assigned in init, so
     * binds and counts never see it uninitialised.
     */
    private lateinit var clippedOffersPerPage: Map<Int, List<OverlayOfferViewModel>>
    /**
     * Keys are "<id>-<page>": for example, offer id 7 on page 2 gives "7-2".
     */
    private var clippingPaths: MutableMap<String, FloatArray> = mutableMapOf()

    init {
        this.clippedOffers.addAll(clippedOffers)
        refresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder {
        return OverlayViewHolder(ClippingCircleView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        // The !! throws if the page has no offers; getOverlayCountForPage reports such a page as
        // 0.
        val offer = clippedOffersPerPage[page]!![position]
        val index = "${clippedOffersPerPage[page]?.get(position)?.id}-$page"
        val coordinates = clippingPaths[index]
        // With no cached path, the view animates from a reset path. With a cached path, the path
        // is set directly and animation is turned off.
        if (coordinates == null) {
            (viewHolder.view as ClippingCircleView).isAnimationEnabled = true
            (viewHolder.view as ClippingCircleView).resetPath()
        } else {
            (viewHolder.view as ClippingCircleView).setPath(coordinates)
            (viewHolder.view as ClippingCircleView).isAnimationEnabled = false
        }

        (viewHolder.view as ClippingCircleView).onCirclePathGeneratedListener = (
                object: ClippingCircleView.OnCirclePathGeneratedListener {
            override fun onCirclePathGenerated(coordinates: FloatArray) {
                // Stores a copy, so the cache does not share the array the view passed in.
                clippingPaths[index] = coordinates.copyOf(coordinates.size)
            }
        })

        viewHolder.positionInPage = (OverlayViewHolder.Position(
                offer.x,
                offer.y,
                offer.width,
                offer.height))
    }

    override fun getOverlayCountForPage(page: Int): Int {
        // Pages with no clipped offers have no map entry and count as 0.
        return clippedOffersPerPage[page]?.size ?: 0
    }

    fun addOffer(offerViewModel: OverlayOfferViewModel) {
        clippedOffers.add(offerViewModel)
        refresh()
    }

    fun removeOffer(offerViewModel: OverlayOfferViewModel) {
        clippedOffers.remove(offerViewModel)
        // Builds the same key as onBindViewHolder, using the offer's own page, which is also the
        // groupBy key.
        clippingPaths.remove(offerViewModel.id + "-" + offerViewModel.page)
        refresh()
    }

    private fun refresh() {
        // groupBy keeps insertion order within each page, so position n is the n-th offer added
        // for that page. Removing an offer shifts later positions down by one.
        clippedOffersPerPage = clippedOffers.groupBy { it.page }
    }
}
