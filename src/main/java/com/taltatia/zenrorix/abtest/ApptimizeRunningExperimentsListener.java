/*
 * Turns each experiment-run callback from the Apptimize SDK into a RunExperimentTrackingEvent and
 * hands it to the tracking notifier. The constructor injects both fields from the app's component,
 * so they are set before any callback can use them.
 */
package com.taltatia.zenrorix.abtest;

import android.content.Context;

import com.apptimize.Apptimize;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.events.RunExperimentTrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import javax.inject.Inject;

/**
 * Notified of experiment variants that ran, so as to send tracking events for them.
 */
public class ApptimizeRunningExperimentsListener implements Apptimize.OnExperimentRunListener {

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    ApptimizeWrapper apptimizeWrapper;

    public ApptimizeRunningExperimentsListener(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
    }

    @Override
    public void onExperimentRun(String experimentName, String variantName, boolean firstRun) {
        // A new event is built for each callback. It carries the experiment name, variant name and
        // first-run flag as received, plus the user id read from the wrapper at that moment.
        RunExperimentTrackingEvent event = new RunExperimentTrackingEvent(
                experimentName,
                variantName,
                firstRun,
                apptimizeWrapper.getUserId());

        trackingEventNotifier.notifyEvent(event);
    }
}
