/*
 * Holds one offer's full data, adding HTML description, publisher id, link-outs, a product field
 * and deal details; unlike the view models, it isn't parcelable.
 */
package com.taltatia.zenrorix.sio.model

import com.taltatia.zenrorix.api.v2.model.OfferLinkOut

/**
 * descriptionHtml, linkOuts, productField and dealDetails may be null, so readers must check them.
 */
data class SingleItemOffer(
        val id: String,
        val brochureId: Long,
        val page: Int,
        val name: String,
        val descriptionHtml: String?,
        val images: List<String>,
        val publisherId: String,
        val publisherName: String,
        val linkOuts: List<OfferLinkOut>?,
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float,
        val productField: String?,
        val dealDetails: List<SingleItemOfferDeal>?
)
