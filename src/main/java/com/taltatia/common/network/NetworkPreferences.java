package com.taltatia.common.network;

/**
 * These values are storage keys, so renaming one strands any value already stored under the old
 * key.
 */
public class NetworkPreferences {
    /**
     * Preference key for the portal api endpoint.
     */
    public final static String PREFERENCE_PORTAL_API_ENDPOINT_URL = "api_url";

    /**
     * Preference key for the REST api endpoint.
     */
    public final static String PREFERENCE_REST_API_ENDPOINT_URL = "restapi_url";
}
