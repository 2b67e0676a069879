/*
 * Width and height pair giving an offer image's size.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferImageDimension(
    val width: Int,
    val height: Int
)
