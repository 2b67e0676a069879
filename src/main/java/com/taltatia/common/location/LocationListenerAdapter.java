/*
 * Adapts the platform LocationListener to a LocationAdapterDelegate that the constructor builds
 * from the update listener and context. Only new location fixes are passed on. The looper start
 * and stop calls go straight through to that same delegate.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

/**
 * Forwards platform LocationManager callbacks to the delegate. Those callbacks arrive on the
 * looper from startHandlerThread, and stopLooper ends it.
 */
public class LocationListenerAdapter implements LocationListener {

    /**
     * Created once in the constructor and used by every callback, so all fixes reach one update
     * listener.
     */
    private LocationAdapterDelegate mDelegate;

    public LocationListenerAdapter(OnLocationUpdateListener locationUpdateListener, Context context) {
        mDelegate = new LocationAdapterDelegate(locationUpdateListener, context);
    }

    @Override
    public void onLocationChanged(Location location) {
        mDelegate.changeLocation(location);
    }

    /**
     * Status and provider changes are ignored; only onLocationChanged reaches the delegate.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * The returned looper is the one the class comment says callbacks arrive on; stopLooper ends
     * it again through the same delegate.
     */
    public Looper startHandlerThread() {
        return mDelegate.startHandlerThread();
    }

    public void stopLooper() {
        mDelegate.stopLooper();
    }
}
