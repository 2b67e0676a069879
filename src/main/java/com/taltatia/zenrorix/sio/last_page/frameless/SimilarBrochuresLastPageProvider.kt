/*
 * Plugs the similar-brochures last page into a LastPageProvider host by inflating the page layout,
 * building the view holder and remembering it. On bind, it asks that holder to load brochures
 * similar to the given brochure. refresh() redraws the grid through the remembered holder's
 * adapter and does nothing if createViewHolder has not run yet.
 */
package com.taltatia.zenrorix.sio.last_page.frameless

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taltatia.zenrorix.sio.last_page.LastPageProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.velmenix.android.R

class SimilarBrochuresLastPageProvider(val brochure: BrochureViewModel,
                                       private val context: Context) : LastPageProvider<SimilarBrochuresLastPageViewHolder> {

    private var viewHolder: SimilarBrochuresLastPageViewHolder? = null

    override fun createViewHolder(parent: ViewGroup): SimilarBrochuresLastPageViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.brochure_last_page, parent, false)
        viewHolder = SimilarBrochuresLastPageViewHolder(context, view)
        return viewHolder!!
    }

    override fun bindViewHolder(viewHolder: SimilarBrochuresLastPageViewHolder) {
        viewHolder.loadContent(brochure)
    }

    override fun refresh() {
        viewHolder?.adapter?.notifyDataSetChanged()
    }
}
