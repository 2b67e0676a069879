/*
 * An offer image URL with a size that may be null.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferImages(
    val url: String,
    val dimension: OfferImageDimension?
)
