/*
 * Each provider method receives the implementation Dagger constructs and returns it unchanged
 * under its interface type. Consumers therefore ask only for TrackingEventNotifier,
 * GoogleAnalyticsTracker, FacebookWrapper or DynatraceManager, and the implementations' own
 * injected constructors supply their dependencies.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the shared tracking interfaces to their implementations, one instance each per
 * application component.
 */
@Module
public class TrackingModule {

    /**
     * Dagger reports a missing binding at compile time if TrackingEventNotifierImpl has no
     * injectable constructor or binding.
     */
    @Provides
    @ApplicationScope
    TrackingEventNotifier providesTrackingEventNotifier(TrackingEventNotifierImpl trackingEventNotifier) {
        return trackingEventNotifier;
    }

    /**
     * The method name, spelling included, is what the generated
     * TrackingModule_ProvidesAnanlyticsTrackerFactory is named after and calls; renaming it
     * changes that factory.
     */
    @Provides
    @ApplicationScope
    GoogleAnalyticsTracker providesAnanlyticsTracker(GoogleAnalyticsTrackerImpl googleAnalyticsTracker) {
        return googleAnalyticsTracker;
    }

    @Provides
    @ApplicationScope
    FacebookWrapper providesFacebookWrapper(FacebookWrapperImpl facebookWrapper) {
        return facebookWrapper;
    }

    @Provides
    @ApplicationScope
    DynatraceManager providesDynatraceManager(DynatraceManagerImpl dynatraceManager) {
        return dynatraceManager;
    }
}
