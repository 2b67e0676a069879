/*
 * Places an offer in a brochure by its identifiers and page position.
 */
package com.taltatia.zenrorix.api.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the JSON keys id, legacyId and page.
 */
data class OfferContainer(
        @SerializedName("id") val brochureId: String,
        @SerializedName("legacyId") val legacyBrochureId: String,
        @SerializedName("page") val position: OfferPosition
)
