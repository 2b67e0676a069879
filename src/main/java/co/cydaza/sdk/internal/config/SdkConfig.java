/*
 * Central configuration backed by PrefsStore. Tokens, flags, the geofence id and the API URL are
 * read from preferences on every call. Setters write and flush at once with commitNow, except
 * rest_api_inited, which uses commitAsync. The publisher id and logs flag are loaded once, at
 * construction, and held in memory. The sdk_disabled key is also written by PreferencesImporter
 * from server settings.
 */
package co.cydaza.sdk.internal.config;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SdkConfig {
    private final PrefsStore prefs;
    private final PropertiesLoader loader;

    private boolean logsEnabled = false;
    private String publisherId;

    @Inject
    SdkConfig(final Context context, AgreementManager config, final PrefsStore prefs, final PropertiesLoader loader) {
        this.prefs = prefs;
        this.loader = loader;
        final PropertiesLoader.LoadResult result = this.loader.load2();
        // An error result leaves publisherId null and logsEnabled false, so getPublisherId returns
        // null when the SDK is not configured.
        if (result.isUsable() && result.isSuccessful()) {
            publisherId = result.getPid();

            if (result.getLogsEnabled() != null) {
                logsEnabled = result.getLogsEnabled();
            }
        }
    }

    public final boolean isRegistered() {
        // TextUtils.isEmpty is true for null and for "", so both values must be stored and
        // non-empty.
        return !TextUtils.isEmpty(getToken())
            && !TextUtils.isEmpty(getSecret());
    }

    public final String getToken() {
        return prefs.getString("token", null);
    }

    public final void setToken(final String token) {
        prefs.putString("token", token);
        // commitNow flushes the shared editor, so any other pending puts are persisted along with
        // the token.
        prefs.commitNow();
    }

    public final String getSecret() {
        return prefs.getString("secret", null);
    }

    public final void setSecret(final String secret) {
        prefs.putString("secret", secret);
        prefs.commitNow();
    }

    public final void setIdfaHash(final String idfaHash) {
        prefs.putString("pref_idfa_hash", idfaHash);
        prefs.commitNow();
    }


    public final void setAcceptSent(final boolean acceptIsSent) {
        prefs.putBoolean("accept_is_sent", true);
        prefs.commitNow();
    }

    public final String getSettingsVersion() {
        return prefs.getString("sdk_settings_ver", "default");
    }

    public final boolean isRestApiLogging() {
        return prefs.getBoolean("pref_logs_rest_api", false);
    }

    public final String getGeofenceId() {
        return prefs.getString("pref_geofences_current_id", "none");
    }

    public final void setGeofenceId(final String id) {
        prefs.putString("pref_geofences_current_id", id);
        prefs.commitNow();
    }


    /*dev settings, that are not saved into preferences*/

    @Nullable
    public final String getPublisherId() {
        return publisherId;
    }

    public final boolean isLogsEnabled() {
        return logsEnabled;
    }

    /**
     * Base URL of the SDK's REST API, ending in "/". A pref_api_url setting moves it; by default it
     * is the backend on this machine.
     */
    public final String getApiUrl() {
        String url = prefs.getString("pref_api_url", null);
        if (TextUtils.isEmpty(url)) {
            return "http://localhost:8089/cydaza/v7/";
        }
        // A stored URL without a trailing slash gets one added, so relative paths resolve under
        // it.
        return url.endsWith("/") ? url : url + "/";
    }

    public final boolean isRestApiInited() {
        return prefs.getBoolean("rest_api_inited", false);
    }

    public final void setRestApiInited(boolean inited) {
        prefs.putBoolean("rest_api_inited", inited);
        prefs.commitAsync();
    }

    public final boolean isSdkEnabled() {
        // Stored inverted, as a disabled flag, so an absent key means enabled.
        return !prefs.getBoolean("sdk_disabled", false);
    }

    public final void setSdkEnabled(final boolean enabled) {
        prefs.putBoolean("sdk_disabled", !enabled);
        prefs.commitNow();
    }

}
