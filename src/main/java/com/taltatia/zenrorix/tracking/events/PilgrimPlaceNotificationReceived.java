package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.foursquare.pilgrim.CurrentPlace;
import com.foursquare.pilgrim.PilgrimSdkBackfillNotification;
import com.foursquare.pilgrim.PilgrimSdkPlaceNotification;

/**
 * Triggered when Pilgrim SDK notification is received, might contain a place which can be used to determine
 * user's current location.
 */
public class PilgrimPlaceNotificationReceived implements TrackingEvent {

    /**
     * <code>true</code> if the notification info has been received from Pilgrim SDK as a backfill notification.
     */
    private boolean isBackfillNotification;

    /**
     * Can contain a place which can be used to determine user's current location, can be <code>null</code>.
     */
    private CurrentPlace currentPlace;

    /**
     * Throws NullPointerException on a null notification, since getCurrentPlace is called before
     * anything else.
     */
    public PilgrimPlaceNotificationReceived(PilgrimSdkPlaceNotification pilgrimSdkPlaceNotification) {
        this(pilgrimSdkPlaceNotification.getCurrentPlace());
        isBackfillNotification = false;
    }

    /**
     * Same delegation as the place constructor; the flag is set to true only after currentPlace is
     * stored.
     */
    public PilgrimPlaceNotificationReceived(PilgrimSdkBackfillNotification pilgrimSdkBackfillNotification) {
        this(pilgrimSdkBackfillNotification.getCurrentPlace());
        isBackfillNotification = true;
    }

    /**
     * Private, so only the two public constructors call it, and each of them then sets the
     * backfill flag.
     */
    private PilgrimPlaceNotificationReceived(CurrentPlace currentPlace) {
        this.currentPlace = currentPlace;
    }

    @Override
    public int getType() {
        return 82;
    }

    public boolean isBackfillNotification() {
        return isBackfillNotification;
    }

    public CurrentPlace getCurrentPlace() {
        return currentPlace;
    }
}
