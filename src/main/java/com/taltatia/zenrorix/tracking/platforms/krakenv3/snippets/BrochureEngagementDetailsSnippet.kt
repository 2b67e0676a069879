/*
 * Describes one user engagement with a brochure, with Gson names in snake case via SerializedName.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets

import com.google.gson.annotations.SerializedName

/**
 * Page numbers, offer, overlay and coupon ids are optional and default to null. As a data class,
 * equality compares the pageNum IntArray by reference.
 */
data class BrochureEngagementDetailsSnippet(
        @SerializedName("engagement_id")
        val engagementId: String,
        @SerializedName("interaction_type")
        val interactionType: String,
        @SerializedName("page_num")
        val pageNum: IntArray? = null,
        @SerializedName("offer_id")
        val offerId: String? = null,
        @SerializedName("product_overlay_id")
        val productOverlayId: String? = null,
        @SerializedName("coupon_id")
        val couponId: String? = null,
        @SerializedName("brochure_id")
        val brochureId: String,
        @SerializedName("brochure_type")
        val brochureType: String) : Snippet("brochure_engagement_details")
