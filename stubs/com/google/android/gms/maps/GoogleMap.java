// Stand-in for Google Maps (play-services-maps), not served for this API level (Central has only the
// AndroidX 17.x). The map is not rebuilt: it draws nothing, but keeps its markers, camera, padding,
// zoom limits and listeners. Camera moves take effect at once; the camera listeners and the
// animation callback are then called from the main looper. Taps, long presses and drags on the
// MapView reach the marker/map click listeners and pan the camera.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Polylines, circles, ground overlays, map types and info windows of the library are absent; only
 * markers can be added.
 */
public final class GoogleMap {
    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private CancelableCallback runningAnimation;
    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding, density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.move.from(this), null);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update.move.from(this), null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        setCamera(update.move.from(this), callback);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        maxZoom = Math.max(maxZoom, zoom);
        camera = clamped(camera);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        minZoom = Math.min(minZoom, zoom);
        camera = clamped(camera);
    }

    /** Turning the layer on activates the location source, if there is one; off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked, while the library throws SecurityException when none
        // is granted. With no LocationSource set, nothing supplies a location here, whereas the
        // library falls back to its own location provider.
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                activate(locationSource);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            activate(source);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    /** There is nothing to render, so the map counts as loaded as soon as the looper runs. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onMapLoaded);
        }
    }

    private void activate(LocationSource source) {
        source.activate(location -> myLocation = location);
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private CameraPosition clamped(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        return zoom == position.zoom ? position : new CameraPosition(position.target, zoom);
    }

    /** A new move interrupts a running animation, whose callback gets onCancel. */
    private void setCamera(CameraPosition position, final CancelableCallback callback) {
        final CameraPosition moved = clamped(position);
        camera = moved;
        CancelableCallback interrupted = runningAnimation;
        runningAnimation = callback;
        if (interrupted != null) {
            interrupted.onCancel();
        }
        mainHandler.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
            if (callback != null && runningAnimation == callback) {
                runningAnimation = null;
                callback.onFinish();
            }
        });
    }

    /** The camera that fits the bounds into the view, less its padding and pad px on every side. */
    CameraPosition fit(LatLngBounds bounds, int pad) {
        double west = Projection.x(bounds.southwest);
        double east = Projection.x(bounds.northeast);
        if (east < west) {
            east += 1;
        }
        double north = Projection.y(bounds.northeast);
        double south = Projection.y(bounds.southwest);
        LatLng center = Projection.latLng((west + east) / 2, (north + south) / 2);
        double width = view.getWidth() - padding[0] - padding[2] - 2.0 * pad;
        double height = view.getHeight() - padding[1] - padding[3] - 2.0 * pad;
        // Here the method does not fail on an unlaid-out map. The library's
        // newLatLngBounds(bounds, padding) instead throws IllegalStateException when the map has
        // no size yet.
        if (width <= 0 || height <= 0) {
            // Not laid out yet: centre on the bounds at the current zoom.
            return new CameraPosition(center, camera.zoom);
        }
        double worldSize = Projection.worldSize(density(), 0);
        double zoomX = east > west ? log2(width / ((east - west) * worldSize)) : maxZoom;
        double zoomY = south > north ? log2(height / ((south - north) * worldSize)) : maxZoom;
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** A tap on a marker (its pin stands above its point) or, elsewhere, on the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        float radius = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(x - point.x) <= radius && y <= point.y && y >= point.y - 2 * radius) {
                // Unhandled clicks centre the camera on the marker.
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    // No info window is opened here, though the library's default marker click
                    // also shows the marker's info window.
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void longPress(float x, float y) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** Dragging by (dx, dy) px moves the camera the opposite way. */
    void drag(float dx, float dy) {
        if (uiSettings.scrollGesturesEnabled) {
            Projection projection = getProjection();
            Point center = projection.toScreenLocation(camera.target);
            LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + dx), Math.round(center.y + dy)));
            moveCamera(CameraUpdateFactory.newLatLng(target));
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
