/*
 * Pairs a parsed Brochure with the page number and closest-store distance from one JSON result
 * entry. The JSON constructor gets a BrochureParser from the app's injection component, parses the
 * nested brochure object and passes the distance on to the brochure. getPrettyDistance formats
 * that same distance for display.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;

import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteBrochureResult {
    public static final String BROCHURE = "brochure";
    public static final String BROCHURE_RESULT_PAGE = "page";
    public static final String BROCHURE_RESULT_DISTANCE = "closestStoreDistance";
    Brochure mBrochure;
    Double mClosestStoreDistance;
    /**
     * Stays 0 for the no-argument constructor; optInt also gives 0 when page is missing.
     */
    int mPage = 0;

    public FavoriteBrochureResult() {

    }

    public FavoriteBrochureResult(Context context, JSONObject data) throws IOException, JSONException {
        BrochureParser brochureParser = AppDependencyInjection.getComponent(context).brochuresParser();
        mPage = data.optInt(BROCHURE_RESULT_PAGE);
        // A missing distance becomes NaN, boxed into the Double that setDistance and the formatter
        // both receive.
        mClosestStoreDistance = data.optDouble(BROCHURE_RESULT_DISTANCE);
        // Unlike page and distance, a missing brochure key makes getJSONObject throw JSONException
        // out of this constructor.
        mBrochure = brochureParser.parseBrochure(data.getJSONObject(BROCHURE), true);
        mBrochure.setDistance(context, mClosestStoreDistance);
    }

    public int getPageNr() {
        return mPage;
    }

    public void setPageNr(int pageNr) {
        mPage = pageNr;
    }

    public String getPrettyDistance(Context context) {
        LocationFormatter formatter = new LocationFormatter(context);
        return formatter.getPrettyDistance(mClosestStoreDistance);
    }

    public Brochure getBrochure() {
        return mBrochure;
    }

    public void setBrochure(Brochure brochure) {
        mBrochure = brochure;
    }
}
