/*
 * Builds the "[UEM] App Start" performance event on top of TimedEventHandler's start, disable and
 * terminate hooks. Type 91 starts a measurement and resets the landing screen and the finished and
 * canceled flags. Types 92 and 67 disable it. Type 49 terminates it, and so does type 93 after a
 * cancel, or any event once eventFinished is set. aggregate tracks cancellation, fresh start,
 * Apptimize load timing, the landing screen and the launch source. createEvent turns that state
 * into attributes and resets part of it.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import android.support.v4.util.SparseArrayCompat;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.tracking.TrackingUtils;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsPerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.PerformanceTracker;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;

/**
 * Handler for the App Start performance event.
 *
 * Created event reports how the App start was initiated - {@link AppStartEventHandler#ATTRIBUTE_SOURCE} indicates from what user interaction it was initiated
 * (Intent-filter data url, open from launcher etc.).
 * A landing screen will be marked by {@link #ATTRIBUTE_LANDING_SCREEN} and the loading duration will be reported by
 * {@link AppStartPerformanceEventHandler#ATTRIBUTE_APPTIMIZE_LOADING_DURATION}.
 * Canceled event will be marked by the "Status" attribute as UserCancelled.
 */
public class AppStartPerformanceEventHandler extends TimedEventHandler {

    /**
     * Maps event types to landing-screen simple names. A mapped event both sets the screen and
     * marks the measurement finished.
     */
    static final SparseArrayCompat<String> EVENT_TO_SCREEN_MAPPING = new SparseArrayCompat<>();

    private String appStartSource;
    /**
     * Reported as the landing screen when no activity or mapped screen event has arrived since the
     * start.
     */
    private String landingScreen = "SplashActivity";
    private boolean freshStart = false;
    /**
     * The value -1 means no Apptimize duration was measured; the attribute is added only when the
     * duration is above zero.
     */
    private int apptimizeLoadDuration = -1;
    private long apptimizeLoadStartTime = -1;
    /**
     * Once set, canceled holds until a type 30 event clears it, and it makes type 93 a terminating
     * event.
     */
    private boolean canceled = false;
    private boolean eventFinished = false;

    static final String ATTRIBUTE_LANDING_SCREEN = "LandingScreen";
    static final String ATTRIBUTE_APP_RESUMED = "AppResumed";
    static final String ATTRIBUTE_APPTIMIZE_LOADING_DURATION = "ApptimizeLoadingDuration";

    static {
        EVENT_TO_SCREEN_MAPPING.append(30, HomeActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(31, ViewerActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(87, DynamicBrochureViewerActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(61, ShoppingListMainActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(101, LoyaltyCardsActivity.class.getSimpleName());
    }

    public AppStartPerformanceEventHandler(PerformanceTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isStartingEvent(TrackingEvent event) {
        boolean result = false;
        // Clears only the screen, finished and canceled state. The source, the fresh-start flag
        // and the Apptimize start time are reset in createEvent instead.
        if (event.getType() == 91) {
            landingScreen = "SplashActivity";
            eventFinished = false;
            canceled = false;
            result = true;
        }
        return result;
    }

    @Override
    public boolean isDisablingEvent(TrackingEvent event) {
        return event.getType() == 92
                || event.getType() == 67;
    }

    @Override
    public boolean isTerminatingEvent(TrackingEvent event) {
        // Once eventFinished is true, every incoming event terminates the measurement, whatever
        // its type.
        return (canceled && event.getType() == 93)
                || event.getType() == 49
                || eventFinished;
    }

    @Override
    public PerformanceEvent createEvent(TrackingEvent event) {
        // Guarantees a Source attribute even when no deeplink or activity event supplied one.
        if (isSourceNotDefined()) {
            // we use that in the case, when this page does not have deeplink
            // so no other events fired that would set the startSource.
            appStartSource = "Direct";
        }
        PerformanceEvent performanceEvent = new LocalyticsPerformanceEvent("[UEM] App Start");
        performanceEvent.setAttribute(AppStartEventHandler.ATTRIBUTE_SOURCE, appStartSource);
        performanceEvent.setAttribute(ATTRIBUTE_LANDING_SCREEN, landingScreen);
        // The Status is "UserCancelled" if a cancel was still in effect when the event was built.
        performanceEvent.setAttribute("Status", (canceled ? "UserCancelled" : "Completed"));
        // AppResumed is "0" after a type 109 fresh-start event and "1" otherwise.
        performanceEvent.setAttribute(ATTRIBUTE_APP_RESUMED, (freshStart ? "0" : "1"));
        // Example: a type 107 event at 1000 ms and a type 108 event at 1450 ms give 450, reported
        // as "450".
        if (apptimizeLoadDuration > 0) {
            performanceEvent.setAttribute(ATTRIBUTE_APPTIMIZE_LOADING_DURATION, Integer.toString(apptimizeLoadDuration));
        }
        // Resetting these fields keeps one app start's source and fresh-start flag out of the next
        // measurement.
        apptimizeLoadStartTime = -1;
        freshStart = false;
        appStartSource = null;
        return performanceEvent;
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Types 110 and 49 set canceled, and a cancel also latches eventFinished to true. When
        // already canceled, only a type 30 event clears the flag; eventFinished stays true.
        if (!canceled) {
            canceled = event.getType() == 110
                    || event.getType() == 49;
            if (!eventFinished) {
                eventFinished = canceled;
            }
        } else {
            if (event.getType() == 30) {
                canceled = false;
            }
        }

        if (event.getType() == 109) {
            freshStart = true;
        } else if (event.getType() == 107) {
            apptimizeLoadStartTime = System.currentTimeMillis();
            apptimizeLoadDuration = -1;
        } else if (event.getType() == 108) {
            apptimizeLoadDuration = (int) (System.currentTimeMillis() - apptimizeLoadStartTime);
        }

        if (event.getType() == 0) {
            // Example: "x.y.HomeActivity" is split on a literal dot and becomes "HomeActivity".
            // split takes a regex, so the dot must be escaped: an unescaped "." would match every
            // character and leave an empty array.
            landingScreen = ((ActivityCreated) event).intent.getComponent().getClassName();
            if (landingScreen != null) {
                final String[] split = landingScreen.split("\\.");
                landingScreen = split[split.length - 1];
            }
        } else if (event.getType() == 48) {
            // Type 48 finishes the measurement unless the landing screen is HomeActivity, compared
            // case-insensitively. A Home landing then waits for the mapped type 30 event.
            eventFinished = !"HomeActivity".equalsIgnoreCase(landingScreen);
        } else if (EVENT_TO_SCREEN_MAPPING.get(event.getType()) != null) {
            landingScreen = EVENT_TO_SCREEN_MAPPING.get(event.getType());
            eventFinished = true;
        }

        // The first type 47 or type 0 event sets the source and later ones do not replace it. The
        // instanceof checks make sure the casts below match the event's class.
        if (isSourceNotDefined()) {
            if (event.getType() == 47 && event instanceof DeeplinkReceived) {
                DeeplinkReceived deeplinkEvent = (DeeplinkReceived) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(deeplinkEvent)) {
                    appStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(deeplinkEvent);
                } else {
                    appStartSource = TrackingUtils.getDeeplinkSourceForDeeplinkEvent(deeplinkEvent);
                }
            } else if (event.getType() == 0 && event instanceof ActivityCreated) {
                ActivityCreated activityCreatedEvent = (ActivityCreated) event;
                if (TrackingUtils.isDeeplinkLaunchedByNotification(activityCreatedEvent)) {
                    appStartSource = TrackingUtils.getNotificationSourceForDeeplinkEvent(activityCreatedEvent);
                } else {
                    appStartSource = "Direct";
                }
            }
        }
    }

    private boolean isSourceNotDefined() {
        return appStartSource == null;
    }

}
