/*
 * Carries one brochure page's image URLs, linkouts and offers as a parcelable value.
 */
package com.taltatia.zenrorix.sio.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class BrochurePageViewModel(
    val brochureId: Long,
    val pageNumber: Int,
    val previewImageUrl: String,
    val normalImageUrl: String,
    val zoomImageUrl: String,
    val linkouts: List<LinkoutViewModel>,
    val offers: List<OverlayOfferViewModel>
) : PaperParcelable
{
    companion object {
        @JvmField val CREATOR = PaperParcelBrochurePageViewModel.CREATOR
    }
}
