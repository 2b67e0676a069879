/*
 * Parses one search-result entry from JSON into a page number, a closest store distance, a
 * highlighting snippet and a Brochure built from the nested "brochure" object. The distance is
 * also stored on that brochure. Any JSON parse error is rethrown as an HttpException, so callers
 * handle one exception type.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.location.LocationHelper;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * a Brochures search result from the server
 */
public class ResultBrochure {

    // keys for JSON responses
    public static final String BROCHURE = "brochure";
    public static final String BROCHURE_RESULT_PAGE = "page";
    public static final String BROCHURE_RESULT_DISTANCE = "closestStoreDistance";
    public static final String BROCHURE_RESULT_HIGHLIGHTING = "highlighting";
    private static final String TAG = "ResultBrochure";

    public static final int TYPE_RESULT_BROCHURES_MATCHING = 0;
    public static final int TYPE_RESULT_BROCHURES_ADDITIONAL = 1;

    int mPage = 0;
    Double mClosestStoreDistance;
    String mHighlighting;
    Brochure mBrochure;

    private int mType;

    public ResultBrochure(JSONObject brochure, Context context, int type) throws HttpException {
        try {
            // The optInt and optDouble reads fall back to 0 and NaN when a key is missing. Only
            // the nested brochure object is required, because getJSONObject throws if it is
            // absent.
            mPage = brochure.optInt(BROCHURE_RESULT_PAGE);
            mClosestStoreDistance = brochure.optDouble(BROCHURE_RESULT_DISTANCE);
            mHighlighting = brochure.optString(BROCHURE_RESULT_HIGHLIGHTING);
            mBrochure = BrochureHelper.getBrochure(brochure.getJSONObject(BROCHURE), context, true);
            // This must come after the brochure is built, because the distance is stored on that
            // object. A missing distance passes NaN here.
            mBrochure.setDistance(context, mClosestStoreDistance);
            mType = type;
        } catch (JSONException e) {
            throw new HttpException("There was a JSON parsing error", e);
        }
    }

    public int getPageNr() {
        return mPage;
    }

    public String getHighlighting() {
        // Turns strong tags into b tags and line breaks into br; mHighlighting is read from the
        // JSON in the constructor.
        return mHighlighting.replaceAll("strong>", "b>").replaceAll("\n", "<br>");
    }

    public Double getClosestStoreDistance() {
        return mClosestStoreDistance;
    }

    public String getPrettyDistance(Context context) {
        // Formats the same value that getClosestStoreDistance returns, using the caller's Context.
        return LocationHelper.getPrettyDistance(mClosestStoreDistance, context);
    }

    public Brochure getBrochure() {
        return mBrochure;
    }
}
