/*
 * Base class the app extends to receive place changes; PilgrimSdk.onLocations picks the method by
 * the age of each change.
 */
package com.foursquare.pilgrim;

import android.content.Context;

import com.foursquare.internal.util.Logger;

/**
 * Receives the visits pilgrim detects. Backfill notifications are only logged unless overridden.
 */
public abstract class PilgrimNotificationHandler {

    public abstract void handlePlaceNotification(Context context, PilgrimSdkPlaceNotification notification);

    /**
     * Without an override, backfills are only logged with their place type.
     */
    public void handleBackfillNotification(Context context, PilgrimSdkBackfillNotification notification) {
        Logger.debug("PilgrimNotificationHandler", "Backfill " + notification.getCurrentPlace().getType());
    }
}
