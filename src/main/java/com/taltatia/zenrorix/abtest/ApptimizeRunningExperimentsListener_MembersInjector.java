/*
 * Dagger injector that sets the two fields of an ApptimizeRunningExperimentsListener from
 * providers given at construction. injectMembers resolves the tracking notifier first and then the
 * wrapper. The static helpers each set one field from a provider passed in on that call.
 */
package com.taltatia.zenrorix.abtest;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptimizeRunningExperimentsListener_MembersInjector implements MembersInjector<ApptimizeRunningExperimentsListener> {
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

    public ApptimizeRunningExperimentsListener_MembersInjector(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
        // These asserts check for null only when assertions are enabled; otherwise a null provider
        // is kept and fails with a NullPointerException at its first get.
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert apptimizeWrapperProvider != null;
        this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    }

    public static MembersInjector<ApptimizeRunningExperimentsListener> create(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
        return new ApptimizeRunningExperimentsListener_MembersInjector(trackingEventNotifierProvider, apptimizeWrapperProvider);
    }

    @Override
    public final void injectMembers(ApptimizeRunningExperimentsListener instance) {  
        // Rejects a null listener before either provider is asked, so no get runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If the notifier's get throws, the wrapper provider is never called and apptimizeWrapper
        // keeps its previous value.
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
        instance.apptimizeWrapper = apptimizeWrapperProvider.get();
    }

    /**
     * No null check here: with a null listener the provider's get still runs, and the field write
     * then throws NullPointerException.
     */
    public static void injectTrackingEventNotifier(ApptimizeRunningExperimentsListener instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
        instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    }

    public static void injectApptimizeWrapper(ApptimizeRunningExperimentsListener instance, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
        instance.apptimizeWrapper = apptimizeWrapperProvider.get();
    }
}
