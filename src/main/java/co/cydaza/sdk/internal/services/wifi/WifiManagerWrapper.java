/*
 * Catches Throwable around every WifiManager call, so callers never see an exception from it. The
 * manager is looked up anew on each call, so no reference to it outlives the call.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import co.cydaza.sdk.tools.logging.Logger;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The system WifiManager, guarded: a refused or failing call reports false or an empty list.
 */
@Singleton
final class WifiManagerWrapper {
    private final Context context;

    @Inject
    WifiManagerWrapper(Context context) {
        this.context = context;
    }

    private WifiManager wifiManager() {
        // Looked up through the application context. The result may be null, and both callers
        // check for that.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Asks for a scan; results arrive later through WifiScansReceiver.
     */
    @SuppressWarnings("deprecation")
    final boolean startWifiScan() {
        try {
            WifiManager manager = wifiManager();
            // There is no scan when the manager is missing, or when wifi is off and scanning is
            // not always available. Both cases return false without asking the system.
            if (manager == null || (!manager.isWifiEnabled() && !manager.isScanAlwaysAvailable())) {
                Logger.debug("WifiManagerWrapper", "Wifi is off, no scan");
                return false;
            }
            return manager.startScan();
        } catch (Throwable e) {
            Logger.error("WifiManagerWrapper", "Unable to start wifi scan", e);
            return false;
        }
    }

    final List<ScanResult> getScanResults() {
        try {
            WifiManager manager = wifiManager();
            // A null manager and a null result list both become an empty list, so callers never
            // receive null.
            List<ScanResult> results = manager == null ? null : manager.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (Throwable e) {
            Logger.error("WifiManagerWrapper", "Unable to read wifi scan results", e);
            return Collections.emptyList();
        }
    }
}
