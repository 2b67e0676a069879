package com.taltatia.zenrorix.sio

import android.support.v4.view.ViewCompat
import android.view.View

/**
 * This listener fades out and hides the hand icon when clicked and adds the offer glow overlay to the brochure.
 */
internal class ReducedOnBoardingClickListener(val activity: BrochureActivity, val onBoardingHand: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // The hand fades after a short delay over the long duration, then becomes GONE so it stops
        // taking touches.
        ViewCompat.animate(onBoardingHand).alpha(0f).setStartDelay(activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setDuration(activity.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            .withEndAction(ViewHidingRunnable(onBoardingHand)).start()
        activity.showOnBoardingAnimation(false)
        val brochure = activity.brochureView.brochure
        // Without a loaded brochure no glow adapter is created; otherwise it is stored, added, and
        // overlays refreshed to show it.
        if (brochure != null) {
            activity.offerGlowOverlayAdapter = OfferGlowOverlayAdapter(brochure.pages)
            activity.brochureView.addOverlayAdapter(activity.offerGlowOverlayAdapter!!)
            activity.brochureView.refreshOverlays()
        }
    }
}
