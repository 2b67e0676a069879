/*
 * Turns distances into display text, and turns coordinates into addresses for UserLocation
 * objects. The unit style is read once, at construction, from the useMetricSystem resource flag.
 * It picks both the branch taken in getPrettyDistance and the number locale used by getFormatter.
 * Reverse geocoding through Android's Geocoder either writes the first address found into a
 * UserLocation or returns that address line. Built with a null context, getPrettyDistance,
 * geocodeAddressForLocation and getShortLocationStringHelper return early, with an empty string,
 * with no change or with null.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.taltatia.common.log.Hipster;
import com.velmenix.android.R;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class LocationFormatter {
    private boolean isMetricSystem;
    private Context context;

    public LocationFormatter(Context context) {
        if (context != null) {
            // Keeps the application context, not the one passed in, so this object holds no
            // shorter-lived context; isMetricSystem stays false when context is null.
            this.context = context.getApplicationContext();
            isMetricSystem = context.getResources().getBoolean(R.bool.useMetricSystem);
        }
    }

    public String getPrettyDistance(double km) {
        if (context == null) {
            return "";
        }
        StringBuilder completeString = new StringBuilder();
        // The Formatter writes into completeString, so the formatted numbers and the unit strings
        // appended directly end up in one builder, in call order.
        Formatter fmt = getFormatter(completeString);
        if (isMetricSystem) {
            // Below 1 km the value is shown in whole meters: 0.4567 km becomes 457, and 0.9996 km
            // rounds up to 1000.
            if (km < 1.0) {
                // meter, without decimal places
                int m = (int) Math.round(km * 1000);
                completeString.append(Integer.toString(m));
                completeString.append(context.getResources().getString(R.string.distance_meter));
            } else if (km > 10) {
                // kilometer, without decimal places
                fmt.format("%.0f", km);
                completeString.append(context.getResources().getString(R.string.distance_kilometer));
            } else {
                // kilometer, with two decimal places
                fmt.format("%.2f", km);
                // Values from 1 up to and including 10 km keep two decimals, so 10 gives 10.00,
                // while 12.6 takes the %.0f branch above and gives 13.
                completeString.append(context.getResources().getString(R.string.distance_kilometer));
            }
        } else // non-metric: formatted with US locale
        {
            // The same 10 km threshold applies here, but the numbers use Locale.US from
            // getFormatter, so the decimal separator is always a dot.
            if (km > 10) {
                // without decimal places
                fmt.format("%.0f", km);
            } else {
                // with two decimal places
                fmt.format("%.2f", km);
            }
            completeString.append(context.getResources().getString(R.string.distance_kilometer));
        }

        fmt.close();
        return completeString.toString();
    }

    /**
     * Uses the GeoCoder framework in Android to retrieve the addresses for the latitude and longitude and sets that into the location's addressLine
     */
    void geocodeAddressForLocation(UserLocation location) {
        try {
            if (context != null) {
                final Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
                // Asks for at most one result; an empty list leaves the location unchanged, and
                // any exception from the lookup is caught below and only logged.
                final List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses.size() > 0) {
                    location.setAddressLine(addresses.get(0).getAddressLine(0));
                    // The postal code is written straight to the field and stays null when the
                    // found address has none.
                    location.postalCode = addresses.get(0).getPostalCode();
                }
            }
        } catch (Exception e) {
            Hipster.e(e, "Error while retrieving location (reverse geocoding)");
        }
    }

    /**
     * The short text that names a location in the location bars: its address line, or "current
     * position" for a location without one. Null without a location or context.
     */
    public String getShortLocationStringHelper(UserLocation location) {
        if (context == null || location == null) {
            return null;
        }
        String addressLine = location.getAddressLine();
        // A null address line and an empty one both count as missing.
        return addressLine == null || addressLine.length() == 0
                ? context.getString(R.string.location_current_position)
                : addressLine;
    }

    /**
     * Unlike geocodeAddressForLocation, this leaves the location untouched and returns the first
     * address line, or an empty string when there is no result or the lookup throws.
     */
    String getGeocodeAddressLineForLocation(UserLocation location) {
        try {
            final Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
            final List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            Hipster.e(e, "Error while retrieving location (reverse geocoding)");
        }
        return "";
    }

    private Formatter getFormatter(StringBuilder completeString) {
        final Formatter formatter;
        // Metric output follows the device locale, so 3.14 may print as 3,14; the non-metric
        // setting formats with Locale.US.
        final Locale locale = isMetricSystem ? Locale.getDefault() : Locale.US;
        formatter = new Formatter(completeString, locale);
        return formatter;
    }
}
