/*
 * Product image URL whose dimension, unlike OfferImages, cannot be null.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferProductImage(
    val url: String,
    val dimension: OfferImageDimension
)
