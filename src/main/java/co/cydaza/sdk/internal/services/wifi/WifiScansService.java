/*
 * Each start is handled on the IntentService worker thread. Fields are injected first, then the
 * latest results are journaled if WifiScanController is enabled. The count that onScanResults
 * returns is not used.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.app.IntentService;
import android.content.Intent;

import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.services.ServiceManager;

/**
 * Journals the results of a wifi scan while the wifi component is enabled.
 */
public class WifiScansService extends IntentService {
    WifiMonitor scanner;
    ServiceManager servicesProvider;

    public WifiScansService() {
        super("WifiScansService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SdkComponentHolder.get(this).inject(this);
        if (servicesProvider.isEnabled(WifiScanController.class)) {
            scanner.onScanResults();
        }
    }
}
