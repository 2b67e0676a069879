package com.taltatia.zenrorix.sio

import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.widget.BrochureView

/* handles the entry page offset reported by the brochure view */
internal class BrochurePageOffsetLambda(private val brochureView: BrochureView,
                                        private val activity: BrochureActivity,
                                        private val brochureViewModel: BrochureViewModel,
                                        private val page: Int,
                                        private val hasOffers: Boolean,
                                        private val showToolTipGlow: Boolean,
                                        private val clippedOffers: List<OverlayOfferViewModel>) : (Int, Int, Int) -> Unit {

    /**
     * Only the first argument is read; the other two are ignored.
     */
    override fun invoke(entryPageOffsetX: Int, dummy1: Int, dummy2: Int) {
        // trigger flow after entry page was initialized
        if (entryPageOffsetX == 0) {
            // A zero offset starts the presenter flow at once; any other offset slides the preview
            // image by that amount instead.
            activity.presenter.onBrochureEntryPageInitialized()
        } else {
            // slide the preview image with the brochure as soon as the entry page offset is set
            activity.animatePreviewImageOffsetXAndReveal(entryPageOffsetX)
        }

        // The FAB reveal scroll listener is attached on both branches, after the offset is known.
        brochureView.recyclerView.addOnScrollListener(activity.fabRevealScrollListener)
    }

}
