/*
 * Resolves base URLs from Android string resources and lets SettingsStorage override the portal
 * and REST URLs. The two overridable getters read the stored value first and fall back to the
 * resource only when that value is null. The other getters always return the resource string.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.velmenix.android.R;

import javax.inject.Inject;

public class BaseUrlProviderImpl implements BaseUrlProvider {

    private final Context context;
    private final SettingsStorage settingsStorage;

    @Inject
    BaseUrlProviderImpl(Context context, SettingsStorage settingsStorage) {
        this.context = context;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public String getPortalApiUrl() {
        // The value stored under "api_url" takes precedence over the packaged resource, so
        // changing it also redirects the basicConfiguration URL built in BasicConfig.
        String apiUrl = settingsStorage.readStringValue("api_url");
        if (apiUrl == null) {
            apiUrl = context.getString(R.string.portal_api_base_url);
        }

        return apiUrl;
    }

    @Override
    public String getRestApiUrl() {
        // Same override rule as the portal URL, read from the "restapi_url" setting.
        String restApiUrl = settingsStorage.readStringValue("restapi_url");
        if (restApiUrl == null) {
            restApiUrl = context.getString(R.string.rest_api_base_url);
        }

        return restApiUrl;
    }

    @Override
    public String getContentApiUrl() {
        return context.getString(R.string.content_api_base_url);
    }

    @Override
    public String getContentV2ApiUrl() {
        return context.getString(R.string.content_api_v2_base_url);
    }

    @Override
    public String getStaticWebBaseUrl() {
        return context.getString(R.string.static_web_base_url);
    }

    @Override
    public String getUserTrackingBaseUrl() {
        return context.getString(R.string.user_tracking_base_url);
    }

    @Override
    public String getContentSearchBaseUrl() {
        return context.getString(R.string.content_search_api_url);
    }

    @Override
    public String getKrakenBaseUrl() {
        return context.getString(R.string.kraken_url);
    }

}
