/*
 * Converts a Places API Place into a Gson-serializable object whose public fields become the JSON
 * keys named in each SerializedName. from() fills every field in one pass, turning the numeric
 * price level and place types into strings through KrakenPriceLevel and KrakenPlaceType.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload;

import com.google.android.gms.location.places.Place;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KrakenPlace {

    @SerializedName("formattedAddress")
    @Expose
    public String formattedAddress;

    @SerializedName("addressComponents")
    @Expose
    public List<AddressComponent> addressComponents = null;

    @SerializedName("geometry")
    @Expose
    public Geometry geometry;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("openNowStatus")
    @Expose
    public String openNowStatus;

    @SerializedName("placeID")
    @Expose
    public String placeID;

    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;

    @SerializedName("priceLevel")
    @Expose
    public String priceLevel;

    @SerializedName("rating")
    @Expose
    public float rating;

    @SerializedName("types")
    @Expose
    public List<String> types = null;

    public static KrakenPlace from(Place place) {
        KrakenPlace krakenPlace = new KrakenPlace();

        krakenPlace.geometry = new Geometry(place.getLatLng());
        // Each toString call here and below throws NullPointerException if the Place returns null
        // for the name, phone number or address.
        krakenPlace.name = place.getName().toString();
        krakenPlace.phoneNumber = place.getPhoneNumber().toString();
        krakenPlace.formattedAddress = place.getAddress().toString();
        // The open status is always sent as "unknown".
        krakenPlace.openNowStatus = "unknown";
        krakenPlace.placeID = place.getId();
        krakenPlace.rating = place.getRating();
        krakenPlace.priceLevel = KrakenPriceLevel.getPriceLevel(place.getPriceLevel());

        // Each code is unboxed and mapped, so the list keeps input order and duplicates, and
        // unknown codes become "other"; a null entry would throw NullPointerException.
        List<Integer> placeTypes = place.getPlaceTypes();
        krakenPlace.types = new ArrayList<>(placeTypes.size());
        for (Integer placeType : placeTypes) {
            krakenPlace.types.add(KrakenPlaceType.getPlaceType(placeType));
        }

        // Set to an empty list rather than left null, so Gson writes [] instead of omitting the
        // key.
        krakenPlace.addressComponents = new ArrayList<>(0);
        return krakenPlace;
    }
}
