/*
 * Lays out a brochure page as a FrameLayout in three layers: the page image at the bottom, overlay
 * views in the middle and the page number on top. setBrochurePage starts a chain of Picasso loads
 * through load, where each success starts the next. onMeasure derives the width from the loaded
 * drawable and computes pageRect from it. overlaySize and overlayOrigin then map each overlay's
 * positionInPage onto that rectangle. setPicasso must be called before setBrochurePage, which
 * otherwise does nothing.
 */
package com.taltatia.zenrorix.sio.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.model.Quality

/**
 * One page of the brochure: the page image, the overlays on it and its page number. The preview
 * image is loaded first, then the normal one, and the zoom image once the brochure is zoomed in.
 *
 * The page is as high as the view and as wide as the image's aspect ratio asks; before an image
 * has loaded it is as wide as the screen (setTemporaryWidthToScreenWidth), and a single page
 * brochure takes the whole width (useAllWidth).
 *
 * An overlay's x and y are fractions of the page. A width and height up to 1 are fractions of the
 * page too, with x and y the top left corner; larger ones are dp, with x and y the centre. An
 * overlay whose view asks to match its parent covers the whole page.
 */
class BrochurePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), PageNumberContainer {

    private val imageView = ImageView(context)
    private val pageNumberView = TextView(context)
    private val overlays = mutableListOf<OverlayViewHolder>()
    /**
     * The area of the view that the fitted image covers, in view pixels. It is recomputed in every
     * onMeasure and read by onLayout to place overlays.
     */
    private val pageRect = RectF()

    private var picasso: Picasso? = null
    /**
     * Width over height, used for pageRect only while no drawable is set. Setting it requests no
     * layout, so it applies at the next measure pass.
     */
    private var aspectRatio = 0.75f
    private var useAllWidth = false
    private var brochurePage: BrochurePageViewModel? = null
    /**
     * The best quality shown for the current page. It is null until the first load succeeds and is
     * reset by setBrochurePage; isLoaded and the zoom step read it.
     */
    private var loadedQuality: Quality? = null
    private var zoomFactor = 1f
    private var onBrochurePageLoadListener: ((Quality) -> Unit)? = null

    init {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // All spacing derives from 4 dp: 8 dp horizontal padding, 4 dp vertical padding and 16 dp
        // above the bottom edge.
        val padding = dp(4f).toInt()
        pageNumberView.setPadding(padding * 2, padding, padding * 2, padding)
        pageNumberView.setTextColor(Color.WHITE)
        pageNumberView.setBackgroundColor(0x99000000.toInt())
        addView(pageNumberView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = padding * 4 })
    }

    fun setPicasso(picasso: Picasso) {
        this.picasso = picasso
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
    }

    fun setOnBrochurePageLoadListener(listener: (Quality) -> Unit) {
        onBrochurePageLoadListener = listener
    }

    fun useAllWidth() {
        useAllWidth = true
        requestLayout()
    }

    fun setTemporaryWidthToScreenWidth() {
        useAllWidth = false
        requestLayout()
    }

    fun setBrochurePage(page: BrochurePageViewModel?) {
        // Without Picasso the call returns before anything changes, including the stored page.
        val picasso = picasso ?: return
        // Cancelling the old request and clearing the drawable keep the previous page's image from
        // showing. The identity check in load drops any callbacks that still arrive.
        picasso.cancelRequest(imageView)
        brochurePage = page
        loadedQuality = null
        imageView.setImageDrawable(null)
        requestLayout()
        if (page == null) {
            return
        }
        // Each stage starts from the success callback of the one before, so one page never has two
        // of these requests running at once.
        load(page.previewImageUrl, Quality.PREVIEW) {
            load(page.normalImageUrl, Quality.NORMAL) { loadZoomImageIfZoomed() }
        }
    }

    fun isLoaded(): Boolean = loadedQuality != null

    fun setPageNumber(pageNumber: String) {
        pageNumberView.text = pageNumber
    }

    override fun revealPageNumber(animated: Boolean) {
        // Cancelling first keeps a running fade from overriding the new alpha.
        pageNumberView.animate().cancel()
        if (animated) pageNumberView.animate().alpha(1f).start() else pageNumberView.alpha = 1f
    }

    override fun hidePageNumber(animated: Boolean) {
        pageNumberView.animate().cancel()
        if (animated) pageNumberView.animate().alpha(0f).start() else pageNumberView.alpha = 0f
    }

    /**
     * If the normal image has not arrived yet, its callback requests the zoom image later. Zooming
     * back out leaves the loaded image in place.
     */
    fun onZoom(zoomFactor: Float) {
        this.zoomFactor = zoomFactor
        loadZoomImageIfZoomed()
    }

    fun addOverlays(overlayViewHolders: List<OverlayViewHolder>) {
        overlayViewHolders.forEach { holder ->
            (holder.view.parent as? ViewGroup)?.removeView(holder.view)
            overlays.add(holder)
            // Overlays lie between the page image and the page number.
            addView(holder.view, childCount - 1)
        }
    }

    fun removeOverlays() {
        overlays.forEach { removeView(it.view) }
        overlays.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is taken from the spec size whatever its mode.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val drawable = imageView.drawable
        val width = when {
            // The parent's width is 0 before it has been laid out; in that case the screen width
            // is used.
            useAllWidth -> (parent as? View)?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // Example: height 1000 with a 600×800 image gives width 750.
            drawable != null && drawable.intrinsicHeight > 0 -> height * drawable.intrinsicWidth / drawable.intrinsicHeight
            else -> resources.displayMetrics.widthPixels
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        computePageRect(width.toFloat(), height.toFloat())
        // Overlays are measured again with exact sizes, so their own layout params do not decide
        // their size.
        overlays.forEach { holder ->
            val size = overlaySize(holder)
            holder.view.measure(MeasureSpec.makeMeasureSpec(size.first, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size.second, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout places every child first. The layout calls below then move each overlay onto
        // pageRect, replacing that position.
        super.onLayout(changed, left, top, right, bottom)
        overlays.forEach { holder ->
            val view = holder.view
            val size = overlaySize(holder)
            val (x, y) = overlayOrigin(holder, size)
            view.layout(x, y, x + size.first, y + size.second)
        }
    }

    private fun overlaySize(holder: OverlayViewHolder): Pair<Int, Int> {
        // Sizes truncate to whole pixels. Example with a page 750 px wide: width 0.5 gives 375 px,
        // a width of exactly 1 still counts as a fraction and gives 750, and 48 is read as 48 dp.
        if (coversPage(holder)) {
            return Pair(pageRect.width().toInt(), pageRect.height().toInt())
        }
        val position = holder.positionInPage
        val width = if (position.width <= 1f) position.width * pageRect.width() else dp(position.width)
        val height = if (position.height <= 1f) position.height * pageRect.height() else dp(position.height)
        return Pair(width.toInt(), height.toInt())
    }

    private fun overlayOrigin(holder: OverlayViewHolder, size: Pair<Int, Int>): Pair<Int, Int> {
        // Example: with pageRect left 165, width 750 and x 0.2, the origin is 315. If the overlay
        // is 144 px wide in dp, it shifts left by 72 to centre on that point.
        if (coversPage(holder)) {
            return Pair(pageRect.left.toInt(), pageRect.top.toInt())
        }
        val position = holder.positionInPage
        var x = pageRect.left + position.x * pageRect.width()
        var y = pageRect.top + position.y * pageRect.height()
        if (position.width > 1f) x -= size.first / 2f
        if (position.height > 1f) y -= size.second / 2f
        return Pair(x.toInt(), y.toInt())
    }

    /**
     * Only the width param is checked; an overlay whose height alone matches its parent is still
     * placed by positionInPage.
     */
    private fun coversPage(holder: OverlayViewHolder): Boolean =
            holder.view.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The image is fitted into the view and centred, so the page may not fill a wide view.
     */
    private fun computePageRect(width: Float, height: Float) {
        val drawable = imageView.drawable
        val imageRatio = if (drawable != null && drawable.intrinsicHeight > 0) {
            drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
        } else {
            aspectRatio
        }
        // The page is fitted by height first, then shrunk to the width if it would be too wide.
        // Example: a 600×1000 view with ratio 0.75 gives 750, which is too wide, so the page
        // becomes 600×800 with top 100.
        var pageWidth = height * imageRatio
        var pageHeight = height
        if (pageWidth > width) {
            pageWidth = width
            pageHeight = width / imageRatio
        }
        // Example: a 1080×1000 view with ratio 0.75 gets left 165 and top 0.
        val left = (width - pageWidth) / 2
        val top = (height - pageHeight) / 2
        pageRect.set(left, top, left + pageWidth, top + pageHeight)
    }

    private fun loadZoomImageIfZoomed() {
        val page = brochurePage ?: return
        // Requiring NORMAL means the zoom image never directly replaces the preview. Once ZOOM has
        // loaded the check fails, and no further request is made.
        if (zoomFactor > 1f && loadedQuality == Quality.NORMAL) {
            load(page.zoomImageUrl, Quality.ZOOM) {}
        }
    }

    private fun load(url: String, quality: Quality, next: () -> Unit) {
        val picasso = picasso ?: return
        // Captures the page this request belongs to. The callbacks compare by identity, so a
        // result for a page replaced in the meantime is ignored.
        val requestedPage = brochurePage
        val request = picasso.load(url).noFade()
        // The image shown so far stays until the better one has arrived.
        imageView.drawable?.let { request.placeholder(it) }
        request.into(imageView, object : Callback {
            override fun onSuccess() {
                if (brochurePage !== requestedPage) return
                loadedQuality = quality
                // A new drawable may change the aspect ratio, and with it the measured width and
                // the overlay rectangle.
                requestLayout()
                // The listener hears every quality that arrives, so it may be called up to three
                // times per page.
                onBrochurePageLoadListener?.invoke(quality)
                next()
            }

            // A failed normal or zoom load ends the chain, and the last loaded image stays shown.
            override fun onError() {
                // A missing preview still goes on to the normal image.
                if (brochurePage === requestedPage && quality == Quality.PREVIEW) next()
            }
        })
    }

    /**
     * Converts dp to pixels with the current display density; for example, 48 dp at density 3 is
     * 144 px.
     */
    private fun dp(value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
