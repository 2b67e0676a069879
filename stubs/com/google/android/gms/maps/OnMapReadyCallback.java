// Stand-in for Google Maps (play-services-maps), not served for this API level.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
