/*
 * Enumerates custom dimensions, each with a fixed integer id returned by getId; the ids run 0 to 8
 * and then jump to 19.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

public enum LocalyticsCustomDimension {
    NETWORK(0),
    LOGIN(1),
    APPTIMIZE_WORKS(2),
    FIREBASE_PERFORMANCE(3),
    GOOGLE_PLAY_SERVICES_VERSION(4),
    RANDOM_FIGURE(5),
    LOCATION_PERMISSION(6),
    PUSH_PERMISSION(7),
    USER_LOCATION(8),
    SIO_AB_TEST(19);

    private int id;

    LocalyticsCustomDimension(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
