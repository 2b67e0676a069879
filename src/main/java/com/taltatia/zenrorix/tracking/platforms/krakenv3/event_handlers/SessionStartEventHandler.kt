/*
 * Sends a "session_start" event to KrakenV3Tracker when a resumed activity starts a new session,
 * tagging it with a short screen name taken from the activity name.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.ActivityResumed
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet

class SessionStartEventHandler(private val krakenV3Tracker: KrakenV3Tracker) : TrackingEventHandler() {

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            // Type 48 logs only if the event is an ActivityResumed whose isNewSession is true; a
            // failed cast gives null, which is not equal to true, so it logs nothing.
            48 -> {
                val activityResumed = event as? ActivityResumed
                if (activityResumed?.isNewSession == true) {
                    // Keeps the text after the last dot, e.g. "a.b.MainActivity" gives
                    // "MainActivity"; a name without dots is used whole.
                    val screenName = activityResumed.activityName.split(".").last()

                    // The screen snippet comes first, followed by the tracker's shared app, geo
                    // and user session snippets.
                    val krakenEvent = krakenV3Tracker.createEvent("session_start").apply {
                        with(snippets) {
                            add(ScreenSnippet(screenName))
                            add(krakenV3Tracker.appSnippet)
                            add(krakenV3Tracker.geoSnippet)
                            add(krakenV3Tracker.userSessionSnippet)
                        }
                    }

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
        }
    }
}
