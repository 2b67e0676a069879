// Stand-in for Google Maps (play-services-maps), not served for this API level.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Works here before Maps is initialized; the Maps factory throws until it is.
        return new BitmapDescriptor(resourceId, null);
    }

    /** No bitmap gives no descriptor: callers drop markers whose icon is null. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return image == null ? null : new BitmapDescriptor(0, image);
    }
}
