/*
 * Supplies one circle overlay per clipped offer and groups the offers by page for lookup. A
 * position with no saved path gets a fresh, animated, randomly shaped circle; a position with a
 * saved path replays those coordinates without animation, so the circle keeps its shape when
 * rebound. The listener set during binding stores each newly generated path under the key
 * "id-page". `clippedOffers` is the source list, and `refresh()` must run after every change so
 * the per-page map used for binding and long clicks stays in step with it.
 */
package com.taltatia.zenrorix.sio.widget

import android.view.ViewGroup
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

class ClippingsOverlayAdapter(
        clippedOffers: List<OverlayOfferViewModel>,
        private val longClickListener: (OverlayOfferViewModel, OverlayViewHolder) -> Unit) : OverlayAdapter() {

    override fun isLongClickEnabled(): Boolean = true

    private var clippedOffersPerPage: Map<Int, List<OverlayOfferViewModel>> = emptyMap()
    private var clippedOffers = mutableListOf<OverlayOfferViewModel>()
    private var clippingPaths = mutableMapOf<String, FloatArray>()

    init {
        this.clippedOffers.addAll(clippedOffers)
        refresh()
    }

    override fun onCreateViewHolder(parent: ViewGroup)
            : OverlayViewHolder = OverlayViewHolder(ClippingCircleView(parent.context))

    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        // The `!!` throws if the page has no offers or the position is past the end of that page's
        // list.
        val offer = clippedOffersPerPage[page]?.get(position)!!
        val id = clippedOffersPerPage[page]?.get(position)?.id
        val index = "$id-$page"

        // With no saved path, `resetPath()` empties the path, so the view's next draw generates a
        // new circle, animates it and reports its coordinates through the listener below.
        if (!clippingPaths.containsKey(index)) {
            (viewHolder.view as ClippingCircleView).apply {
                isAnimationEnabled = true
                resetPath()
            }
        } else {
            (viewHolder.view as ClippingCircleView).apply {
                // `setPath` marks the path as manual, so a size change in `onMeasure` keeps it;
                // with animation off, `onDraw` paints it whole at once.
                setPath(clippingPaths[index]!!)
                isAnimationEnabled = false
            }
        }

        (viewHolder.view as ClippingCircleView).onCirclePathGeneratedListener =
                object: ClippingCircleView.OnCirclePathGeneratedListener {

                    override fun onCirclePathGenerated(coordinates: FloatArray) {
                        // The array is copied before it is stored, so the map holds its own
                        // coordinate array.
                        clippingPaths[index] = coordinates.copyOf()
                    }
                }

        viewHolder.positionInPage = (OverlayViewHolder.Position(
                offer.x, offer.y, offer.width, offer.height))
    }

    override fun getOverlayCountForPage(page: Int) = clippedOffersPerPage[page]?.size ?: 0

    fun removeClippingCircle(offerViewModel: OverlayOfferViewModel) {
        clippedOffers.remove(offerViewModel)
        // The key is built the same way as in binding, so adding this offer back later draws a new
        // circle.
        clippingPaths.remove(offerViewModel.id + "-" + offerViewModel.page)
        refresh()
    }

    fun addCircle(offerViewModel: OverlayOfferViewModel) {
        clippedOffers.add(offerViewModel)
        refresh()
    }

    override fun onLongClick(viewHolder: OverlayViewHolder) {
        val model = clippedOffersPerPage[viewHolder.page]?.get(viewHolder.position)!!
        longClickListener(model, viewHolder)
    }

    private fun refresh() {
        // `groupBy` keeps list order within each page, so a position indexes that page's offers in
        // the order they were added.
        clippedOffersPerPage = clippedOffers.groupBy { it.page }
    }
}
