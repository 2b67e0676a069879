// Stand-in for Google Maps (play-services-maps), not served for this API level: options handed to a
// map fragment in its arguments (kept; the stand-in map draws nothing they could change).
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleMapOptions implements Parcelable {
    private boolean zOrderOnTop;
    private boolean zoomControlsEnabled = true;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zOrderOnTop ? 1 : 0);
        dest.writeInt(zoomControlsEnabled ? 1 : 0);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            return new GoogleMapOptions().zOrderOnTop(in.readInt() != 0).zoomControlsEnabled(in.readInt() != 0);
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
