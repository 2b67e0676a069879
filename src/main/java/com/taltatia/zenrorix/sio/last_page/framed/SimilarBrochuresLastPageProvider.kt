/*
 * Supplies the similar-brochures last page. createViewHolder inflates the page layout and keeps
 * the holder, bindViewHolder asks it to load brochures like the given one, and refresh redraws
 * that holder's grid.
 */
package com.taltatia.zenrorix.sio.last_page.framed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taltatia.zenrorix.sio.last_page.LastPageProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.velmenix.android.R

class SimilarBrochuresLastPageProvider(val brochure: BrochureViewModel,
                                       private val context: Context)
    : LastPageProvider<SimilarBrochuresLastPageViewHolder> {

    /**
     * Only the most recently created holder is kept, and refresh before any createViewHolder does
     * nothing.
     */
    private var viewHolder: SimilarBrochuresLastPageViewHolder? = null

    override fun createViewHolder(parent: ViewGroup): SimilarBrochuresLastPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.brochure_last_page, parent, false)
        viewHolder = SimilarBrochuresLastPageViewHolder(context, view)
        return viewHolder!!
    }

    /**
     * Uses the holder passed in, not the stored one.
     */
    override fun bindViewHolder(viewHolder: SimilarBrochuresLastPageViewHolder) {
        viewHolder.loadContent(brochure)
    }

    override fun refresh() {
        viewHolder?.adapter?.notifyDataSetChanged()
    }

}
