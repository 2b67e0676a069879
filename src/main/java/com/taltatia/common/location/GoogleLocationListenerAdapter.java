/*
 * Receives fused location callbacks from Google Play Services and forwards each location to a
 * LocationAdapterDelegate built for the given listener and context. It also forwards the start and
 * stop of the delegate's handler thread.
 */
package com.taltatia.common.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationListener;

public class GoogleLocationListenerAdapter implements LocationListener {

    private LocationAdapterDelegate mDelegate;

    public GoogleLocationListenerAdapter(OnLocationUpdateListener locationUpdateListener, Context context) {
        mDelegate = new LocationAdapterDelegate(locationUpdateListener, context);
    }

    @Override
    public void onLocationChanged(Location location) {
        mDelegate.changeLocation(location);
    }

    public Looper startHandlerThread() {
        return mDelegate.startHandlerThread();
    }

    public void stopLooper() {
        mDelegate.stopLooper();
    }
}
