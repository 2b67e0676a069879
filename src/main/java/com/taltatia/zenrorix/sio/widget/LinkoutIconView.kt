/*
 * Draws a pulsing filled circle behind the link-out icon. While the view is attached, a reversing
 * animator cycles the circle's alpha between 51 and 102 without end. Each update converts the
 * alpha into a radius and invalidates the view, and `onDraw` paints the circle before the image.
 * Detaching cancels the animator and drops it, and attaching again starts a new one.
 */
package com.taltatia.zenrorix.sio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import com.velmenix.android.R

/**
 * This is a custom UI element which represents a custom ImageView with ripple effect.
 */
class LinkoutIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
        : ImageView(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val MAX_RIPPLE_SIZE_DP = 4f
        private const val MAX_TRANSPARENCY = 102
        private const val MIN_TRANSPARENCY = 51

        // Maps value from [start, end] to [1.0, 0.5]
        private fun mapRange(start: Float, end: Float, value: Float) = 1f + (value - start) * -0.5f / (end - start)
    }

    private var rippleAnimator: ValueAnimator? = null

    private val ripplePaint: Paint
    private val maxRippleSizePx: Int
    private var rippleSize: Int = 0

    init {
        ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color = ResourcesCompat.getColor(resources, R.color.iceberg, null)
        ripplePaint.alpha = 0

        setImageResource(R.drawable.ic_linkout)

        maxRippleSizePx = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        MAX_RIPPLE_SIZE_DP,
                        context.resources.displayMetrics)
                .toInt()
        // Padding equal to the largest ripple keeps the icon inset, so the circle, whose radius
        // goes up to half the shorter side, shows as a ring around it.
        setPadding(maxRippleSizePx, maxRippleSizePx, maxRippleSizePx, maxRippleSizePx)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animateRipple()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rippleAnimator?.cancel()
        rippleAnimator = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        ripplePaint.alpha = animation?.animatedValue as Int

        val rippleRadiusMultiplier = mapRange(
                MIN_TRANSPARENCY.toFloat(), MAX_TRANSPARENCY.toFloat(), ripplePaint.alpha.toFloat())
        // A more opaque circle is smaller. With a 12 px maximum, alpha 102 gives `rippleSize` 6,
        // and `drawRipple` then takes 6 px off the radius; alpha 51 gives 12 and the full radius.
        rippleSize = (maxRippleSizePx * rippleRadiusMultiplier).toInt()

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The ripple is drawn before `super.onDraw`, so the icon is painted on top of it.
        drawRipple(canvas)
        super.onDraw(canvas)
    }

    private fun drawRipple(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f,
                Math.min(width, height) / 2f - (maxRippleSizePx - rippleSize), ripplePaint)
    }

    private fun animateRipple() {
        // The six key values are spread evenly over the animation fraction. The alpha rises, holds
        // at its peak, falls, then rests at the minimum for the last two fifths. REVERSE plays
        // every other cycle backwards.
        val animator = ValueAnimator.ofInt(MIN_TRANSPARENCY, MAX_TRANSPARENCY, MAX_TRANSPARENCY,
                MIN_TRANSPARENCY, MIN_TRANSPARENCY, MIN_TRANSPARENCY)

        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(this)
        animator.duration = 1800
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE

        animator.start()

        rippleAnimator = animator
    }
}
