/*
 * Latitude and longitude for a "geo_override" snippet, serialized by Gson as int_lat and int_lng.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

data class GeoOverrideSnippet(
        @SerializedName("int_lat")
        val lat: Double,
        @SerializedName("int_lng")
        val lng: Double
) : Snippet("geo_override")
