/*
 * A horizontally paged, zoomable brochure viewer: a gesture-handling frame holds a tiled
 * background under a horizontal RecyclerView of page views, built by a BrochurePagesAdapter.
 * Setting brochure rebuilds that adapter from the picasso, aspectRatio and lastPageProvider values
 * current at that moment, so those must be set first; with picasso still null, resetAdapter
 * throws. Zoom changes from the gesture controller are debounced and then pushed to the adapter,
 * the attached page views and the zoom listeners. initialScrollToPage starts the viewer, and in
 * its general case page-load callbacks and an InitializationScrollListener lead to a debounced
 * delayBrochureLoadedNotification that ends initialization.
 */
package com.taltatia.zenrorix.sio.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearLayoutManager.HORIZONTAL
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.sio.last_page.LastPageProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.taltatia.zenrorix.sio.widget.scrolling.DispatchBrochurePageChangeScrollListener
import com.taltatia.zenrorix.sio.widget.scrolling.InitializationScrollListener
import com.taltatia.zenrorix.sio.widget.scrolling.ScrollTiledBackgroundScrollListener
import com.taltatia.zenrorix.sio.widget.scrolling.SnapToLastPageSrollListener
import com.taltatia.zenrorix.util.PicassoScrollListener
import com.velmenix.android.R
import com.squareup.picasso.Picasso

class BrochureView : GestureFrameLayout, PageNumberContainer {

    companion object {
        /**
         * Debounce delays in milliseconds: the initialization callback fires 50 ms after the last
         * request, the zoom publication 500 ms after the last zoom change.
         */
        const val INITIALIZATION_FINISHED_DEBOUNCE_TIME = 50L
        const val ZOOM_FACTOR_DEBOUNCE_TIME = 500L
    }

    /**
     * Each assignment swaps the Picasso scroll listener on the RecyclerView for one built from the
     * new instance.
     */
    var picasso: Picasso? = null
        set(value) {
            field = value
            resetPicassoScrollListener()
        }

    private var picassoScrollListener: PicassoScrollListener? = null
    /**
     * Each assignment creates a new adapter, which drops any overlay adapters added to the
     * previous one.
     */
    var brochure: BrochureViewModel? = null
        set(value) {
            field = value
            resetAdapter()
        }

    /**
     * Kept so a newer delayBrochureLoadedNotification call can cancel the still-pending callback.
     */
    private var initializationPendingCallback: Runnable? = null
    private var zoomFactorPublisher: Runnable? = null
    var lastPageProvider: LastPageProvider<RecyclerView.ViewHolder>? = null
    var aspectRatio = 0.75f
    /**
     * Set to false only by the last branch of initialScrollToPage; while false,
     * onInterceptTouchEvent returns true without forwarding anything, so the RecyclerView gets no
     * touches.
     */
    var initialized = true
    private var initializationScrollListener: InitializationScrollListener? = null

    private val pageNumberRevealScrollListener = PageNumberRevealScrollListener(this)

    private val brochurePagesLoadListeners = mutableSetOf<OnBrochurePagesLoadListener>()
    private val zoomListeners = mutableSetOf<OnZoomListener>()

    private val pageNumberHideZoomListener = PageNumberHideZoomListener(this)

    private var pagesAdapter: BrochurePagesAdapter? = null
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Copy of the last ACTION_DOWN, replayed to the gesture handling when a second finger lands,
     * because by then the down event has already gone to the RecyclerView.
     */
    private var lastDownEvent: MotionEvent? = null

    val scrollingBackgroundView: ScrollingBackgroundView
    val recyclerView: RecyclerView

    private val dispatchBrochurePageChangeScrollListener = DispatchBrochurePageChangeScrollListener(this)


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        isSaveEnabled = false

        val container = FrameLayout(context)
        addView(container, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        scrollingBackgroundView = ScrollingBackgroundView(context)
        container.addView(scrollingBackgroundView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        recyclerView = RecyclerView(ContextThemeWrapper(context, R.style.BrochureViewerWithScrollBars))
        container.addView(recyclerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // Nested scrolling is off, and change animations are off so notifyItemChanged rebinds a
        // page without a cross-fade unless refreshPage turns them on.
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, HORIZONTAL, false)

        // Page numbers are hidden through the same zoom listener set that outside callers use.
        addOnZoomListener(pageNumberHideZoomListener)

        recyclerView.addOnScrollListener(pageNumberRevealScrollListener)
        recyclerView.addOnScrollListener(dispatchBrochurePageChangeScrollListener)
        recyclerView.addOnScrollListener(SnapToLastPageSrollListener(this))
        recyclerView.addOnScrollListener(ScrollTiledBackgroundScrollListener(this))

        // Matches the upper bound that zoomTo clamps to.
        controller.settings.maxZoom = 3f

        controller.settings.doubleTapZoom = 2f

        // Only a zoom of at least 1 that differs from the last published one is passed on; during
        // a pinch from 1 to 1.8 every intermediate state restarts the 500 ms debounce, so
        // listeners see only the final value.
        controller.addOnStateChangeListener(object : GestureController.OnStateChangeListener {
            private var previousZoomFactor = 1f

            override fun onStateChanged(state: State) {
                val zoomFactor = state.zoom
                if (previousZoomFactor != zoomFactor && zoomFactor >= 1) {
                    publishZoomFactor(zoomFactor)
                    previousZoomFactor = zoomFactor
                }
            }

            override fun onStateReset(oldState: State, newState: State) {}
        })
    }

    /**
     * Single-pointer events go to the gesture handling and super decides interception; on
     * ACTION_POINTER_DOWN the stored down event and this event are replayed and true is returned,
     * so the RecyclerView loses the stream and the pinch belongs to this view.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var onInterceptTouchEvent = true

        if(initialized) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                lastDownEvent = MotionEvent.obtain(event)
            }

            if (event.actionMasked == MotionEvent.ACTION_UP) lastDownEvent?.recycle()

            if (event.pointerCount > 1) {
                if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    lastDownEvent?.let { onTouchEvent(it) }
                    onTouchEvent(event)
                }
            } else {
                onTouchEvent(event)
                onInterceptTouchEvent = super.onInterceptTouchEvent(event)
            }
        }

        return onInterceptTouchEvent
    }

    /**
     * Because of this, a child such as the dragging RecyclerView cannot stop onInterceptTouchEvent
     * from being called, which the pinch takeover depends on.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Requests are ignored and not passed on to the parent
    }

    /**
     * Any state scaled below 1 on either axis is replaced by the identity matrix, so a pinch to
     * 0.8 snaps back to the unzoomed, untranslated page instead of shrinking it.
     */
    override fun applyState(state: State) {
        val matrix = Matrix()
        val matrixValues = FloatArray(9)
        state.get(matrix)
        matrix.getValues(matrixValues)

        if (matrixValues[Matrix.MSCALE_X] < 1 || matrixValues[Matrix.MSCALE_Y] < 1) {
            matrix.reset()
        }

        state.set(matrix)

        super.applyState(state)
    }

    /**
     * The adapter flag makes pages bound later match; the loop updates the page views that are
     * already attached.
     */
    override fun revealPageNumber(animated: Boolean) {
        pagesAdapter?.pageNumberIsVisible = true
        (0 until recyclerView.childCount).mapNotNull { recyclerView.getChildAt(it) as? BrochurePageView }.forEach { it.revealPageNumber(animated) }
    }

    override fun hidePageNumber(animated: Boolean) {
        pagesAdapter?.pageNumberIsVisible = false
        (0 until recyclerView.childCount).mapNotNull { recyclerView.getChildAt(it) as? BrochurePageView }.forEach { it.hidePageNumber(animated) }
    }

    fun setBackgroundTileDrawable(backgroundDrawable: Drawable?) {
        scrollingBackgroundView.setDrawable(backgroundDrawable)
    }

    /**
     * Reading returns firstVisiblePage; writing smooth-scrolls, so the getter reflects the new
     * page only once the scroll settles.
     */
    var currentPage: Int
        get() = firstVisiblePage
        set(currentPage) {
            recyclerView.smoothScrollToPosition(currentPage)
        }

    /**
     * A view the layout manager counts as visible can lie fully left of the screen in global
     * coordinates (right < 0); then the next position is taken. An empty list yields -1, and with
     * no view found the rect stays at zero and nothing changes.
     */
    val firstVisiblePage: Int get() {
        var firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val firstVisiblePageRect = Rect()
        recyclerView.layoutManager.findViewByPosition(firstVisibleItemPosition)?.getGlobalVisibleRect(firstVisiblePageRect)
        if (firstVisiblePageRect.right < 0) firstVisibleItemPosition++
        return firstVisibleItemPosition
    }

    /**
     * Mirror of firstVisiblePage: a view starting beyond this view's horizontal scroll extent is
     * not counted, so the previous position is returned.
     */
    val lastVisiblePage: Int get() {
        var lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val lastVisiblePageRect = Rect()
        recyclerView.layoutManager.findViewByPosition(lastVisibleItemPosition)?.getGlobalVisibleRect(lastVisiblePageRect)
        if (lastVisiblePageRect.left > horizontalScrollExtent) lastVisibleItemPosition--
        return lastVisibleItemPosition
    }

    val firstVisibleItemPosition: Int get() {
        return (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    val horizontalScrollExtent: Int get() {
        return computeHorizontalScrollExtent()
    }

    fun addOnBrochurePageChangeListener(listener: OnBrochurePageChangeListener) {
        dispatchBrochurePageChangeScrollListener.add(listener)
    }

    fun removeOnBrochurePageChangeListener(listener: OnBrochurePageChangeListener) {
        dispatchBrochurePageChangeScrollListener.remove(listener)
    }

    fun addOnBrochurePagesLoadListener(listener: OnBrochurePagesLoadListener) {
        brochurePagesLoadListeners.add(listener)
    }

    fun removeOnBrochurePagesLoadListener(listener: OnBrochurePagesLoadListener) {
        brochurePagesLoadListeners.remove(listener)
    }

    fun addOnZoomListener(listener: OnZoomListener) {
        zoomListeners.add(listener)
    }

    fun removeOnZoomListener(listener: OnZoomListener) {
        zoomListeners.remove(listener)
    }

    /**
     * Overlays attach to the current adapter only; with no brochure set, the call does nothing.
     */
    fun addOverlayAdapter(overlayAdapter: OverlayAdapter) {
        pagesAdapter?.overlayAdapters?.add(overlayAdapter)
    }

    fun removeOverlayAdapter(overlayAdapter: OverlayAdapter) {
        pagesAdapter?.overlayAdapters?.remove(overlayAdapter)
    }

    /**
     * Zero when there is no brochure or it has no page list.
     */
    fun getPageCount(): Int {
        return brochure?.pages?.size ?: 0
    }

    /**
     * Three cases: a one-page brochure opened at page 0 and a start position equal to the page
     * count (the slot after the last page) both finish at once and report (0, 0, 0), the latter
     * also faking a NORMAL load of that slot; any other page starts an asynchronous
     * initialization.
     */
    fun initialScrollToPage(initialPage: Int, listener: (scrollX: Int, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) -> Unit) {
        if (brochure != null && brochure?.pages != null && brochure!!.pages!!.size == 1 && initialPage == 0) {
            initialized = true
            listener(0, 0, 0)
            pageNumberRevealScrollListener.initialPostHidePageNumber()
            waitForLayoutAndDispatchBrochurePageChange()
        } else if (brochure != null && brochure?.pages?.size == initialPage) {
            initialized = true
            listener(0, 0, 0)
            recyclerView.scrollToPosition(initialPage)
            pageNumberRevealScrollListener.initialPostHidePageNumber()
            brochurePagesLoadListeners.forEach { it.onPageLoaded(initialPage, Quality.NORMAL) }
            waitForLayoutAndDispatchBrochurePageChange()
        } else {
            initialized = false
            addOnBrochurePagesLoadListener(object : OnBrochurePagesLoadListener {
                override fun onPageLoaded(page: Int, quality: Quality) {
                    // Removal is posted because this runs inside the forEach over
                    // brochurePagesLoadListeners, and removing from the set during that iteration
                    // would throw.
                    if (initialized) mainThreadHandler.post { removeOnBrochurePagesLoadListener(this) }
                    else initializationScrollListener?.computeScrollPositionAndIfInitialized()
                }
            })
            // Stored so delayBrochureLoadedNotification can remove it from the RecyclerView once
            // initialization finishes.
            initializationScrollListener = InitializationScrollListener(initialPage, this, listener)
            recyclerView.addOnScrollListener(initializationScrollListener!!)
            recyclerView.scrollToPosition(initialPage)
        }
    }

    val zoomFactor: Float
        get() {
            return controller.state.zoom
        }

    /**
     * The target zoom is clamped to 1..3, so 5 animates to 3 and 0.5 to 1; the animation starts
     * from a copy of the current state.
     */
    fun zoomTo(fromZoom: Float, pivotX: Float = 0.5f, pivotY: Float = 0.5f) {
        val zoom = Math.max(Math.min(fromZoom, 3f), 1f)
        val state = controller.state.copy()
        state.zoomTo(zoom, pivotX, pivotY)
        controller.animateStateTo(state)
    }

    /**
     * The animation flag stays as set for all later item changes until the next call; if the
     * adapter is missing or of another type, only the flag changes.
     */
    fun refreshPage(pagePosition: Int, animateChange: Boolean = false) {
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = animateChange
        (recyclerView.adapter as? BrochurePagesAdapter)?.notifyItemChanged(pagePosition)
    }

    /**
     * Positions without a BrochurePageViewHolder are dropped and cannot make this false; an empty
     * range, for example when the first visible page is past the last, gives true.
     */
    fun areAllVisiblePagesLoaded(): Boolean {
        return ((firstVisiblePage..lastVisiblePage)
                .map { recyclerView.findViewHolderForLayoutPosition(it) }
                .filterIsInstance<BrochurePageViewHolder>()
                .all { it.brochurePageView.isLoaded() })
    }

    /**
     * The adapter's load callback fans each loaded page and quality out to every registered load
     * listener.
     */
    private fun resetAdapter() {
        pagesAdapter = if (brochure == null) {
            null
        } else {
            BrochurePagesAdapter(brochure!!, picasso!!, aspectRatio, { page, quality -> brochurePagesLoadListeners.forEach { it.onPageLoaded(page, quality) } }, lastPageProvider)
        }
        recyclerView.adapter = pagesAdapter
    }

    /**
     * Posted so the scroll runs on a later main-loop turn, after the current layout or scroll
     * pass.
     */
    fun scrollByOnNextTick(scrollX: Int) {
        mainThreadHandler.post { recyclerView.scrollBy(scrollX, 0) }
    }

    /**
     * Each call cancels the pending one, so with calls at 0 and 30 ms only the second runs, at 80
     * ms, and only if initialized has become true by then.
     */
    fun delayBrochureLoadedNotification(scrollX: Int, listener: (scrollX: Int, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) -> Unit) {
        if (initializationPendingCallback != null) {
            mainThreadHandler.removeCallbacks(initializationPendingCallback!!)
        }
        initializationPendingCallback = Runnable {
            if (initialized) {
                // Stops further initialization callbacks before the final scroll position is
                // reported.
                recyclerView.removeOnScrollListener(initializationScrollListener)
                listener(scrollX, firstVisiblePage, lastVisiblePage)
                pageNumberRevealScrollListener.initialPostHidePageNumber()
                dispatchBrochurePageChangeScrollListener.dispatchBrochurePageChange()
            }
        }
        mainThreadHandler.postDelayed(initializationPendingCallback!!, INITIALIZATION_FINISHED_DEBOUNCE_TIME)
    }

    /**
     * Rebinding every item redraws the overlays on all pages.
     */
    fun refreshOverlays() {
        pagesAdapter?.notifyDataSetChanged()
    }

    interface OnBrochurePageChangeListener {
        fun onPageChanged(page: Int, offset: Int)
    }

    interface OnBrochurePagesLoadListener {
        fun onPageLoaded(page: Int, quality: Quality)
    }

    interface OnZoomListener {
        fun onZoom(zoomFactor: Float)
    }

    /**
     * Before the first layout firstVisiblePage is -1; retries run every 100 ms while a brochure is
     * set and the view is either not VISIBLE or actually shown, so a VISIBLE view that is not
     * shown stops the loop.
     */
    private fun waitForLayoutAndDispatchBrochurePageChange() {
        if (firstVisiblePage.let { it >= 0 }) {
            dispatchBrochurePageChangeScrollListener.dispatchBrochurePageChange()
        } else if (brochure != null && (visibility != View.VISIBLE || isShown)) {
            // This handler uses the calling thread's looper rather than mainThreadHandler.
            val handler = Handler()
            handler.postDelayed({ waitForLayoutAndDispatchBrochurePageChange() }, 100)
        }
    }

    /**
     * When picasso becomes null, the old listener is removed and none replaces it.
     */
    private fun resetPicassoScrollListener() {
        if (picassoScrollListener != null) recyclerView.removeOnScrollListener(picassoScrollListener)

        picasso?.let {
            picassoScrollListener = PicassoScrollListener(it).also {
                recyclerView.addOnScrollListener(it)
            }
        }
    }

    /**
     * Same cancel-and-repost debounce as delayBrochureLoadedNotification, with a 500 ms delay.
     */
    internal fun publishZoomFactor(fromZoom: Float) {
        if (zoomFactorPublisher != null) {
            mainThreadHandler.removeCallbacks(zoomFactorPublisher!!)
        }
        zoomFactorPublisher = Runnable { onZoom(fromZoom) }
        mainThreadHandler.postDelayed(zoomFactorPublisher!!, ZOOM_FACTOR_DEBOUNCE_TIME)
    }

    /**
     * Runs once a zoom value has been stable for the debounce time.
     */
    private fun onZoom(fromZoom: Float) {
        Hipster.d("Zoomed to " + fromZoom)

        pagesAdapter?.zoomFactor = fromZoom

        (0 until recyclerView.childCount).mapNotNull { recyclerView.getChildAt(it) as? BrochurePageView }.forEach { it.onZoom(fromZoom) }

        // The scroll bar shows only at exactly 1, so any zoom above it hides the bar.
        recyclerView.isHorizontalScrollBarEnabled = fromZoom == 1f

        dispatchZoomChange(fromZoom)
    }

    /**
     * Outside listeners are notified last, after the adapter and page views hold the new zoom.
     */
    private fun dispatchZoomChange(fromZoom: Float) {
        zoomListeners.forEach { it.onZoom(fromZoom) }
    }
}
