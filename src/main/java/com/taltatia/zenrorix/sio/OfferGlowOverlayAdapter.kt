/*
 * Puts a small pulsing glow marker on every offer of every brochure page. Each marker is a plain
 * view with the offer_background drawable, sized to a fixed square. Its position is computed from
 * the offer's centre point rather than its x and y. When a holder's view is attached, an endlessly
 * repeating alpha animation starts on it, fading between opaque and transparent.
 */
package com.taltatia.zenrorix.sio

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.widget.OverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder
import com.velmenix.android.R

class OfferGlowOverlayAdapter(
        private val brochurePages: List<BrochurePageViewModel>)
: OverlayAdapter() {

    /**
     * Fixed square size of every marker, independent of the offer's own width and height.
     */
    private val widthAndHeightDp = 34F

    override fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder {
        val view = View(parent.context)
        view.background = view.resources.getDrawable(R.drawable.offer_background)
        return OverlayViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OverlayViewHolder, page: Int, position: Int) {
        val offer = brochurePages[page].offers[position]
        // Example: an offer at x=100, y=40 with size 60x20 gives a marker position of 130, 50.
        val widthCenteringOffset = offer.width / 2
        val heightCenteringOffset = offer.height / 2
        viewHolder.positionInPage = (OverlayViewHolder.Position(
                offer.x + widthCenteringOffset,
                offer.y + heightCenteringOffset,
                widthAndHeightDp,
                widthAndHeightDp))
    }

    override fun getOverlayCountForPage(page: Int): Int {
        return brochurePages[page].offers.size
    }

    override fun onViewAttachedToWindow(viewHolder: OverlayViewHolder) {
        // A fresh animation is built on each attach, so every attached view runs its own cycle.
        viewHolder.view.startAnimation(getFadeInFadeOutAnimation())
    }

    private fun getFadeInFadeOutAnimation(): AlphaAnimation {
        // With REVERSE and INFINITE, alpha goes from 1 to 0 over 500 ms and back over the next 500
        // ms, so one full pulse takes 1000 ms.
        return AlphaAnimation(1.0f, 0.0f).apply {
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            repeatCount = ANIMATION_REPEAT_COUNT
            repeatMode = Animation.REVERSE
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 500L
        private const val ANIMATION_REPEAT_COUNT = Animation.INFINITE
    }
}
