/*
 * Reports the visible page range of a BrochureView to registered listeners once a scroll comes to
 * rest. onScrollStateChanged calls dispatchBrochurePageChange when the state becomes idle. That
 * method compares the current first and last visible pages with the stored pair. It notifies every
 * listener only when either value differs.
 */
package com.taltatia.zenrorix.sio.widget.scrolling

import android.support.v7.widget.RecyclerView
import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.sio.widget.BrochureView

class DispatchBrochurePageChangeScrollListener(private val brochureView: BrochureView) : RecyclerView.OnScrollListener() {

    /**
     * A set, so adding the same listener twice registers it once and one remove call unregisters
     * it.
     */
    private val brochurePageChangeListeners = mutableSetOf<BrochureView.OnBrochurePageChangeListener>()

    /**
     * Both start at -1, so the first dispatch notifies unless the view also reports -1 for both
     * pages.
     */
    private var lastFirstVisiblePage: Int = -1
    private var lastLastVisiblePage: Int = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only dispatch the page change once scrolling has stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchBrochurePageChange()
        }
    }

    /**
     * The stored range is updated before notifying, so calling again with an unchanged range does
     * nothing; for example, going from 2-3 to 3-4 calls onPageChanged(3, 4) once.
     */
    fun dispatchBrochurePageChange() {
        val firstVisiblePage = brochureView.firstVisiblePage
        val lastVisiblePage = brochureView.lastVisiblePage
        if (lastFirstVisiblePage != firstVisiblePage || lastLastVisiblePage != lastVisiblePage) {
            Hipster.d("Brochure page turn from $lastFirstVisiblePage-$lastLastVisiblePage to $firstVisiblePage-$lastVisiblePage")

            lastFirstVisiblePage = firstVisiblePage
            lastLastVisiblePage = lastVisiblePage

            brochurePageChangeListeners.forEach { listener ->
                listener.onPageChanged(firstVisiblePage, lastVisiblePage)
            }
        }
    }

    fun add(listener: BrochureView.OnBrochurePageChangeListener) {
        brochurePageChangeListeners.add(listener)
    }

    fun remove(listener: BrochureView.OnBrochurePageChangeListener) {
        brochurePageChangeListeners.remove(listener)
    }
}
