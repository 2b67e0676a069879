/*
 * Persists the user's location choices in three SharedPreferences files and in SettingsStorage.
 * One file holds the history of entered locations, each serialized by UserLocation.serialize under
 * the keys "0", "1" and so on. A second file holds the selected history index, where -1 means
 * none, and a third caches one latitude and longitude pair as strings. The last known device
 * location is kept in SettingsStorage. getSelectedCustomLocation joins the first two and resets
 * the index when it no longer points into the history.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltatia.common.settings.SettingsStorage;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class LocationPreferences {

	/**
	 * The history and the selected index live in separate files, so clearing the history in
	 * setUserLocationPreference leaves the selection in place.
	 */
	private static final String PREFS_USER_LOCATION_NAME = "zenroRix UserLocation Prefs";
	private static final String PREFS_USER_LOCATION_OPTIONS = "zenroRix UserLocation Options";
	private static final String PREFS_OPTION_SELECTED_LOCATION = "selectedLocation";
	private static final String PREF_LAST_KNOWN_LOCATION = "lastLocation";

	public static final int USER_SELECTED_LOCATION_ID = 0;
	/**
	 * -1 matches the default read in getSelectedCustomLocationIndex and the value written when a
	 * selection is reset.
	 */
	public static final int CURRENT_LOCATION_ID = -1;

	private static final String CACHED_LOCATION = "cachedLocation";
	private static final String CACHED_LOCATION_LATITUDE = "cachedLocation_latitude";
	private static final String CACHED_LOCATION_LONGITUDE = "cachedLocation_longitude";
	private Context context;
	private SettingsStorage mSettingsStorage;

	@Inject
	public LocationPreferences(Context context,
							   SettingsStorage settingsStorage) {
		this.context = context;
		mSettingsStorage = settingsStorage;
	}

	public int getSelectedCustomLocationIndex() {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_USER_LOCATION_OPTIONS, Context.MODE_PRIVATE);
		return preferences.getInt(PREFS_OPTION_SELECTED_LOCATION, -1);
	}

	/**
	 * Tries to get a custom location entered by the user from the preferences.
	 *
	 * @return the location, or <code>null</code> if none is selected
	 */
	public UserLocation getSelectedCustomLocation() {
		int selectedLocationInt = getSelectedCustomLocationIndex();

		if (selectedLocationInt >= 0) {
			ArrayList<UserLocation> userLocationPreference = getUserLocationHistory();
			// An index past the end resets the selection: with two saved locations, index 2 fails
			// size() > 2, so -1 is persisted and null returned. Negative indexes other than -1
			// skip this block and return null without a reset.
			if (!userLocationPreference.isEmpty() && userLocationPreference.size() > selectedLocationInt) {
				return userLocationPreference.get(selectedLocationInt);
			} else {
				// Reset location
				persistCustomLocation(-1);
			}
		}
		return null;
	}

	/**
	 * persist the user location preferences
	 *
	 * @param locationList The List containing the locations
	 * @return <code>true</code> if the operation was successful
	 */
	public boolean setUserLocationPreference(ArrayList<UserLocation> locationList) {
		boolean success = false;
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences(PREFS_USER_LOCATION_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// Clearing first keeps old keys from surviving: writing two locations over three would
			// otherwise leave key "2", and getUserLocationHistory, which reads as many keys as the
			// file holds, would then return three.
			editor.clear();
			int numLocations = locationList.size();
			for (int i = 0; i < numLocations; i++) {
				String data = locationList.get(i).serialize();
				editor.putString(Integer.toString(i), data);
			}
			success = editor.commit();
		}
		return success;
	}

	/**
	 * @return a list of locations entered by the user so far
	 */
	public ArrayList<UserLocation> getUserLocationHistory() {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_USER_LOCATION_NAME, Context.MODE_PRIVATE);

		final ArrayList<UserLocation> locationList = new ArrayList<>();
		final Map<String, ?> locationMap = prefs.getAll();
		final int length = locationMap.size();
		// Reads the keys "0" to size-1 in order, so it depends on the contiguous keys that
		// setUserLocationPreference writes; each value goes through the deserializing UserLocation
		// constructor.
		for (int i = 0; i < length; ++i) {
			final String serializedLocation = (String) locationMap.get(Integer.toString(i));
			locationList.add(new UserLocation(serializedLocation));
		}
		return locationList;
	}

	/**
	 * persist the index of the selected user location
	 *
	 * @param locationId index of the selected location, -1 for none
	 * @return <code>true</code> if the operation was successful
	 */
	boolean persistCustomLocation(int locationId) {
		boolean success = false;
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences(PREFS_USER_LOCATION_OPTIONS,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(PREFS_OPTION_SELECTED_LOCATION, locationId);
			success = editor.commit();
		}
		return success;
	}

	/**
	 * Both arguments must be non-null because toString is called on them; apply, unlike the commit
	 * calls above, reports no result.
	 */
	void persistLocationCache(Double latitude, Double longitude) {
		if (context != null) {
			context.getSharedPreferences(CACHED_LOCATION, Context.MODE_PRIVATE)
					.edit()
					.putString(CACHED_LOCATION_LATITUDE, latitude.toString())
					.putString(CACHED_LOCATION_LONGITUDE, longitude.toString())
					.apply();
		}
	}

	UserLocation getLastKnownDeviceLocation() {
		// The last known device location is kept in SettingsStorage, not in these files;
		// TextUtils.isEmpty treats a missing value and an empty one alike, and both give null.
		String location = mSettingsStorage.readStringValue(PREF_LAST_KNOWN_LOCATION);
		return TextUtils.isEmpty(location) ? null : new UserLocation(location);
	}

	void setLastKnownDeviceLocation(UserLocation location) {
		mSettingsStorage.saveStringValue(PREF_LAST_KNOWN_LOCATION, location.serialize());
	}

	Double getCachedLatitude() {
		final Double value;
		if (context != null) {
			final String s = context.getSharedPreferences(CACHED_LOCATION, Context.MODE_PRIVATE)
					.getString(CACHED_LOCATION_LATITUDE, null);
			// Parsing reverses the Double.toString from persistLocationCache, so "48.1" comes back
			// as 48.1; with no stored value, or no context, the result is null.
			value = (s != null) ? Double.parseDouble(s) : null;
		} else {
			value = null;
		}
		return value;
	}

	Double getCachedLongitude() {
		final Double value;
		if (context != null) {
			final String s = context.getSharedPreferences(CACHED_LOCATION, Context.MODE_PRIVATE)
					.getString(CACHED_LOCATION_LONGITUDE, null);
			value = (s != null) ? Double.parseDouble(s) : null;
		} else {
			value = null;
		}
		return value;
	}

}
