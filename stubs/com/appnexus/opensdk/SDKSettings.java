/*
 * Stand-in for the AppNexus SDK (not on Maven Central): serves no ads.
 */
package com.appnexus.opensdk;

import android.location.Location;

/** Settings shared by all ad requests. */
public final class SDKSettings {
    private static volatile Location location;

    private SDKSettings() {
    }

    /** The location that ad requests carry for targeting. */
    public static void setLocation(Location location) {
        // Only stored; no request reads it here.
        SDKSettings.location = location;
    }
}
