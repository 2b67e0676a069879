/*
 * Single-method callback handed to LocationHelper.requestLocationUpdates; onLocationChanged
 * receives a UserLocation.
 */
package com.taltatia.common.location;

public interface OnLocationUpdateListener {
	void onLocationChanged(UserLocation location);
}
