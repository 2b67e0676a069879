package com.taltatia.zenrorix.sio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * Draws a wobbly, hand-drawn-looking ellipse that fills the view and can animate its stroke. It
 * generates a random path on first draw unless one was given through setPath.
 */
class ClippingCircleView : View {

    companion object {
        private const val DEFAULT_STROKE_COLOR = 0xBBAAF200.toInt()
        private const val DEFAULT_STROKE_WIDTH = 12f
    }

    /**
     * Receives the flat x,y array of each newly generated random path. setPath accepts the same
     * format, so a stored array redraws the same shape.
     */
    interface OnCirclePathGeneratedListener {
        fun onCirclePathGenerated(coordinates: FloatArray)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val paint = Paint()
    var strokeColor: Int = 0
        set(value) {
            paint.color = value
            invalidate()
        }

    var strokeWidth: Float = 0f
        set(value) {
            paint.strokeWidth = value
            invalidate()
        }
    private var path = Path()
    /**
     * Keeps a path from setPath when the size changes. Only generated paths are dropped and
     * rebuilt.
     */
    private var manualPath = false
    private var widthSize = 0f
    private var heightSize = 0f
    var onCirclePathGeneratedListener: OnCirclePathGeneratedListener? = null

    /* animation */
    private val animMsBetweenStrokes = 200L
    private val animSpeedInMs = 1000L
    private var animRunning = false
    private var animLastUpdate = 0L
    private var animPathMeasure: PathMeasure? = null
    private var animPath: Path? = null
    private var animCurrentPos = 0f
    private var animCurrentContour = 0
    var isAnimationEnabled = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        isClickable = false
        paint.color = DEFAULT_STROKE_COLOR
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DEFAULT_STROKE_WIDTH
        paint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Drop the generated path when the size changes so it gets recreated
        val oldWidth = widthSize
        val oldHeight = heightSize

        widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        heightSize = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        // An empty path makes the next onDraw generate a new random shape for the new size.
        if (oldWidth != widthSize || oldHeight != heightSize) {
            if (!manualPath) {
                path.reset()
            }
            requestLayout()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Create the path lazily with the current view size
        if (path.isEmpty) {
            // Rounds of 1.2 overlap the start a little. With step 4 this loops 108 times (degrees
            // 0 to 428) and fills 216 floats.
            createHandCirclePath(width.toFloat(), height.toFloat(), 1.2f)
        }

        if (isAnimationEnabled && animRunning) {
            drawAnimation(canvas)
        } else {
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Clearing manualPath lets the next onDraw generate a fresh random path and notify the
     * listener again.
     */
    fun resetPath() {
        path.reset()
        manualPath = false
        invalidate()
    }

    /**
     * Reads x,y pairs. It needs at least two values, and an odd trailing value is ignored.
     */
    fun setPath(coordinates: FloatArray) {
        path.reset()
        path.moveTo(coordinates[0], coordinates[1])
        var i = 1
        while (i < coordinates.size / 2) {
            path.lineTo(coordinates[i * 2], coordinates[i * 2 + 1])
            i++
        }
        manualPath = true
        invalidate()
    }

    /**
     * create a path which looks like it is drawn with hand
     *
     * @param width
     * Width the canvas
     * @param height
     * Height of the canvas
     * @param rounds
     * 1.0 = one full round, < 1.0 is not a full round, > 1.0 means
     * drawing multiple rounds
     */
    private fun createHandCirclePath(width: Float, height: Float, rounds: Float) {
        // Resetting the measure makes drawAnimation rebuild it from the new path. The animation
        // replays only if it is enabled at generation time.
        animRunning = isAnimationEnabled
        animPathMeasure = null
        path.reset()

        // Wobble amplitude in the range [h*0.02, w*0.02 + h*0.02). For a 200x100 view that is 2 to
        // 6 px.
        val deltaBase = Math.random() * (width * 0.02)  + height * 0.02

        // Random start values for x, y, inc_x and inc_y
        var dx = Math.random() * deltaBase * 0.75
        var dy = Math.random() * deltaBase * 0.75
        // Math.random() - 1 is in [-1, 0), so both increments start zero or negative. They flip
        // sign at the limits below.
        var inc_x = (Math.random() - 1) * ((width / 2) * 0.0044)
        var inc_y = (Math.random() - 1) * ((height / 2) * 0.0033)

        // Radii of the ellipse
        val radius_x = ((width / 2).toDouble() - deltaBase * 1.5 - paint.strokeWidth)
        val radius_y = ((height / 2).toDouble() - deltaBase * 1.5 - paint.strokeWidth)

        val startAngle = Math.random() * 360
        var degree = 0.0

        var step = 4.0
        val end = 360f * rounds
        val centerX = width / 2
        val centerY = height / 2

        val coordinates = FloatArray(Math.ceil(end / step).toInt() shl 1)
        var coordinatesIndex = 0

        while (degree < end) {

            // change deltas
            dx += inc_x
            dy += inc_y

            // change direction of increment when limit is reached
            if (dx < -deltaBase || dx > deltaBase) {
                inc_x = -inc_x
            }

            // change direction of increment when limit is reached
            if (dy < -deltaBase || dy > deltaBase) {
                inc_y = -inc_y
            }

            // calculate x and y using an ellipse
            val x = centerX + (2 * dx + radius_x) * Math.cos(Math.toRadians(degree) + startAngle)
            val y = centerY + (2 * dy + radius_y) * Math.sin(Math.toRadians(degree) + startAngle)

            // save coordinates in a path
            if (path.isEmpty) {
                path.moveTo(x.toFloat(), y.toFloat())
            }

            path.lineTo(x.toFloat(), y.toFloat())

            coordinates[coordinatesIndex++] = x.toFloat()
            coordinates[coordinatesIndex++] = y.toFloat()

            degree += step
        }

        // The listener gets the array itself. Receivers copy it if they keep it.
        onCirclePathGeneratedListener?.onCirclePathGenerated(coordinates)
    }

    private fun drawAnimation(canvas: Canvas) {
        if (animPathMeasure == null) {
            // Create a path measure to help us animate the circle
            animPathMeasure = PathMeasure(path, false)
            animPathMeasure!!.nextContour()
            animPath = Path()
            // Gives animPath a start point so getSegment can append to it.
            animPath!!.rLineTo(0f, 0f) // initialize the segment, if needed
            animLastUpdate = System.currentTimeMillis()
            animCurrentContour = 0
            animCurrentPos = 0f
        } else {
            val frameStart = System.currentTimeMillis()
            var frameTime = frameStart - animLastUpdate

            // animLastUpdate stays put while frameTime <= 0, so each contour waits 200 ms before
            // growing.
            if (animCurrentPos == 0f) {
                // If its the start of a line to animate, we want to give the user it some
                // time to look at the finished circle
                frameTime -= animMsBetweenStrokes
            }

            if (frameTime > 0) {
                // animSpeedInMs tells us how fast to grow the animation
                var stopPos = animCurrentPos + frameTime.toFloat() / animSpeedInMs
                // Only a contour's first segment starts with moveTo, so later segments join up.
                val startWithMoveTo = animCurrentPos == 0f
                // With length 600 this adds 60 px per frame, so a contour finishes in about 10
                // frames.
                stopPos += animPathMeasure!!.length * 0.1f // we play the segments a bit faster

                // Append the subsegment from the last position to the new one.
                animPathMeasure!!.getSegment(animCurrentPos, stopPos, animPath, startWithMoveTo)

                animCurrentPos = stopPos
                animLastUpdate = frameStart

                if (animCurrentPos > animPathMeasure!!.length) {
                    // we reached the end of a segment. We now need to start the next one.
                    animCurrentPos = 0f
                    animCurrentContour++
                    if (!animPathMeasure!!.nextContour()) {
                        // we finished the animation
                        animRunning = false

                        // Paint the actual path instead of the partial one
                        // created by the animation.
                        canvas.drawPath(path, paint)
                        // Skips invalidate so frames stop once all contours are drawn.
                        return
                    }
                }
            }

            canvas.drawPath(animPath!!, paint)
        }

        // Requests the next frame while the animation runs.
        invalidate()
    }
}
