package de.zenrorix.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * This class acts as a internal delegation object between google location listener
 * and the one offered by this package
 *
 * This is needed because one of the requirements to use the google location api is
 * the ability to move location updates to a different thread and to different looper.
 *
 */

class LocationAdapterDelegate {

    private HandlerThread mHandlerThread;
    private OnLocationUpdateListener mDedicatedLocationListener;
    private Context mContext;

    LocationAdapterDelegate(OnLocationUpdateListener dedicatedLocationListener, Context context) {
        mDedicatedLocationListener = dedicatedLocationListener;
        mContext = context;
    }

    void changeLocation(Location location) {

        final UserLocation updatedLocation = new UserLocation(location.getLatitude(), location.getLongitude(),
                    "", "", "");

        // Reverse geocoding blocks, so it runs on the update thread before posting to the UI.
        LocationHelper.geocodeAddressForLocation(mContext, updatedLocation);
        Handler uiHandler = new Handler(mContext.getMainLooper());

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                UserLocation currentLocation = LocationHelper.getInstance(mContext).getUserLocation();

                // Updates that are not significantly different from the current location are
                // dropped, and the listener is not called.
                if (null == currentLocation ||
                        updatedLocation.isSignificantlyDifferent(currentLocation)) {

                    LocationHelper.getInstance(mContext).setUserLocation(updatedLocation);

                    mDedicatedLocationListener.onLocationChanged(updatedLocation);
                }
            }
        });
    }

    /**
     * Every call starts a new thread; only the last one is kept for stopLooper.
     */
    Looper startHandlerThread() {
        mHandlerThread = new HandlerThread("LocationHandlerThread");
        mHandlerThread.start();

        return mHandlerThread.getLooper();
    }

    void stopLooper() {
        if(mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }
}
