/*
 * Shows the brochure's page number while the user drags and hides it DELAY_BEFORE_HIDE ms after
 * scrolling settles, posting all view calls to the main thread.
 */
package com.taltatia.zenrorix.sio.widget

import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView

class PageNumberRevealScrollListener(private val brochureView: BrochureView) : RecyclerView.OnScrollListener() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only the latest delayed hide is kept, so removing it cancels a stale hide before a reveal or
     * a rescheduled hide.
     */
    private var hidePageNumberRunnable: Runnable? = null
    /**
     * Set by every scroll event, so the initial hide runs at most once and never after the user
     * has scrolled.
     */
    private var initialHideFinished: Boolean = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        when (newState) {

            RecyclerView.SCROLL_STATE_DRAGGING -> postRevealPageNumber()

            RecyclerView.SCROLL_STATE_IDLE -> postHidePageNumber()
        }
    }

    private fun postRevealPageNumber() {

        hidePageNumberRunnable?.let { handler.removeCallbacks(it) }
        initialHideFinished = true

        handler.post({
            // Reveal is skipped while zoomed, matching PageNumberHideZoomListener, which hides the
            // number at other zoom factors.
            if (brochureView.zoomFactor == 1f) {
                brochureView.revealPageNumber(true)
            }
        })
    }

    private fun postHidePageNumber() {

        hidePageNumberRunnable?.let { handler.removeCallbacks(it) }
        initialHideFinished = true

        hidePageNumberRunnable = Runnable({ brochureView.hidePageNumber(true) })
        handler.postDelayed(hidePageNumberRunnable!!, DELAY_BEFORE_HIDE)
    }

    fun initialPostHidePageNumber() {

        if (!initialHideFinished) {

            hidePageNumberRunnable?.let { handler.removeCallbacks(it) }
            initialHideFinished = true
            hidePageNumberRunnable = Runnable({ brochureView.hidePageNumber(true) })
            handler.postDelayed(hidePageNumberRunnable!!, INITIAL_DELAY_BEFORE_HIDE)
        }
    }

    companion object {
        const val DELAY_BEFORE_HIDE = 1000L
        const val INITIAL_DELAY_BEFORE_HIDE = 3000L
    }
}
