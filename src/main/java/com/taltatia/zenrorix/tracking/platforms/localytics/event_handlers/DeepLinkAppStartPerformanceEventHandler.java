/*
 * Times an app start that begins with an event of type 92 and reports it as a "[UEM] App Start"
 * performance event whose source is the deeplink. The overrides are hooks of TimedEventHandler:
 * isStartingEvent opens a run and resets its fields, aggregate folds each later event into the
 * shared fields (landing screen, cancel flag, fresh-start flag, load timing, deeplink),
 * isTerminatingEvent ends the run once aggregate has set eventFinished, and createEvent turns the
 * fields into attributes. Because all of this lives in instance fields, one handler tracks one run
 * at a time.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsPerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;

/**
 * This handler listens to events related to an app start performance event and
 * triggers a localytics event related to that app start performance event.
 */
public class DeepLinkAppStartPerformanceEventHandler extends TimedEventHandler {

    private static final String ATTRIBUTE_DEEPLINK = "Deeplink";

    private String deeplink;

    /**
     * Default landing screen, restored on each start; later replaced by the simple class name of a
     * created activity or by a screen from the shared event-to-screen mapping.
     */
    private String landingScreen = "SplashActivity";
    private boolean freshStart = false;
    /**
     * -1 means no measured duration; createEvent adds the duration attribute only when it is above
     * zero.
     */
    private int apptimizeLoadDuration = -1;
    private long apptimizeLoadStartTime = -1;
    private boolean canceled = false;
    private boolean deeplinkProcessingFinished = false;

    /**
     * Once aggregate sets this, isTerminatingEvent returns true for any event, whatever its type.
     */
    private boolean eventFinished = false;

    public DeepLinkAppStartPerformanceEventHandler(PerformanceTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isStartingEvent(final TrackingEvent trackingEvent) {
        // Clears per-run state so a new start does not inherit the previous deeplink, landing
        // screen or cancel flag; freshStart and the load timing are not cleared here, and
        // createEvent clears freshStart and the start time instead.
        if (trackingEvent.getType() == 92) {
            landingScreen = "SplashActivity";
            deeplinkProcessingFinished = false;
            eventFinished = false;
            deeplink = null;
            canceled = false;
            return true;
        }

        return false;
    }

    @Override
    public boolean isDisablingEvent(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 67;
    }

    @Override
    public boolean isTerminatingEvent(final TrackingEvent trackingEvent) {
        return eventFinished || trackingEvent.getType() == 49;
    }

    @Override
    protected void aggregate(final TrackingEvent trackingEvent) {

        // The cancel flag latches on the first event of type 110 or 49 and also finishes the run;
        // only a type 30 event clears it again, and clearing it leaves eventFinished as it was.
        if (!canceled) {
            canceled = trackingEvent.getType() == 110
                    || trackingEvent.getType() == 49;

            if (!eventFinished) {
                eventFinished = canceled;
            }
        } else if (trackingEvent.getType() == 30) {
            canceled = false;
        }

        if (trackingEvent.getType() == 109) {
            freshStart = true;
        } else if (trackingEvent.getType() == 107) {
            apptimizeLoadStartTime = System.currentTimeMillis();
            apptimizeLoadDuration = -1;
        } else if (trackingEvent.getType() == 108) {
            // Elapsed time since the type 107 event, e.g. a start at 1000 ms and an end at 1450 ms
            // gives 450.
            apptimizeLoadDuration = (int) (System.currentTimeMillis() - apptimizeLoadStartTime);
        }

        if (deeplink != null) {
            Hipster.d("aggregate type %s", trackingEvent.getClass().getSimpleName());
        }

        // Type 0 events are read as ActivityCreated, and only once a type 47 event has marked
        // deeplink processing finished; e.g. "com.example.app.DetailActivity" is split on dots and
        // reduced to "DetailActivity".
        if (trackingEvent.getType() == 0
                && deeplinkProcessingFinished) {
            landingScreen = ((ActivityCreated) trackingEvent).intent.getComponent().getClassName();
            if (landingScreen != null) {
                //cut the package name
                String[] split = landingScreen.split("\\.");
                landingScreen = split[split.length - 1];
            }
        } else if (trackingEvent.getType() == 48) {
            // A type 48 event ends the run unless the landing screen is HomeActivity, compared
            // without regard to case.
            eventFinished = !"HomeActivity".equalsIgnoreCase(landingScreen);
        } else if (AppStartPerformanceEventHandler.EVENT_TO_SCREEN_MAPPING.get(trackingEvent.getType()) != null) {
            landingScreen = AppStartPerformanceEventHandler.EVENT_TO_SCREEN_MAPPING.get(trackingEvent.getType());
            eventFinished = true;
        }

        if (trackingEvent.getType() == 47) {
            deeplinkProcessingFinished = true;
            // The flag is set for every type 47 event, but the deeplink is read only when the
            // event really is a DeeplinkReceived; otherwise it stays null.
            if (trackingEvent instanceof DeeplinkReceived) {
                DeeplinkReceived deeplinkReceived = (DeeplinkReceived) trackingEvent;
                deeplink = deeplinkReceived.getOpeningIntent().getDataString();
            }
        }
    }

    @Override
    public PerformanceEvent createEvent(final TrackingEvent trackingEvent) {
        PerformanceEvent uemEvent = new LocalyticsPerformanceEvent("[UEM] App Start");
        uemEvent.setAttribute("Source", ATTRIBUTE_DEEPLINK);
        uemEvent.setAttribute(ATTRIBUTE_DEEPLINK, deeplink);

        uemEvent.setAttribute("LandingScreen", landingScreen);
        // AppResumed is "0" when a type 109 event was seen since the last report and "1"
        // otherwise.
        uemEvent.setAttribute("Status", canceled ? "UserCancelled" : "Completed");
        uemEvent.setAttribute("AppResumed", freshStart ? "0" : "1");
        if (apptimizeLoadDuration > 0) {
            uemEvent.setAttribute("ApptimizeLoadingDuration", Integer.toString(apptimizeLoadDuration));
        }

        // Clears the start time and freshStart so the next run begins without them;
        // apptimizeLoadDuration keeps its value until the next type 107 event.
        apptimizeLoadStartTime = -1;
        freshStart = false;
        return uemEvent;
    }
}
