/*
 * Models one saved favorite, a retailer, mall, search or sector identified by type and value, as
 * parsed from a server JSON object with its location fields and any result items. Identity is the
 * favorite id alone: equals and hashCode ignore every other field, so two objects with the same id
 * are treated as one in hash sets and maps.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favorite {
    /**
     * Type strings stored in mType and passed as the type key to FavoriteManager lookups.
     */
    public static final String TYPE_MALL = "MALL";
    public static final String TYPE_SEARCH = "SEARCH";
    public static final String TYPE_RETAILER = "RETAILER";
    public static final String TYPE_SECTOR = "SECTOR";

	private long mFavoriteId;
    private String mSubject;
    private String mType;
    private String mValue;
    private String mLocality;
    private String mZip;
    private double mLat;
    private double mLng;
    private String mDeactivationLink;
    /**
     * Stays null unless the JSON has a resultItems array that parses completely.
     */
    private List<FavoriteResult> mResultItems;
    /**
     * The logo URLs are set only through setters; the JSON constructor leaves them null.
     */
    private String mRetailerLogoUrl;
    private String mRetailerLogoWithOffersUrl;
    private String mRetailerHighResLogoUrl;
    private String mRetailerHighResLogoWithOffersUrl;

	public Favorite() {}
	
	public Favorite(JSONObject favoriteJSON) {
        // Scalar fields are read first, so a failure in the result items below still leaves them
        // set.
        parseFavoriteJSON(favoriteJSON);

        try {
            if (favoriteJSON.has("resultItems")) {
                JSONArray resultItemsJSON = favoriteJSON.getJSONArray("resultItems");
                List<FavoriteResult> resultItems = new ArrayList<>(resultItemsJSON.length());

                // A JSONException on any item jumps to the catch before setResultItems runs, so a
                // partly parsed list is discarded.
                for (int m = 0; m < resultItemsJSON.length(); m++) {
                    JSONObject favoriteResultJson = resultItemsJSON.getJSONObject(m);

                    FavoriteResult favoriteResult = new FavoriteResult(favoriteResultJson);
                    resultItems.add(favoriteResult);
                }

                this.setResultItems(resultItems);
            }
        }catch (JSONException jsonex) {
            jsonex.printStackTrace();
        }
	}

    public long getFavoriteId() {
        return mFavoriteId;
    }

    public String getSubject() {
        return mSubject;
    }

    public List<FavoriteResult> getResultItems() {
        return mResultItems;
    }

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getZip() {
        return mZip;
    }

    public String getLocality() {
        return mLocality;
    }

    public String getDeactivationLink() {
        return mDeactivationLink;
    }

    public String getRetailerLogoUrl() {
        return mRetailerLogoUrl;
    }

    public String getRetailerLogoWithOffersUrl() {
        return mRetailerLogoWithOffersUrl;
    }

    public String getRetailerHighResLogoUrl() {
        return mRetailerHighResLogoUrl;
    }

    public String getRetailerHighResLogoWithOffersUrl() {
        return mRetailerHighResLogoWithOffersUrl;
    }

    public void setFavoriteId(long mFavoriteId) {
        this.mFavoriteId = mFavoriteId;
    }

    public void setSubject(String mSubject) {
        this.mSubject = mSubject;
    }

    public void setResultItems(List<FavoriteResult> mResultItems) {
        this.mResultItems = mResultItems;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public void setLat(double mLat) {
        this.mLat = mLat;
    }

    public void setLng(double mLng) {
        this.mLng = mLng;
    }

    public void setZip(String mZip) {
        this.mZip = mZip;
    }

    public void setLocality(String mLocality) {
        this.mLocality = mLocality;
    }

    public void setDeactivationLink(String mDeactivationLink) {
        this.mDeactivationLink = mDeactivationLink;
    }

    public void setRetailerLogoUrl(String mRetailerLogoUrl) {
        this.mRetailerLogoUrl = mRetailerLogoUrl;
    }

    public void setRetailerLogoWithOffersUrl(String mRetailerLogoWithOffersUrl) {
        this.mRetailerLogoWithOffersUrl = mRetailerLogoWithOffersUrl;
    }

    public void setRetailerHighResLogoUrl(String mRetailerHighResLogoUrl) {
        this.mRetailerHighResLogoUrl = mRetailerHighResLogoUrl;
    }

    public void setRetailerHighResLogoWithOffersUrl(String mRetailerHighResLogoWithOffersUrl) {
        this.mRetailerHighResLogoWithOffersUrl = mRetailerHighResLogoWithOffersUrl;
    }

    private void parseFavoriteJSON(JSONObject favorite) {
        // The opt readers never throw. Missing keys give NaN for lat and lng, an empty string for
        // the text fields and 0 for the id.
        this.setLat(favorite.optDouble("lat"));
        this.setLng(favorite.optDouble("lng"));

        this.setZip(favorite.optString("zip"));
        this.setLocality(favorite.optString("locality"));
        this.setSubject(favorite.optString("subject"));
        this.setDeactivationLink(favorite.optString("deactivationLink"));
        this.setFavoriteId(favorite.optLong("id"));
        this.setValue(favorite.optString("value"));
        this.setType(favorite.optString("type"));
    }

    @Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		
		if (this == o) {
			isEqual = true;
		} else if (o == null || getClass() != o.getClass()) {
			isEqual = false;
		} else {
			Favorite favorite = (Favorite) o;
			
			// Only the id is compared, so two favorites with different types or values but the
			// same id are equal.
			isEqual = mFavoriteId == favorite.mFavoriteId;
		}
		
		return isEqual;
	}
	
	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits like Long.hashCode. Id 5 gives 5, and id 2^32 gives 1
		// because the high word 1 is XORed into the low word 0.
		return (int)(mFavoriteId ^ (mFavoriteId >>> 32));
	}

}
