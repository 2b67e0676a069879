package com.taltatia.zenrorix.sio

import android.animation.Animator
import android.graphics.Bitmap
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel

import rx.functions.Action1

/**
 * This action triggers a short animation to acknowledge the clipping of an offer. The animation lets an icon fly from the location
 * of the long-pressed overlay to the floating action button.
 * After the animation is started, a clipping circle is added for the offer.
 */
internal class OfferSavedToShoppingListAction(private val activity: BrochureActivity,
                                              private val overlayOfferViewModel: OverlayOfferViewModel) : Action1<Bitmap> {
    /**
     * The clipping circle is added right after the animation starts, not when it ends.
     */
    override fun call(bitmap: Bitmap) {
        // get original offer position
        val originLocationInWindow = IntArray(2)
        // If no overlay was long-pressed, the array stays {0, 0} and the icon starts at the
        // top-left.
        activity.lastLongClickedOverlayViewHolder?.view?.getLocationOnScreen(originLocationInWindow)

        // create ImageView at the original offer position
        val imageView = ImageView(activity)
        imageView.alpha = 0.7f
        imageView.setImageBitmap(bitmap)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        imageView.x = originLocationInWindow[0].toFloat()
        // make the y position relative to the top of the brochure view
        imageView.y = (originLocationInWindow[1]).toFloat() - activity.brochureView.top
        // The target x/y below subtract half the bitmap size so its centre meets the button
        // centre, e.g. button left 900, width 56, bitmap width 200 gives x 828.
        activity.layout.addView(imageView)

        // execute animation
        imageView.animate().setDuration(activity.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            .scaleX(0.005f).scaleY(0.005f)
            .x(activity.floatingActionButton.left.toFloat() + activity.floatingActionButton.width / 2 - bitmap.width / 2)
            .y(activity.floatingActionButton.top.toFloat() + activity.floatingActionButton.height / 2 - bitmap.height / 2)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Removes the temporary icon once it has shrunk onto the button.
                override fun onAnimationEnd(animation: Animator) {
                    activity.layout.removeView(imageView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
            ).start()
        activity.addClippingCircle(overlayOfferViewModel)
    }
}
