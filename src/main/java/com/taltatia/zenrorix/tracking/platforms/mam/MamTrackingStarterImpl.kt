/*
 * Starts MamTrackingService with an explicit Intent for each kind of tracking task, telling tasks
 * apart by an integer "task_type" extra plus task-specific extras. Each start method builds a
 * fresh Intent and calls context.startService, and none of them waits for or checks the result. On
 * construction the class subscribes to the tracking event stream and turns experiment-run events
 * into A/B-test intents. It keeps an in-memory map of the last variation sent for each experiment
 * name, so only changes are sent. The subscription is set up in init, so it is active as soon as
 * the instance is created.
 */
package com.taltatia.zenrorix.tracking.platforms.mam

import android.content.Context
import android.content.Intent
import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.log.Hipster
import com.taltatia.common.tracking.notifier.TrackingEventNotifier
import com.taltatia.zenrorix.tracking.events.RunExperimentTrackingEvent
import javax.inject.Inject

@ApplicationScope
class MamTrackingStarterImpl
    @Inject
    constructor(
        private val context: Context,
        trackingEventNotifier: TrackingEventNotifier,
    ): MamTrackingStarter {

        //Those variables are used to provide tracking of ab test events,
        //in order to correctly fire the tracking intent only in case of experiment start
        //(ie only if variations have changed)
        private val abTestVariationsSent: MutableMap<String, String> = LinkedHashMap()

        init {
            // Errors that reach the second callback are logged with Hipster.e and are not
            // rethrown.
            trackingEventNotifier.getEventObservable().subscribe({trackingEvent ->
                when (trackingEvent.type) {
                    // Only events of type 1 are acted on, and every other type passes through with
                    // no effect. The cast below relies on type 1 events being
                    // RunExperimentTrackingEvent.
                    1 -> {
                        val event = trackingEvent as RunExperimentTrackingEvent
                        val name = event.name
                        val variation = event.variation
                        // This is null when nothing has been sent yet for this name. So the first
                        // run of an experiment always differs and is sent, unless the name
                        // contains "Cydaza".
                        val oldVariation: String? = abTestVariationsSent[name]
                        Hipster.d("Experiment run %d %s, %b", event.type, name, event.isFirstRun)
                        // A repeat with the same variation sends nothing. Names containing
                        // "Cydaza" are never sent nor recorded. The map is held only in memory,
                        // so after a process restart the current variation is sent again.
                        if (variation != oldVariation && !name.contains("Cydaza")) {
                            Hipster.d("Sent ${variation}")
                            // The variation is recorded before the intent is started, so the next
                            // identical run is suppressed even if starting the service fails.
                            abTestVariationsSent[name] = variation
                            startIntentToTrackABTest(
                                event.name,
                                event.variation,
                                event.apptimizeUserId)
                        }
                    }
                }
            }, {error -> Hipster.e(error)})
        }

        override fun startIntentToTrackGeofence(
            storeId:Long,
            geofenceTrackingId:Long,
            transitionType:String,
            notificationType:Int,
            geofenceTypes: String,
            publisherIds:String,
            brochureIds:String) {
            // Extra types follow the Kotlin argument types. store_id and geo_id are stored as
            // long, while notificationType and task_type are stored as int, so the service must
            // read them with the matching getters or it gets defaults.
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    putExtra("task_type", 5)
                    putExtra("geofenceTypes", geofenceTypes)
                    putExtra("store_id", storeId)
                    putExtra("publisher_ids",publisherIds)
                    putExtra("geo_id", geofenceTrackingId)
                    putExtra("type", transitionType)
                    putExtra("notificationType", notificationType)
                    putExtra("notification_brochure_ids",brochureIds)
                }
            }

            context.startService(intent)
        }

        override fun startIntentToTrackABTest(experimentName: String, experimentVariation: String, apptimizeUserId: String?) {
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    putExtra("task_type", 6)
                    putExtra("testName", experimentName)
                    putExtra("testVariation", experimentVariation)
                    // apptimizeUserId may be null, in which case the extra is still set but holds
                    // null.
                    putExtra("apptimizeUserId", apptimizeUserId)
                }
            }

            context.startService(intent)
        }

        override fun startIntentToTrackBrochureView(brochureId: Long,pageNumber: Int) {
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    putExtra("task_type", 4)
                    putExtra("brochure_id", brochureId)
                    // pageNumber is passed through unchanged, with no offset applied here.
                    putExtra("page_nr", pageNumber)
                }
            }
            context.startService(intent)
        }

        override fun startIntentToTrackInstallation(referrer: String) {
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    putExtra("task_type", 2)
                    putExtra("referrer", referrer)
                }
            }

            context.startService(intent)
        }

        override fun startIntentToTrackAppStart() {
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    // This task carries only its task_type, and no other data is attached.
                    putExtra("task_type", 1)
                }
            }

            context.startService(intent)
        }

        override fun startIntentToTrackFavoriteAdded() {
            val intent = Intent(context, MamTrackingService::class.java).also { intent ->
                with(intent){
                    putExtra("task_type", 3)
                }
            }
            context.startService(intent)
        }
}
