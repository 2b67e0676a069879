/*
 * Lists the two screens an offer clip can come from, each with a fixed lowercase string.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

/**
 * Where an offer was clipped or unclipped; value is the source name sent to the trackers.
 */
enum class BrochureOfferClipSource(val value: String) {
    BROCHURE("brochure"),
    OFFER_DETAILS("offer_details")
}
