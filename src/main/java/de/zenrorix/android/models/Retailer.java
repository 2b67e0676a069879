/*
 * Holds a retailer's id and name, built from JSON or given directly, plus a checked flag and a
 * flag that records whether setChecked was ever called. Equality and hashCode use only the id, so
 * two retailers with the same id but different names are equal. toString returns the name.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.manager.FavoriteManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Retailer {
    private static final String TAG = "Retailer";

    public static final String RETAILER_ID = "retailerId";
    public static final String RETAILER_NAME = "retailerName";

    private int mId;
    private String mName;
    private boolean mChecked;
    private boolean mHasChanged;

    public Retailer(JSONObject retailer) throws JSONException {
        // getInt and getString throw JSONException if either key is missing or has the wrong type.
        mId = retailer.getInt(RETAILER_ID);
        mName = retailer.getString(RETAILER_NAME);
    }

    public Retailer(int id, String name) {
        this.mId = id;
        this.mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setChecked(boolean value) {
        // Set on every call, even when the value does not change.
        mHasChanged = true;
        mChecked = value;
    }

    public boolean isChecked() {
        return mChecked;
    }
    
    public boolean isInTicker(Context c) {
    	// Favorite lookup keyed by the "RETAILER" type and the id as a string.
    	return FavoriteManager.getInstance(c).isInFavorite("RETAILER", String.valueOf(mId));
    }

    public boolean hasChanged() {
        return mHasChanged;
    }

    @Override
    public String toString() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Retailer retailer = (Retailer) o;

        if (mId != retailer.mId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
