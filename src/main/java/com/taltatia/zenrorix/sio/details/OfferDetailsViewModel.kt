/*
 * Immutable data holding one offer's images, link buttons, name, page number, HTML description,
 * product fields and deal details.
 */
package com.taltatia.zenrorix.sio.details

import com.taltatia.zenrorix.api.v2.model.OfferLinkOut
import com.taltatia.zenrorix.sio.model.SingleItemOfferDeal

data class OfferDetailsViewModel(
    val images: List<String>,
    val buttons: List<OfferLinkOut>?,
    val name: String?,
    val pageNumber: Int,
    val descriptionHtml: String?,
    val productFields: String?,
    val offerDealDetails: List<SingleItemOfferDeal>?
)
