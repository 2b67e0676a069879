/*
 * Passes an overlay's offer data, a Long brochure id, page, name, publisher and float bounds,
 * through Android parcels, without description or images.
 */
package com.taltatia.zenrorix.sio.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class OverlayOfferViewModel(
        val id: String,
        val brochureId: Long,
        val page: Int,
        val name: String,
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float,
        val publisher: String
) : PaperParcelable {

    companion object {
        /**
         * A static field, so unparceling can find the generated creator.
         */
        @JvmField
        val CREATOR = PaperParcelOverlayOfferViewModel.CREATOR
    }
}
