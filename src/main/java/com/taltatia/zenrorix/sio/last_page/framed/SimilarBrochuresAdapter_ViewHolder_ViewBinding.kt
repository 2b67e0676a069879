/*
 * Connects a SimilarBrochuresAdapter.ViewHolder to its item layout. The constructor looks up the
 * five view ids in source and writes each view into the matching holder field, and unbind sets
 * those fields back to null. findRequiredViewAsType fails if an id is missing or has the wrong
 * view type, and its message names the quoted field.
 */
package com.taltatia.zenrorix.sio.last_page.framed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.taltatia.zenrorix.favorites.StarButton
import com.velmenix.android.R

// ButterKnife finds this class by name, so it keeps the generated binary name.
class `SimilarBrochuresAdapter$ViewHolder_ViewBinding`(target: SimilarBrochuresAdapter.ViewHolder, source: View) : Unbinder {

    /**
     * Holds the bound holder until unbind; once it is null, the binding counts as cleared.
     */
    private var target: SimilarBrochuresAdapter.ViewHolder? = null

    init {
        this.target = target

        target.image = Utils.findRequiredViewAsType(source, R.id.similarBrochureImage, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemTitle, "field 'title'", TextView::class.java)
        target.validity = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemValidity, "field 'validity'", TextView::class.java)
        target.starButton = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemFavouriteAddButton, "field 'starButton'", StarButton::class.java)
        target.progress = Utils.findRequiredViewAsType(source, R.id.similarBrochureItemProgress, "field 'progress'", ProgressBar::class.java)
    }

    override fun unbind() {
        // Unbind works only once; a second call throws instead of nulling the fields again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.image = null
        target.title = null
        target.validity = null
        target.starButton = null
        target.progress = null
    }
}
