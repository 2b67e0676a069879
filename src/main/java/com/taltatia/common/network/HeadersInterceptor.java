/*
 * Adds client identification headers to every request in an OkHttp chain. The User-Agent is built
 * once in the constructor, while the other values are read from HeaderParams on each request and
 * can change between requests.
 */
package com.taltatia.common.network;

import android.os.Build;

import com.taltatia.common.location.UserLocation;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

    private HeaderParams headerParams;
    private final String userAgent;

    @Inject
    public HeadersInterceptor(HeaderParams headerParams) {
        this.headerParams = headerParams;
        // Computed only here, so a later change of locale, client name, platform or build type
        // never reaches the User-Agent.
        this.userAgent = getUserAgent();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // User-Agent is removed first so the request carries exactly one. The others use
        // addHeader, which appends, so a header of the same name already on the request stays next
        // to the new value.
        Request.Builder requestBuilder = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .addHeader("appVersion", headerParams.getAppVersion())
                .addHeader("platform", headerParams.getPlatform())
                .addHeader("delivery_channel", headerParams.getDeliveryChannel())
                .addHeader("market", headerParams.getMarket())
                .addHeader("user_platform_category", headerParams.getUserPlatformCategory())
                .addHeader("user_platform_os", headerParams.getPlatform())
                .addHeader("user_app_version", headerParams.getAppVersion())
                .addHeader("user_platform_os_ver", headerParams.getOSVersion())
                .addHeader("user_advertising_id", headerParams.getUserAdvertisingId());
        
        UserLocation userLocation = headerParams.getUserLocation();

        if(userLocation != null) {
            requestBuilder.addHeader("user_location_lat", String.valueOf(userLocation.getLatitude()))
                          .addHeader("user_location_lng", String.valueOf(userLocation.getLongitude()));
        }

        // The same installation id goes out under three header names.
        if(headerParams.getInstallationId() != null){
            requestBuilder.addHeader("installationId", headerParams.getInstallationId())
                          .addHeader("user_installation_id", headerParams.getInstallationId())
                          .addHeader("X-Installation-ID", headerParams.getInstallationId());
        }

        return chain.proceed(requestBuilder.build());
    }
    
    private String getUserAgent() {
        // With client "App", platform "android", build type "release", model "Pixel", SDK 30 and
        // language "en", this yields "App android(release;model/Pixel;sdk/30;lang/en)".
        StringBuilder userAgentBuilder = new StringBuilder(headerParams.getClientName())
                .append(" ")
                .append(headerParams.getPlatform())
                .append("(")
                .append(headerParams.getBuildType());

        // append extra HTTP-header-elements for android
        if(Build.MODEL != null)
            userAgentBuilder.append(";model/").append(Build.MODEL);

        // Only the model part is skipped when Build.MODEL is null; sdk and lang are always
        // appended before the closing parenthesis.
        return userAgentBuilder.append(";sdk/")
                .append(Build.VERSION.SDK_INT)
                .append(";lang/")
                .append(Locale.getDefault().getLanguage())
                .append(")")
                .toString();
    }
}
