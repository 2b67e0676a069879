package com.taltatia.zenrorix.sio.widget

import android.os.SystemClock
import android.support.v4.view.GestureDetectorCompat
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import com.taltatia.common.log.Hipster

abstract class OverlayAdapter {

    private val viewHoldersInUse = mutableSetOf<OverlayViewHolder>()
    private val viewHoldersRecycled = mutableSetOf<OverlayViewHolder>()
    private val lastPasses = mutableMapOf<Int, Int>()

    /**
     * Called when a view created by this Adapter has been attached to a window.
     *
     *
     * This can be used as a reasonable signal that the view is about to be seen
     * by the user.
     *
     * @param viewHolder Holder of the view being attached
     */
    open fun onViewAttachedToWindow(viewHolder: OverlayViewHolder) {
    }

    /**
     * Return the number of overlays for the given page.
     *
     * @param page the page for which the overlay count shall be retrieved
     * @return The number of overlays on that page.
     */
    abstract fun getOverlayCountForPage(page: Int): Int

    abstract fun onCreateViewHolder(parent: ViewGroup): OverlayViewHolder
    abstract fun onBindViewHolder(holder: OverlayViewHolder, page: Int, overlay: Int)

    /**
     * Called when a view created by this adapter has been recycled.
     * Cleanup properties and remove passed or unnecessary listeners of views
     * This provides an opportunity for the adapter to deallocate resources.
     *
     * @param viewHolder The ViewHolder containing the view that was recycled
     */
    open fun onRecycleViewHolder(viewHolder: OverlayViewHolder) {

    }

    /**
     * Is called when a single tap on the view is confirmed
     */
    open fun onClick(viewHolder: OverlayViewHolder) {
    }

    /**
     * Return true, if clicks on views from this adapter should be handled
     */
    open fun isClickEnabled() = false

    /**
     * Is called when the view is long pressed
     */
    open fun onLongClick(viewHolder: OverlayViewHolder) {
    }

    /**
     * Return true, if long clicks on views from this adapter should be handled
     */
    open fun isLongClickEnabled() = false

    /**
     * Returns the bound views for the given page
     *
     * @param page page number for which the overlays shall be generated
     */
    internal fun getOverlaysForPage(parent: ViewGroup, page: Int): List<OverlayViewHolder> {

        val overlaysCount = getOverlayCountForPage(page)
        val viewHolders = mutableListOf<OverlayViewHolder>()

        // Each call starts a new pass for this page, so holders from earlier calls carry lower
        // numbers. For example, the third call for page 2 stamps pass 3, and the default recycle
        // then frees passes 1 and 2.
        val pass = (lastPasses[page] ?: 0) + 1
        lastPasses[page] = pass

        Hipster.d("recycledSize = %d", viewHoldersRecycled.size)

        (0 until overlaysCount).forEach { overlay ->

            if (viewHoldersRecycled.size == 0) {
                // The pool grows only when empty, so steady scrolling reuses holders instead of
                // creating new ones.
                viewHoldersRecycled.add(createViewHolder(parent))
            }

            // A reused view may still sit in its old parent. Android rejects adding a view that
            // already has one, so it is detached first.
            val viewHolder = viewHoldersRecycled.first()
            (viewHolder.view.parent as? ViewGroup)?.removeView(viewHolder.view)
            onBindViewHolder(viewHolder, page, overlay)
            viewHolder.page = page
            viewHolder.position = overlay
            viewHolder.pass = pass

            // The holder leaves the pool only after binding, so the next iteration's first() picks
            // a different one.
            viewHoldersRecycled.remove(viewHolder)
            viewHolders.add(viewHolder)
        }

        viewHoldersInUse.addAll(viewHolders)
        return viewHolders
    }

    /**
     * Recycles the views of the given page up to the given pass (by default all passes before the last one)
     *
     * @param page page number for which the overlays shall be recycled
     */
    internal fun recycleOverlaysForPage(page: Int, pass: Int? = null) {

        // By default every pass except the newest is recycled. A page never fetched gives 0, and
        // since passes start at 1, nothing is freed.
        val lastPass = pass ?: (lastPasses[page] ?: 1) - 1
        val viewHoldersToBeRecycled = viewHoldersInUse.filter {
            it.page == page && it.pass <= lastPass
        }

        // The subclass cleanup runs before the holder returns to the pool and can be handed out
        // again.
        viewHoldersToBeRecycled.forEach { viewHolder ->
            onRecycleViewHolder(viewHolder)
        }

        viewHoldersInUse.removeAll(viewHoldersToBeRecycled)
        viewHoldersRecycled.addAll(viewHoldersToBeRecycled)
    }

    /**
     * Notifies the adapter for every view in use that it is attached to a window
     */
    internal fun onViewAttachedToWindowForOverlay() {

        viewHoldersInUse.forEach { viewHolder ->
            onViewAttachedToWindow(viewHolder)
        }
    }

    private fun createViewHolder(parent: ViewGroup): OverlayViewHolder {

        val viewHolder = onCreateViewHolder(parent)

        // Without click or long-click support no touch listener is installed, so the view keeps
        // its own touch handling.
        if (isClickEnabled() || isLongClickEnabled()) {

            val gestureDetector = GestureDetectorCompat(parent.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    private var lastDoubleTapTime = 0L

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return if (isClickEnabled()) {
                            onClick(viewHolder)
                            true
                        } else {
                            false
                        }
                    }

                    override fun onLongPress(e: MotionEvent) {
                        // A long press within DOUBLE_TAP_ZOOM_FILTER_TIME of a double tap is
                        // ignored, so a double-tap gesture does not also fire a long click.
                        if (isLongClickEnabled() && (SystemClock.elapsedRealtime() - lastDoubleTapTime) > DOUBLE_TAP_ZOOM_FILTER_TIME) {
                            onLongClick(viewHolder)
                        }
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {

                        lastDoubleTapTime = SystemClock.elapsedRealtime()
                        // Returning false leaves the double tap unconsumed, so other handlers
                        // still see it.
                        return false
                    }

                })

            // This consumes the platform long click, so long presses reach onLongClick only
            // through the detector.
            viewHolder.view.setOnLongClickListener { true }
            viewHolder.view.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }

        return viewHolder
    }

    companion object {
        /**
         * In milliseconds, compared against elapsedRealtime().
         */
        private const val DOUBLE_TAP_ZOOM_FILTER_TIME = 1000
    }
}
