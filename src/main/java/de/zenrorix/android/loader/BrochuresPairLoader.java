/*
 * Loads brochure pages for a query that is sent as the brochureIdPagePairs parameter and wraps the
 * response in ResultBrochures. FlaggedBrochuresLoader applies highlight flags after getData. The
 * first result is kept and delivered again on later starts without a new request.
 */
package de.zenrorix.android.loader;

import android.content.Context;

import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

public class BrochuresPairLoader extends FlaggedBrochuresLoader<ResultBrochures> {
	private static final String TAG = "ProductSearchLoader";
	
	private ResultBrochures mResults;
	private String mQuery;
	
	public BrochuresPairLoader(Context context, String query) {
		super(context);
		mQuery = query;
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
		UrlBuilder urlBuilder = new UrlBuilder("brochurePagesList");
		urlBuilder.param("brochureIdPagePairs", mQuery);
		try {
			// On HttpException mResults keeps its previous value, which is null on a first load.
			mResults = new ResultBrochures(urlBuilder.buildUrl(getContext()), getContext());
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return mResults;
	}
	
	@Override
	protected void onStopLoading() {
		cancelLoad();
	}
}
