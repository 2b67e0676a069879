/*
 * Immutable wrapper built for a change no older than BACKFILL_AGE_MILLIS and passed to
 * handlePlaceNotification.
 */
package com.foursquare.pilgrim;

/**
 * An arrival at or departure from a place, detected as it happened.
 */
public final class PilgrimSdkPlaceNotification {
    private final CurrentPlace currentPlace;

    PilgrimSdkPlaceNotification(CurrentPlace currentPlace) {
        this.currentPlace = currentPlace;
    }

    public CurrentPlace getCurrentPlace() {
        return currentPlace;
    }
}
