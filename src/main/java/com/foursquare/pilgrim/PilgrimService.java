/*
 * Converts a broadcast LocationResult into LocationRecords and passes the batch to
 * PilgrimSdk.onLocations. IntentService runs each intent in turn on a single worker thread.
 */
package com.foursquare.pilgrim;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.foursquare.api.FoursquareLocation;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs visit detection over a batch of fixes off the main thread, then releases the wake lock.
 */
public class PilgrimService extends IntentService {

    public PilgrimService() {
        super("PilgrimService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // An intent without a result is skipped but still releases its wake lock.
            LocationResult result = LocationResult.extractResult(intent);
            if (result != null) {
                List<LocationRecord> records = new ArrayList<>();
                for (Location location : result.getLocations()) {
                    // Only the location is filled in; the other three record fields stay null, so
                    // the strategy gets no motion reading.
                    records.add(new LocationRecord(new FoursquareLocation(location), null, null, null));
                }
                PilgrimSdk.get().onLocations(this, records);
            }
        } finally {
            // This sits in finally so the wake lock is released even when get() throws because
            // with() was never called.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
