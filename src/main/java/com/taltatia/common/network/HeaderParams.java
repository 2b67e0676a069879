/*
 * Supplies the values HeadersInterceptor writes into request headers and its User-Agent; a null
 * location or installation id drops those headers.
 */
package com.taltatia.common.network;

import com.taltatia.common.location.UserLocation;

public interface HeaderParams {
    String getMarket();

    String getUserPlatformCategory();

    String getPlatform();

    String getDeliveryChannel();

    String getAppVersion();

    UserLocation getUserLocation();

    String getInstallationId();

    String getBuildType();

    String getClientName();

    String getOSVersion();

    String getUserAdvertisingId();
}
