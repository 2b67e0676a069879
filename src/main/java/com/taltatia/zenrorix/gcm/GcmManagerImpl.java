/*
 * Supplies the push token and starts the registration service when needed. Tokens come from
 * GcmTokenObservableGenerator, and the blocking getter adds a fallback value and a check of the
 * user's notification setting. updateGcmRegistration acts only while the token-sent flag in
 * SettingsStorage is false, and it sends REGISTER or UNREGISTER to RegistrationIntentService
 * according to that setting. forceGcmRegistration clears the flag so that the next update starts a
 * job again.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;

import javax.inject.Inject;

import rx.Observable;

public class GcmManagerImpl implements GcmManager {
	Context mContext;
	SettingsStorage mSettingsStorage;
	UserSettings mUserSettings;
	GcmTokenObservableGenerator mTokenObservableGenerator;
	ManifestValidator mManifestValidator;

	@Inject
	GcmManagerImpl(Context context, SettingsStorage settingsStorage, UserSettings userSettings,
				   GcmTokenObservableGenerator gcmTokenObservableGenerator,
				   ManifestValidator manifestValidator) {
		mContext = context;
		mSettingsStorage = settingsStorage;
		mUserSettings = userSettings;
		mTokenObservableGenerator = gcmTokenObservableGenerator;
		mManifestValidator = manifestValidator;
	}

	@Override
	public Observable<String> getGcmTokenAsyncrhonous() {
		return mTokenObservableGenerator.generate();
	}

	@Override
	public String getGcmTokenSyncrhonous() {
		String retrievedToken;
		try {
			// Blocks the calling thread until the generator emits. A failure inside getToken
			// surfaces here as an exception and is caught below.
			retrievedToken = mTokenObservableGenerator.generate().toBlocking().first();
		}
		catch (Exception e) {
			retrievedToken = "";
			Hipster.e(e, "failed to retrieve gcm token. ");
		}

		// Example: a token "abc" with notifications on returns "abc", while an empty token or
		// notifications turned off both yield "0000". The token is still fetched even when
		// notifications are off.
		if (TextUtils.isEmpty(retrievedToken) || !arePushNotificationsEnabledInUserPrefs()) {
			retrievedToken = "0000";
		}

		return retrievedToken;
	}

	@Override
	public synchronized void updateGcmRegistration() {
		boolean isActivated = arePushNotificationsEnabledInUserPrefs();
		boolean isTokenAlreadySent = mSettingsStorage.readBooleanValue(GCMPreferences.PREF_TOKEN_SENT, false);

		if (!isTokenAlreadySent) {
			if (isActivated) {
				startRegisterJob();
				Hipster.d("handleGcmRegistration register");
			}
			else {
				startUnregisterJob();
				Hipster.d("handleGcmRegistration unregister");
			}
		}
	}

	@Override
	public void forceGcmRegistration() {
		// Starts no job itself; the next updateGcmRegistration call does.
		mSettingsStorage.saveBooleanValue(GCMPreferences.PREF_TOKEN_SENT, false);
	}

	private void startRegisterJob() {
		Intent intent = new Intent(mContext, RegistrationIntentService.class);
		intent.setAction("com.taltatia.zenrorix.gcm.RegistrationIntentService.REGISTER");
		mContext.startService(intent);
	}

	private void startUnregisterJob() {
		Intent intent = new Intent(mContext, RegistrationIntentService.class);
		intent.setAction("com.taltatia.zenrorix.gcm.RegistrationIntentService.UNREGISTER");
		mContext.startService(intent);
	}

	private boolean arePushNotificationsEnabledInUserPrefs() {
		return mUserSettings.readBooleanValue("notification_activated");
	}
}
