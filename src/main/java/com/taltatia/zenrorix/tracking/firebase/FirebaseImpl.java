/*
 * Turns on Firebase performance collection and connects the brochure-load and deeplink-start
 * handlers to the app's stream of tracking events. The injector supplies the event notifier and a
 * handler registry. initialize enables collection, then registers both handlers in the registry,
 * and then subscribes the registry to the notifier's event observable.
 */
package com.taltatia.zenrorix.tracking.firebase;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.firebase.event_handler.BrochureLoadEventHandler;
import com.taltatia.zenrorix.tracking.firebase.event_handler.DeepLinkStartEventHandler;
import com.google.firebase.perf.FirebasePerformance;

import javax.inject.Inject;

@ApplicationScope
public class FirebaseImpl implements Firebase {

    private final TrackingEventNotifier trackingEventNotifier;

    private final TrackingHandlerRegistry<FirebasePerformanceHandler> firebasePerformanceHandler;

    @Inject
    FirebaseImpl(TrackingEventNotifier trackingEventNotifier, TrackingHandlerRegistry<FirebasePerformanceHandler> firebasePerformanceHandler) {
        this.trackingEventNotifier = trackingEventNotifier;
        this.firebasePerformanceHandler = firebasePerformanceHandler;
    }

    /**
     * Initializes Firebase
     * */
    @Override
    public void initialize(){

        // switch on the performance tracking
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);

        registerPerformanceHandler();

    }

    /**
     * Each handler keeps its own running trace, so each tracked flow gets its own handler
     * instance.
     */
    private void registerPerformanceHandler(){

        Hipster.d("registering performance handlers");
        firebasePerformanceHandler.registerHandler(new BrochureLoadEventHandler());
        firebasePerformanceHandler.registerHandler(new DeepLinkStartEventHandler());

        // The subscription is made after both handlers are added, so events from the observable
        // reach a registry that already holds them.
        firebasePerformanceHandler.subscribeTo(trackingEventNotifier.getEventObservable());

    }

}
