// Stand-in for Google Maps (play-services-maps), not served for this API level: the stand-in map
// needs no setup.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        // Always SUCCESS here; the Maps call can report that Google Play services are missing.
        return ConnectionResult.SUCCESS;
    }
}
