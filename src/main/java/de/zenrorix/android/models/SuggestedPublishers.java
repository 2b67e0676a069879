/*
 * Holds two lists of suggested publishers, one of suggestions and one of nearby retailers. The
 * suggestion list can be set directly or filled by fetching and parsing JSON from a URL. hasTicker
 * scans both lists and returns on the first publisher whose isInTicker is true.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.helper.WebHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;

public class SuggestedPublishers {

    private static final String TAG = "SuggestedPublishers";

    private static final String JSON_ARRAY_SUGGESTED_PUBLISHERS = "suggestedPublishers";

    /**
     * Either list may be null, since the no-arg constructor leaves both unset.
     */
    private List<SuggestedPublisher> mSuggestedRetailers;
    private List<SuggestedPublisher> mNearRetailers;

    public SuggestedPublishers(){}

    public SuggestedPublishers(List<SuggestedPublisher> suggestedRetailers,
            List<SuggestedPublisher> nearRetailers)
    {
        mSuggestedRetailers = suggestedRetailers;
        mNearRetailers = nearRetailers;
    }

    public void setSuggestedRetailers(List<SuggestedPublisher> suggestedRetailers) {
        mSuggestedRetailers = suggestedRetailers;
    }

    /**
     * Fetches the URL, reads the array under JSON_ARRAY_SUGGESTED_PUBLISHERS and builds one
     * SuggestedPublisher per element; network or parse failures propagate as exceptions.
     */
    public void setSuggestedRetailers(String url) throws HttpException, JSONException {
        JSONArray jsonPublishersList = WebHelper.getHttpJson(url).getJSONArray(JSON_ARRAY_SUGGESTED_PUBLISHERS);
        int len = jsonPublishersList.length();
        // An empty array leaves mSuggestedRetailers as it was, possibly null, instead of replacing
        // it with an empty list.
        if(len != 0) {
            mSuggestedRetailers = new ArrayList<SuggestedPublisher>();
            for(int ii = 0; ii < len; ii++) {
                SuggestedPublisher suggestion = new SuggestedPublisher(jsonPublishersList.getJSONObject(ii));
                mSuggestedRetailers.add(suggestion);
            }
        }
    }

    public void setNearRetailers(List<SuggestedPublisher> nearRetailers) {
        this.mNearRetailers = nearRetailers;
    }

    public List<SuggestedPublisher> getSuggestedRetailers()
    {
        return mSuggestedRetailers;
    }

    public List<SuggestedPublisher> getNearRetailers()
    {
        return mNearRetailers;
    }

    public boolean hasTicker(Context context) {
        // Null lists are skipped, so an instance with neither list set returns false.
        if(mSuggestedRetailers != null) {
            for(SuggestedPublisher retailer : mSuggestedRetailers) {
                if(retailer.isInTicker(context)) {
                    return true;
                }
            }
        }

        if(mNearRetailers != null) {
            for(SuggestedPublisher retailer : mNearRetailers) {
                if(retailer.isInTicker(context)) {
                    return true;
                }
            }
        }

        return false;
    }
}
