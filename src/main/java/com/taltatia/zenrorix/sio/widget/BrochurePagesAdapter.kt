/*
 * Feeds a RecyclerView with one item per brochure page, plus one trailing item that a last-page
 * provider creates and binds when one is given. At bind time, each page holder's view gets overlay
 * view holders gathered from every registered OverlayAdapter. Overlays go back to those adapters
 * when a holder is recycled or its position is reported changed. A changed position also has its
 * old overlays cleared at its next bind. Zoom and page-number visibility are applied on each bind.
 */
package com.taltatia.zenrorix.sio.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taltatia.zenrorix.sio.last_page.LastPageProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.velmenix.android.R
import com.squareup.picasso.Picasso

/**
 * RecyclerView adapter for handling brochure bindings.
 */
class BrochurePagesAdapter constructor(
        val brochure: BrochureViewModel,
        val picasso: Picasso,
        val aspectRatio: Float = 0.75f,

        /**
         * Notify of any updates to page's load status.
         * This only notifies about main page. IE if there are any overlays to the page, this will not notify about their load status
         * */
        val onBrochurePagesLoadListener: (pageIndex: Int, quality: Quality) -> Unit,
        val lastPageProvider: LastPageProvider<RecyclerView.ViewHolder>? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on each bind, so a new value reaches page views only as they are bound again.
     */
    var zoomFactor = 1f
    var pageNumberIsVisible: Boolean = true
    /**
     * Filled by the observer below; each position is removed at its next bind, which then clears
     * the page view's old overlays before adding new ones.
     */
    var recentlyChangedItemsPositions = mutableSetOf<Int>()

    /**
     * This Registers all overlay adapters and then ensures:
     * When overlay needs to be recycled, they are all notified that page is no longer visible.
     * */
    internal val overlayAdapters: MutableSet<OverlayAdapter> = mutableSetOf()

    /**
     * The adapter observes itself so that notifyItemRangeChanged returns overlays for that range;
     * for example, start 3 with count 2 covers positions 3 and 4.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                recentlyChangedItemsPositions.addAll(positionStart until positionStart + itemCount)
                for (i in positionStart until positionStart + itemCount) {
                    recycleOverlays(i)
                }
            }
        })
    }

    companion object{
        private const val BROCHURE_PAGE = 0
        private var LAST_PAGE: Int = BROCHURE_PAGE + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Single-page brochures use their own layout, and the holder then uses all the width
        // rather than the screen width.
        if(viewType == BROCHURE_PAGE) {
            val singleBrochure = isSinglePageBrochure()
            val view = LayoutInflater.from(parent.context).inflate(if (!singleBrochure)
                R.layout.brochure_page else R.layout.single_page_brochure_page, parent, false)
            holder = BrochurePageViewHolder(view, singleBrochure, picasso, aspectRatio,
                    brochurePageLoadListener = onBrochurePagesLoadListener)
        }else{
            // Reached only for the trailing item, which getItemCount adds only when
            // lastPageProvider is non-null.
            holder = lastPageProvider ?.run {
                this.createViewHolder(parent)
            }!!
        }
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
        if(holder is BrochurePageViewHolder){
            recycleOverlays(holder)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == BROCHURE_PAGE && holder is BrochurePageViewHolder){
            if(position in recentlyChangedItemsPositions){
                recentlyChangedItemsPositions.remove(position)
                holder.brochurePageView.removeOverlays()
            }
            // Collected before brochurePage is set; that setter resizes and redraws the page view.
            val overlays = getOverlaysForPage(holder.brochurePageView, position)
            holder.brochurePage = brochure.pages[position]

            holder.brochurePageView.addOverlays(overlays)
            holder.brochurePageView.onZoom(zoomFactor)
            // Position 0 of 12 pages shows 1/12.
            holder.brochurePageView.setPageNumber("${position + 1}/${brochure.pages.size}")
            // The first overlay's pass, or -1 when there are none, is passed back to the overlay
            // adapters when this holder is recycled.
            holder.overlayPass = overlays.firstOrNull()?.pass ?: -1

            if(pageNumberIsVisible) {
                holder.brochurePageView.revealPageNumber(false)
            }else{
                holder.brochurePageView.hidePageNumber(false)
            }
        }else{
            // bind last page
            lastPageProvider?.bindViewHolder(holder)

        }
    }

    /**
     * For example, 10 pages plus a provider give 11 items, with the trailing one at position 10.
     */
    override fun getItemCount() = brochure.pages.size + if(lastPageProvider != null){1}else{0}

    override fun getItemViewType(position: Int): Int {
        val totalSize = brochure.pages.size
        // Positions outside the page range, such as the trailing item, get the last-page type.
        return if(position < 0 || totalSize <= position){
            LAST_PAGE
        }else{
            BROCHURE_PAGE
        }
    }

    private fun isSinglePageBrochure() = brochure.pages.size == 1

    private fun recycleOverlays(holder: BrochurePageViewHolder) {
        holder.brochurePageView.removeOverlays()
        overlayAdapters.apply {
            // This return exits recycleOverlays when the holder has no page, so no overlay adapter
            // is notified, though the view's overlays were already removed.
            forEach { it.recycleOverlaysForPage(holder.brochurePage?. pageNumber ?: return, holder.overlayPass) }
        }
    }

    /**
     * Receives the adapter position as the page number and passes no overlay pass.
     */
    private fun recycleOverlays(pageNumber: Int) {
        overlayAdapters.apply {
            forEach {
                it.recycleOverlaysForPage(pageNumber)
            }
        }
    }

    /**
     * Concatenates the holders that each overlay adapter supplies for this page and parent.
     */
    private fun getOverlaysForPage(parent: ViewGroup, page: Int): List<OverlayViewHolder> {
        val overlays = mutableListOf<OverlayViewHolder>()
        for(overlayAdapter in overlayAdapters){
            val viewHoldersToBeUsed = overlayAdapter.getOverlaysForPage(parent, page)
            overlays.addAll(viewHoldersToBeUsed)
        }
        return overlays
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        if(holder is BrochurePageViewHolder){
            // Only page holders trigger this hook on the overlay adapters.
            overlayAdapters.forEach { it.onViewAttachedToWindowForOverlay() }
        }
    }
}
