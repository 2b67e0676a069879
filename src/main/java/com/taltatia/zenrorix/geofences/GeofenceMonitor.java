/*
 * Decides at start whether geofence updates keep running. If the last recorded activity launch is
 * under 90 days old, or none was ever stored, the update service is started; otherwise all
 * geofences are cleared.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.settings.SettingsStorage;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GeofenceMonitor {

	private final static int MAX_INACTIVE_DAYS = 90;

	private final GeofenceUpdateManager mManager;
	private final SettingsStorage mSettingsStorage;

	public GeofenceMonitor(GeofenceUpdateManager manager, SettingsStorage settingsStorage) {
		mManager = manager;
		mSettingsStorage = settingsStorage;
	}

	public void start() {
		if (isUserActive()) {
			mManager.startUpdateService();
		} else {
			mManager.clearGeofences();
		}
		Timber.d("start");
	}

	private boolean isUserActive() {
		boolean isActive = true;
		long lastActivityLaunched = mSettingsStorage.readLongValue("last_activity_launched");

		// -1 means no launch time has been stored yet
		if (lastActivityLaunched != -1L) {
			long currentTime = System.currentTimeMillis();
			long inactivityTime = currentTime - lastActivityLaunched;

			// convert truncates toward zero, so 89.9 days of inactivity counts as 89 and stays
			// active, while exactly 90 days makes the user inactive.
			if (TimeUnit.DAYS.convert(inactivityTime, TimeUnit.MILLISECONDS) >= MAX_INACTIVE_DAYS) {
				isActive = false;
			}
		}
		return isActive;
	}

}
