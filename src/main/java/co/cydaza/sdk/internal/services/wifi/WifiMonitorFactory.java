/*
 * Creates WifiMonitor objects from providers for the scan wrapper, the journal and statistics.
 * create is the only path to the private constructor. Each get() resolves all three providers once
 * and builds a new WifiMonitor, so keeping a single instance is up to the caller.
 */
package co.cydaza.sdk.internal.services.wifi;

import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiMonitorFactory implements Factory<WifiMonitor> {
    private final Provider<WifiManagerWrapper> scannerProvider;
    private final Provider<JournalMarker> journalProvider;
    private final Provider<StatisticsRecorder> statisticsProvider;

    @Override
    public final WifiMonitor get() {
        return new WifiMonitor(this.scannerProvider.get(), this.journalProvider.get(), this.statisticsProvider.get());
    }

    /**
     * The null checks take effect only with assertions enabled. Otherwise a null provider shows up
     * as a NullPointerException in get().
     */
    private WifiMonitorFactory(Provider<WifiManagerWrapper> scannerProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        assert scannerProvider != null;
        this.scannerProvider = scannerProvider;
        assert journalProvider != null;
        this.journalProvider = journalProvider;
        assert statisticsProvider != null;
        this.statisticsProvider = statisticsProvider;
    }

    public static Factory<WifiMonitor> create(Provider<WifiManagerWrapper> scannerProvider, Provider<JournalMarker> journalProvider, Provider<StatisticsRecorder> statisticsProvider) {
        return new WifiMonitorFactory(scannerProvider, journalProvider, statisticsProvider);
    }
}
