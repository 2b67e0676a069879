/*
 * Retailer extended with a small and a large logo URL, filled either from a JSON object or from
 * explicit values.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.common.network.model.Retailer;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestedPublisher extends Retailer {

    public static final String SMALL_LOGO_URL = "smallLogoUrl";
    public static final String LARGE_LOGO_URL = "icon_224x157";

    private String mSmallLogoUrl;
    private String mLargeLogoUrl;

    public SuggestedPublisher(JSONObject json) throws JSONException {
        super(json);

        // The base constructor parses its own fields first; getString throws JSONException when
        // either logo key is missing, so both keys are required in the JSON.
        mSmallLogoUrl = json.getString(SMALL_LOGO_URL);
        mLargeLogoUrl = json.getString(LARGE_LOGO_URL);
    }

    public SuggestedPublisher(int id, String name, String smallLogoUrl, String largeLogoUrl) {
        super(id, name);

        mSmallLogoUrl = smallLogoUrl;
        mLargeLogoUrl = largeLogoUrl;
    }

    public String getSmallLogoUrl() {
        return mSmallLogoUrl;
    }

    public String getLargeLogoUrl() {
        return mLargeLogoUrl;
    }
}
