/*
 * Reads the latest scan results through WifiManagerWrapper, passes them to the journal, then
 * counts the scan in statistics and logs how many access points were written.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.net.wifi.ScanResult;

import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Takes the results of a finished scan into the journal.
 */
@Singleton
final class WifiMonitor {
    private final WifiManagerWrapper scanner;
    private final JournalMarker journal;
    private final StatisticsRecorder statistics;

    @Inject
    WifiMonitor(WifiManagerWrapper scanner, JournalMarker journal, StatisticsRecorder statistics) {
        this.scanner = scanner;
        this.journal = journal;
        this.statistics = statistics;
    }

    /**
     * Returns the number of access points journaled.
     */
    final int onScanResults() {
        // Never null: on failure the wrapper gives an empty list, so the journal may receive
        // nothing and statistics still counts the scan.
        List<ScanResult> results = scanner.getScanResults();
        int written = journal.markWifiScan(results);
        statistics.recordWifiScan();
        Logger.debug("WifiMonitor", "Journaled " + written + " access points");
        return written;
    }
}
