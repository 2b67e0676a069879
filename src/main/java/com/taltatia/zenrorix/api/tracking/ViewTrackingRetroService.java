/*
 * Retrofit declarations for the tracking endpoints. Which host each one reaches depends on the
 * base URL of the proxy it is called on.
 */
package com.taltatia.zenrorix.api.tracking;

import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfoResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Completable;
import rx.Single;

public interface ViewTrackingRetroService {

    /**
     * Relative path with no leading slash, so it is appended to the base URL's path. Each segment
     * is URL-encoded, so a value containing "/" stays within one segment.
     */
    @GET("view-tracking/{action}/{brochureClickId}/{value}/{pageViewMode}/{time}")
    Completable track(@Path("action") String action,
                      @Path("brochureClickId") String brochureClickId,
                      @Path("value") String value,
                      @Path("pageViewMode") String pageViewMode,
                      @Path("time") String time,
                      @Query("device") String device);

    /**
     * The leading slash means it resolves from the host root. Retrofit omits any query parameter
     * passed as null, so optional ids may be left null.
     */
    @GET("/api/coupon/view")
    Completable trackCoupon(@Query("device") String device,
                            @Query("deviceId") String deviceId,
                            @Query("couponIds") String couponIds,
                            @Query("lat") String lat,
                            @Query("lng") String lng,
                            @Query("brochureClickId") String brochureClickId);

    /**
     * The fixed query parameters come before the map entries. The map must not contain null keys
     * or values, which Retrofit rejects.
     */
    @GET("/api/tracking/view/v3")
    Single<BrochureViewTrackingInfoResponse> initTrackView(@Query("device") String device,
                                                           @Query("brochureId") String brochureId,
                                                           @Query("source") String source,
                                                           @Query("pageType") String pageType,
                                                           @Query("page") String page,
                                                           @Query("userIdent") String userIdent,
                                                           @Query("lat") String lat,
                                                           @Query("lng") String lng,
                                                           @Query("userLat") String userLat,
                                                           @Query("userLng") String userLng,
                                                           @QueryMap Map<String, String> optionalQueries);

    /**
     * The given URL overrides the base URL. A Completable ignores the response body and errors on
     * a non-success status.
     */
    @GET
    Completable callExternal(@Url String url);
}
