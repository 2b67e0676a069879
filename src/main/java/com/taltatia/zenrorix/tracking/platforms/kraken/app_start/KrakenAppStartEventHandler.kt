/*
 * Builds one app start or app resume event from a sequence of tracking events and posts it as JSON
 * to the Kraken compound event URL. aggregate records which kind of start happened and when (types
 * 109 or 91), then fixes the source, status and elapsed time when type 30 or 110 arrives.
 * shouldHandle lets only those closing events through, and only once every field is filled and the
 * source is not "GoogleBot". getBody serializes a Payload built from the fields, and onPosted
 * clears them for the next cycle.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.app_start

import android.content.Context

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker
import com.taltatia.zenrorix.tracking.platforms.kraken.AggregatedKrakenTrackingPostEventHandler
import com.google.gson.Gson
import com.velmenix.android.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KrakenAppStartEventHandler(httpRequestTracker: HttpRequestTracker, context: Context) :
    AggregatedKrakenTrackingPostEventHandler(httpRequestTracker) {

    private var appStartSource: String? = null
    private var eventName: String? = null
    private var status: String? = null
    private var appStartTimeInMilli: Long = -1
    private var durationInMilli: Long = -1

    init {
        // The endpoint comes from a string resource, so it is set once per handler, when the
        // handler is constructed.
        val urlForPlatform = context.getString(R.string.kraken_compound_event_url)
        url = urlForPlatform
    }

    override fun aggregate(trackingEvent: TrackingEvent) {
        // Once a source is set, later events are ignored until onPosted clears it, so one cycle
        // closes at most once.
        if (sourceNotDefined()) {
            if (trackingEvent.getType() == 109) {
                eventName = "app_start"
                appStartTimeInMilli = System.currentTimeMillis()
            } else if (eventName == null && trackingEvent.getType() == 91) {
                eventName = "app_resume"
                appStartTimeInMilli = System.currentTimeMillis()
            } else if (trackingEvent.getType() == 30) {
                appStartSource = "Direct"
                // For example, a start at 1000 ms and type 30 at 1450 ms gives a duration of 450.
                // Without a prior 109 or 91, the start time stays -1 and shouldHandle rejects the
                // event.
                durationInMilli = System.currentTimeMillis() - appStartTimeInMilli
                status = "Completed"
            } else if (trackingEvent.getType() == 110) {
                appStartSource = "Direct"
                status = "UserCancelled"
                durationInMilli = System.currentTimeMillis() - appStartTimeInMilli
            }
        }
    }

    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        // Every guard must hold: a closing event type, a source set and not "GoogleBot", a
        // measured duration, a recorded name and a start time.
        return (trackingEvent.getType() == 30 || trackingEvent.getType() == 110) && isNotBotSource && durationInMilli > -1 && !eventName.isNullOrEmpty() && appStartTimeInMilli > -1
    }

    override fun getBody(trackingEvent: TrackingEvent): String {
        return Gson().toJson(payload)
    }

    override fun onPosted() {
        super.onPosted()
        // Resetting to null and -1 re-enables aggregate and makes shouldHandle false until a new
        // cycle completes.
        appStartSource = null
        eventName = null
        status = null
        appStartTimeInMilli = -1
        durationInMilli = -1
    }

    private val isNotBotSource: Boolean
        get() = appStartSource != null && appStartSource != "GoogleBot"

    private val payload: Payload
        get() = Payload(
            durationInMilli, eventName,
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(Date()),
            "v1", "HomeScreen", appStartSource, status
        )

    private fun sourceNotDefined(): Boolean {
        return appStartSource == null
    }
}
