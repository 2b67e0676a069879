/*
 * Fetches JSON from a URL and turns its resultBrochures array and optional
 * additionalResultBrochures array into two lists of FavoriteBrochureResult, skipping null or
 * expired brochures. get, getBrochure and size present both lists as one sequence, with matching
 * results first and additional results after them. After both lists are filled, each brochure id
 * is mapped to the location FavoriteManager.getFavoriteCreationLocation returns for it.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.support.v4.util.Pair;

import com.taltatia.common.cards.BrochureCardCollection;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteBrochureResultLists implements BrochureCardCollection {

    public static final String BROCHURES_RESULT = "resultBrochures";
    public static final String BROCHURES_RESULT_ADDITIONAL = "additionalResultBrochures";
    @Inject
    NetworkConnector mWebConnector;
    @Inject
    FavoriteManager mFavoriteManager;
    List<FavoriteBrochureResult> mAdditionalResults;
    List<FavoriteBrochureResult> mMatchingResults;
    Map<Long, Pair<Double, Double>> mBrochureIdLocationMap;

    /**
     * All the work, including the blocking fetch, runs in this constructor. An IOException or
     * JSONException propagates and no instance results.
     */
    public FavoriteBrochureResultLists(String source, Context context) throws IOException, JSONException {
        // Injection must come first: the fetch uses mWebConnector and the map step uses
        // mFavoriteManager.
        AppDependencyInjection.getComponent(context).inject(this);
        getRemoteResultBrochures(source, context);
        populateBrochureIdLocationMap();
    }

    @Override
    public Brochure getBrochure(final int index) {
        return get(index).getBrochure();
    }

    @Override
    public int size() {
        return getMatchingResultsCount() + getAdditionalResultsCount();
    }

    /**
     * Combines brochure hashes in index order with multiplier 31, so order matters: hashes 5 then
     * 7 give 31*(31*1+5)+7 = 1123.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int index = 0; index < size(); index++) {
            hashCode = 31 * hashCode + getBrochure(index).hashCode();
        }
        return hashCode;
    }

    public FavoriteBrochureResult get(int index) {
        // Indexes below the matching count read the matching list. With 2 matching results, index
        // 3 reads additional index 1.
        if (mMatchingResults != null && index < mMatchingResults.size()) {
            return mMatchingResults.get(index);
        } else if (mAdditionalResults != null) {
            // An index past both lists goes on to List.get and throws IndexOutOfBoundsException.
            return mAdditionalResults.get(index - getMatchingResultsCount());
        }
        // Reached only if a list is null, which cannot happen once the constructor has finished,
        // because both lists are created before the fetch.
        return null;
    }

    public int getMatchingResultsCount() {
        return mMatchingResults != null ? mMatchingResults.size() : 0;
    }

    public int getAdditionalResultsCount() {
        return mAdditionalResults != null ? mAdditionalResults.size() : 0;
    }


    /**
     * Returns null for an id in neither list; for a listed id it returns whatever
     * getFavoriteCreationLocation gave.
     */
    public Pair<Double, Double> getBrochureLocation(final Long brochureId) {
        return mBrochureIdLocationMap.get(brochureId);
    }

    private void getRemoteResultBrochures(String url, Context context) throws IOException, JSONException {
        mMatchingResults = new ArrayList<>();
        mAdditionalResults = new ArrayList<>();
        JSONObject jsonResult = mWebConnector.getHttpJson(url);
        // getJSONArray makes resultBrochures mandatory, while optJSONArray below lets
        // additionalResultBrochures be absent.
        JSONArray matchingBrochuresJSON = jsonResult.getJSONArray(BROCHURES_RESULT);
        parseJSONArrayIntoResultList(context, matchingBrochuresJSON, mMatchingResults);

        JSONArray additionalBrochuresJSON = jsonResult.optJSONArray(BROCHURES_RESULT_ADDITIONAL);
        if (additionalBrochuresJSON != null) {
            parseJSONArrayIntoResultList(context, additionalBrochuresJSON, mAdditionalResults);
        }
    }

    private void parseJSONArrayIntoResultList(Context context, JSONArray brochuresJSON,
                                              List<FavoriteBrochureResult> favoriteBrochureResultList)
            throws IOException, JSONException {
        int total = brochuresJSON.length();
        for (int i = 0; i < total; i++) {
            // Any entry that throws aborts the whole load, because the exception propagates out of
            // this loop.
            FavoriteBrochureResult result = new FavoriteBrochureResult(context, brochuresJSON.getJSONObject(i));
            // Null and expired brochures are skipped, so list sizes can be smaller than the JSON
            // arrays and positions shift to match.
            if (result.getBrochure() != null && !result.getBrochure().isExpired()) {
                favoriteBrochureResultList.add(result);
            }
        }
    }

    /**
     * This map makes it easy to determine the location where a brochureId was stored as favorite.
     */
    private void populateBrochureIdLocationMap() {
        // Sized to the total result count; an id present in both lists ends up as a single entry.
        mBrochureIdLocationMap = new HashMap<>(mMatchingResults.size() + mAdditionalResults.size());
        addToBrochureLocationMap(mMatchingResults);
        addToBrochureLocationMap(mAdditionalResults);
    }

    private void addToBrochureLocationMap(List<FavoriteBrochureResult> favoriteBrochureResultList) {
        for (FavoriteBrochureResult favoriteBrochureResult : favoriteBrochureResultList) {
            // getBrochure is non-null here because parseJSONArrayIntoResultList added only results
            // that have a brochure.
            long brochureId = favoriteBrochureResult.getBrochure().getId();
            Pair<Double, Double> brochureCoordinates = mFavoriteManager.getFavoriteCreationLocation(brochureId);
            mBrochureIdLocationMap.put(brochureId, brochureCoordinates);
        }
    }
}
