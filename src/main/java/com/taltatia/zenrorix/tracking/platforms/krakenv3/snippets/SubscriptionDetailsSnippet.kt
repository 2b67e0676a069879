/*
 * Records a subscription's entity, type, channel, origin and coordinates under
 * subscription_details; the three annotated fields use snake_case keys, and channel defaults to
 * mobile.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

data class SubscriptionDetailsSnippet(
    @SerializedName("entity_name")
    val entityName: String,
    @SerializedName("subscription_type")
    val subscriptionType: String,
    @SerializedName("subscription_channel")
    val subscriptionChannel: String = "mobile",
    val origin: String,
    val lat: Double,
    val lng: Double
) : Snippet("subscription_details")
