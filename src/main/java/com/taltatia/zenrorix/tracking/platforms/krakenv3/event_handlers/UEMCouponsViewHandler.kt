/*
 * Measures how long the coupon screen takes to load or fail, and sends the result to the Kraken
 * tracker as a "uem" event. handleEvent records a launch source from deeplink or activity-start
 * events, a start time from the coupons-view-created event, and an item count from either
 * offers-view event. An offers-view event logs a success measurement and an offers-error event
 * logs a failure. Every logged event then clears all state through reset, so each measurement
 * needs a fresh start event.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersClippedView
import com.taltatia.zenrorix.tracking.events.CardDetailsOffersView
import com.taltatia.zenrorix.tracking.events.CouponsViewCreated
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.events.OffersErrorLoad
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEvent
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UEMSnippet

class UEMCouponsViewHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Per-measurement state: each field stays null until its event arrives, and reset clears all
     * of them together.
     */
    private var pageCount: Int? = null
    private var couponsViewCreatedTime: Long? = null
    private var appStartSource: String? = null
    private var couponsLoadTime: Long? = null
    private var couponsLoadErrorTime: Long? = null

    /**
     * Only 47 and 0 are labelled; the other ids are identified below only by the event class each
     * one is cast to.
     */
    private val acceptableEventTypes = setOf(
        47, // to get source from depplink
        0, // to get source from appStart
        173,
        120,
        122,
        174
    )

    override fun handleEvent(event: TrackingEvent) {
        if (!event.shouldHandle(acceptableEventTypes)) return


        when (event.type) {

            47 -> {
                if (event as? DeeplinkReceived != null) {
                    // A deeplink always overwrites the source, even one already set by a type 0
                    // event, so a deeplink that arrives after the activity start still wins.
                    appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(event)) {
                        TrackingUtils.getNotificationSourceForDeeplinkEvent(event)
                    } else {
                        TrackingUtils.getDeeplinkSourceForDeeplinkEvent(event)
                    }
                }



            }
            0 -> {

                // do not override appStartSource if it is already detected (We have deeplink status already)
                if (appStartSource == null) {
                    // The safe cast skips a type 0 event that is not an ActivityCreated, leaving
                    // the source null so that a later event can still set it.
                    if (event as? ActivityCreated != null) {
                        appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(event)) {
                            TrackingUtils.getNotificationSourceForDeeplinkEvent(event)
                        } else {
                            "Direct"
                        }
                    }

                }
            }
            173 -> {
                // The start point comes from the event's own createTime; the hard cast throws if a
                // type 173 event is not a CouponsViewCreated.
                couponsViewCreatedTime = (event as CouponsViewCreated).createTime
            }
            120 -> {
                pageCount = (event as CardDetailsOffersView).offerAmount
                // The end point is the handling time, so a view created at 1000 and handled here
                // at 1450 logs a duration of 450.
                couponsLoadTime = System.currentTimeMillis()
                logViewedEvent()
            }
            122 -> {
                pageCount = (event as CardDetailsOffersClippedView).offerAmount
                couponsLoadTime = System.currentTimeMillis()
                logViewedEvent()
            }
            174 -> {
                // Unlike the success path, the failure end point comes from the event's
                // createTime.
                couponsLoadErrorTime = (event as OffersErrorLoad).createTime
                logErrorEvent()

            }
        }
    }

    private fun logErrorEvent() {
        // Yields null when either timestamp is missing, and then nothing is logged and no state is
        // cleared.
        val duration: Long? = couponsViewCreatedTime?.let { startTime -> couponsLoadErrorTime?.let { endTime -> endTime - startTime } }
        duration?.apply { logEvent(numberOfItems = 0, duration = this, true) }
    }

    private fun logViewedEvent() {
        // A success is logged only if the start time, load time and page count are all set;
        // otherwise the values wait for a later offers event.
        val duration: Long? = couponsViewCreatedTime?.let { startTime -> couponsLoadTime?.let { endTime -> endTime - startTime } }
        duration?.apply {
            pageCount?.apply { logEvent(numberOfItems = this, duration = duration, false) }
        }

    }


    private fun logEvent(numberOfItems: Int, duration: Long, error:Boolean) {
        val krakenEvent: KrakenEvent = krakenV3Tracker.createEvent("uem")

        krakenEvent.snippets.add(ScreenSnippet("BrochureViewer"))
        krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
        krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
        krakenEvent.snippets.add(
            UEMSnippet(
                "coupon_screen_loaded",
                duration,
                false,
                false,
                error
            )
        )
        // A missing source falls back to "Direct", which is what every event reports after a reset
        // until another launch event arrives.
        krakenEvent.putCustomAttribute("source", appStartSource ?: "Direct")
        krakenEvent.putCustomAttribute("number_of_items", numberOfItems)
        // Both callbacks passed to the tracker call reset, so state is cleared whichever one the
        // tracker invokes.
        krakenV3Tracker.logEvent(krakenEvent, { reset() }, { reset() })
    }

    private fun reset(){
        appStartSource = null
        couponsViewCreatedTime = null
        couponsLoadErrorTime = null
        couponsLoadTime = null
        pageCount = null
    }
}
