/*
 * Carries one offer's display data across Android parcels: ids, page, name, description, image
 * URLs, publisher name and four float bounds.
 */
package com.taltatia.zenrorix.sio.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class OfferViewModel(
    val id: String,
    val brochureId: String,
    val page: Int,
    val name: String,
    val description: String,
    val images: List<String>,
    val publisherName: String,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelOfferViewModel.CREATOR
    }

}
