package de.zenrorix.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationListener;

/**
 * This class acts as a internal delegation object between google location listener
 * and the one offered by this package
 *
 * This is needed because one of the requirements to use the google location api is
 * the ability to move location updates to a different thread and to different looper.
 *
 */

public class GoogleLocationListenerAdapter implements com.google.android.gms.location.LocationListener {

    private LocationAdapterDelegate mDelegate;

    public GoogleLocationListenerAdapter(OnLocationUpdateListener locationUpdateListener,
                                         Context context) {

        mDelegate = new LocationAdapterDelegate(locationUpdateListener, context);
    }

    /**
     * The returned looper is the one Play Services delivers updates on; it must be stopped with
     * stopLooper.
     */
    public Looper startHandlerThread() {
        return mDelegate.startHandlerThread();
    }

    @Override
    public void onLocationChanged(Location location) {
        mDelegate.changeLocation(location);
    }

    public void stopLooper() {
        mDelegate.stopLooper();
    }
}
