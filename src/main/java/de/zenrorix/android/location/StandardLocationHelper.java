package de.zenrorix.android.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * Location helper backed directly by the platform LocationManager; holds at most one active update
 * listener at a time.
 */
public class StandardLocationHelper extends LocationHelper {

	private LocationListenerAdapter mLocationListenerAdapter;

	public StandardLocationHelper(Context ctx) {

		mContext = ctx;
	}

	/**
	 * Sets the location the user has selected. If the user has no selected
	 * location, the latest known device location is used instead.
	 */
	@Override
	public void initUserLocation() {

		UserLocation location = getSelectedCustomLocation(mContext);
		// A user-selected location always takes precedence over the device location; the mechanism
		// stays null when neither is available.
		if (location == null) {
			location = getLatestDeviceLocationSync();

			if (location != null) {
				mLocationMechanisim = "RealLocation";
			} else {
				mLocationMechanisim = null;
			}
		} else {
			mLocationMechanisim = "CustomLocation";
		}

		getInstance(mContext).setUserLocation(location);
	}

	/**
	 * Checks if a last known device location is available from any location
	 * provider.
	 * 
	 */
	@Override
	public boolean isAutomaticLocationAvailable() {
		UserLocation fastLocation = findDeviceLocation();
		return (fastLocation != null);

	}

	/**
	 * Goes through all location providers and returns the most recent last
	 * known location, or null if none is known.
	 * 
	 */
	@Override
	protected UserLocation findDeviceLocation() {
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> matchingProviders = locationManager.getAllProviders();
		Location bestResult = null;
		// Starting at Long.MIN_VALUE lets the first non-null location always win the comparison.
		long bestTime = Long.MIN_VALUE;
		for (String provider : matchingProviders) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				long time = location.getTime();
				// GPS timestamps ahead of the system time are moved back by one day
				if ((location.getProvider().equals("gps")
						&& time > System.currentTimeMillis())) {
					// A GPS fix stamped in the future is treated as one day older (86,400,000 ms)
					// so it cannot outrank fresher fixes from other providers.
					time = time - 24 * 60 * 60 * 1000;
				}

				if (time > bestTime) {
					bestTime = time;
					bestResult = location;
				}
			}
		}

		if (bestResult != null) {
			// Only coordinates are carried over; street becomes "unknown" and postal code and city
			// stay empty, so getAddressLine falls back to coordinates.
			return new UserLocation(bestResult.getLatitude(), bestResult
					.getLongitude(), "unknown", "", "");
		}
		return null;
	}

	@Override
	public void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener, float minDistance, long minTime) {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Criteria locationCriteria = new Criteria();
		locationCriteria.setAccuracy(Criteria.NO_REQUIREMENT);
		// Each request replaces the stored adapter, so calling this twice without removing first
		// leaves the earlier listener registered and unreachable.
		mLocationListenerAdapter = new LocationListenerAdapter(locationUpdateListener, mContext);
		// Updates are delivered on the adapter's own handler thread looper rather than the
		// caller's thread.
		locationManager.requestLocationUpdates(minTime, minDistance, locationCriteria,
				mLocationListenerAdapter, mLocationListenerAdapter.startHandlerThread());
	}

	@Override
	public void removeLocationUpdatesInternal() {
		if (mLocationListenerAdapter != null) {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			// Unregister before stopping the looper so no callback is posted to a looper that has
			// quit.
			locationManager.removeUpdates(mLocationListenerAdapter);
			mLocationListenerAdapter.stopLooper();
			mLocationListenerAdapter = null;
		}
	}
}
