/*
 * Lets a caller create and bind the item after a brochure's last page without knowing its layout.
 * The holder type VH is fixed by the implementation.
 */
package com.taltatia.zenrorix.sio.last_page

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Supplies the item shown after the last page of a brochure.
 */
interface LastPageProvider<VH : RecyclerView.ViewHolder> {

    fun createViewHolder(parent: ViewGroup): VH

    fun bindViewHolder(viewHolder: VH)

    /**
     * Redraws the last page, e.g. after a favorite changed.
     */
    fun refresh()
}
