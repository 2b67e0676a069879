/*
 * Creates LogsSenderService objects from context, scheduler and preference providers. create is
 * the only path to the private constructor. Each get() resolves all three providers once and
 * builds a new LogsSenderService, so keeping a single instance is up to the caller.
 */
package co.cydaza.sdk.internal.services.logs;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.services.SchedulerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogsSenderServiceFactory implements Factory<LogsSenderService> {
    private final Provider<Context> contextProvider;
    private final Provider<SchedulerService> schedulerProvider;
    private final Provider<PrefsStore> prefsProvider;

    @Override
    public final LogsSenderService get() {
        return new LogsSenderService(this.contextProvider.get(), this.schedulerProvider.get(), this.prefsProvider.get());
    }

    /**
     * The null checks take effect only with assertions enabled. Otherwise a null provider shows up
     * as a NullPointerException in get().
     */
    private LogsSenderServiceFactory(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<PrefsStore> prefsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<LogsSenderService> create(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<PrefsStore> prefsProvider) {
        return new LogsSenderServiceFactory(contextProvider, schedulerProvider, prefsProvider);
    }
}
