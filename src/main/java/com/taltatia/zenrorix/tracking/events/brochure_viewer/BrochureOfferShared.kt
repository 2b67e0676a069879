/*
 * Models a shared brochure offer as a tracking event and converts it to and from an Android
 * Bundle. getBundleFromBrochureOffer writes each field under the companion's key constants, and
 * getBrochureOfferFromBundle reads them back under the same keys, so both methods and the keys
 * must change together. Nullable coordinates are flattened to 0.0 on write and turned back into
 * null on read. The channel is written as a nullable string.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import android.os.Bundle

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureOfferShared(
    override val brochureId: Long,
    val page: Int,
    val offerId: String,
    val offerName: String,
    val referrer: String,
    val source: String,
    val channel: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 146

  companion object {
    private const val ARG_BROCHURE_ID = "brochureId"
    private const val ARG_PAGE = "page"
    private const val ARG_OFFER_ID = "offerId"
    private const val ARG_OFFER_NAME = "offerName"
    private const val ARG_REFERRER = "referrer"
    private const val ARG_SOURCE = "source"
    /**
     * Unlike the other keys, this one is visible outside the companion object.
     */
    const val ARG_CHANNEL = "channel"
    private const val ARG_LATITUDE = "lat"
    private const val ARG_LONGITUDE = "lng"

    fun getBrochureOfferFromBundle(extras: Bundle): BrochureOfferShared {
      // A missing id or page reads as 0, because getLong and getInt fall back to 0 instead of
      // failing.
      val brochureId = extras.getLong(ARG_BROCHURE_ID)
      val page = extras.getInt(ARG_PAGE)
      // The four required strings use !!, so a bundle missing any of them throws
      // NullPointerException here.
      val offerId = extras.getString(ARG_OFFER_ID)!!
      val offerName = extras.getString(ARG_OFFER_NAME)!!
      val referrer = extras.getString(ARG_REFERRER)!!
      val source = extras.getString(ARG_SOURCE)!!
      // Channel stays null when absent, matching the constructor default.
      val channel = extras.getString(ARG_CHANNEL)
      // A stored 0.0 stands for a missing coordinate
      val latitude = if (extras.getDouble(ARG_LATITUDE) == 0.0) {
        null
      } else {
        // Example: a stored 51.5 comes back as 51.5, while the 0.0 that the writer stores for a
        // null latitude comes back as null.
        extras.getDouble(ARG_LATITUDE)
      }

      // Longitude follows the same 0.0-to-null rule as latitude.
      val longitude = if (extras.getDouble(ARG_LONGITUDE) == 0.0) {
        null
      } else {
        extras.getDouble(ARG_LONGITUDE)
      }

      return BrochureOfferShared(
          brochureId,
          page,
          offerId,
          offerName,
          referrer,
          source,
          channel,
          latitude,
          longitude

      )
    }

    fun getBundleFromBrochureOffer(brochureOfferShared: BrochureOfferShared): Bundle {

      val bundle = Bundle()
      bundle.putLong(ARG_BROCHURE_ID, brochureOfferShared.brochureId)
      bundle.putInt(ARG_PAGE, brochureOfferShared.page)
      bundle.putString(ARG_OFFER_ID, brochureOfferShared.offerId)
      bundle.putString(ARG_OFFER_NAME, brochureOfferShared.offerName)
      bundle.putString(ARG_REFERRER, brochureOfferShared.referrer)
      bundle.putString(ARG_SOURCE, brochureOfferShared.source)
      bundle.putString(ARG_CHANNEL, brochureOfferShared.channel)
      // Bundle doubles cannot hold null, so null coordinates are stored as 0.0, which the reader
      // maps back to null.
      bundle.putDouble(ARG_LATITUDE, brochureOfferShared.latitude ?: 0.0)
      bundle.putDouble(ARG_LONGITUDE, brochureOfferShared.longitude ?: 0.0)

      return bundle
    }
  }
}
