// Stand-in for Google Places (play-services-places), which no registry serves: a place that the
// autocomplete picker hands back.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The library's Place has more members, such as getViewport and getWebsiteUri, that are absent
 * here.
 */
public interface Place {
    String getId();

    List<Integer> getPlaceTypes();

    CharSequence getAddress();

    CharSequence getName();

    LatLng getLatLng();

    CharSequence getPhoneNumber();

    float getRating();

    int getPriceLevel();
}
