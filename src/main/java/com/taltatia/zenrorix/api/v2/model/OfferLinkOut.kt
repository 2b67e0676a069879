/*
 * Outbound offer link: label and web URL required, mobile URL optional.
 */
package com.taltatia.zenrorix.api.v2.model

data class OfferLinkOut(
        val mobileUrl: String?,
        val webUrl: String,
        val label: String
)
