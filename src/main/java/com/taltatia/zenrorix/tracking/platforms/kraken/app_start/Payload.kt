/*
 * Shapes the JSON body of the app start event, mapping each property to its snake_case key. Every
 * field is nullable with a null default, and Gson leaves null fields out by default.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.app_start

import com.google.gson.annotations.SerializedName

data class Payload (
        @SerializedName("duration")
        val duration: Long? = null,
        @SerializedName("event_name")
        val eventName: String? = null,
        @SerializedName("event_utc_tz")
        val eventUtcTz: String? = null,
        @SerializedName("event_version")
        val eventVersion: String? = null,
        @SerializedName("landing_screen")
        val landingScreen: String? = null,
        @SerializedName("source")
        val source: String? = null,
        @SerializedName("status")
        val status: String? = null
)
