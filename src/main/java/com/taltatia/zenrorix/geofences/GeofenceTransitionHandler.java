/*
 * Receives geofence transition intents on the IntentService worker thread. For each geofence that
 * was entered or exited, it lets GeofenceController process the stored notification and reports
 * the event to GeofenceMamTracker. Dependencies are injected in onCreate, which must run before
 * onHandleIntent reads them.
 */
package com.taltatia.zenrorix.geofences;

import android.app.IntentService;
import android.content.Intent;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import javax.inject.Inject;

public class GeofenceTransitionHandler extends IntentService {

    /**
     * Event for entering Geofence region
     */
    public static final String TRANSITION_ENTER = "enter";
    /**
     * Event for exiting Geofence region
     */
    public static final String TRANSITION_EXIT = "exit";

    @Inject
    public GeofenceMamTracker geofenceMamTracker;

    @Inject
    public GeofenceController geofenceController;

	public GeofenceTransitionHandler(String name) {
		super(name);
	}

    public GeofenceTransitionHandler() {
        super("GeofenceTransitionHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the two public fields; without this step, onHandleIntent would dereference null
        // references.
        AppDependencyInjection.getComponent(this).inject(this);
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		Hipster.d("onHandleIntent");
		if(intent != null) {
            // Intents carrying any transition other than enter or exit, such as dwell, lead to no
            // processing and no tracking.
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

            // Test that the reported transition was of interest.
            if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                for(Geofence geofence : triggeringGeofences) {
                    // The geofence request ID is the lookup key both for the stored notification
                    // and, further down, for the brochure IDs sent with the tracking call.
                    GeofenceNotification geofenceNotification = geofenceController.getGeofenceStoreNotification(geofence.getRequestId());

                    geofenceController.processGeofenceNotification(geofenceNotification, geofencingEvent.getGeofenceTransition());

                    // Only ENTER maps to "enter"; the outer check admits only ENTER and EXIT, so
                    // every other value that reaches this line is EXIT.
                    String transition = geofencingEvent.getGeofenceTransition() ==
                            Geofence.GEOFENCE_TRANSITION_ENTER ? TRANSITION_ENTER : TRANSITION_EXIT;

                    geofenceMamTracker.trackGeofencingEvent(
                            geofence.getRequestId(),
                            transition,
                            geofenceNotification.getType(),
                            geofenceController.getGeofenceBrochureIds(geofence.getRequestId()));
                }

            }
        }
    }

}
