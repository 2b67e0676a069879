package de.zenrorix.android.location;

import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.util.Log;

import de.zenrorix.android.R;
import de.zenrorix.android.utils.BasicConfig;

import java.util.Formatter;
import java.util.Locale;

/**
 * Coordinates plus an optional street, postal code and city; serialize() and the String
 * constructor use a pipe-separated form.
 */
public class UserLocation {

	static final String TAG = "UserLocation";
	Double mLatitude;
	Double mLongitude;
	String mStreet = "", mPostalCode = "", mCity = "";

	float mAccuracy = 0;

	/**
	 * Instantiates a new user location with an empty address and no
	 * coordinates.
	 */
	public UserLocation() {
	}

	/**
	 * Instantiates a new user location. The given Address-object is converted
	 * to fit into UserLocation
	 * 
	 * @param address
	 *            the address returned by a decoding attempt.
	 */
	public UserLocation(Address address) {

		mLatitude = address.getLatitude();
		mLongitude = address.getLongitude();
		
		if(address.getThoroughfare() != null){
			mStreet = address.getThoroughfare(); // street name without house number
		}
		
		if(address.getPostalCode() != null){
			mPostalCode = address.getPostalCode();
		}
		
		// Unlike street and postal code, the city is taken as is and may be null.
		mCity = address.getLocality();
	}
	
	/**
	 * Instantiates a new user location with given address coordinates
	 * 
	 * @param latitude
	 * @param longitude
	 * @param street
	 * @param postalCode
	 * @param city
	 */
	public UserLocation(Double latitude, Double longitude,
			String street, String postalCode, String city
			) {
		mLatitude = latitude;
		mLongitude = longitude;
		mStreet = street;

		mPostalCode = postalCode;
		mCity = city;

	}

	/**
	 * Instantiates a new user location.
	 * 
	 * @param serializedLocation
	 *            the serialized location
	 */
	public UserLocation(String serializedLocation) {
		if(serializedLocation != null) {
			// Expects "lat|lng|street|postalCode|city"; fewer than two fields or non-numeric
			// coordinates throw, while missing address fields leave the earlier ones set and the
			// rest at their defaults.
			String loc[] = serializedLocation.split("\\|");
			// A pipe inside a street or city shifts the later fields, since split does not account
			// for escaping.
			mLatitude = Double.parseDouble(loc[0]);
			mLongitude = Double.parseDouble(loc[1]);
			try{
				mStreet = loc[2];
				mPostalCode = loc[3];
				mCity = loc[4];
			} catch (ArrayIndexOutOfBoundsException e) {
				//we only have coordinates
				Log.e(TAG, "We only have the coordinates ...");
			}
		}
	}

	
	/**
	 * Sets the latitude of the user's location.
	 * 
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(Double latitude) {
		mLatitude = latitude;
	}

	/**
	 * Gets the latitude of the user's location.
	 * 
	 * @return the latitude
	 */
	public Double getLatitude() {
		return mLatitude;
	}

	/**
	 * Sets the longitude of the user's location.
	 * 
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(Double longitude) {
		mLongitude = longitude;
	}

	/**
	 * Gets the longitude of the user's location.
	 * 
	 * @return the longitude
	 */
	public Double getLongitude() {
		return mLongitude;
	}

	/**
	 * Sets the street of the user's location.
	 * 
	 * @param address
	 *            the street to set
	 */
	public void setAddressLine(String address) {
		this.mStreet = address;
	}

	/**
	 * Gets the street of the user's location.
	 * 
	 * @return the street
	 */
	public String getStreet() {
		return mStreet;
	}

	/**
	 * Sets the postalcode of the user's location.
	 * 
	 * @param postalCode
	 *            the postalcode to set
	 */
	public void setPostalCode(String postalCode) {
		this.mPostalCode = postalCode;
	}

	/**
	 * Gets the postalcode of the user's location.
	 * 
	 * @return the postalcode
	 */
	public String getPostalCode() {
		return mPostalCode;
	}

	/**
	 * Sets the city of the user's location.
	 * 
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * Gets the city of the user's location.
	 * 
	 * @return the city
	 */
	public String setCity() {
		return mCity;
	}
	
	/**
	 * Sets the accuracy in meter of the user's location.
	 * 
	 * @param accuracy
	 */
	public void setAccuracy(float accuracy) {
		this.mAccuracy = accuracy;
	}

	/**
	 * Gets the accuracy in meter of the user's location.
	 * 
	 */
	public float getAccuracy() {
		return mAccuracy;
	}
	/**
	 * Returns a human readable version of this location. Usually used by
	 * textview's.
	 * 
	 * It returns in the form of "StreetAddress, PostalCode City", or
	 * "StreetAddress, City PostalCode" if the address is configured to be split.
	 * It omits the street and postal code if they are empty or null. If no city
	 * is set, the coordinates are returned.
	 * 
	 * @return the addressline
	 */
	public String getAddressLine(Resources res) {
		StringBuilder addressLine = new StringBuilder();
		
		// Without a city the address line is only the coordinates, even if a street is set.
		if (mCity == null || mCity.length() == 0) {
			addressLine.append(displayCoords());
		} else {			
			if (mStreet != null && mStreet.length() != 0) {
				addressLine.append(mStreet);
				addressLine.append(", ");
			}				
			// With split addresses on, the result looks like "Main St, Berlin 10115", with a
			// trailing space when no postal code is set.
			if(res != null && res.getBoolean(R.bool.feature_split_address)){
				// city first, postal code optional at the end
				addressLine.append(mCity);
				addressLine.append(" ");
				if (mPostalCode != null && mPostalCode.length() != 0) {
					addressLine.append(mPostalCode);
				}

			} else {
				if (mPostalCode != null && mPostalCode.length() != 0) {
					addressLine.append(mPostalCode);
					addressLine.append(" ");
				}
				addressLine.append(mCity);
			}
			
		}	
		return addressLine.toString();
	}

	/**
	 * Returns a human readable version of this location in the default
	 * "StreetAddress, PostalCode City" form, or the coordinates if no city is
	 * set.
	 *  
	 * @return the readable addressline
	 */
	public String displayString() {
		return getAddressLine(null);
	}

	/**
	 * Can be used as a fail safe output of the users' location
	 * 
	 * It returns in the form of Latitude; Longitude, i.e. "52.48548; 13.3567"
	 * 
	 * @return the human readable coordinates in the form of (Latitude; Longitude)
	 */
	
	public String displayCoords() {
		StringBuilder acc = new StringBuilder();
		Formatter formatter;
		
		// A null config is treated like the metric case and uses the default locale, whose decimal
		// separator may be a comma.
		if(BasicConfig.getInstance() != null && !BasicConfig.getInstance().isMetricSystem()){
			// use a dot as decimal separator
			formatter = new Formatter(acc, Locale.US);	
		} else {
			formatter = new Formatter(acc, Locale.getDefault());
		}
		
		// Five decimals gives about one-metre resolution; a null coordinate prints as "null".
		formatter.format("%.5f", mLatitude);
		acc.append("; ");
		formatter.format("%.5f", mLongitude);
		return acc.toString();
	}
	
	/**
	 * Can be used as a fail safe output of the users' location
	 * 
	 * It returns in the form of i.e. "(\u00B110.0m)", or an empty string if
	 * no accuracy is set.
	 * 
	 * @return the human readable accuracy
	 */

	public String displayAccuracy() {
		// Zero means no accuracy known; e.g. 10.0 gives "(±10.0m)".
		return (this.mAccuracy == 0) ? "" : "(\u00B1" + this.mAccuracy+ "m)";
	}

	/**
	 * Returns this instance of UserLocation as a urlparam string.
	 * 
	 * @return the url parameters. i.e.: "lat=52.4444&lng=13.4444"
	 */
	public String getUrlParams() {
		return "lat=" + mLatitude + "&lng=" + mLongitude;
	}

	/**
	 * Serialize this instance of UserLocation into a string. It supposed to be
	 * used like: UserLocation userLocation = new
	 * UserLocation((UserLocation.serialize()))
	 * 
	 * @return the serialized location
	 */
	public String serialize() {
		// Null fields are written as the text "null" and are read back as that string, not as
		// null.
		return mLatitude + "|" + mLongitude + "|" + mStreet + "|" + mPostalCode
				+ "|" + mCity;
	}

	/**
	 * The user can have several locations in different parts of the app.
	 * Utilities to determine if they point to the same place.
	 * 
	 * @param userLocation
	 *            the user location to compare to
	 * @return true, if the coordinates are the same, else false
	 */
	public boolean isSameAs(UserLocation userLocation) {
		// Compares exact Double values, so tiny rounding differences count as different places; a
		// null latitude on this instance throws.
		return (userLocation != null 
			&& mLatitude.equals(userLocation.getLatitude())
			&& mLongitude.equals(userLocation.getLongitude()));
	}

	/**
	 * Utilities to determine if this location was moved more than 10 meters away to the given one.
	 * 
	 * @param userLocation
	 *            the user location to compare to
	 * @return true, if the coordinates are diferent, else false
	 */
	public boolean isSignificantlyDifferent(UserLocation userLocation){
		float[] distances = new float[1];
		if(userLocation != null){
			Location.distanceBetween(mLatitude, mLongitude, userLocation.mLatitude, userLocation.mLongitude, distances);
			// Threshold is 10 meters of great-circle distance as computed by
			// Location.distanceBetween.
			return (distances[0] > 10);
		}
		// A missing comparison location always counts as a significant change.
		return true;
	}

	public String getCity() {
		return mCity;
	}
		
	@Override
	public String toString() {
		StringBuilder prettyLocation = new StringBuilder();
		if (mStreet != null && mStreet.length() > 0) {
			prettyLocation.append(mStreet);
			prettyLocation.append('\n');
		}
		if (mPostalCode != null && mPostalCode.length() > 0) {
			prettyLocation.append(mPostalCode);
			prettyLocation.append(' ');
		}
		if (mCity != null && mCity.length() > 0) {
			prettyLocation.append(mCity);
		}
		// Coordinates are used only when street, postal code and city are all empty.
		if(prettyLocation.length() == 0) {
			prettyLocation.append("(" + mLatitude);
			prettyLocation.append(";");
			prettyLocation.append(mLongitude + ")");
		}
		return prettyLocation.toString();
	}
	
	
	public String toString(Resources res) {
		StringBuilder prettyLocation = new StringBuilder();
		if (mStreet != null && mStreet.length() > 0) {
			prettyLocation.append(mStreet);
			prettyLocation.append('\n');
		}
		// In the split layout the postal code follows the city without a separating space, e.g.
		// "Berlin10115 ".
		if(res != null && res.getBoolean(R.bool.feature_split_address)){
			if (mCity != null && mCity.length() > 0) {
				prettyLocation.append(mCity);
			}
			if (mPostalCode != null && mPostalCode.length() > 0) {
				prettyLocation.append(mPostalCode);
				prettyLocation.append(' ');
			}
		} else {
			if (mPostalCode != null && mPostalCode.length() > 0) {
				prettyLocation.append(mPostalCode);
				prettyLocation.append(' ');
			}
			if (mCity != null && mCity.length() > 0) {
				prettyLocation.append(mCity);
			}
		}
		
		if(prettyLocation.length() == 0) {
			prettyLocation.append("(" + mLatitude);
			prettyLocation.append(";");
			prettyLocation.append(mLongitude + ")");
		}
		return prettyLocation.toString();
	}
}
