package com.taltatia.common.network;

/**
 * Source of the root URL that API requests are built against.
 */
public interface ApiBaseUrlProvider {

    /**
     * Returns the API base URL.
     *
     * @return the API base URL
     */
    String getBaseUrl();
}
