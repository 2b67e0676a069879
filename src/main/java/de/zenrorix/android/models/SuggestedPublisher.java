/*
 * A retailer with two extra logo URLs, built either from a JSON object or from explicit values;
 * the JSON constructor passes the object to the superclass first and then reads both URL keys
 * defined below.
 */
package de.zenrorix.android.models;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestedPublisher extends Retailer {

    public static final String STORE_IPHONE_LOGO_URL = "iphoneLogoUrl";
    public static final String STORE_IPHONE_HIGHRES_LOGO_URL = "iphoneHighResLogoUrl";

    private String mIPhoneLogoUrl;
    private String mIPhoneHighResLogoUrl;

    public SuggestedPublisher(JSONObject json) throws JSONException {
        super(json);
        // getString throws JSONException when either key is absent, so JSON input must carry both
        // URLs.
        mIPhoneLogoUrl = json.getString(STORE_IPHONE_LOGO_URL);
        mIPhoneHighResLogoUrl = json.getString(STORE_IPHONE_HIGHRES_LOGO_URL);
    }

    public SuggestedPublisher(int id, String name, String ipLogo, String ipHighLogo) {
        super(id, name);
        mIPhoneLogoUrl = ipLogo;
        mIPhoneHighResLogoUrl = ipHighLogo;
    }

    public String getIPhoneLogoUrl() {
        return mIPhoneLogoUrl;
    }

    public String getIPhoneHighResLogoUrl() {
        return mIPhoneHighResLogoUrl;
    }
}
