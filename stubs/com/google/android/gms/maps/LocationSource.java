// Stand-in for Google Maps (play-services-maps), not served for this API level: where the
// my-location layer takes the user's position from.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
