/*
 * Immutable latitude/longitude pair taken from an Android Location and passed between components
 * as a Parcelable. writeToParcel and the Parcel constructor form a matched pair, and CREATOR
 * rebuilds an instance through the latter.
 */
package co.cydaza.sdk.utils;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable {

    public final double latitude;
    public final double longitude;

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    /**
     * Private, so outside code can only build a point from a Location or a Parcel.
     */
    private LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads in the order writeToParcel writes: latitude first, then longitude.
     */
    protected LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
