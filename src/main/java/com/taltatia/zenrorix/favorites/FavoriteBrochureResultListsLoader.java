/*
 * Loads FavoriteBrochureResultLists on a background thread. It builds the URL from a
 * brochurePagesList builder and passes the constructor's query string to brochureIdPagePairs. The
 * last result is cached in mResults, so a restart delivers it at once instead of fetching again.
 */
package com.taltatia.zenrorix.favorites;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

public class FavoriteBrochureResultListsLoader extends AsyncTaskLoader<FavoriteBrochureResultLists> {
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;
    private FavoriteBrochureResultLists mResults;
    private String mQuery;

    public FavoriteBrochureResultListsLoader(Context context, String pairs) {
        super(context);
        // Injection fills mUrlBuilderFactory, which loadInBackground needs.
        AppDependencyInjection.getComponent(context).inject(this);
        mQuery = pairs;
    }

    @Override
    protected void onStartLoading() {
        // A cached result skips the network; only a null cache, such as after a failed first load,
        // triggers forceLoad.
        if (mResults != null) {
            deliverResult(mResults);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public FavoriteBrochureResultLists loadInBackground() {
        try {
            UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("brochurePagesList");
            urlBuilder.brochureIdPagePairs(mQuery);
            // On IOException or JSONException the stack trace is printed and the previous mResults
            // is returned, which is null on a first load.
            mResults = new FavoriteBrochureResultLists(urlBuilder.buildUrl(), getContext());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return mResults;
    }
}
