/*
 * Times one brochure load and turns it into a Kraken performance event named
 * brochure_viewer_loaded. A type 90 event resets the collected state and starts the timing. The
 * events that follow are aggregated, with type 12 supplying the brochure id and source, and a type
 * 89 or 49 event ends the timing. The result is marked UserCancelled if a type 49 event was seen
 * and Completed otherwise. It is stamped with its name, version and the current time before
 * tagging.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken

import android.content.Context

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.events.BrochureLoaded
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler
import com.velmenix.android.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BrochureLoadKrakenPerformanceEventHandler(
  val tracker: PerformanceTracker,
  context: Context) : TimedEventHandler(tracker) {

  private val url: String = context.getString(R.string.kraken_compound_event_url)

  private var brochureId = 0L
  private var source: String? = null
  private var canceled = false


  override fun isStartingEvent(trackingEvent: TrackingEvent): Boolean {
    if (trackingEvent.type == 90) {
      brochureId = 0L
      source = null
      canceled = false
      return true
    }

    return false
  }

  override fun isTerminatingEvent(trackingEvent: TrackingEvent): Boolean {
    return trackingEvent.type == 89 || trackingEvent.type == 49
  }

  override fun aggregate(trackingEvent: TrackingEvent) {
    super.aggregate(trackingEvent)

    // Once set, canceled stays true until the next type 90 event resets it.
    if (!canceled) {
      canceled = trackingEvent.type == 49
    }

    if (trackingEvent.type == 12) {
      val brochureLoaded = trackingEvent as BrochureLoaded
      brochureId = brochureLoaded.brochureId
      source = brochureLoaded.source
    }
  }

  override fun createEvent(trackingEvent: TrackingEvent): PerformanceEvent {
    return KrakenPerformanceEvent(url, "brochure_viewer_loaded").apply {
      setAttribute("brochure_id", brochureId)
      setAttribute("source", source ?: "")
      setAttribute("status", if (canceled) "UserCancelled" else "Completed")
    }
  }

  override fun tagEvent(performanceEvent: PerformanceEvent) {
    performanceEvent.setAttribute("event_name", performanceEvent.name)
    performanceEvent.setAttribute("event_version", "v1")
    performanceEvent.setAttribute("event_utc_tz",
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX", Locale.US).format(Date()))

    // The parent tagging runs only if a type 12 event has supplied a non-null source since the
    // last start.
    if (source != null) {
      super.tagEvent(performanceEvent)
    }
  }
}
