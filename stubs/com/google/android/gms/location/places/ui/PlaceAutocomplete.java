// Stand-in for Google Places (play-services-places), which no registry serves. Place search is a
// Google server and is not rebuilt: the intent built here asks for a place picker, which only
// exists where something registers for its action (a test can); otherwise build() reports Play
// services missing. The picker answers with the place in plain extras: place_id, place_name,
// place_address, place_phone (strings), place_lat, place_lng (doubles), place_rating (float),
// place_price_level (int), place_types (int[]); or, with RESULT_ERROR, a Status under "status".
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private PlaceAutocomplete() {
    }

    /** The place in a picker's result, or null when it holds none. */
    public static Place getPlace(Context context, Intent intent) {
        return intent != null && intent.hasExtra("place_lat") && intent.hasExtra("place_lng") ? new PickedPlace(intent) : null;
    }

    public static Status getStatus(Context context, Intent intent) {
        return intent == null ? null : (Status) intent.getParcelableExtra("status");
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(int mode) {
            intent = new Intent(ACTION_PICK_PLACE).putExtra("mode", mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            if (filter != null && filter.getCountry() != null) {
                intent.putExtra("country", filter.getCountry());
            } else {
                intent.removeExtra("country");
            }
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // GooglePlayServicesRepairableException is never thrown here, though the library
            // throws it when Play services need an update or must be enabled. IntentBuilder also
            // lacks the library's setBoundsBias.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
            }
            return new Intent(intent);
        }
    }

    private static final class PickedPlace implements Place {
        private final Intent result;

        PickedPlace(Intent result) {
            this.result = result;
        }

        private CharSequence text(String key) {
            String value = result.getStringExtra(key);
            return value == null ? "" : value;
        }

        @Override
        public String getId() {
            return result.getStringExtra("place_id");
        }

        @Override
        public List<Integer> getPlaceTypes() {
            List<Integer> types = new ArrayList<>();
            int[] values = result.getIntArrayExtra("place_types");
            if (values != null) {
                for (int value : values) {
                    types.add(value);
                }
            }
            return types;
        }

        @Override
        public CharSequence getAddress() {
            return text("place_address");
        }

        @Override
        public CharSequence getName() {
            return text("place_name");
        }

        @Override
        public LatLng getLatLng() {
            return new LatLng(result.getDoubleExtra("place_lat", 0), result.getDoubleExtra("place_lng", 0));
        }

        @Override
        public CharSequence getPhoneNumber() {
            return text("place_phone");
        }

        /** Negative when the place has no rating. */
        @Override
        public float getRating() {
            return result.getFloatExtra("place_rating", -1f);
        }

        /** Negative when the price level is unknown. */
        @Override
        public int getPriceLevel() {
            return result.getIntExtra("place_price_level", -1);
        }
    }
}
