package de.zenrorix.android.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import de.zenrorix.android.R;
import de.zenrorix.android.models.StoreGeofence;
import de.zenrorix.android.utils.BasicConfig;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract class to allow switching between internal and Google Location API
 *
 */

public abstract class LocationHelper {

	public static final String PREFS_USER_LOCATION_NAME = "zenroRix UserLocation Prefs";
	public static final String PREFS_USER_LOCATION_OPTIONS = "zenroRix UserLocation Options";
	public static final String PREFS_OPTION_SELECTED_LOCATION = "selectedLocation";
	public static final int CURRENT_LOCATION_ID = -1;
    /**
     * Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604800000.
     */
    public static final long GEOFENCE_EXPIRATION_TIME = 604800000L;
    public static final float LOCATION_UPDATES_DISTANCE_THRESHOLD = 50;
    public static final long LOCATION_UPDATES_MAX_FREQUENCY = 60000L;

    public static final String LOCATION_MECHANISM_CUSTOM_LOCATION = "CustomLocation";
    public static final String LOCATION_MECHANISM_REAL_LOCATION = "RealLocation";

    /**
     * One day in milliseconds, 86400000, which fits in an int.
     */
    public static final int TIME_DAY = 24 * 60 * 60 * 1000;

    private static final String PREF_LAST_KNOWN_LOCATION = "lastLocation";

    private static final String TAG = "LocationHelper";
	
	protected UserLocation mUserLocation = null;
	private UserLocation mFallbackLocation = null;
	protected Context mContext;
    public String mLocationMechanisim;
    private boolean mLocationUpdatesRequested = false;

    private static LocationHelper instance;

    /**
     * Not synchronized; the first context passed is kept for the life of the process.
     */
    public static LocationHelper getInstance(Context context) {
        if(instance == null) {

            if(context.getResources().getBoolean(R.bool.feature_google_play_services_location)) {
                instance = new GooglePlayServicesLocationHelper(context);
            } else {
                instance = new StandardLocationHelper(context);
            }
            instance.initUserLocation();
        }

        return instance;
    }

    protected abstract void initUserLocation();
	
	/**
     * Stores the location of the device. This could be
     * simulated or real depending on the options.
     *
     * @param context {@link Context} that will have the store location stored.
     */
    public static void setLastKnownDeviceLocation(Context context, UserLocation location) {

        SharedPreferences settings = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(PREF_LAST_KNOWN_LOCATION, location.serialize());
        editor.commit();
    }

    /**
     * Retrieves the last known location for this application.
     * This location may be stale or may be simulated.
     */
    protected static UserLocation getLastKnownDeviceLocation(Context context) {
        SharedPreferences settings = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
        String serializedLocation = settings.getString(PREF_LAST_KNOWN_LOCATION, "");

        // An empty stored string means no location was ever saved.
        return serializedLocation.equals("") ? null : new UserLocation(serializedLocation);
    }
    
    /**
     * Returns a textual representation of the distance passed.
     * In the metric system the output will have 2 decimal places if
     * the value passed is at least 1 kilometer, if it is less than 1 kilometer
     * it will be rounded to meters.
     * 
     * Otherwise the value is always shown with 2 decimal places.
     * 
     * All values passed are expected to be in kilometers.
     * 
     * @param dist Amount in kilometers to be converted
     */
	public static String getPrettyDistance(double dist, Context context) {
        StringBuilder strBuildr = new StringBuilder();

        Formatter fmt;
        // Metric uses the device locale, so the decimal separator may be a comma; otherwise US
        // format.
        if (BasicConfig.getInstance().isMetricSystem()) {
            fmt = new Formatter(strBuildr, Locale.getDefault());
        } else {                                              
            fmt = new Formatter(strBuildr, Locale.US);     
        }     

        // check if distances should be formatted in metric system     
        if (null == BasicConfig.getInstance() || BasicConfig.getInstance().isMetricSystem()) {             
            if (1 > dist) {                 
                // only meters
                strBuildr.append(Integer.toString((int) Math.round(dist * 1000)));                 
                strBuildr.append(" " + context.getResources().getString(R.string.distance_meter));            
            } else {                 
                fmt.format("%.2f", dist);                 
                strBuildr.append(" " + context.getResources().getString(R.string.distance_kilometer));            
            }         
        } else {             
            fmt.format("%.2f", dist);             
            strBuildr.append(" " + context.getResources().getString(R.string.distance_kilometer)); 
        }        
        
        fmt.close(); 
        
        return strBuildr.toString();
	}
    
    static void geocodeAddressForLocation(Context context, UserLocation loc) {
        try {
            Geocoder coder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = coder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            
            // Fills in address, postal code and city only when a match is found; all errors are
            // logged and the location is left unchanged.
            if (addresses.size() > 0) {
                Address address = addresses.get(0);

                loc.setAddressLine(address.getAddressLine(0));
                loc.setPostalCode(address.getPostalCode());
                loc.setCity(address.getLocality());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while retrieving location (reverse geocoding)", e);
        }
    }
    
    /**
     * Sets a user location preference array, this array will be saved
     * and any other entries will be re-written.
     * 
     * Each array will contain keys from 0 onwards incrementally, so if the list
     * has 5 elements it will have keys 0,1,2,3,4
     * The method getSelectedCustomLocationIndex will provide an index of
     * what item is currently set.
     * 
     * @param context {@link Context} of this android application
     * @param locationList {@link ArrayList} of {@link UserLocation} locations to be set 
     * @return {@link boolean} indicating successful saved to preferences
     */
    public static boolean setUserLocationPreference(Context context, ArrayList<UserLocation> locationList) {
        boolean saved = false;

        if (null != context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_USER_LOCATION_NAME, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor editor = settings.edit();
            
            // Clears all entries first so the stored keys always run 0 to size-1 with no
            // leftovers.
            editor.clear();

            int len = locationList.size();
            
            for (int i = 0; i < len; i++) {
                String data = locationList.get(i).serialize();
                editor.putString(Integer.toString(i), data);
            }

            saved = editor.commit();
        }
        
        return saved;
    }
    
    /**
     * Gets the preference {@link SharedPreferences} that contains
     * all the user location objects
     *
     * The key for the preferences are saved starting from 0 incrementally
     * , so this means that the map will have the following keys: 0,1,2,3
     * 
     * @param context {@link Context} of this android application
     * @return {@link ArrayList} of {@link UserLocation} user locations saved
     */
    public static ArrayList<UserLocation> getUserLocationPreference(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_USER_LOCATION_NAME, Context.MODE_PRIVATE);
        ArrayList<UserLocation> locationList = new ArrayList<UserLocation>();
        
        Map<String, ?> kvLocation = prefs.getAll();
        
        int len = kvLocation.size();
        
        // Relies on keys being exactly 0 to size-1; any other key leads to a null entry.
        for (int i = 0; i < len; i++) {
            String curLoc = (String) kvLocation.get(Integer.toString(i));
            locationList.add(new UserLocation(curLoc));
        }
        
        return locationList;
    }

    /**
     * Sets the currently selected custom location for the application.
     * This can be changed by the user to any of the previously saved
     * locations by this application and will be kept between
     * search sessions.
     * 
     * The location will be indexed based on the array returned
     * by the method getUserLocationPreference.
     * 
     * Use -1 as position to use the current device location.
     * 
     * @param context {@link Context} of this android application
     * @return {@link boolean} indicating true if location was saved
     */
    public static boolean setSelectedCustomLocation(Context context, int locationPosition) {

        boolean saved = false;
        
        if (null != context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_USER_LOCATION_OPTIONS, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(PREFS_OPTION_SELECTED_LOCATION, locationPosition);
            saved = editor.commit();
        }
        
        return saved;
    }
    
    public static int getSelectedCustomLocationIndex(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_USER_LOCATION_OPTIONS, Context.MODE_PRIVATE);
        int position = prefs.getInt(PREFS_OPTION_SELECTED_LOCATION, -1);
        return position;
    }
    
    /**
     * Retrieves the current selected user location that should be used
     * by the application.
     * 
     * By default the location will be set to -1
     * 
     * @param context {@link Context} of the application being run
     * @return {@link UserLocation} indicating the user location of this application
     * will return null if no location is set as default (-1)
     */
    public static UserLocation getSelectedCustomLocation(Context context) {

        //check the location selected
        int selectedLocationInt = getSelectedCustomLocationIndex(context);
        
        // Any index of -1 or below means the device location.
        if (selectedLocationInt > -1) {
            //get the locations preference
        	ArrayList<UserLocation> userLocationPreference = getUserLocationPreference(context);
            
            //if the preference is set with that location index
            if (!userLocationPreference.isEmpty() && userLocationPreference.size() > selectedLocationInt) {
                return userLocationPreference.get(selectedLocationInt);    
            }
                
            //if not, reset the selected location to -1
            setSelectedCustomLocation(context, -1);
        }

        return null;
    }
    
    /**
     * Retrieves a short textual representation of the given location
     * (address line, or city and zip, or city).
     * 
     * If none of these values is set the current position string is used.
     * 
     * @param context {@link Context} of the application being run
     * @return String describing the location, or null if no location or context is given
     */
    public static String getShortLocationStringHelper(Context context, UserLocation loc) {
        String locStr = null;
        
        if (null != loc && null != context) {
            
            locStr = loc.getAddressLine(context.getResources());
            
            //check if it makes sense to still show the short address
            if (null == locStr || locStr.length() <= 0) {
                // The city is used with the postal code even if the city is null.
                if (null != loc.getPostalCode() && loc.getPostalCode().length() > 0) {
                    locStr = loc.getCity() + ", " + loc.getPostalCode();
                } else if (null != loc.getCity() && loc.getCity().length() > 0) {
                    locStr = loc.getCity();
                } else {
                    locStr = context.getString(R.string.location_current_position);
                }
            }
        }
        
        return locStr;
    }
    
    /**
     * Sets the fallback location, this is a default location.
     * Will be used for the location params when no user location
     * could be found
     * 
     * @param loc {@link UserLocation} to be used as default
     */
    public void setFallbackLocation(UserLocation loc) {
        mFallbackLocation = loc;
    }
    
    public void addUserLocationToPreference() {
        
        ArrayList<UserLocation> locationsPrefs = getUserLocationPreference(mContext);
        locationsPrefs.add(mUserLocation);
        
        if (setUserLocationPreference(mContext, locationsPrefs)) {
            // Selects the newly added entry, the last in the list unless an equal entry comes
            // earlier.
            setSelectedCustomLocation(mContext, locationsPrefs.indexOf(mUserLocation));
        }
    }
    
    /**
     * Returns {@link UserLocation} object containing the current user location
     * Will check the preferences of the application multiple times
     * 
     * @return {@link UserLocation} user location
     */
    public @Nullable UserLocation getUserLocation() {
        // Order: the in-memory location, then a selected custom one, then the stored last device
        // location.
        UserLocation retLoc = getLastKnownDeviceLocation(mContext);
        //try to get a location however the UserLocation obj hasn't been set to anything
        if (null != mUserLocation) {
            retLoc = mUserLocation;
        } else if (getSelectedCustomLocationIndex(mContext) > -1) {
            //if no location has been set on the UserLocationObj
            mUserLocation = LocationHelper.getSelectedCustomLocation(mContext);    
            retLoc = mUserLocation;
        } else if (retLoc == null) {
            retLoc = null;
        }

        return retLoc;
    }
    
    public void setUserLocation(UserLocation userLocation) {
        mUserLocation = userLocation;
    }
    
    public void setUserLocation(Address address) {
        UserLocation location = new UserLocation(address.getLatitude(), address.getLongitude(), 
                address.getAddressLine(0), address.getPostalCode(), address.getLocality());

        setUserLocation(location);
    }

    /**
     * Gets the location params required to send this information to the
     * url to be queried.
     * 
     * @return String with parameters
     */
    public String getLocationParams() {
        String params = "";
        
        UserLocation userLocation = getUserLocation();
        
        // A null user location ends up here; the fallback location is used, otherwise an empty
        // string.
        try {
            params = userLocation.getUrlParams();
        } catch (NullPointerException e) {
            e.printStackTrace();
            if(mFallbackLocation != null) {
                params = mFallbackLocation.getUrlParams();
            } else {
                params = "";
            }
        }
        
        return params;
    }
    
    /**
     * Checks if the location helper has checked for the device location
     * and it is initialized
     * 
     * If has either a user location or has a last known device location
     * 
     * @return true if a location is available
     */
    public boolean isUserLocationInitialized() {
        boolean initialized = false;
        
        if (null != mUserLocation || null != getLastKnownDeviceLocation(mContext)) {
            initialized = true;
        }
        
        return initialized;
    }
    
    /**
     * This will retrieve the location obtained from synchronously trying to 
     * determine the current location
     * 
     * @return {@link UserLocation} user location if it is set
     */
    public UserLocation getLatestDeviceLocationSync() {
        
        // A found location is geocoded and saved as the last known one; if none is found, the
        // saved one is returned without change.
        UserLocation alternativeLocation = findDeviceLocation();
        
        if (alternativeLocation == null) {
            alternativeLocation = getLastKnownDeviceLocation(mContext);
        } else {
            LocationHelper.geocodeAddressForLocation(mContext, alternativeLocation);
            LocationHelper.setLastKnownDeviceLocation(mContext, alternativeLocation);
        }
        
        return alternativeLocation;
    }

    protected abstract UserLocation findDeviceLocation();

    /**
     * Method for checking availability of an automatic location.
     * This may be using location providers from google play services
     * or the ones available on android.
     *
     * @return true if location can be automatically found
     */
    public abstract boolean isAutomaticLocationAvailable();

    /**
     * Adds the specified geofences, only supported when google play services are used.
     *
     * @param geofences The list of geofences to add
     * @return the pending result of the request, or null if geofences are not supported
     */
    public PendingResult<Status> addGeofences(List<StoreGeofence> geofences) {
        PendingResult<Status> result = null;
        // Delegates to the shared instance, so this returns null unless Play Services is used.
        if(instance instanceof GooglePlayServicesLocationHelper) {
            result = instance.addGeofences(geofences);
        }
        return result;
    }

    /**
     * Remove location updates listener these listeners are for updating any changes about
     * the location
     */
    public void removeLocationUpdates() {
        // Skipped while a custom location is selected, unless updates were requested before it
        // was selected.
        if(getSelectedCustomLocationIndex(mContext) == -1 || mLocationUpdatesRequested) {
            instance.removeLocationUpdatesInternal();
            mLocationUpdatesRequested = false;
        }

    }

    abstract void removeLocationUpdatesInternal();

    /**
     * Requests location updates, only if no custom location is selected.
     *
     * @param locationUpdateListener {@link OnLocationUpdateListener} that will be notified whenever there
     * is a new location
     * @param distanceThresholdMeters the distance in meters that should be used to determine if a location is
     * significantly different
     * @param minFrequencyMs the time that one should wait to request an update of the location in milliseconds
     */
    public void requestLocationUpdates(OnLocationUpdateListener locationUpdateListener,
                                    float distanceThresholdMeters, long minFrequencyMs) {

        if(getSelectedCustomLocationIndex(mContext) == -1) {
            instance.requestLocationUpdatesInternal(locationUpdateListener,
                    distanceThresholdMeters, minFrequencyMs);
            mLocationUpdatesRequested = true;
        }
    }

    abstract void requestLocationUpdatesInternal(OnLocationUpdateListener locationUpdateListener,
                                                float distanceThresholdMeters, long minFrequencyMs);
}
