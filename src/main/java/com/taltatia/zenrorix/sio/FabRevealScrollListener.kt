/*
 * Shows or hides a floating action button from the scroll state of the brochure's RecyclerView.
 * Dragging hides it. Going idle shows it unless the view is enabled and exactly one page, at index
 * pages.size, is visible. Both callbacks are posted to the main looper through one handler, and
 * each post first cancels any still-pending earlier callback, so only the latest request runs.
 */
package com.taltatia.zenrorix.sio

import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.taltatia.zenrorix.sio.widget.BrochureView

class FabRevealScrollListener(
        private val showFabCallback: () -> Unit,
        private val hideFabCallback: () -> Unit,
        private val brochureView: BrochureView)
: RecyclerView.OnScrollListener() {

    /**
     * Last posted runnable, kept so it can be removed before a newer one is posted.
     */
    private var callbackRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val firstVisiblePage = brochureView.firstVisiblePage
                val lastVisiblePage = brochureView.lastVisiblePage
                val brochure = brochureView.brochure
                val pages = brochure?.pages
                // The fab stays hidden only while the single visible page is the one at index pages.size
                when {
                    !brochureView.isEnabled -> postShowFab()
                    firstVisiblePage != lastVisiblePage -> postShowFab()
                    // Example: with 10 pages and first = last = 10, no branch matches and nothing
                    // is posted, so the fab keeps whatever state it had.
                    pages == null || lastVisiblePage != pages.size -> postShowFab()
                }
            }

            // Other states, such as settling, post nothing.
            RecyclerView.SCROLL_STATE_DRAGGING -> postHideFab()
        }
    }

    private fun postHideFab() {
        // Removing the pending runnable stops an earlier show from running after this hide.
        callbackRunnable?.let { handler.removeCallbacks(it) }
        callbackRunnable = Runnable(hideFabCallback)
        handler.post(callbackRunnable!!)
    }

    private fun postShowFab() {
        callbackRunnable?.let { handler.removeCallbacks(it) }
        callbackRunnable = Runnable(showFabCallback)
        handler.post(callbackRunnable!!)
    }
}
