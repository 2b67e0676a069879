/*
 * Measures app-start latency and reports it as a "uem" event through KrakenV3Tracker. handleEvent
 * records start marks from type 109 (AppStarted) or type 91, splash timing from types 91 and 93,
 * the launch source from deeplink or activity events, and cache and error flags from types 152 to
 * 154. Type 30 ends the measurement: it takes the time elapsed since the recorded start mark,
 * builds the event from tracker snippets and custom attributes, and clears the state in both send
 * callbacks. Several fields hold a timestamp first and are overwritten with a duration later, so
 * the order of events decides what gets reported.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.AppStarted
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadEnd
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UEMSnippet

class UEMAppStartTracker(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    // tracking event type ids this handler reacts to
    private val acceptableEventTypes = setOf(109, 91, 93, 30, 47, 0, 152, 153, 154)
    /**
     * Null until a start mark arrives; once type 109 sets false, a later 91 cannot turn it true.
     */
    private var warmStart: Boolean? = null
    private var appStartDuration: Long? = null
    /**
     * Holds the timestamp from type 91 until type 93 turns it into a difference; without a 93 the
     * raw timestamp is what gets reported.
     */
    private var splashDuration: Long? = null
    /**
     * Despite the name this is the start timestamp that the type 30 branch measures from.
     */
    private var shelfLoadingDuration: Long? = null
    private var shelfLoadingDurationMS: Long? = null
    private var appStartSource: String? = null
    /**
     * While true, resetValues leaves every field untouched, including this one.
     */
    private var fromCache: Boolean = false
    private var hasError: Boolean = false

    override fun handleEvent(event: TrackingEvent) {
        if (event.shouldHandle(acceptableEventTypes)) {
            when (event.type) {
                109 -> {
                    warmStart = false
                    appStartDuration = (event as AppStarted).appStartDuration
                    shelfLoadingDuration = appStartDuration
                    // The event's value is used as a start timestamp: a value of 1000 at now 1800
                    // gives 800 ms, and shelfLoadingDuration keeps 1000 as the start mark.
                    appStartDuration = System.currentTimeMillis() - appStartDuration!!
                }
                91 -> {
                    if (warmStart == null) warmStart = true
                    // A start mark already set by 109 is kept, so a later 91 does not move the
                    // shelf start.
                    if (shelfLoadingDuration == null) shelfLoadingDuration = System.currentTimeMillis()
                    splashDuration = System.currentTimeMillis()
                }
                93 -> {
                    splashDuration = splashDuration?.let { System.currentTimeMillis() - it }
                }
                47 -> {
                    (event as? DeeplinkReceived)?.let { deeplink ->
                        appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(deeplink)) {
                            TrackingUtils.getNotificationSourceForDeeplinkEvent(deeplink)
                        } else {
                            TrackingUtils.getDeeplinkSourceForDeeplinkEvent(deeplink)
                        }
                    }
                }
                0 -> {
                    // A source from a deeplink (type 47) is never replaced here, while type 47
                    // overwrites any source.
                    if (appStartSource == null) {
                        (event as? ActivityCreated)?.let { created ->
                            appStartSource = if (TrackingUtils.isDeeplinkLaunchedByNotification(created)) {
                                TrackingUtils.getNotificationSourceForDeeplinkEvent(created)
                            } else {
                                "Direct"
                            }
                        }
                    }
                }
                152 -> {
                    fromCache = true
                }
                153 -> {
                    fromCache = false
                }
                154 -> {
                    hasError = true
                }
                30 -> {
                    // Without a start mark no elapsed time can be measured, so the pending state
                    // is cleared and nothing is sent.
                    if (shelfLoadingDuration == null) {
                        resetValues()
                        return
                    } else {
                        // Example: start mark 1000, now 4500, gives 3500 ms, which is under the
                        // limit and gets sent.
                        shelfLoadingDurationMS = shelfLoadingDuration?.let { System.currentTimeMillis() - it }
                        // validate the set timeout of 10s
                        if (shelfLoadingDurationMS!! > 10000) {
                            resetValues()
                            return
                        }
                    }

                    krakenV3Tracker.run {
                        val kEvent = createEvent("uem").apply {
                            snippets.add(ScreenSnippet("offers"))
                            snippets.add(appSnippet)
                            snippets.add(geoSnippet)
                            snippets.add(userSessionSnippet)
                            snippets.add(deviceSnippet)
                            snippets.add(UEMSnippet(
                                actionType = "app_start",
                                duration = shelfLoadingDurationMS!!,
                                cachedData = fromCache,
                                error = hasError
                            ))
                            // start_mode is only added once a start mark has set warmStart; the
                            // create duration only comes from the type 109 path.
                            warmStart ?.let { hot ->
                                putCustomAttribute(
                                    "start_mode",
                                    if (hot) "warm" else "cold")
                                if (!hot) {
                                    putCustomAttribute(
                                        "app_create_duration",
                                        appStartDuration.toString()
                                    )
                                }
                            }
                            putCustomAttribute("source", appStartSource ?: "Direct")
                            // Falls back to -1 when the closing event is not a ShelfViewLoadEnd.
                            putCustomAttribute("number_of_items", (event as? ShelfViewLoadEnd)?.brochuresSize ?: -1)
                            // A null splash value is written as the text "null".
                            putCustomAttribute("splash_duration", splashDuration.toString())
                        }
                        // Both outcomes clear the state, so a failed send is not repeated with
                        // these values.
                        logEvent(
                            event = kEvent,
                            onSuccess = { resetValues() },
                            onFailure = { resetValues() }
                        )
                    }
                }
            }
        }
    }

    private fun resetValues() {
        if (!fromCache) {
            warmStart = null
            appStartDuration = null
            splashDuration = null
            shelfLoadingDuration = null
            shelfLoadingDurationMS = null
            appStartSource = null
            fromCache = false
            hasError = false
        }
    }
}
