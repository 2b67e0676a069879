/*
 * Measures how long the brochure viewer takes to load a brochure, or to fail, and reports it as a
 * "uem" event through KrakenV3Tracker. handleEvent collects the launch source, viewer version,
 * init source and a creation timestamp from type 90; types 12 and 157 stamp a load time and call
 * logViewedEvent, and type 156 stamps an error time and calls logErrorEvent. Both compute the
 * duration from the creation timestamp and pass it to the private logEvent, which builds the event
 * and clears all fields in either send callback. The source and version test decides whether type
 * 12 or type 157 does the sending.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.events.BrochureLoadingError
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitSource
import com.taltatia.zenrorix.tracking.events.BrochureViewerInitStart
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UEMSnippet

class UEMBrochureViewerLoadHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    private var appStartSource: String? = null
    private var brochureViewerVersion: String? = null
    private var initSource: String? = null
    /**
     * Baseline for both the load and error durations; if type 90 never arrives the duration is -1.
     */
    private var brochureViewerCreatedTime: Long? = null
    private var brochureLoadErrorTime: Long? = null
    private var brochureLoadTime: Long? = null
    private var pageCount: Int? = null
    private var brochureId: Long? = null
    private var sourceBrochureLoaded: String? = null

    // tracking event type ids this handler reacts to
    private val acceptableEventTypes = setOf(47, 0, 90, 12, 31, 32, 156, 157)

    override fun handleEvent(event: TrackingEvent) {
        if (event.shouldHandle(acceptableEventTypes)) {
            when (event.type) {
                0 -> {
                    // Only fills an empty source; a deeplink (type 47) overwrites it at any time.
                    if (appStartSource == null) {
                        (event as? ActivityCreated)?.let { created ->
                            appStartSource =  if (TrackingUtils.isDeeplinkLaunchedByNotification(created)) {
                                TrackingUtils.getNotificationSourceForDeeplinkEvent(created)
                            } else {
                                "Direct"
                            }
                        }
                    }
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
                31 -> {
                    brochureViewerVersion = (event as BrochureViewerInitStart).brochureViewerVersion
                }
                32 -> {
                    initSource = (event as BrochureViewerInitSource).source
                }
                90 -> {
                    brochureViewerCreatedTime = System.currentTimeMillis()
                }
                12 -> {
                    // Brochure data is stored even when this branch does not send, so a later type
                    // 157 can report it.
                    val brochureLoaded = event as BrochureLoaded
                    pageCount = brochureLoaded.pageCount
                    brochureId = brochureLoaded.brochureId
                    sourceBrochureLoaded = brochureLoaded.source
                    brochureLoadTime = System.currentTimeMillis()
                    
                    // A null source also counts as not "Direct" here, although the sent attribute
                    // shows it as "Direct"; with version "2.0" the event goes out now, otherwise
                    // type 157 sends it.
                    if ("Direct" != appStartSource && "2.0" == brochureViewerVersion) {
                        logViewedEvent()
                    }
                }
                157 -> {
                    brochureLoadTime = System.currentTimeMillis()
                    // Exact complement of the test in the type 12 branch, so for unchanged state
                    // only one of the two branches sends; the load time here replaces the one from
                    // type 12.
                    if ("Direct" != appStartSource && "2.0" == brochureViewerVersion) {

                    } else {
                        logViewedEvent()
                    }
                }
                156 -> {
                    brochureLoadErrorTime = System.currentTimeMillis()
                    logErrorEvent(event as BrochureLoadingError)
                }
            }
        }
    }

    private fun logErrorEvent(event: BrochureLoadingError) {
        val createTime = brochureViewerCreatedTime
        val errorTime = brochureLoadErrorTime
        // Example: created at 2000 and failed at 2600 gives 600 ms; a missing timestamp gives -1.
        val duration = if (createTime != null && errorTime != null) errorTime - createTime else -1L

        // Uses the brochure id carried by the error event, with zero items and the error flag set.
        logEvent(event.brochureId, 0, duration, true)
    }

    private fun logViewedEvent() {
        val createTime = brochureViewerCreatedTime
        val loadTime = brochureLoadTime
        val duration = if (createTime != null && loadTime != null) loadTime - createTime else -1L
        // Nothing is sent and nothing is cleared when the brochure id or page count is missing or
        // -1, so the collected state waits for a later trigger.
        if (brochureId == null || brochureId == -1L || pageCount == null || pageCount == -1) {
            return
        }

        logEvent(brochureId!!, pageCount!!, duration, false)
    }

    /**
     * Shared builder for both outcomes; cachedData is always false for this action.
     */
    private fun logEvent(brochure_id: Long, numberOfItems: Int, duration: Long, error: Boolean) {
        krakenV3Tracker.run {
            val kEvent = createEvent("uem").apply {
                snippets.add(ScreenSnippet("BrochureViewer"))
                snippets.add(appSnippet)
                snippets.add(geoSnippet)
                snippets.add(userSessionSnippet)
                snippets.add(deviceSnippet)
                snippets.add(UEMSnippet(
                    actionType = "brochure_viewer_loaded",
                    duration = duration,
                    cachedData = false,
                    error = error
                ))
                putCustomAttribute("source", appStartSource ?: "Direct")
                putCustomAttribute("number_of_items", numberOfItems)
                putCustomAttribute("brochure_id", brochure_id)
                // Optional attributes are added only when their field is non-null at send time.
                brochureViewerVersion ?.let {
                    putCustomAttribute("brochure_viewer_version", brochureViewerVersion!!)
                }
                sourceBrochureLoaded ?.let {
                    putCustomAttribute("brochure_source", sourceBrochureLoaded!!)
                }
                initSource ?.let {
                    putCustomAttribute("init_source", initSource!!)
                }
            }
            // Clearing in both callbacks also drops the source, so the next load only gets one
            // from a new type 0 or 47 event.
            logEvent(
                event = kEvent,
                onSuccess = { resetValues() },
                onFailure = { resetValues() }
            )
        }
    }

    /**
     * Clears every field unconditionally, so the next measurement starts from scratch.
     */
    private fun resetValues() {
        appStartSource = null
        brochureViewerVersion = null
        brochureViewerCreatedTime = null
        brochureLoadErrorTime = null
        brochureLoadTime = null
        pageCount = null
        brochureId = null
        sourceBrochureLoaded = null
        initSource = null
    }
}
