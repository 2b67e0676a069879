/*
 * Sends one app_install event to KrakenV3 when an activity-resumed event (type 48) arrives and the
 * stored install flag is not yet true. The check runs asynchronously on the io scheduler. It reads
 * the tracked flag, then the install referrer. When there is no referrer, it may copy a "tracked"
 * flag from a separate SharedPreferences file instead of sending. The in-memory
 * shouldTrackAppInstall gate keeps later resume events from starting another check until a send
 * fails. The persisted flag is set only when the send succeeds.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import android.content.Context
import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.TrackingPreferences
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker
import javax.inject.Inject

class AppInstallTracker @Inject constructor(
        private val context: Context,
        private val krakenV3Tracker: KrakenV3Tracker,
        private val trackingPreferences: TrackingPreferences,
        private val schedulersProvider: SchedulersProvider
) : TrackingEventHandler() {

    /**
     * Cleared when a check starts and set back only by the send-failure callback, so an instance
     * that finds the install already tracked never checks again.
     */
    private var shouldTrackAppInstall = true

    override fun handleEvent(event: TrackingEvent) {
        // activity resumed
        if (shouldTrackAppInstall && event.type == 48) {
            // Cleared before the asynchronous check, so a second resume that arrives while it runs
            // does not start another check.
            shouldTrackAppInstall = false
            trackingPreferences.isInstallTrackedObservable()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe({ isInstallTracked ->
                        if (isInstallTracked != true) {
                            // Blocks this io-thread subscriber until the referrer value is
                            // available.
                            val referrer = trackingPreferences.installReferrerObservable.toBlocking().value()
                            // Only a missing referrer allows the SharedPreferences lookup; with a
                            // referrer present, the event is always sent.
                            if (referrer == null) {
                                // Check if the app was installed before so we can keep the "tracked" state.
                                val sharedPreferences = context.getSharedPreferences(
                                        "de.zenrorix.android.analytics",
                                        Context.MODE_PRIVATE
                                )
                                // Only a flag that was never written (null), not an explicit
                                // false, is taken over from the "de.zenrorix.android.analytics"
                                // preferences. This avoids sending app_install again.
                                if (isInstallTracked == null && sharedPreferences.getBoolean("tracked", false)) {
                                    // App was installed before - set "tracked" state to true
                                    trackingPreferences.setInstallTracked()
                                    // Ends this subscriber without sending, and
                                    // shouldTrackAppInstall stays false.
                                    return@subscribe
                                }
                            }

                            val krakenEvent = krakenV3Tracker.createEvent("app_install")
                            krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                            krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                            krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                            krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                            // A null referrer is sent as an empty string, which happens when the
                            // "tracked" lookup above did not apply.
                            krakenEvent.putCustomAttribute("referrer", referrer ?: "")
                            // Success persists the install flag so later runs skip sending;
                            // failure reopens the in-memory gate, so the next resume event
                            // retries.
                            krakenV3Tracker.logEvent(
                                    krakenEvent,
                                    {
                                        // Successful
                                        trackingPreferences.setInstallTracked()
                                    },
                                    {
                                        // Fail
                                        shouldTrackAppInstall = true
                                    }
                            )
                        }
                    }, { error ->
                        Hipster.e(error, "Could not track app install event")
                                .send()
                    })
        }
    }
}
