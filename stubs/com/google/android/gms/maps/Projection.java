// Stand-in for Google Maps (play-services-maps), not served for this API level: converts between
// screen pixels of the map view and lat/lng with a Web-Mercator projection of the current camera
// (the world is 256 dp wide at zoom 0 and doubles with each zoom level).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double scale;
    private final double centerX;
    private final double centerY;

    /** padding is left, top, right, bottom: the camera target sits in the middle of what it leaves. */
    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.scale = worldSize(density, camera.zoom);
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    static double worldSize(float density, float zoom) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** x in [0, 1) from west to east. */
    static double x(LatLng latLng) {
        return latLng.longitude / 360.0 + 0.5;
    }

    /** y in [0, 1] from north to south. */
    static double y(LatLng latLng) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0.0, Math.min(1.0, y))))));
        return new LatLng(lat, (x - 0.5) * 360.0);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((x(location) - x(camera.target)) * scale + centerX),
                (int) Math.round((y(location) - y(camera.target)) * scale + centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng(x(camera.target) + (point.x - centerX) / scale, y(camera.target) + (point.y - centerY) / scale);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
