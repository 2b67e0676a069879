/*
 * Scrolls a BrochureView until targetPage sits at its left edge, then marks the view initialized
 * and passes offsetX and the listener to delayBrochureLoadedNotification. Each onScrolled reruns
 * computeScrollPositionAndIfInitialized, which first clears initialized. A target beyond the last
 * visible page is reached with scrollToPosition. A target whose left edge is off screen is nudged
 * on the next tick. When the last visible index equals pages.size, the view is pulled back and
 * returnWhenReady lets the following pass finish. offsetX carries over between passes.
 */
package com.taltatia.zenrorix.sio.widget.scrolling

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.sio.widget.BrochureView

class InitializationScrollListener(private val targetPage: Int,
                                   private val brochureView: BrochureView,
                                   private val listener: (Int, Int, Int) -> Unit) : RecyclerView.OnScrollListener() {

    /**
     * Set only after pulling back from past the last page; the next pass finishes if the pages are
     * loaded and otherwise clears it and carries on normally.
     */
    private var returnWhenReady = false
    private var offsetX = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        computeScrollPositionAndIfInitialized()
    }

    fun computeScrollPositionAndIfInitialized() {
        brochureView.initialized = false

        val firstVisiblePage = brochureView.firstVisiblePage
        val lastVisiblePage = brochureView.lastVisiblePage

        // A negative position means no page is visible yet
        if (firstVisiblePage < 0) {
            return
        }

        if (returnWhenReady) {
            if (!brochureView.areAllVisiblePagesLoaded()) {
                Hipster.d("Wait for the pages to load to compute scroll position")
                returnWhenReady = false
                return
            }

            val brochure = brochureView.brochure
            val pages = brochure?.pages

            // Finishes unless the last visible index still equals pages.size; in that case it
            // falls through and corrects again.
            if (brochure == null || pages == null || lastVisiblePage != pages.size) {
                Hipster.d("Everything seems ok")
                brochureView.initialized = true
                brochureView.delayBrochureLoadedNotification(offsetX, listener)
                return
            }
        }

        // Example: first visible 0, last visible 1 and target 5 jump to position 5, which fires
        // onScrolled and reruns this method.
        if (firstVisiblePage != targetPage && targetPage > lastVisiblePage) {
            Hipster.d("Currently at page %d", firstVisiblePage)

            brochureView.recyclerView.scrollToPosition(targetPage)

        } else {
            // If findViewByPosition gives null, the rect stays zeroed, so its left reads as 0.
            val firstVisiblePageRect = Rect()
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            brochureView.recyclerView.layoutManager.findViewByPosition(firstVisiblePage)?.apply {
                getGlobalVisibleRect(firstVisiblePageRect)
            }

            val targetPageRect = Rect()
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            brochureView.recyclerView.layoutManager.findViewByPosition(targetPage)?.apply {
                getGlobalVisibleRect(targetPageRect)
            }

            if (targetPageRect.left < 0) {
                Hipster.d("The page is currently at %d", targetPageRect.left)
                // Example: a target left edge at -120 scrolls by 120 on the next tick.
                brochureView.scrollByOnNextTick(-targetPageRect.left)

            } else {
                offsetX = targetPageRect.left
                if (brochureView.brochure?.pages?.let { lastVisiblePage == it.size } == true && firstVisiblePage != 0) {
                    val lastVisiblePageRect = Rect()
                    brochureView.recyclerView
                            .layoutManager
                            .findViewByPosition(lastVisiblePage)
                            ?.apply {
                                getGlobalVisibleRect(lastVisiblePageRect)
                            }

                    val screenWidth = brochureView.horizontalScrollExtent
                    // Example: with an extent of 1080, a last page left of 700 and offsetX 0,
                    // offsetX becomes 380 and the view scrolls by -380.
                    offsetX += screenWidth - lastVisiblePageRect.left

                    Hipster.d("We are %d to the left", offsetX)

                    brochureView.scrollByOnNextTick(lastVisiblePageRect.left - screenWidth)
                    returnWhenReady = true
                } else {
                    // Nothing is reported here; a later onScrolled has to retry.
                    if (!brochureView.areAllVisiblePagesLoaded()) {
                        Hipster.d("Wait for the pages to load to compute scroll position #2")
                    } else {
                        Hipster.d("We are in the correct position")

                        brochureView.initialized = true
                        brochureView.delayBrochureLoadedNotification(offsetX, listener)
                    }
                }
            }
        }
    }
}
