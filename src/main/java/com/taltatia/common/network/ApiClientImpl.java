/*
 * Builds a brochures request URL from a sort option and a coupon flag, then hands it to
 * BrochuresManager.createFromRemote inside a deferred Observable. Building the URL needs the
 * user's location. When the location is not set, the failure is sent to Hipster and becomes an
 * IOException, which the Observable delivers as an error.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.Brochures;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;

public class ApiClientImpl implements ApiClient {

    private final Context context;

    private final BrochuresManager brochuresManager;

    @Inject
    public ApiClientImpl(Context context, BrochuresManager brochuresManager) {
        this.context = context;
        this.brochuresManager = brochuresManager;
    }

    @Override
    public Observable<Brochures> getBrochures(int sortOption, boolean onlyWithCoupons) {
        // fromCallable defers URL building and the remote call until subscription, and turns a
        // thrown IOException into onError instead of throwing here.
        return Observable.fromCallable(() ->
                this.brochuresManager.createFromRemote(getBrochuresUrl(sortOption, onlyWithCoupons)));
    }

    private String getBrochuresUrl(int sortOption, boolean onlyCouponEnabled) throws IOException {
        String requestedUrlID;
        switch (sortOption) {
            case OPTION_NEW:
                requestedUrlID = "brochuresListNewV2";
                break;
            case OPTION_NEAR:
                requestedUrlID = "brochuresListNearV2";
                break;
            case OPTION_POPULAR:
                requestedUrlID = "brochuresListPopularV2";
                break;
            // Unknown options fall back to the popular list, so option 5 requests the same ID as
            // OPTION_POPULAR.
            default:
                requestedUrlID = "brochuresListPopularV2";
                break;
        }

        UrlBuilder brochuresUrlBuilder = new UrlBuilder(context, requestedUrlID);
        try {
            brochuresUrlBuilder.location().distance();
        } catch (LocationNotSetException e) {
            Hipster.e(e).send();
            throw new IOException(e);
        }

        if (onlyCouponEnabled) {
            brochuresUrlBuilder.couponFilter();
        }

        brochuresUrlBuilder.limit(200);
        return brochuresUrlBuilder.buildUrl();
    }
}
