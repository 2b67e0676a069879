/*
 * Runs a product search for the query passed to the constructor and builds the result brochures
 * from it. getData assembles the search URL and stores the parsed result in mResults. When
 * mResults is set, onStartLoading delivers it again instead of searching anew. A stop cancels the
 * load in flight.
 */
package de.zenrorix.android.loader;

import android.content.Context;

import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

/**
 * Loader class for product searches.
 */
public class ProductSearchLoader extends FlaggedBrochuresLoader<ResultBrochures> {

    private static final String TAG = "ProductSearchLoader";

    private String mQuery;
    private ResultBrochures mResults;

    public ProductSearchLoader(Context context, String query) {
        super(context);
        this.mQuery = query;
    }

    @Override
    protected void onStartLoading() {
        if (mResults != null) {
            deliverResult(mResults);
        } else {
            forceLoad();
        }
    }

    @Override
    protected ResultBrochures getData() {
        UrlBuilder urlBuilder = new UrlBuilder("productSearchSplitList");
        String url;
        // Results are capped at 100 and scoped by the user's location and distance setting.
        urlBuilder.query(mQuery).limit(100).location().distance(getContext());
        try {
            url = urlBuilder.buildUrl(getContext());
            // An HTTP failure leaves mResults unchanged, so an earlier result or null is returned.
            mResults = new ResultBrochures(url, getContext());
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return mResults;
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
