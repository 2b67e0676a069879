/*
 * Measures how long the search results screen takes to load and reports it to KrakenV3 as a "uem"
 * event. handleEvent copies timestamps and details from incoming launch and search events into
 * mutable fields. A results event logs a success with its item count, and an error event logs a
 * failure with zero items. logEvent adds the tracker's shared snippets and the search attributes.
 * Both callbacks passed to the tracker clear every field, so each measurement needs a fresh
 * viewer-created event.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.events.SearchViewerPerformSearch
import com.taltatia.zenrorix.tracking.events.SearchViewerViewError
import com.taltatia.zenrorix.tracking.events.SearchViewerViewResults
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.UEMSnippet

class UEMSearchResultsLoadedHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    // search viewer created, perform search, view results, view error, activity created, deeplink received
    private val acceptableEventTypes = setOf(162, 163, 164, 165, 0, 47)

    /**
     * Launch source taken from activity-created or deeplink events; it stays until reset and is
     * reported as "Direct" while null.
     */
    private var appStartSource: String? = null
    /**
     * Millisecond timestamps from System.currentTimeMillis, set when each event arrives; without
     * the created time no duration can be computed.
     */
    private var searchViewerCreatedTime: Long? = null
    private var searchViewerErrorTime: Long? = null
    private var searchViewerPerformSearchTime: Long? = null
    private var query: String? = null
    private var numberOfItems: Int? = null
    private var searchViewerSuccessTime: Long? = null
    private var searchSource : String? = null
    private var searchReferrer : String? = null

    override fun handleEvent(event: TrackingEvent) {
        if (event.shouldHandle(acceptableEventTypes)) {
            when (event.type) {
                // activity created
                0 -> {
                    // Only the first activity-created event sets the source, but a later deeplink
                    // event (type 47) still overwrites it.
                    if (appStartSource == null) {
                        // The safe cast leaves the source null when the event is not an
                        // ActivityCreated.
                        appStartSource =
                            (event as? ActivityCreated)?.let {
                                if (TrackingUtils.isDeeplinkLaunchedByNotification(it)) TrackingUtils.getNotificationSourceForDeeplinkEvent(
                                    it
                                )
                                else "Direct"
                            }
                    }
                }
                // search viewer created
                162 -> {
                    searchViewerCreatedTime = System.currentTimeMillis()
                }
                // search performed
                163 -> {
                    query = (event as SearchViewerPerformSearch).query
                    searchViewerPerformSearchTime = System.currentTimeMillis()
                }
                // search results shown
                164 -> {
                    (event as SearchViewerViewResults).let {
                        numberOfItems = it.numberOfItems
                        searchSource = it.source
                        searchReferrer = it.referrer
                    }
                    searchViewerSuccessTime = System.currentTimeMillis()
                    logViewedEvent()
                }
                // search error shown
                165 -> {
                    searchViewerErrorTime = System.currentTimeMillis()
                    (event as SearchViewerViewError).let {
                        searchSource = it.source
                        searchReferrer = it.referrer
                    }
                    logErrorEvent()
                }
                // deeplink received
                47 -> {
                    (event as? DeeplinkReceived)?.let {
                        // Unlike type 0, this assigns whether or not a source is already set, so
                        // the latest deeplink wins.
                        appStartSource =
                            if (TrackingUtils.isDeeplinkLaunchedByNotification(it)) TrackingUtils.getNotificationSourceForDeeplinkEvent(it)
                            else TrackingUtils.getDeeplinkSourceForDeeplinkEvent(it)
                    }
                }
            }
        }
    }

    /**
     * Logs the search results UEM event as an error, with no items.
     */
    private fun logErrorEvent(){
        // Error events always report zero items, and nothing is logged unless a viewer-created
        // time exists.
        getDurationOfError()?.let { logEvent(0, it, true) }
    }
    private fun logViewedEvent() {
        // Logs only when both a duration and an item count are known; otherwise the collected
        // state is kept for later events.
        getDuration()?.let { duration ->
            numberOfItems?.let { numberOfItems ->
                logEvent(numberOfItems, duration, false)
            }
        }
    }

    private fun logEvent(numberOfItems : Int, duration : Long, isErrorEvent : Boolean) {
            val krakenEvent = krakenV3Tracker.createEvent("uem")
            krakenEvent.snippets.add(
                ScreenSnippet(
                    name = "BrochureViewer"
                )
            )
            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
            krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
            krakenEvent.snippets.add(
                UEMSnippet(
                    "search_results_screen_loaded",
                    duration,
                    false,
                    error = isErrorEvent
                )
            )
            // Optional attributes are added only when present, while source falls back to "Direct"
            // and the item count is always set.
            query?.let { krakenEvent.putCustomAttribute("query", it) }
            searchSource?.let { krakenEvent.putCustomAttribute("search_source", it) }
            searchReferrer?.let { krakenEvent.putCustomAttribute("search_referrer", it) }
            krakenEvent.putCustomAttribute("source", appStartSource ?: "Direct")
            krakenEvent.putCustomAttribute("number_of_items", numberOfItems)

            // Both callbacks reset the state, so whichever one the tracker invokes, the next
            // search starts empty, including appStartSource.
            krakenV3Tracker.logEvent(krakenEvent, {
                resetValues()
            }, {
                resetValues()
            })
    }

    /**
     * Starts from the viewer-created time and, if a search-performed time also exists, measures
     * from that instead; with no created time it returns null even when a search time exists.
     * Example: created 1000, performed 1500, success 2300 gives 800; without the performed time it
     * gives 1300.
     */
    private fun getDuration() : Long? {
        var duration : Long? = null
        searchViewerCreatedTime?.let {
            if (searchViewerSuccessTime != null) {
                duration = searchViewerSuccessTime!! - it
            }
        }
        if (duration != null)
            searchViewerPerformSearchTime?.let {
                if (searchViewerSuccessTime != null) {
                    duration = searchViewerSuccessTime!! - it
                }
            }
        return duration
    }

    /**
     * Same rule as getDuration, but the end point is the error time.
     */
    private fun getDurationOfError() : Long? {
        var duration : Long? = null
        searchViewerCreatedTime?.let {
            if (searchViewerErrorTime != null) {
                duration = searchViewerErrorTime!! - it
            }
        }
        if (duration != null)
            searchViewerPerformSearchTime?.let {
                if (searchViewerErrorTime != null) {
                    duration = searchViewerErrorTime!! - it
                }
            }
        return duration
    }

    /**
     * Afterwards both duration methods return null until a new viewer-created event arrives.
     */
    private fun resetValues() {
        appStartSource = null
        searchViewerCreatedTime = null
        searchViewerErrorTime = null
        searchViewerPerformSearchTime = null
        query = null
        numberOfItems = null
        searchViewerSuccessTime = null
        searchSource = null
        searchReferrer = null
    }

}
