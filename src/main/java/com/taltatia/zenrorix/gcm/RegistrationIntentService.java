/*
 * Handles GCM token work on an IntentService worker thread, choosing the work by intent action.
 * Register fetches a token from GoogleInstanceId, requests the favorites init URL from the
 * backend, and passes the token to LocalyticsWrapper. Unregister deletes the token and then
 * requests the same URL. Both paths store success or failure in the boolean setting "token_send".
 * Dependencies are injected in onCreate, before any intent is handled.
 */
package com.taltatia.zenrorix.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGenerator;

import java.io.IOException;

import javax.inject.Inject;

/**
 * IntentService to
 * obtain and manage GCM token
 * send local token to the backend server
 * send local token to Localytics
 */
public class RegistrationIntentService extends IntentService {

    /**
     * Only these two actions trigger work; onHandleIntent ignores any other action.
     */
    static final String ACTION_REGISTER = "com.taltatia.zenrorix.gcm.RegistrationIntentService.REGISTER";
    static final String ACTION_UNREGISTER = "com.taltatia.zenrorix.gcm.RegistrationIntentService.UNREGISTER";

    @Inject
            FavoriteServiceUrlGenerator mFavoriteServiceUrlGenerator;
    @Inject
            SettingsStorage mSettingsStorage;
    @Inject
            InstallationManager mInstallationManager;
    @Inject
            NetworkConnector mWebConnector;
    @Inject
            GoogleInstanceId mInstanceId;
    @Inject
            LocalyticsWrapper mLocalyticsWrapper;

    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before onHandleIntent runs, because every handler uses the
        // injected fields.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Switching on a String throws NullPointerException if the intent has no action; an
        // unknown action matches no case and does nothing.
        switch (intent.getAction()) {
            case ACTION_REGISTER:
                register();
                break;
            case ACTION_UNREGISTER:
                unregister();
                break;
        }
    }

    private void register() {
        try {
            // sendTokenToTaltatiaServer catches its own IO and state errors, so a failed server
            // call still lets the Localytics step run. Any exception from getToken or
            // sendTokenToLocalytics lands in the catch below and stores token_send false, even
            // after the server call has stored true.
            String token = mInstanceId.getToken();
            Hipster.i("GCM Registration Token received");
            sendTokenToTaltatiaServer();
            sendTokenToLocalytics(token);
        } catch (Exception e) {
            Hipster.d(e, "Failed to complete token refresh");
            mSettingsStorage.saveBooleanValue("token_send", false);
        }
    }

    private void unregister() {
        try {
            // A failed delete is only printed; disableRemoteNotification still runs.
            mInstanceId.deleteToken();
        } catch (IOException e) {
            e.printStackTrace();
        }
        disableRemoteNotification();
    }

    private void sendTokenToTaltatiaServer() {
        Hipster.d("Send GCM token to API");
        String url = mFavoriteServiceUrlGenerator.generateInitFavoriteUrl();
        // A null or empty URL skips the request and leaves token_send at its previous value.
        if (!TextUtils.isEmpty(url)) {
            try {
                // The response body is not used; only whether the call throws decides the stored
                // flag.
                mWebConnector.getHttpJson(url);
                mSettingsStorage.saveBooleanValue("token_send", true);
            } catch (IOException | IllegalStateException e) {
                Hipster.e(e, "failed to send registration token. ");
                mSettingsStorage.saveBooleanValue("token_send", false);
            }
        } else {
            Hipster.e("Can't send GCM token. Will retry");
        }
    }

    private void sendTokenToLocalytics(String gcmToken) {
        mLocalyticsWrapper.setPushRegistrationId(gcmToken);
    }

    /**
     * Makes the same request as sendTokenToTaltatiaServer and also sets "token_send" true on
     * success. IOException and IllegalStateException are caught here.
     */
    private void disableRemoteNotification() {
        Hipster.d("Send invalidation GCM token to API");
        String url = mFavoriteServiceUrlGenerator.generateInitFavoriteUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                mWebConnector.getHttpJson(url);
                mSettingsStorage.saveBooleanValue("token_send", true);
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                mSettingsStorage.saveBooleanValue("token_send", false);
            }
        }
    }

}
