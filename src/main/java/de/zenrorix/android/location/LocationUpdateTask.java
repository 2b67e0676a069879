package de.zenrorix.android.location;

import android.content.Context;
import android.os.AsyncTask;

/**
 * AsyncTask implementations that is used only for updating location
 * in a separate thread
 * 
 *
 */
public class LocationUpdateTask extends AsyncTask<Void, Void, UserLocation> {
    private static final String TAG = "LocationUpdateTask";
    private Context mCtx;
    private OnLocationUpdateListener mListeners;
    

    public LocationUpdateTask(Context ctx, OnLocationUpdateListener listeners) {
        mCtx = ctx;
        mListeners = listeners;
    }
    
    @Override
    protected UserLocation doInBackground(Void... params) {

        UserLocation newLocation = null;

        //Check if the user selected a custom location
        if (LocationHelper.getSelectedCustomLocationIndex(mCtx) != LocationHelper.CURRENT_LOCATION_ID) {
            //use the custom location instead of the current device location
        	newLocation = LocationHelper.getSelectedCustomLocation(mCtx);
        }
        if (newLocation == null) {
        	newLocation = LocationHelper.getInstance(mCtx).getLatestDeviceLocationSync();
        }

        return newLocation;    
    }
    
    @Override
    protected void onPostExecute(UserLocation loc) {

        // Overwrites the shared location even with null, so later reads fall back to preferences.
        LocationHelper.getInstance(mCtx).setUserLocation(loc);

        if (null != mListeners) {
            mListeners.onLocationChanged(loc);
        }
    }
}
