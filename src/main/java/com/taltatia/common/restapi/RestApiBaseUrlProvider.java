/*
 * Resolves the REST API base URL: a value stored under the "restapi_url" setting wins, otherwise
 * the endpoint bundled as a string resource is used.
 */
package com.taltatia.common.restapi;

import android.content.Context;

import com.taltatia.common.R;
import com.taltatia.common.settings.SettingsStorage;

public class RestApiBaseUrlProvider {

    private final Context context;
    private final SettingsStorage settingsStorage;

    RestApiBaseUrlProvider(Context context, SettingsStorage settingsStorage) {
        this.context = context;
        this.settingsStorage = settingsStorage;
    }

    public String getRestEndpoint() {
        String endpoint = settingsStorage.readStringValue("restapi_url");

        // A null read means no override is stored.
        if (endpoint == null) {
            endpoint = context.getString(R.string.rest_api_endpoint);
        }

        return endpoint;
    }
}
