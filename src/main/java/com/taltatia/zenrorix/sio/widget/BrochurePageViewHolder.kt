package com.taltatia.zenrorix.sio.widget

import android.support.v7.widget.RecyclerView
import android.view.View
import com.taltatia.zenrorix.sio.model.BrochurePageViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.velmenix.android.R
import com.squareup.picasso.Picasso

class BrochurePageViewHolder(

        itemView: View,
        val isSingleBrochure:Boolean,
        val picasso: Picasso,
        val aspectRatio: Float,
        var overlayPass: Int = -1,

        /**
         * Notify of any updates to page's load status.
         * This only notifies about main page. IE if there are any overlays to the page, this will not notify about their load status
         * */
        val brochurePageLoadListener: (pageIndex: Int, quality: Quality) -> Unit) : RecyclerView.ViewHolder(itemView) {


    val brochurePageView = itemView.findViewById<BrochurePageView>(R.id.sioBrochurePage)!!
    var brochurePage: BrochurePageViewModel? = null
        set(value) {
            // Assigning a page always resizes the view before redrawing it with the new value.
            field = value
            setBrochureWidth()
            redraw()
        }

    init {
        brochurePageView.setPicasso(picasso)
        brochurePageView.setAspectRatio(aspectRatio)
        // Reads brochurePage when the load fires, so it reports the page bound at that moment, or
        // 0 if none is bound yet.
        brochurePageView.setOnBrochurePageLoadListener { its ->
            brochurePageLoadListener(brochurePage ?.pageNumber ?: 0, its)
        }
    }

    private fun redraw() {
        brochurePageView.setBrochurePage(brochurePage)
    }

    private fun setBrochureWidth() {
        // A single-page brochure takes all width; otherwise the width is temporarily set to the
        // screen width.
        if(isSingleBrochure){
            brochurePageView.useAllWidth()
        }else{
            brochurePageView.setTemporaryWidthToScreenWidth()
        }
    }
}
