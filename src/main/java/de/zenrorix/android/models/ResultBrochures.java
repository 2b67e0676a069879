/*
 * Downloads a search response and keeps its matching and additional brochures in two SparseArrays,
 * dropping entries whose brochure is null or expired. Both the constructor and update rebuild the
 * arrays from scratch through getRemoteProductSearchResults. Index-based access through get,
 * getBrochure and isInFavorite treats the two arrays as one sequence: matching results first, then
 * additional ones. size is the sum of both counts. JSON and HTTP errors are only logged, which
 * keeps whatever was parsed before the failure.
 */
package de.zenrorix.android.models;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.manager.FavoriteManager;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brochures search result from the server
 */
public class ResultBrochures implements BrochureCardsGridAdapter.BrochureCardData {

    // key for the matching brochures that the server returns
    public static final String BROCHURES_RESULT = "resultBrochures";

    // key for the additional brochures that the server returns
    public static final String BROCHURES_RESULT_ADDITIONAL = "additionalResultBrochures";

    public static final String TAG = "Brochures";

    // the resulting matching brochures from the server
    SparseArray<ResultBrochure> mMatchingResults;

    // the resulting additional brochures from the server
    SparseArray<ResultBrochure> mAdditionalResults;

    /**
     * creates a matching brochures from url
     */
    public ResultBrochures(String url, Context context) {
        getRemoteProductSearchResults(url, context);
    }

    /**
     * updates a matching brochure from url
     */
    public void update(String url, Context context) {
        getRemoteProductSearchResults(url, context);
    }

    /**
     * receives the matching brochure from a JSON response
     */
    public void getRemoteProductSearchResults(String url, Context context) {
        try {
            // Both arrays are recreated before the fetch, so a failed request leaves empty or
            // partial results rather than the previous ones.
            mMatchingResults = new SparseArray<ResultBrochure>();
            mAdditionalResults = new SparseArray<ResultBrochure>();
            JSONObject jsonResult = WebHelper.getHttpJson(url);
            JSONArray matchingBrochuresJSON = jsonResult.getJSONArray(BROCHURES_RESULT);

            int length = matchingBrochuresJSON.length();
            // id only advances for kept entries, so keys stay contiguous from 0, which get relies
            // on. For entries A (expired), B and C, B lands at key 0 and C at key 1.
            for (int i = 0, id = 0; i < length; i++) {
                ResultBrochure b = new ResultBrochure(matchingBrochuresJSON.getJSONObject(i), context, ResultBrochure.TYPE_RESULT_BROCHURES_MATCHING);
                if (b != null && b.getBrochure() != null && !b.getBrochure().isExpired()) {
                    mMatchingResults.put(id++, b);
                }
            }

            // This key is also required. If it is missing, the JSONException keeps the matching
            // results already parsed and leaves the additional array empty.
            JSONArray additionalBrochuresJSON = jsonResult.getJSONArray(BROCHURES_RESULT_ADDITIONAL);

            length = additionalBrochuresJSON.length();
            // id2 keeps the additional keys contiguous from 0 on their own, independent of the
            // matching keys.
            for (int i = 0, id2 = 0; i < length; i++) {
                ResultBrochure b = new ResultBrochure(additionalBrochuresJSON.getJSONObject(i), context, ResultBrochure.TYPE_RESULT_BROCHURES_ADDITIONAL);
                if (b != null && b.getBrochure() != null && !b.getBrochure().isExpired()) {
                    mAdditionalResults.put(id2++, b);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "There was a JSON parsing error", e);
        } catch (HttpException e) {
            Log.e(TAG, "There was a JSON parsing error", e);
        }
    }

    @Override
    public Brochure getBrochure(int i) {
        return get(i).getBrochure();
    }

    @Override
    public int size() {
        return getMatchingResultsCount() + getAdditionalResultsCount();
    }

    @Override
    public boolean isInFavorite(Context context, int i) {

        // The favorite type and id follow the first matching case: retailer id, then mall id,
        // otherwise the retailer name under "SEARCH".
        final String mUpFavoriteType;
        final String mUpFavoriteId;

        if (get(i).getBrochure().isRetailer()) {
            mUpFavoriteType = "RETAILER";
            mUpFavoriteId = String.valueOf(get(i).getBrochure().getRetailerId());
        } else if (get(i).getBrochure().isMall()) {
            mUpFavoriteType = "MALL";
            mUpFavoriteId = String.valueOf(get(i).getBrochure().getMallId());
        } else {
            mUpFavoriteType = "SEARCH";
            mUpFavoriteId = String.valueOf(get(i).getBrochure().getRetailerName());
        }

        return FavoriteManager.getInstance(context).isInFavorite(mUpFavoriteType, mUpFavoriteId);
    }


    public ResultBrochure get(int i) {
        // Indices below the matching count read the matching array, and the rest are shifted into
        // the additional array. With 3 matching and 2 additional, i = 4 reads additional key 1. An
        // index past size gets null from SparseArray.get.
        if (mMatchingResults != null && i < mMatchingResults.size()) {
            return mMatchingResults.get(i);
        } else if (mAdditionalResults != null) {
            return mAdditionalResults.get(i - getMatchingResultsCount());
        }
        return null;
    }

    public int getMatchingResultsCount() {
        return mMatchingResults != null ? mMatchingResults.size() : 0;
    }

    public int getAdditionalResultsCount() {
        return mAdditionalResults != null ? mAdditionalResults.size() : 0;
    }

    @Override
    public int hashCode() {
        // Folds each brochure's hash in index order with multiplier 31, so the same brochures in a
        // different order hash differently.
        int hash = 1;
        for (int i = 0; i < this.size(); i++) {
            hash = hash * 31 + getBrochure(i).hashCode();
        }
        return hash;
    }

}
