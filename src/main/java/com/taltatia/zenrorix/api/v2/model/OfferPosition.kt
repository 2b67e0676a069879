/*
 * An offer's page, read from the JSON key number, plus an optional area.
 */
package com.taltatia.zenrorix.api.v2.model

import com.google.gson.annotations.SerializedName

data class OfferPosition(
        @SerializedName("number") val page: Int,
        val area: Rectangle?
)
