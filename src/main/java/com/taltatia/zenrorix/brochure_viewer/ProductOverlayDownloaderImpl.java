/*
 * Fetches page details for a brochure as a JSON array and merges them into one ProductOverlays
 * object, wrapped in a deferred Observable. getProductOverlayDownloadObservable does no work
 * itself. Each subscription runs downloadProductOverlays, which builds the URL, fetches the array
 * and combines the coupon, product and linkout overlays that the overlayType mask selects.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelper;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlays;
import com.taltatia.zenrorix.coupon.CouponManager;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.functions.Func0;

public class ProductOverlayDownloaderImpl implements ProductOverlayDownloader {

    private final NetworkConnector mWebConnector;
    private final UrlBuilderFactory mUrlBuilderFactory;
    private final Context mContext;
    private final CouponManager couponManager;

    @Inject
    ProductOverlayDownloaderImpl(Context context, UrlBuilderFactory urlBuilderFactory,
                                 NetworkConnector networkConnector, CouponManager couponManager) {
        mContext = context;
        mUrlBuilderFactory = urlBuilderFactory;
        mWebConnector = networkConnector;
        this.couponManager = couponManager;
    }

    @Override
    public Observable<ProductOverlays> getProductOverlayDownloadObservable(final int overlayType, final long brochureId, final String pagesToLoad) {
        // Deferred so that the request runs at subscription time and runs again for each
        // subscriber; a null result completes without emitting, and IO or JSON failures become
        // onError.
        return Observable.defer(new Func0<Observable<ProductOverlays>>() {
            @Override
            public Observable<ProductOverlays> call() {
                try {
                    ProductOverlays productOverlays = downloadProductOverlays(overlayType, brochureId, pagesToLoad);
                    if (productOverlays == null) {
                        return Observable.empty();
                    } else {
                        return Observable.just(productOverlays);
                    }
                } catch (IOException e) {
                    return Observable.error(e);
                } catch (JSONException e) {
                    return Observable.error(e);
                }
            }
        });
    }

    private ProductOverlays downloadProductOverlays(int overlayType, long brochureId, String pagesToLoad) throws IOException, JSONException {
        ProductOverlays productOverlays = null;

        UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("pageDetailsV2");
        // Example: brochure 42 with pagesToLoad "3" adds the path segments "42" and "3"; the URL
        // is built even when overlayType skips the request.
        String url = urlBuilder.addPathSegments(String.valueOf(brochureId), pagesToLoad).buildUrl();

        // Zero or negative types skip the request and return null, which becomes an empty stream;
        // a type with none of bits 1, 2 or 4 set, such as 8, still fetches but returns null.
        if (overlayType > 0) {
            JSONArray response = mWebConnector.getHttpJsonArray(url);

            if (response == null || mContext == null) {
                return null;
            }
            // overlayType is a bit mask: 2 = coupons, 1 = products, 4 = linkouts
            boolean hasCouponOverlay = ((overlayType & 2) != 0);
            boolean hasProductOverlay = ((overlayType & 1) != 0);
            boolean hasLinkoutOverlay = ((overlayType & 4) != 0);

            // Coupons are parsed first, so their clipped flags are set for this brochure before
            // any product or linkout overlays are appended to the same object.
            if (hasCouponOverlay) {
                productOverlays = ProductOverlayHelper.getCouponOverlaysData(response);

                if (productOverlays != null) {
                    couponManager.populateClippedFlag(productOverlays, brochureId);
                }
            }
            if (hasProductOverlay) {
                // The first non-null result becomes the container and later kinds are appended to
                // its overlay list. Example: type 5 uses the product result and appends the
                // linkout overlays to it.
                if (productOverlays == null) {
                    productOverlays = ProductOverlayHelper.getProductOverlaysData(response);
                } else {
                    productOverlays.getOverlays().addAll(ProductOverlayHelper.getProductOverlaysData(response).getOverlays());
                }
            }
            if (hasLinkoutOverlay) {
                if (productOverlays == null) {
                    productOverlays = ProductOverlayHelper.getLinkoutOverlaysData(response);
                } else {
                    productOverlays.getOverlays().addAll(ProductOverlayHelper.getLinkoutOverlaysData(response).getOverlays());
                }
            }
        }

        return productOverlays;
    }
}
