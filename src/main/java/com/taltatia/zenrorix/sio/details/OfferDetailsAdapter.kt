/*
 * Lays out an offer's details as a RecyclerView list with two fixed header rows at positions 0 and
 * 1, followed by the link-out buttons. Every row view is built in code and held by a bare
 * anonymous ViewHolder, so the binding methods reach their content only by casting itemView and
 * its first child. Each bind removes the views a recycled row already holds and rebuilds them from
 * offerDetails, so rebinding never stacks children. The link-out list is taken from the view model
 * once, at construction.
 */
package com.taltatia.zenrorix.sio.details

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.taltatia.zenrorix.api.v2.model.OfferLinkOut

/**
 * The offer details: first the gallery of the offer's images, then its name, deals, description
 * and product fields, then one button per link out. A tap on a button hands the link out's label
 * and URL to the listener; the mobile URL is preferred.
 */
class OfferDetailsAdapter(
        private val offerDetails: OfferDetailsViewModel,
        private val picasso: Picasso,
        private val linkoutClickListener: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_GALLERY = 0
        private const val TYPE_DETAILS = 1
        private const val TYPE_LINKOUT = 2
        /**
         * Number of rows before the first button, so link out i is shown at position i + 2.
         */
        private const val HEADER_ITEMS = 2
    }

    /**
     * A null buttons list becomes empty, and the adapter then shows just the gallery and details
     * rows.
     */
    private val linkOuts: List<OfferLinkOut> = offerDetails.buttons ?: emptyList()

    /**
     * For example, three link outs give 2 + 3 = 5 rows.
     */
    override fun getItemCount(): Int = HEADER_ITEMS + linkOuts.size

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_GALLERY
        1 -> TYPE_DETAILS
        else -> TYPE_LINKOUT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_GALLERY -> HorizontalScrollView(context).apply {
                // The scroll view holds exactly one horizontal LinearLayout. bindGallery reaches
                // it as child 0, so adding another child before it would break that cast.
                addView(LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL })
            }
            TYPE_DETAILS -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = dp(parent, 16f)
                setPadding(padding, padding, padding, padding)
            }
            else -> Button(context)
        }
        // RecyclerView needs its own LayoutParams on each row. Rows fill the width and wrap their
        // height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_GALLERY -> bindGallery((holder.itemView as ViewGroup).getChildAt(0) as LinearLayout)
            TYPE_DETAILS -> bindDetails(holder.itemView as LinearLayout)
            else -> {
                val linkOut = linkOuts[position - HEADER_ITEMS]
                (holder.itemView as Button).apply {
                    text = linkOut.label
                    // The listener is replaced on every bind, so a recycled button fires for its
                    // current link out. A null mobileUrl falls back to webUrl.
                    setOnClickListener { linkoutClickListener(linkOut.label, linkOut.mobileUrl ?: linkOut.webUrl) }
                }
            }
        }
    }

    private fun bindGallery(gallery: LinearLayout) {
        // Clears images left from an earlier bind of a recycled row.
        gallery.removeAllViews()
        // Every image is 240dp tall. With adjustViewBounds and a WRAP_CONTENT width, its width
        // follows the image's aspect ratio.
        val height = dp(gallery, 240f)
        offerDetails.images.forEach { imageUrl ->
            val imageView = ImageView(gallery.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            gallery.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height))
            // Picasso loads the image in the background and sets it on the view when it is ready.
            // An empty images list leaves the gallery row empty.
            picasso.load(imageUrl).into(imageView)
        }
    }

    /**
     * The deprecated Html.fromHtml(String) overload is used for both HTML fields below.
     */
    @Suppress("DEPRECATION")
    private fun bindDetails(details: LinearLayout) {
        details.removeAllViews()
        offerDetails.name?.let { addText(details, it, 20f, true) }
        // Each deal adds a bold 16sp header, a 14sp description and one 12sp line per condition.
        // Conditions without a description are skipped.
        offerDetails.offerDealDetails?.forEach { deal ->
            addText(details, deal.dealHeader, 16f, true)
            addText(details, deal.description, 14f, false)
            deal.conditions?.forEach { condition -> condition.description?.let { addText(details, it, 12f, false) } }
        }
        // The HTML is parsed into a styled CharSequence before it is shown.
        offerDetails.descriptionHtml?.let { addText(details, Html.fromHtml(it), 14f, false) }
        offerDetails.productFields?.let { addText(details, Html.fromHtml(it), 14f, false) }
    }

    private fun addText(parent: LinearLayout, text: CharSequence, sizeSp: Float, bold: Boolean) {
        val textView = TextView(parent.context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            // Keeps the TextView's current typeface and only makes it bold.
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }
        parent.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Converts dp to pixels for the screen's density and truncates the result. For example, 16dp
     * at density 2.625 gives 42px.
     */
    private fun dp(view: View, value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.resources.displayMetrics).toInt()
}
