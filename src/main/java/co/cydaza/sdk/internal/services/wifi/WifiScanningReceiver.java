/*
 * Fields are filled by injection at the start of every onReceive, so they are null before that
 * call. The broadcast leads to a scan only while the WifiScanController component is enabled.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.services.ServiceManager;

/**
 * Target of the repeating scan alarm: asks for a scan while the wifi component is enabled.
 */
public final class WifiScanningReceiver extends BroadcastReceiver {
    WifiManagerWrapper scanService;
    ServiceManager servicesProvider;

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkComponentHolder.get(context).inject(this);
        if (servicesProvider.isEnabled(WifiScanController.class)) {
            scanService.startWifiScan();
        }
    }
}
