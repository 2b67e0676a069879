/*
 * Supplies the base URLs that the network layer needs for each backend endpoint family.
 */
package com.taltatia.common.network;

public interface BaseUrlProvider {

    String getPortalApiUrl();

    String getRestApiUrl();

    String getContentApiUrl();

    String getContentV2ApiUrl();

    String getStaticWebBaseUrl();

    String getUserTrackingBaseUrl();

    String getContentSearchBaseUrl();

    String getKrakenBaseUrl();

}
