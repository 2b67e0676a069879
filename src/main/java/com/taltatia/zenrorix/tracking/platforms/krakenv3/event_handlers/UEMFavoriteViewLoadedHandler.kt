/*
 * Measures how long the favorites screen takes to load or fail, and sends the result to the Kraken
 * tracker as a "uem" event. handleEvent takes a launch source from deeplink or activity-start
 * events, and records wall-clock times when the view is created and when it loads or fails. It
 * also takes an item count from the items-fetched event. The loaded and failed events each trigger
 * a log, and the tracker callbacks call reset, so the next measurement needs type 166 again.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.events.FavoritesViewItemsFetched
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UEMSnippet

class UEMFavoriteViewLoadedHandler(private val krakenV3Tracker: KrakenV3Tracker,) : TrackingEventHandler() {

    /**
     * The fields fill in as their events arrive and are cleared together by reset after a log.
     */
    private var pageCount: Int? = null
    private var favoriteViewCreatedTime: Long? = null
    private var appStartSource: String? = null
    private var favoriteViewLoadTime: Long? = null
    private var favoriteLoadErrorTime: Long? = null
    private val acceptableEventTypes = setOf(
        47, // to get source from deeplink
        0, // to get source from appStart
        166,
        167,
        168,
        169,
    )

    override fun handleEvent(event: TrackingEvent) {
        if (!event.shouldHandle(acceptableEventTypes)) return

        when (event.type) {
            47 -> {
                if (event as? DeeplinkReceived != null) {
                    // A deeplink replaces any source recorded earlier, including one set from an
                    // activity start.
                    appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(event)) {
                        TrackingUtils.getNotificationSourceForDeeplinkEvent(event)
                    } else {
                        TrackingUtils.getDeeplinkSourceForDeeplinkEvent(event)
                    }
                }
            }

            0 -> {
                // do not override appStartSource if it is already detected (we have deeplink status already)
                if (appStartSource == null) {
                    // Source detection for activity starts runs only while no deeplink source is
                    // known and the event really is an ActivityCreated.
                    if (event as? ActivityCreated != null) {
                        // An activity start that did not come from a notification is reported as
                        // "Direct".
                        appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(event)) {
                            TrackingUtils.getNotificationSourceForDeeplinkEvent(event)
                        } else {
                            "Direct"
                        }
                    }
                }
            }

            166 -> {
                // The start time is taken when this event is handled, not from the event, so the
                // duration also includes any delay before handling.
                favoriteViewCreatedTime = System.currentTimeMillis()
            }

            167 -> {
                // The item count must arrive before type 168, otherwise the success log at 168 is
                // skipped.
                pageCount = (event as FavoritesViewItemsFetched).numberOfItems
            }

            168 -> {
                // For example, a view created at 2000 and loaded at 2600 logs a duration of 600
                // with the count from type 167.
                favoriteViewLoadTime = System.currentTimeMillis()
                logViewedEvent()
            }
            169 -> {
                // A failure is logged with zero items, whether or not a count was fetched.
                favoriteLoadErrorTime = System.currentTimeMillis()
                logErrorEvent()
            }
        }
    }

    private fun logErrorEvent() {
        // With no prior type 166 the start time is null, so no failure is logged and the state is
        // kept.
        val duration: Long? = favoriteViewCreatedTime?.let { startTime -> favoriteLoadErrorTime?.let { endTime -> endTime - startTime } }
        duration?.apply { logEvent(numberOfItems = 0, duration = this, true) }
    }

    private fun logViewedEvent() {
        // If the count is still null, nothing is logged, and a later type 168 recomputes the
        // duration from the same start time.
        val duration: Long? = favoriteViewCreatedTime?.let { startTime -> favoriteViewLoadTime?.let { endTime -> endTime - startTime } }
        duration?.apply {
            pageCount?.apply { logEvent(numberOfItems = this, duration = duration, false) }
        }
    }

    private fun logEvent(numberOfItems: Int, duration: Long,error:Boolean) {
        val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("uem")
        krakenEvent.snippets.add(ScreenSnippet("BrochureViewer"))
        krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
        krakenEvent.snippets.add(
            UEMSnippet(
                "favorite_screen_loaded",
                duration,
                false,
                false,
                error
            )
        )
        krakenEvent.putCustomAttribute("source", appStartSource ?: "Direct")
        krakenEvent.putCustomAttribute("number_of_items", numberOfItems)
        // reset runs from both tracker callbacks, clearing the source, timestamps and count for
        // the next screen load.
        krakenV3Tracker.logEvent(krakenEvent, { reset() }, { reset() })
    }

    private fun reset() {
        appStartSource = null
        favoriteViewCreatedTime = null
        favoriteLoadErrorTime = null
        favoriteViewLoadTime = null
        pageCount = null
    }
}
