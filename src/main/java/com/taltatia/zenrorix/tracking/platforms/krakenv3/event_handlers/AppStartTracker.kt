package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingUtils
import com.taltatia.zenrorix.tracking.events.ActivityCreated
import com.taltatia.zenrorix.tracking.events.ActivityResumed
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet

/**
 * An event handler used to track app starts.
 */
class AppStartTracker(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    /**
     * Set on a deeplink or activity created event. It is read and cleared on each activity resumed
     * event.
     */
    private var appStartSource: String? = null
    private var warmStart = true
    private var lastActivityPausedTime: Long = 0

    companion object {
        private const val APP_IN_BACKGROUND_TIMEOUT_MILLIS = 5000 // 5 seconds
    }

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // see if we can track the start based on a deeplink event
            47 -> {
                (event as? DeeplinkReceived)?.run {
                    appStartSource = when {
                        TrackingUtils.isDeeplinkLaunchedByNotification(this) -> TrackingUtils.getNotificationSourceForDeeplinkEvent(this)
                        else -> TrackingUtils.getDeeplinkSourceForDeeplinkEvent(this)
                    }
                }
            }
            // activity resumed
            48 -> {
                // track a start only if the app was in the background long enough
                if (System.currentTimeMillis() - lastActivityPausedTime > APP_IN_BACKGROUND_TIMEOUT_MILLIS) {
                    // A start counts only if more than 5000 ms passed since the last pause. Paused
                    // at 10000, a resume at 15001 tracks but one at 15000 does not. Because
                    // lastActivityPausedTime starts at 0, the first resume always passes.
                    val activityResumedEvent = event as? ActivityResumed
                    activityResumedEvent?.let {
                        // Keeps the text after the last dot, e.g. "a.b.MainActivity" becomes
                        // "MainActivity". A name without dots is kept whole.
                        val screenName = it.activityName.split("\\.".toRegex()).last()
                        val krakenEvent = krakenV3Tracker.createEvent("app_start")
                        krakenEvent.snippets.add(ScreenSnippet(screenName))
                        krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                        krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                        // Only event 109 clears warmStart, and each tracked start sets it back. So
                        // "cold" applies only to the first start after that event.
                        krakenEvent.putCustomAttribute("start_mode", if (warmStart) "warm" else "cold")
                        krakenEvent.putCustomAttribute("source", appStartSource ?: "Direct")
                        krakenV3Tracker.logEvent(krakenEvent)
                    }

                    warmStart = true
                }
                // Cleared on every resume, tracked or not, so a source never carries over to a
                // later start.
                appStartSource = null
            }
            // activity created
            0 -> {
                // see if we can track the start based on notifications
                if (appStartSource == null) {
                    val activityCreatedEvent = event as? ActivityCreated
                    activityCreatedEvent?.let {
                        // Fills in only when no deeplink already set a source. Setting "Direct"
                        // here also keeps later activity created events from overriding it before
                        // the next resume.
                        appStartSource = when {
                            TrackingUtils.isDeeplinkLaunchedByNotification(it) -> TrackingUtils.getNotificationSourceForDeeplinkEvent(it)
                            else -> "Direct"
                        }
                    }
                }
            }
            // remember when the last activity was paused so we can check later how long the app was in the background
            49 -> lastActivityPausedTime = System.currentTimeMillis()
            109 -> warmStart = false
            else -> Unit
        }
    }
}
