/*
 * Implements view and coupon tracking over two Retrofit proxies of one interface: one aimed at the
 * view-tracking host read from a string resource, and one at the portal API with Gson decoding.
 * Each public method forwards its arguments to the proxy whose host serves that endpoint, although
 * both proxies expose every interface method.
 */
package com.taltatia.zenrorix.api.tracking;

import android.content.Context;

import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfoResponse;
import com.velmenix.android.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Completable;
import rx.Single;

public class ViewTrackingApiImpl implements ViewTrackingApi {

    private final ViewTrackingRetroService viewTrackingService;
    private final ViewTrackingRetroService portalApiTrackingService;

    @Inject
    ViewTrackingApiImpl(Context context, TaltatiaHttpClientBuilder httpClientBuilder, BaseUrlProvider baseUrlProvider) {
        // No converter is registered here. That works because the calls routed to this service
        // return Completable and never decode a body. It also takes its client from the builder's
        // underlying OkHttp builder rather than from build().
        viewTrackingService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.view_tracking))
                .client(httpClientBuilder.getOkhttpClientBuilder().build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ViewTrackingRetroService.class);

        portalApiTrackingService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrlProvider.getPortalApiUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ViewTrackingRetroService.class);
    }

    @Override
    public Completable track(String action, String brochureClickId, String value, String pageViewMode, String time,
                             String device) {
        return viewTrackingService.track(action, brochureClickId, value, pageViewMode, time, device);
    }

    @Override
    public Completable trackCoupon(String deviceId, String couponIds, String lat, String lng, String brochureClickId) {
        // For coupon tracking the device query is fixed to "android".
        return portalApiTrackingService.trackCoupon("android", deviceId, couponIds, lat, lng, brochureClickId);
    }

    @Override
    public Single<BrochureViewTrackingInfoResponse> initTrackView(String device, String brochureId,
                                                                  String source, String pageType, String page, String userIdent,
                                                                  String lat, String lng, String userLat, String userLng,
                                                                  String campaignChannelType) {
        Map<String, String> optionalQueries = new HashMap<>();

        // The campaign channel is added only when non-empty, so for null or "" the parameter is
        // left out of the URL entirely.
        if (campaignChannelType != null && !campaignChannelType.isEmpty()) {
            optionalQueries.put("campaignChannelType", campaignChannelType);
        }
        return portalApiTrackingService.initTrackView(device, brochureId, source, pageType, page, userIdent, lat, lng,
                userLat, userLng, optionalQueries);
    }

    @Override
    public Completable callExternal(String url) {
        // The absolute URL replaces the base URL, so this can reach any host through the
        // view-tracking client.
        return viewTrackingService.callExternal(url);
    }
}
