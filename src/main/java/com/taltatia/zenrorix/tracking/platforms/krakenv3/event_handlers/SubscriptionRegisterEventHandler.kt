/*
 * Logs a "subscription_register" event when a favorite of type "RETAILER" is added, including the
 * screen that was last resumed. The handler keeps state between calls: type 48 events only store a
 * screen name, and type 13 events read it. So the order in which events arrive decides which
 * screen is reported, and "Unknown" is sent until the first resume.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.ActivityResumed
import com.taltatia.zenrorix.tracking.events.FavoriteAdded
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.SubscriptionDetailsSnippet

class SubscriptionRegisterEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Last resumed screen name; it is null until a type 48 ActivityResumed arrives and is
     * overwritten by each later one.
     */
    private var screenName: String? = null

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // The check against "RETAILER" is case-sensitive, so any other spelling or favorite
            // type logs nothing.
            13 -> {
                (event as? FavoriteAdded)?.let { favoriteAdded ->
                    if (favoriteAdded.mFavoriteType == "RETAILER") {
                        val krakenEvent = krakenV3Tracker.createEvent("subscription_register").apply {
                            // Read once, so the snippet that is added and the lat/lng copied into
                            // the subscription details come from the same object.
                            val geoSnippet = krakenV3Tracker.geoSnippet

                            with(snippets) {
                                add(krakenV3Tracker.appSnippet)
                                add(geoSnippet)
                                add(ScreenSnippet(screenName ?: "Unknown"))
                                add(krakenV3Tracker.userSessionSnippet)
                                // The favorite type is sent lowercased, so "RETAILER" becomes
                                // "retailer".
                                add(
                                    SubscriptionDetailsSnippet(
                                        favoriteAdded.mSourceIdOrQuery,
                                        favoriteAdded.mFavoriteType.lowercase(),
                                        origin = favoriteAdded.mSource,
                                        lat = geoSnippet.lat,
                                        lng = geoSnippet.lng
                                    )
                                )
                            }
                        }

                        krakenV3Tracker.logEvent(krakenEvent)
                    }
                }
            }
            // Only records the screen name, trimmed to the part after the last dot; no event is
            // logged here.
            48 -> {
                (event as? ActivityResumed)?.let { activityResumed ->
                    screenName = activityResumed.activityName.split(".").last()
                }
            }
        }
    }
}
