/*
 * Marks a link URL at an x/y point on one brochure page, parcelled by Android through the
 * generated CREATOR below.
 */
package com.taltatia.zenrorix.sio.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinkoutViewModel(
    val id: Long,
    val brochureId: Long,
    val page: Int,
    val x: Float,
    val y: Float,
    val url: String
) : PaperParcelable
{
    companion object {
        @JvmField val CREATOR = PaperParcelLinkoutViewModel.CREATOR
    }
}
