package com.taltatia.zenrorix.tracking.platforms.kraken

import android.webkit.URLUtil

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker

import rx.functions.Action1

/**
 * Event handler which aggregates the payload information from all relevant tracking events
 * and POSTs them to Kraken on demand. The URL has to be assigned before events are handled.
 */
abstract class AggregatedKrakenTrackingPostEventHandler(
  val httpRequestTracker: HttpRequestTracker) : Action1<TrackingEvent> {

  /**
   * URL to post to
   */
  lateinit var url: String

  /**
   * Aggregates the information from the incoming event.
   */
  protected abstract fun aggregate(trackingEvent: TrackingEvent)

  /**
   * Returns the POST body of this event. Does not check whether it should be posted.
   */
  protected abstract fun getBody(trackingEvent: TrackingEvent): String

  /**
   * Checks whether this handler would emit a valid POST request with the given event.
   */
  fun shouldPost(trackingEvent: TrackingEvent): Boolean {
    // The URL is only read once shouldHandle passes, so an unassigned url throws only for handled
    // events. getBody runs here and again before posting, so it must not change state.
    return shouldHandle(trackingEvent) && url.isNotEmpty() && getBody(trackingEvent).isNotEmpty()
  }

  /**
   * Checks whether this handler wants aggregated data based on the incoming event.
   */
  protected abstract fun shouldHandle(trackingEvent: TrackingEvent): Boolean

  override fun call(trackingEvent: TrackingEvent) {
    // Every event is aggregated before the check, so the body already includes it.
    aggregate(trackingEvent)

    if (shouldPost(trackingEvent)) {
      // A non-empty but malformed URL throws after aggregation, and onPosted is skipped.
      if (!URLUtil.isValidUrl(url)) {
        throw IllegalArgumentException(url)
      }
      httpRequestTracker.post(url, getBody(trackingEvent))
      onPosted()
    }
  }

  /**
   * Runs only after post returns without throwing. The default does nothing.
   */
  protected open fun onPosted() {
    // nothing to do 
  }
}
