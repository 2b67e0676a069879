/*
 * Store location parsed from one entry of a "stores" array. After the shared ShoppingLocation
 * fields, it reads retailer, phone, extra information and data URL. It also parses the store's
 * brochures when the JSON carries them and records whether the store lies in a named mall. Each
 * brochure is given the store's distance.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.model.Brochures;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store extends ShoppingLocation {

    public static final String TELNUMBER = "telNumber";
    public static final String RETAILER_ID = "retailerId";
    public static final String ADDITIONAL_INFORMATION_KEY = "additionalInformation";
    public static final String RETAILER_NAME = "retailerName";
    public static final String MALL = "mall";
    public static final String BROCHURE_LIST = "brochureList";
    public static final String STORE_DATA_URL = "storeDataUrl";
    public static final String TAG = "Store";
    public static final String MALL_TITLE = "title";

    private String mAdditionalInformation;
    private String mTelnumber;
    private Brochures mBrochures = null;
    private int mRetailerId;
    private String mRetailerName;
    private String mStoreDataUrl;
    private String mMallName;
    private boolean mIsInMall;

    public Store(BrochuresManager brochuresManager, Context context, JSONObject storeJSON) throws
            JSONException {
        super(storeJSON);

        // Retailer, phone, extra information and data URL fall back to 0 or an empty string when
        // missing.
        mRetailerId = storeJSON.optInt(RETAILER_ID);
        mRetailerName = storeJSON.optString(RETAILER_NAME);
        mTelnumber = storeJSON.optString(TELNUMBER);
        mAdditionalInformation = storeJSON.optString(ADDITIONAL_INFORMATION_KEY);
        mStoreDataUrl = storeJSON.optString(STORE_DATA_URL);
        // Without a brochureList key mBrochures stays null, which getNumberOfBrochures reports as
        // 0 and Mall receives through getBrochures.
        if (storeJSON.has(BROCHURE_LIST)) {
            JSONArray brochuresJSON = storeJSON.getJSONArray(BROCHURE_LIST);
            mBrochures = brochuresManager.createFromJson(brochuresJSON);
            for (int i = 0; i < mBrochures.size(); i++) {
                // Every brochure gets the same store distance, which is NaN when the JSON has
                // none.
                mBrochures.get(i).setDistance(context, mDistance);
            }
        }
        JSONObject mall = storeJSON.optJSONObject(MALL);
        if (mall != null) {
            mMallName = mall.optString(MALL_TITLE);
            // A mall object whose title is missing or empty leaves mIsInMall false and mMallName
            // as an empty string.
            if (!TextUtils.isEmpty(mMallName)) {
                mIsInMall = true;
            }
        }
    }

    /**
     * Leaves all fields at their defaults: no brochures, not in a mall, and null strings.
     */
    public Store() {
        super();
    }

    public String getAdditionalInformation() {
        return mAdditionalInformation;
    }

    public String getTelNumber() {
        return mTelnumber;
    }

    public Brochures getBrochures() {
        return mBrochures;
    }

    public int getNumberOfBrochures() {
        return (mBrochures == null) ? 0 : mBrochures.size();
    }

    public int getRetailerId() {
        return mRetailerId;
    }

    public void setRetailerId(int retailerId) {
        this.mRetailerId = retailerId;
    }

    public String getRetailerName() {
        return mRetailerName;
    }

    public void setRetailerName(String retailerName) {
        this.mRetailerName = retailerName;
    }

    public String getStoreDataUrl() {
        return mStoreDataUrl;
    }

    public void setStoreDataUrl(String storeDataUrl) {
        this.mStoreDataUrl = storeDataUrl;
    }

    public boolean isInMall() {
        return mIsInMall;
    }

    public String getMallName() {
        return mMallName;
    }

}
