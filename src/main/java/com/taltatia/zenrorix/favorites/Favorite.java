/*
 * Holds one favorite entry read from a JSON object: an id, subject, type, value, coordinates, zip,
 * locality, deactivation link, retailer logo URLs, publisher id and an optional list of
 * FavoriteResult items. The JSON constructor first copies the scalar fields with opt getters, so
 * missing keys give defaults rather than errors, and then builds the result list from resultItems.
 * Type strings are normalized to RETAILER, SEARCH, MALL or SECTOR. MANUFACTURER and any unknown
 * value become SEARCH. Equality and hashing rest on the favorite id alone.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.log.Hipster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favorite {

    public static final String SEARCH = "SEARCH";
    public static final String RETAILER = "RETAILER";
    public static final String MALL = "MALL";
    public static final String SECTOR = "SECTOR";
    // Mapped to SEARCH when the type is parsed.
    public static final String MANUFACTURER = "MANUFACTURER";

    /**
     * Marker annotation tagging members that hold a type string; it has no members and performs no
     * checks of its own.
     */
    public @interface Type {
    }

    private long mFavoriteId;
    private String mSubject;
    @Type
    private String mType;
    private String mValue;
    /**
     * Stays null unless the JSON had resultItems or setResultItems was called.
     */
    private List<FavoriteResult> mResultItems;
    /**
     * optDouble yields NaN when lat or lng is absent from the JSON.
     */
    private double mLat;
    private double mLng;
    private String mZip;
    private String mLocality;
    private String mDeactivationLink;
    private String mRetailerLogoUrl;
    private String mRetailerLogoWithOffersUrl;
    private String mRetailerHighResLogoUrl;
    private String mRetailerHighResLogoWithOffersUrl;
    private long mPublisherId;

    public Favorite() {
    }

    /**
     * Scalar fields are parsed before the try, so an exception there is not caught here; only the
     * result-item parsing below is guarded.
     */
    public Favorite(JSONObject favoriteJSON) {
        parseFavoriteJSON(favoriteJSON);
        try {
            if (favoriteJSON.has("resultItems")) {
                JSONArray resultItems = favoriteJSON.getJSONArray("resultItems");
                JSONObject favoriteResultJson;
                // Presized to the array length; items keep the array's order.
                List<FavoriteResult> favoriteResultList = new ArrayList<>(resultItems.length());
                FavoriteResult favoriteResult;
                for (int i = 0; i < resultItems.length(); i++) {
                    favoriteResultJson = resultItems.getJSONObject(i);
                    favoriteResult = new FavoriteResult(favoriteResultJson);
                    favoriteResultList.add(favoriteResult);
                }
                // The list is stored only after every item parsed. If any item throws, the catch
                // leaves mResultItems unchanged, so no partial list is kept.
                setResultItems(favoriteResultList);
            }
        } catch (Exception e) {
            // Any exception goes to Hipster.e followed by send, and the object keeps the scalar
            // fields already set.
            Hipster.e(e).send();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal when it is the same object, or the same exact class with the same id; every other
        // field is ignored, so two favorites parsed without an id (optLong gives 0) compare equal.
        return this == o || !(o == null || getClass() != o.getClass()) && mFavoriteId == ((Favorite) o).mFavoriteId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does. For example, id 0x100000001
        // becomes 0x100000001 ^ 1 = 0x100000000, whose low 32 bits are 0.
        return (int) (mFavoriteId ^ (mFavoriteId >>> 32));
    }

    public long getFavoriteId() {
        return mFavoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        mFavoriteId = favoriteId;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public List<FavoriteResult> getResultItems() {
        return mResultItems;
    }

    public void setResultItems(List<FavoriteResult> resultItems) {
        mResultItems = resultItems;
    }

    @Type
    public String getType() {
        return mType;
    }

    /**
     * Stores the string as given, with none of the normalization setTypeFromString applies.
     */
    public void setType(@Type String type) {
        mType = type;
    }

    /**
     * Uses the same normalization as JSON parsing, so MANUFACTURER or an unknown value is stored
     * as SEARCH.
     */
    public void setTypeFromString(String type) {
        mType = extractTypeFromString(type);
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

    public String getLocality() {
        return mLocality;
    }

    public void setLocality(String locality) {
        mLocality = locality;
    }

    public String getDeactivationLink() {
        return mDeactivationLink;
    }

    public void setDeactivationLink(String deactivationLink) {
        mDeactivationLink = deactivationLink;
    }

    public String getRetailerLogoUrl() {
        return mRetailerLogoUrl;
    }

    public void setRetailerLogoUrl(String retailerLogoUrl) {
        mRetailerLogoUrl = retailerLogoUrl;
    }

    public String getRetailerLogoWithOffersUrl() {
        return mRetailerLogoWithOffersUrl;
    }

    public void setRetailerLogoWithOffersUrl(String retailerLogoWithOffersUrl) {
        mRetailerLogoWithOffersUrl = retailerLogoWithOffersUrl;
    }

    public String getRetailerHighResLogoUrl() {
        return mRetailerHighResLogoUrl;
    }

    public void setRetailerHighResLogoUrl(String retailerHighResLogoUrl) {
        mRetailerHighResLogoUrl = retailerHighResLogoUrl;
    }

    public String getRetailerHighResLogoWithOffersUrl() {
        return mRetailerHighResLogoWithOffersUrl;
    }

    public void setRetailerHighResLogoWithOffersUrl(String retailerHighResLogoWithOffersUrl) {
        mRetailerHighResLogoWithOffersUrl = retailerHighResLogoWithOffersUrl;
    }

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long publisherId) {
        mPublisherId = publisherId;
    }

    private void parseFavoriteJSON(JSONObject favoriteJSON) {
        // opt getters do not throw on absent keys: strings default to empty, doubles to NaN and
        // longs to 0.
        mLat = favoriteJSON.optDouble("lat");
        mLng = favoriteJSON.optDouble("lng");
        mZip = favoriteJSON.optString("zip");
        mLocality = favoriteJSON.optString("locality");
        mSubject = favoriteJSON.optString("subject");
        mDeactivationLink = favoriteJSON.optString("deactivationLink");
        mFavoriteId = favoriteJSON.optLong("id");
        mValue = favoriteJSON.optString("value");
        // A missing type key falls through to the default branch below and becomes SEARCH.
        mType = extractTypeFromString(favoriteJSON.optString("type"));
        mPublisherId = favoriteJSON.optLong("publisherId");
        mRetailerLogoUrl = favoriteJSON.optString("retailerLogoUrl");
        mRetailerLogoWithOffersUrl = favoriteJSON.optString("retailerLogoWithOffersUrl");
        mRetailerHighResLogoUrl = favoriteJSON.optString("retailerHighResLogoUrl");
        mRetailerHighResLogoWithOffersUrl = favoriteJSON.optString("retailerHighResLogoWithOffersUrl");
    }

    /**
     * Returns the input unchanged for the four accepted constants. MANUFACTURER maps to SEARCH
     * silently, while any other value maps to SEARCH after being passed to Hipster.e. Matching
     * uses String equals, so case counts: "retailer" becomes SEARCH.
     */
    @Type
    private String extractTypeFromString(String type) {
        String normType = type;
        switch (type) {
            case RETAILER:
            case SEARCH:
            case MALL:
            case SECTOR: {
                break;
            }
            case MANUFACTURER: {
                normType = Favorite.SEARCH;
                break;
            }
            default: {
                Hipster.e("Invalid favorite type -> %s detected. Falling back to type SEARCH", type);
                normType = Favorite.SEARCH;
            }

        }
        return normType;
    }
}
