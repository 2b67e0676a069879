package com.taltatia.zenrorix.tracking.firebase.event_handler;

import android.support.v4.util.SparseArrayCompat;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.tracking.events.ActivityCreated;
import com.taltatia.zenrorix.tracking.events.DeeplinkReceived;
import com.taltatia.zenrorix.tracking.firebase.FirebasePerformanceHandler;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;

/**
 * Traces a deeplink start until its landing screen is reached.
 */
public class DeepLinkStartEventHandler extends FirebasePerformanceHandler {

    // maps event types to the simple names of the screens they indicate
    private final static SparseArrayCompat<String> EVENT_TO_SCREEN_MAPPING = new SparseArrayCompat<>();
    static {
        // A type with an entry here sets its screen as the landing screen and finishes the flow.
        EVENT_TO_SCREEN_MAPPING.append(30, HomeActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(31, ViewerActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(87, DynamicBrochureViewerActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(61, ShoppingListMainActivity.class.getSimpleName());
        EVENT_TO_SCREEN_MAPPING.append(101, LoyaltyCardsActivity.class.getSimpleName());
    }

    /** the name of the landing screen where the process is ending */
    private String landingScreen = "SplashActivity";
    /** flag indicating if the deeplink was received, so the next created activity is the landing screen */
    private boolean deeplinkProcessingFinished = false;

    /** flag indicating that the activeity launch is finished - there was a valid screen launch */
    private boolean eventFinished = false;

    /** flag indicating if the loading was canceled by event - there was no valid screen launch due to some error etc.*/
    private boolean canceled = false;

    private String deeplink;

    public DeepLinkStartEventHandler() {

    }

    @Override
    public boolean isStartingEvent(TrackingEvent trackingEvent) {
        // Resets all flow state so each new deeplink starts fresh; aggregate then sees this same
        // event.
        if(trackingEvent.getType() == 92){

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
    protected void aggregate(TrackingEvent trackingEvent) {
        // Once canceled, only type 30 clears the flag; no other type changes it.
        if(!canceled){
            canceled = trackingEvent.getType() == 110
                    || trackingEvent.getType() == 49;

            // a canceled flow also ends the trace
            if (!eventFinished) {
                // Only raises eventFinished; a flow already finished stays finished at this step.
                eventFinished = canceled;
            }
        }
        else {
            if(trackingEvent.getType() == 30){
                canceled = false;
            }
        }

        if(deeplink != null) {
            Hipster.d("aggregate performance type %s", trackingEvent.getClass().getSimpleName());
        }


        // Every activity created after type 47 overwrites the landing screen. The cast assumes
        // type 0 events are ActivityCreated.
        if(trackingEvent.getType() == 0  && deeplinkProcessingFinished){

            // the created activity is the landing screen, keep only its simple class name
            landingScreen = ((ActivityCreated) trackingEvent).intent.getComponent().getClassName();
            if (landingScreen != null){
                // Keeps the last dotted part, e.g. "a.b.HomeActivity" splits into three parts and
                // "HomeActivity" remains.
                String[] packageSplit = landingScreen.split("\\.");
                landingScreen = packageSplit[packageSplit.length - 1];
            }
        }
        else if (trackingEvent.getType() == 48){
            // the flow is finished unless the landing screen is still the home screen
            eventFinished = !"HomeActivity".equalsIgnoreCase(landingScreen);
        }
        else if (EVENT_TO_SCREEN_MAPPING.get(trackingEvent.getType()) != null){
            // check if this is a interesting event as a landing page
            landingScreen = EVENT_TO_SCREEN_MAPPING.get(trackingEvent.getType());
            // isTerminatingEvent then stops the trace on this same event.
            eventFinished = true;
        }

        // Checked after the landing-screen step, so only activities created on later events count
        // as landing screens.
        if(trackingEvent.getType() == 47){
            deeplinkProcessingFinished = true;
            if (trackingEvent instanceof DeeplinkReceived) {
                // Here deeplink only decides whether events are logged.
                deeplink = ((DeeplinkReceived)trackingEvent).getOpeningIntent().getDataString();
            }
        }
    }

    @Override
    public boolean isTerminatingEvent(TrackingEvent trackingEvent) {
        // ends once the flow is finished or on event type 49
        return eventFinished || trackingEvent.getType() == 49;
    }

    @Override
    public String getTraceName(TrackingEvent trackingEvent) {
        return "Deeplink";
    }

}
