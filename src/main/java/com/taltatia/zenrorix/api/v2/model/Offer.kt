/*
 * Holds an offer with its publisher, image and message, plus optional link-outs, categories,
 * products and deals, and gets its links from HasLinks.
 */
package com.taltatia.zenrorix.api.v2.model

import com.taltatia.api.content.model.hal.HasLinks
import com.google.gson.annotations.SerializedName

data class Offer(
    val id: String,
    val publisherId: String,

    @SerializedName("parentContent")
    val containers: List<OfferContainer>,
    val image: OfferImages,
    val macroMessage: String,
    val linkOuts: List<OfferLinkOut>?,
    val categories: List<String>?,
    val products: List<Product>?,
    val deals: List<Deals>?,
) : HasLinks()
