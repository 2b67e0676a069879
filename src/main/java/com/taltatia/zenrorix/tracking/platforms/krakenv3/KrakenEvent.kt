/*
 * Models a time_series event whose properties Gson writes under snake_case keys. Most properties
 * have defaults: the local time and the OS version are captured when the object is constructed,
 * and the team, category, version and OS are fixed. Callers must supply the delivery channel,
 * event name, market and platform category. They can then add named custom attributes and
 * snippets, both of which stay mutable after construction.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3

import android.os.Build

import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.Snippet
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * This class represents a Kraken event of type time_series.
 */
data class KrakenEvent(
    @SerializedName("delivery_channel")
    val deliveryChannel: String,
    val environment: String = ENVIRONMENT_PRODUCTION,
    @SerializedName("event_category")
    val eventCategory: String = EVENT_CATEGORY,
    @SerializedName("event_local_datetime")
    val localDateTime: String = ISO8601_DATE_FORMAT.format(Calendar.getInstance().time),
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("event_version")
    val eventVersion: String = FIRST_EVENT_VERSION,
    val market: String,
    val team: String = TEAM_NAME,
    @SerializedName("user_platform_category")
    val userPlatformCategory: String,
    @SerializedName("user_platform_os")
    val userPlatformOs: String = OS,
    @SerializedName("user_platform_os_ver")
    val userPlatformOsVersion: String = Build.VERSION.RELEASE
) {

    /**
     * This map is written under "custom". Putting a name twice keeps only the last value.
     */
    @SerializedName("custom")
    internal val customAttributes: MutableMap<String, Any> = mutableMapOf()

    val snippets: MutableList<Snippet> = mutableListOf()

    fun putCustomAttribute(name: String, value: Long) {
        // Long, Double, Float and Boolean values are stored as strings, while Int and String
        // values are kept as is. For example, 5L is written as "5" but the Int 5 is written as the
        // number 5.
        customAttributes[name] = value.toString()
    }

    fun putCustomAttribute(name: String, value: Int) {
        customAttributes[name] = value
    }

    fun putCustomAttribute(name: String, value: Double) {
        customAttributes[name] = value.toString()
    }

    fun putCustomAttribute(name: String, value: Float) {
        customAttributes[name] = value.toString()
    }

    fun putCustomAttribute(name: String, value: String) {
        customAttributes[name] = value
    }

    fun putCustomAttribute(name: String, value: Boolean) {
        customAttributes[name] = value.toString()
    }

    companion object {
        private const val OS = "Android"
        private const val TEAM_NAME = "mobile"
        private const val FIRST_EVENT_VERSION = "3.1"
        private const val EVENT_CATEGORY = "time_series"
        /**
         * The Z pattern writes the offset without a colon, such as +0100, and includes no
         * milliseconds.
         */
        private val ISO8601_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * Values for environment, which defaults to ENVIRONMENT_PRODUCTION.
         */
        const val ENVIRONMENT_STAGE = "stage"
        const val ENVIRONMENT_PRODUCTION = "production"

        /**
         * Values for userPlatformCategory, which has no default and must be passed in.
         */
        const val PLATFORM_TABLET = "tablet.native"
        const val PLATFORM_PHONE = "phone.native"
    }
}
