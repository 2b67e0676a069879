/*
 * Holds two lists of retailers for onboarding and tells whether any of them is already a favorite.
 * The first list is parsed from a JSON feed fetched over the network. The second is handed in by
 * the caller. Dependencies are injected in the constructor, so the connector and favorite manager
 * are set before any other method runs. Both lists stay null until they are set.
 */
package com.taltatia.zenrorix.onboarding;

import android.content.Context;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class SuggestedPublishers {
    @Inject
    FavoriteManager mFavoriteManager;
    @Inject
    NetworkConnector mWebConnector;

    private List<SuggestedPublisher> mSuggestedRetailers;
    private List<SuggestedPublisher> mNearRetailers;

    private static final String JSON_ARRAY_SUGGESTED_PUBLISHERS = "suggestedPublishers";

    public SuggestedPublishers(Context context) {
        AppDependencyInjection.getComponent(context).inject(this);
    }

    public List<SuggestedPublisher> getSuggestedRetailers() {
        return mSuggestedRetailers;
    }

    /**
     * Reads the "suggestedPublishers" array from the fetched JSON and builds one
     * SuggestedPublisher per element. Network and parse errors go to the caller. An empty array
     * leaves the list as it was, which is null on a fresh object, so getSuggestedRetailers can
     * return null.
     */
    public void setSuggestedRetailers(String sourceUrl) throws IOException, JSONException {
        JSONArray suggestedPublisherJSON = mWebConnector.getHttpJson(sourceUrl)
                .getJSONArray(JSON_ARRAY_SUGGESTED_PUBLISHERS);
        final int count = suggestedPublisherJSON.length();
        Hipster.d("suggested publisher size %d", count);
        if (count != 0) {
            mSuggestedRetailers = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                SuggestedPublisher suggestedPublisher = new SuggestedPublisher(
                        suggestedPublisherJSON.getJSONObject(i));
                mSuggestedRetailers.add(suggestedPublisher);
            }
        }
    }

    public List<SuggestedPublisher> getNearRetailers() {
        return mNearRetailers;
    }

    public void setNearRetailers(List<SuggestedPublisher> nearRetailers) {
        mNearRetailers = nearRetailers;
    }

    /**
     * Checks the suggested list before the near list. Each retailer id is turned into a string and
     * looked up under the "RETAILER" type, and the first match returns true. If both lists are
     * null or empty, the result is false.
     */
    public boolean hasFavorite() {
        if (mSuggestedRetailers != null) {
            for (SuggestedPublisher suggestedPublisher : mSuggestedRetailers) {
                if (mFavoriteManager.isInFavorite("RETAILER",
                        String.valueOf(suggestedPublisher.getId()))) {
                    return true;
                }
            }
        }
        if (mNearRetailers != null) {
            for (SuggestedPublisher suggestedPublisher : mNearRetailers) {
                if (mFavoriteManager.isInFavorite("RETAILER",
                        String.valueOf(suggestedPublisher.getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empties the lists in place rather than nulling them, so any list reference already handed
     * out by a getter is emptied too.
     */
    public void clear() {
        if (mSuggestedRetailers != null) {
            mSuggestedRetailers.clear();
        }
        if (mNearRetailers != null) {
            mNearRetailers.clear();
        }
    }
}
