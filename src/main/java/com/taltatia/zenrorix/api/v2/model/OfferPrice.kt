/*
 * Offer price range: max is required, min and currency code are optional.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferPrice(
        val max: Int,
        val min: Int?,
        val type: String,
        val currencyCode: String?
)
