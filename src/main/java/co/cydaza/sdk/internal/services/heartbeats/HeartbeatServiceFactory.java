/*
 * Creates HeartbeatService objects from three providers: context, scheduler and preferences.
 * create is the only path to the private constructor. Each get() resolves all three providers once
 * and builds a new HeartbeatService, so keeping a single instance is up to the caller.
 */
package co.cydaza.sdk.internal.services.heartbeats;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.services.SchedulerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartbeatServiceFactory implements Factory<HeartbeatService> {
    private final Provider<Context> contextProvider;
    private final Provider<SchedulerService> schedulerProvider;
    private final Provider<PrefsStore> prefsProvider;

    @Override
    public final HeartbeatService get() {
        return new HeartbeatService(this.contextProvider.get(), this.schedulerProvider.get(), this.prefsProvider.get());
    }

    /**
     * The null checks take effect only with assertions enabled. Otherwise a null provider shows up
     * as a NullPointerException in get().
     */
    private HeartbeatServiceFactory(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<PrefsStore> prefsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<HeartbeatService> create(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<PrefsStore> prefsProvider) {
        return new HeartbeatServiceFactory(contextProvider, schedulerProvider, prefsProvider);
    }
}
