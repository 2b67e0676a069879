package de.zenrorix.android.location;

/**
 * Listener used after the location has been updated asynchronously
 * 
 *
 */
public interface OnLocationUpdateListener {
    /**
     * Called on the main thread; loc may be null when no location could be found.
     */
    public void onLocationChanged(UserLocation loc);
};
