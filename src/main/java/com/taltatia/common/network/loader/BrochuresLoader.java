/*
 * Loads a list of brochures off the main thread for a support-library loader, and reuses the last
 * result while it is still current. onStartLoading delivers the cached list when Brochures.isOld
 * says it still matches the current location and sector filter. Otherwise it forces
 * loadInBackground, which picks an endpoint from the sort option, adds location, distance,
 * optional sector and coupon filters and a limit of 200, and fetches through BrochuresManager. The
 * injected collaborators must be filled in the constructor before any load runs, and mBrochures is
 * the state shared between the start step and the background step.
 */
package com.taltatia.common.network.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import org.json.JSONException;

public class BrochuresLoader extends AsyncTaskLoader<Brochures> {

    /**
     * Sort options passed to the constructor. The first three choose a server endpoint;
     * OPTION_ALPHABETICALLY (-1) falls to the popular endpoint in getBrochures and is then sorted
     * locally by publisher name.
     */
    public static final int OPTION_NEW = 0;
    public static final int OPTION_NEAR = 1;
    public static final int OPTION_POPULAR = 2;
    public static final int OPTION_ALPHABETICALLY = -1;

    @Inject
    SettingsStorage mSettingsStorage;
    @Inject
    LocationHelper mLocationHelper;
    @Inject
    BrochuresManager mBrochuresManager;
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;

    /**
     * Last loaded list, kept across starts so a current one can be delivered without a new
     * request. It is null before the first load and after a load that ran with no location set.
     */
    private Brochures mBrochures;
    private int mSortOption;
    private boolean mOnlyWithCoupons;
    private boolean mIgnoreSectorFilter;

    public BrochuresLoader(Context context, int sortOption) {
        super(context);
        // Injection has to happen here, before onStartLoading or loadInBackground read the
        // injected fields.
        AppDependencyInjection.getComponent(context).inject(this);
        mSortOption = sortOption;
    }

    public BrochuresLoader(Context context, int sortOption, boolean onlyWithCoupons) {
        this(context, sortOption);
        mOnlyWithCoupons = onlyWithCoupons;
    }

    @Override
    protected void onStartLoading() {
        if(mBrochures != null) {
            boolean isBrochureOld = true;
            try {
                // A missing location leaves isBrochureOld at true, so the loader refetches rather
                // than delivering a list it cannot check.
                isBrochureOld = mBrochures.isOld(mLocationHelper.getLocationParams(), mSettingsStorage.readStringValue("sector_filter"));
            } catch (LocationNotSetException e) {
                Hipster.e(e, "failed to determine if brochure is old because location isn't set. ");
            }

            if(!isBrochureOld) {
                deliverResult(mBrochures);
            } else {
                forceLoad();
            }
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public Brochures loadInBackground() {
        try {
            // If the request throws, this assignment is skipped and whatever list was cached
            // before (or null) is returned below.
            mBrochures = getBrochures(mSortOption);
            switch (mSortOption) {
                case OPTION_ALPHABETICALLY:
                    sortBrochuresAlphabetically();
                    break;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        return mBrochures;
    }

    /**
     * @param ignore true to get brochures regardless the sector filter and false to respect sector filter
     */
    public void setIgnoreSectorFilter(boolean ignore) {
        mIgnoreSectorFilter = ignore;
    }

    /**
     * sends http request
     */
    private Brochures getBrochures(int brochureOption) throws IOException, JSONException {
        String urlBlueprintType;
        switch (brochureOption) {
            case OPTION_NEW:
                urlBlueprintType = "brochuresListNewV2";
                break;
            case OPTION_NEAR:
                urlBlueprintType = "brochuresListNearV2";
                break;
            case OPTION_POPULAR:
            default:
                urlBlueprintType = "brochuresListPopularV2";
                break;
        }
        
        UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder(urlBlueprintType);

        try {
            urlBuilder.location().distance();
        } catch (LocationNotSetException e) {
            e.printStackTrace();
            // Returning null makes loadInBackground store and deliver null;
            // sortBrochuresAlphabetically returns early in that case.
            return null;
        }

        // The sector filter is applied unless setIgnoreSectorFilter(true) was called before the
        // load started.
        if (!mIgnoreSectorFilter) {
            urlBuilder.sectorFilter();
        }

        if (mOnlyWithCoupons) {
            urlBuilder.couponFilter();
        }

        urlBuilder.limit(200);

        return mBrochuresManager.createFromRemote(urlBuilder.buildUrl());
    }

    private void sortBrochuresAlphabetically() {
        // nothing was loaded, e.g. because the location isn't set
        if (mBrochures == null) {
            return;
        }
        Collections.sort(mBrochures, new Comparator<Brochure>() {

            @Override
            public int compare(Brochure lhs, Brochure rhs) {
                // Case-insensitive, so "alpha" sorts before "Beta". Collections.sort is stable, so
                // equal names keep the order the server returned.
                return lhs.getPublisherName().compareToIgnoreCase(rhs.getPublisherName());
            }
        });
    }
}
