/*
 * Holds a list of retailers filled from the "retailers" array of a JSON response fetched from a
 * URL. The URL constructor and update both clear the list and refetch. A null response leaves the
 * list empty. Parsing stops at the first bad entry but keeps the retailers added before it, and
 * errors are only logged or printed.
 */
package de.zenrorix.android.models;

import android.content.Context;
import android.util.Log;

import de.zenrorix.android.helper.WebHelper;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailerExamples extends ArrayList<Retailer> {

    private static final long serialVersionUID = 1L;

    final static String TAG = "ProductExamples";

    public RetailerExamples() {

    }

    public RetailerExamples(String url) {
        getRemoteExamples(url);
    }

    public static RetailerExamples getRetailerExamples(Context context) {
        // Returns null for any context.
        return null;
    }

    public void update(String url) {
        getRemoteExamples(url);
    }

    private void getRemoteExamples(String url) {
        // Clearing first means each fetch replaces the contents rather than appending to them.
        clear();
        try {

            JSONObject jsonResult = WebHelper.getHttpJson(url);

            if (jsonResult != null) {
                JSONArray retailersJSON = jsonResult.getJSONArray("retailers");

                for (int i = 0; i < retailersJSON.length(); i++) {
                    Retailer r = new Retailer(retailersJSON.getJSONObject(i));

                    if (r != null) {
                        add(r);
                    }
                }
            }
        }
        catch (JSONException e) {
            Log.e(TAG, "There was a JSON parsing error", e);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
