/*
 * Entry point for fused-location broadcasts: it filters them and forwards the whole intent to
 * PilgrimService, which does the work off the main thread.
 */
package com.foursquare.pilgrim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

/**
 * Receives the fused location updates and hands them, with a wake lock, to PilgrimService.
 */
public final class PilgrimLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that carry no location result, or that arrive after stop(), are dropped here
        // before any service starts.
        if (!LocationResult.hasResult(intent) || !PilgrimSdk.isEnabled(context)) {
            return;
        }
        Intent work = new Intent(context, PilgrimService.class);
        // Copying all extras carries over the LocationResult that PilgrimService extracts.
        work.putExtras(intent);
        WakefulStarter.startWakefulService(context, work);
    }
}
