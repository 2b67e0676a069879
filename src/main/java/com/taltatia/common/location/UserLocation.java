package com.taltatia.common.location;

import android.location.Location;

import com.taltatia.common.log.Hipster;

/**
 * Coordinates plus address text. equals and hashCode use only latitude and longitude, ignore the
 * address, and need both coordinates non-null.
 */
public class UserLocation {
	Double latitude;

	Double longitude;

	String address = "";

	/**
	 * Set by reverse geocoding; null when unknown. It is not serialized.
	 */
	String postalCode;

	public UserLocation() {
	}

	/**
	 * Constructs a minimal UserLocation object with latitude and longitude values
	 */
	public UserLocation(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// The field initializer has already set address to "", so toString gives the coordinate
		// form, e.g. "(52.5;13.4)".
		this.address = toString();
	}

	public UserLocation(Double latitude, Double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	/**
	 * A location with its address parts. The address line is "street, postalCode city" of the
	 * parts that are set; without a city it is the coordinate form, as for a bare location.
	 */
	public UserLocation(Double latitude, Double longitude, String street, String postalCode, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.postalCode = postalCode;
		StringBuilder addressLine = new StringBuilder();
		if (city != null && city.length() > 0) {
			if (street != null && street.length() > 0) {
				addressLine.append(street).append(", ");
			}
			if (postalCode != null && postalCode.length() > 0) {
				addressLine.append(postalCode).append(" ");
			}
			addressLine.append(city);
		}
		this.address = addressLine.toString();
		// toString falls back to the coordinate form when the address line is empty.
		this.address = toString();
	}

	/**
	 * Constructor for a UserLocation object that takes a serialized string of the UserLocation and tries to deserialize it
	 *
	 * @param string The serialized UserLocation string
	 */
	public UserLocation(String string) {
		// Reads the serialize() format "lat|lon|address", e.g. "52.5|13.4|Main St". An address
		// containing "|" keeps only its first segment. "52.5|13.4|" leaves address "", because
		// split drops trailing empties. Fewer than two parts throws
		// ArrayIndexOutOfBoundsException.
		if (string == null) {
			Hipster.d("Serialization error for UserLocation. Use default.");
		} else {
			// get location from serialized string
			String[] loc = string.split("\\|");
			latitude = Double.parseDouble(loc[0]);
			longitude = Double.parseDouble(loc[1]);
			if (loc.length >= 3) {
				address = loc[2];
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserLocation location = (UserLocation) o;

		return latitude.equals(location.latitude) && longitude.equals(location.longitude);
	}

	@Override
	public int hashCode() {
		int result = latitude.hashCode();
		result = 31 * result + longitude.hashCode();
		return result;
	}

	/**
	 * Pretty string - A nicely formatted String to display the address of this UserLocation class
	 *
	 * @return A nicely formatted address String of this UserLocation class
	 */
	@Override
	public String toString() {
		// return pretty string
		final StringBuilder prettyLocation = new StringBuilder();
		// A null or empty address falls back to coordinates.
		if (address != null && address.length() > 0) {
			prettyLocation.append(address);
		}
		if (prettyLocation.length() == 0) {
			// otherwise revert to coordinates
			prettyLocation.append("(").append(latitude);
			prettyLocation.append(";");
			prettyLocation.append(longitude).append(")");
		}
		return prettyLocation.toString();
	}

	/**
	 * @return The latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * @return The longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @return The full address matching this location
	 */
	public String getStreet() {
		return address;
	}

	public String getAddressLine() {
		return address;
	}

	public void setAddressLine(String addressLine) {
		address = addressLine;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String displayString() {
		return getAddressLine();
	}

	/**
	 * @return The serialized params, i.e. "lat=x.xxxxx&lng=y.yyyyy"
	 */
	public String getUrlParams() {
		return getCustomUrlParams("lat", "lng");
	}

	/**
	 * @param customLatParamName The custom param name to use in the serialized output for latitude
	 * @param customLonParamName The custom param name to use in the serialized output for longitude
	 * @return The serialized params, i.e. "lat=x.xxxxx&lng=y.yyyyy"
	 */
	public String getCustomUrlParams(String customLatParamName, String customLonParamName) {
		// Uses Double.toString without encoding, e.g. "lat=52.52&lng=13.405".
		return customLatParamName + "=" + latitude + "&" + customLonParamName + "=" + longitude;
	}

	/**
	 * Checks if two User Locations are more than 10 meters apart
	 *
	 * @param newLocation the location to compare with
	 * @return <code>true</code> if the locations are more than 10 meters apart or the given one is null, <code>false</code> otherwise
	 */
	public boolean isSignificantlyDifferent(UserLocation newLocation) {
		if (newLocation == null) {
			return true;
		}

		// not significantly different within 10 meters
		final float[] distanceResult = new float[1];
		// Needs non-null coordinates on both. The distance is in meters, and exactly 10 counts as
		// not different.
		Location.distanceBetween(latitude, longitude, newLocation.latitude, newLocation.longitude, distanceResult);
		return distanceResult[0] > 10;
	}

	public Location toLocation() {
		// convert to Location object
		final Location location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	public String serialize() {
		// A null address is written as the text "null" and reads back as that text.
		return latitude + "|" + longitude + "|" + address;
	}
}
