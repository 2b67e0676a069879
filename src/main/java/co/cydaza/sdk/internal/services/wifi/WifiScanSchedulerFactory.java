/*
 * Creates WifiScanScheduler objects from four providers: context, scheduler, profile manager and
 * scan wrapper. create is the only path to the private constructor. Each get() resolves every
 * provider once and builds a new WifiScanScheduler, so keeping a single instance, and with it a
 * single scan schedule, is up to the caller.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.content.Context;

import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.services.SchedulerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiScanSchedulerFactory implements Factory<WifiScanScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<SchedulerService> schedulerProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<WifiManagerWrapper> scannerProvider;

    @Override
    public final WifiScanScheduler get() {
        return new WifiScanScheduler(this.contextProvider.get(), this.schedulerProvider.get(), this.profileManagerProvider.get(), this.scannerProvider.get());
    }

    /**
     * The null checks take effect only with assertions enabled. Otherwise a null provider surfaces
     * as a NullPointerException in get().
     */
    private WifiScanSchedulerFactory(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<ProfileManager> profileManagerProvider, Provider<WifiManagerWrapper> scannerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert scannerProvider != null;
        this.scannerProvider = scannerProvider;
    }

    public static Factory<WifiScanScheduler> create(Provider<Context> contextProvider, Provider<SchedulerService> schedulerProvider, Provider<ProfileManager> profileManagerProvider, Provider<WifiManagerWrapper> scannerProvider) {
        return new WifiScanSchedulerFactory(contextProvider, schedulerProvider, profileManagerProvider, scannerProvider);
    }
}
