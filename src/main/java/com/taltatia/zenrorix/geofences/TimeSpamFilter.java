package com.taltatia.zenrorix.geofences;

/**
 * TimeSpamFilter for Geofence transitions. Decides if a geofence transition should be notified or not.
 */
public interface TimeSpamFilter {
    /**
     * Decides if a transition for the geofence with the given storeId should be notified or not.
     *
     * @param storeId the geofences store id
     * @return true if the transition of the geofence should be notified, false otherwise
     */
    boolean shouldNotify(int storeId);
}
