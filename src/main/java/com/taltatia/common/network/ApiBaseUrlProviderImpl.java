/*
 * Resolves the API base URL. A value stored under the "api_url" setting overrides the string
 * resource, and the resource is used whenever that setting reads as null.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.R;
import com.taltatia.common.settings.SettingsStorage;

public class ApiBaseUrlProviderImpl implements ApiBaseUrlProvider {

    private final Context context;
    private final SettingsStorage settingsStorage;

    ApiBaseUrlProviderImpl(Context context, SettingsStorage settingsStorage) {
        this.context = context;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public String getBaseUrl() {
        String customEndpoint = settingsStorage.readStringValue("api_url");
        // An empty stored string is not null, so it is returned as the URL.
        return customEndpoint != null ? customEndpoint : context.getString(R.string.api_base_url);
    }
}
