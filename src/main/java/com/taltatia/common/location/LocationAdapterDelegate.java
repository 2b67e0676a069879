/*
 * Turns each platform location into a geocoded UserLocation on the thread that delivers it. It
 * then posts to the main thread, where the location becomes the user location and the listener is
 * told. That happens only when no location was set or the new one differs significantly.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Class is an adapter for bridging between location helper and corresponding location listener.
 */
public class LocationAdapterDelegate {

    private HandlerThread mHandlerThread;

    @Inject
    LocationHelper mLocationHelper;

    /**
     * Held weakly so this delegate does not keep the listener alive. Once the listener is
     * collected, locations are still geocoded but nothing is posted.
     */
    private WeakReference<OnLocationUpdateListener> mDedicatedLocationListener;
    private Context mContext;

    LocationAdapterDelegate(OnLocationUpdateListener dedicatedLocationListener, Context context) {
        mDedicatedLocationListener = new WeakReference<>(dedicatedLocationListener);
        // Only the application context is kept, and it is used for injection, geocoding and the
        // main looper.
        mContext = context.getApplicationContext();
        AppDependencyInjection.getComponent(mContext).inject(this);
    }

    void changeLocation(Location platformLocation) {
        // Built with an empty address string and passed to geocodeAddressForLocation before
        // anything is posted, so geocoding stays on the delivering thread rather than the main
        // one.
        final UserLocation updatedLocation = new UserLocation(platformLocation.getLatitude(),
                platformLocation.getLongitude(), "");

        LocationFormatter formatter = new LocationFormatter(mContext);
        formatter.geocodeAddressForLocation(updatedLocation);
        final OnLocationUpdateListener locationUpdateListener = mDedicatedLocationListener.get();
        if (locationUpdateListener != null) {
            Handler uiHandler = new Handler(mContext.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reading and comparing on the main thread means queued updates are checked in
                    // posting order against the latest stored location.
                    UserLocation currentUserLocation = mLocationHelper.getUserLocation();
                    if (currentUserLocation == null || updatedLocation.isSignificantlyDifferent
                            (currentUserLocation)) {
                        mLocationHelper.setUserLocation(updatedLocation);
                        locationUpdateListener.onLocationChanged(updatedLocation);
                    }
                }
            });
        }
    }

    Looper startHandlerThread() {
        // Each call starts a new thread and overwrites the field, so stopLooper quits only the
        // thread from the most recent call.
        mHandlerThread = new HandlerThread("LocationHandlerThread");
        mHandlerThread.start();
        return mHandlerThread.getLooper();
    }

    void stopLooper() {
        if (mHandlerThread != null) {
            // quit discards messages that that thread has not yet handled.
            mHandlerThread.quit();
        }
    }
}
