/*
 * Forwards every broadcast to WifiScansService without reading the intent, so all the work happens
 * in that service.
 */
package co.cydaza.sdk.internal.services.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered in the manifest for finished wifi scans and enabled only while the SDK is; hands the
 * results to WifiScansService off the main thread.
 */
public final class WifiScansReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A refused start is swallowed without any log, and this batch of results is not
            // processed.
            context.startService(new Intent(context, WifiScansService.class));
        } catch (IllegalStateException e) {
            // The app is in the background and may not start services; the next scan tries again.
        }
    }
}
