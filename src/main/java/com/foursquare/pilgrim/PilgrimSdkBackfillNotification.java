/*
 * Immutable wrapper that PilgrimSdk.onLocations builds for a change older than BACKFILL_AGE_MILLIS
 * and passes to handleBackfillNotification.
 */
package com.foursquare.pilgrim;

/**
 * An arrival or departure detected late, from fixes delivered after the fact.
 */
public final class PilgrimSdkBackfillNotification {
    private final CurrentPlace currentPlace;

    PilgrimSdkBackfillNotification(CurrentPlace currentPlace) {
        this.currentPlace = currentPlace;
    }

    public CurrentPlace getCurrentPlace() {
        return currentPlace;
    }
}
