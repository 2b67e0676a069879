/*
 * Loads one brochure for the viewer on a background thread. It builds the brochure detail URL from
 * the id and optional location, fetches and parses it through BrochureHelper, and sets the
 * requested page, page type and location on the result. The result is kept in mBrochure, so a
 * restart with the same id delivers it without a new request. Each background load also marks the
 * brochure as read on a separate thread, and it can first empty the brochure image cache.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.ViewerBrochure;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

public class BrochureLoader extends AsyncTaskLoader<ViewerBrochure> {

	private static final String TAG = "BrochureLoader";
	
	private ViewerBrochure mBrochure;
	
	private final int mBrochureId;
	private int mPage;
	private String mLocationParam;
	private String mPageType;
	private String mImageNormal;
	private String mImageZoom;
	private boolean mIsCalledFromFavorite;
	private boolean mClearImageCache;
	
	public BrochureLoader(Context context, int brochureId, int page,
			String locationParam, String pageType, String imageNormal,
			String imageZoom, boolean isCalledFromFavorite, boolean clearImageCache) {
		super(context);
		mBrochureId = brochureId;
		mPage = page;
		mLocationParam = locationParam;
		mPageType = pageType;
		mImageNormal = imageNormal;
		mImageZoom = imageZoom;
		mIsCalledFromFavorite = isCalledFromFavorite;
		mClearImageCache = clearImageCache;
	}

	@Override
	protected void onStartLoading() {
        // The cached result is reused only for the same brochure id. Otherwise, including after a
        // failed load that left it null, a new background load starts.
        if (mBrochure != null && mBrochure.getId() == mBrochureId) {
            deliverResult(mBrochure);
        } else {
            forceLoad();
        }
	}
	
	@Override
	public ViewerBrochure loadInBackground() {
		// While the flag is set, the brochure image cache directory is emptied before each fetch
		// by this loader.
		if (mClearImageCache) {
			ImageCacheManager.clearCache(ImageCacheManager.getCacheDir(getContext(), "brochure"));
		}
		
		ViewerBrochure brochure = null;
		try {
			// On HttpException the brochure stays null and null is delivered; the page, type and
			// location are set only after a successful fetch.
			brochure = (ViewerBrochure) BrochureHelper.getBrochure(getBrochureUrl(), mImageNormal, mImageZoom, getContext(), true);
	        brochure.setCurrentPage(mPage);
	        brochure.setPageType(mPageType);
	        brochure.setLocation(mLocationParam);
		} catch (HttpException e) {
			e.printStackTrace();
		}
		
        // The brochure is marked as read on its own thread whether or not the fetch succeeded. The
        // source is EXPLICIT when it was opened from favorites and IMPLICIT otherwise.
        new Thread(new Runnable() {
			@Override
			public void run() {
				String source = "IMPLICIT";
				if (mIsCalledFromFavorite) {
					source = "EXPLICIT";
				}
				FavoriteManager.getInstance(getContext()).markBochureAsRead(mBrochureId, source);
			}
		}).start();

        mBrochure = brochure;
		return brochure;
	}
	
	private String getBrochureUrl() throws HttpException {
		UrlBuilder builder = new UrlBuilder("brochureDetails", String.valueOf(mBrochureId));
		// The location part is added only when a location parameter was passed, and an empty
		// string counts as none.
		if (!TextUtils.isEmpty(mLocationParam)) {
			builder.location();
		}
		return builder.buildUrl(getContext());
	}
}
