/*
 * Dagger factory that builds a new RemoteConfigImpl on each get(), pulling a SchedulersProvider
 * and a TrackingEventNotifier from their providers at that moment; it keeps no instance between
 * calls.
 */
package com.taltatia.zenrorix.abtest;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
    private final Provider<SchedulersProvider> schedulersProvider;

    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

    public RemoteConfigImpl_Factory(
            Provider<SchedulersProvider> schedulersProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException in get().
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    }

    @Override
    public RemoteConfigImpl get() {
        // Arguments are evaluated left to right, so the schedulers provider is queried before the
        // tracking notifier.
        return new RemoteConfigImpl(schedulersProvider.get(), trackingEventNotifierProvider.get());
    }

    /**
     * Static entry point returning the factory typed as Factory; it does the same as calling the
     * constructor.
     */
    public static Factory<RemoteConfigImpl> create(
            Provider<SchedulersProvider> schedulersProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
        return new RemoteConfigImpl_Factory(schedulersProvider, trackingEventNotifierProvider);
    }
}
