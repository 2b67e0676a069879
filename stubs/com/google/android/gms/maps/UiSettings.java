// Stand-in for Google Maps (play-services-maps), not served for this API level: the map's gesture
// and control switches.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGesturesEnabled = true;
    boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    /** There is no toolbar to show; the switch is only kept. */
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
