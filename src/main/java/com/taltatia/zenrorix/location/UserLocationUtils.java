/*
 * Static helpers for the user's location; the private constructor keeps the class from being
 * instantiated.
 */
package com.taltatia.zenrorix.location;

import android.content.res.Resources;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.velmenix.android.R;

/**
 * Helpers around the user's location.
 */
public final class UserLocationUtils {

    private UserLocationUtils() {
    }

    /**
     * Sets the flavour's default place (R.string.default_lat, default_lng, default_address) as the
     * user location, for when neither the device nor the user gave one.
     */
    public static void setFallbackUserLocation(LocationHelper locationHelper, Resources resources) {
        // The coordinates are parsed from string resources. A value that is not a decimal number
        // throws NumberFormatException before the helper is touched, and the helper then keeps its
        // old location.
        UserLocation fallback = new UserLocation(
                Double.valueOf(resources.getString(R.string.default_lat)),
                Double.valueOf(resources.getString(R.string.default_lng)),
                resources.getString(R.string.default_address));
        locationHelper.setUserLocation(fallback);
    }
}
