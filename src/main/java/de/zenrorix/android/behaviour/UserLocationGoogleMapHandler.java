/*
 * Shows the user's stored location on a Google MapView found inside a given view, centering the
 * camera there and optionally placing a marker. initMap must run first, because it stores the
 * context and the map view that the other methods rely on; when the view or map is missing, those
 * methods do nothing. moveMapToCurrentLocation animates the camera and can pass the animation's
 * end or cancellation to a caller's callback through this object's CancelableCallback methods.
 * jumpMapToCurrentLocation moves the camera instantly. The lifecycle methods forward to the
 * MapView.
 */
package de.zenrorix.android.behaviour;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.zenrorix.android.R;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;

public class UserLocationGoogleMapHandler implements AbstractLocationMapHandler, GoogleMap.CancelableCallback {

    private MapView mMapView;
    private Context mContext;
    /**
     * Callback of the latest animated move that was given one; onFinish and onCancel relay to it.
     */
    private AbstractMapFinishAnimationCallback mCallback;

    @Override
    public int initMap(Context ctx, View v, Bundle savedInstanceState) {
        mContext = ctx;
        mMapView = (MapView) v.findViewById(R.id.userLocationMap);

        if (mMapView == null) {
            return 0;
        }

        // Maps is initialized before onCreate whenever the view has no map yet.
        if (mMapView.getMap() == null) {
            MapsInitializer.initialize(mContext);
        }


        // The MapView needs the saved state before its map is used; the caller must also forward
        // pause, resume and destroy through the methods below.
        mMapView.onCreate(savedInstanceState);

        // Checked again after onCreate; if still null, 0 is returned and the camera is left alone.
        if (mMapView.getMap() != null) {
            UserLocation location = LocationHelper.getInstance(mContext).getUserLocation();

            if (location != null) {
                // Made visible explicitly because an earlier hideMap may have set it to GONE.
                mMapView.setVisibility(View.VISIBLE);
                final LatLng selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                final CameraUpdate cu = CameraUpdateFactory.newLatLng(selectedLatLng);
                mMapView.getMap().moveCamera(cu);
            } else {
                hideMap();
            }

            return mMapView.getId();
        } else {
            return 0;
        }
    }


    @Override
    public void moveMapToCurrentLocation(AbstractMapFinishAnimationCallback callback) {
        UserLocation location = LocationHelper.getInstance(mContext).getUserLocation();
        // Any missing piece turns the call into a silent no-op, and the callback is then never
        // invoked.
        if (location != null && mMapView != null && mMapView.getMap() != null) {
            final LatLng selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Clearing first keeps a single location marker on the map.
            mMapView.getMap().clear();
            mMapView.getMap().addMarker(
                    new MarkerOptions()
                            .position(selectedLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bluedot)));
            final CameraUpdate cu = CameraUpdateFactory.newLatLng(selectedLatLng);

            // With a callback, this object is the CancelableCallback, so onFinish and onCancel
            // below reach the caller; without one, the animation runs unobserved.
            if (callback != null) {
                mCallback = callback;
                mMapView.getMap().animateCamera(cu, this);
            } else {
                mMapView.getMap().animateCamera(cu);
            }

        }
    }


    @Override
    public void jumpMapToCurrentLocation() {
        UserLocation location = LocationHelper.getInstance(mContext).getUserLocation();
        if (location != null && mMapView != null && mMapView.getMap() != null) {
            final LatLng selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMapView.getMap().clear();
            mMapView.getMap().addMarker(
                    new MarkerOptions()
                            .position(selectedLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bluedot)));
            final CameraUpdate cu = CameraUpdateFactory.newLatLng(selectedLatLng);
            mMapView.getMap().moveCamera(cu);
        }
    }

    /**
     * Guarded because initMap may have found no map view.
     */
    @Override
    public void onPause() {
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onResume() {
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null)
            mMapView.onDestroy();
    }


    @Override
    public void hideMap() {
        if (mMapView != null)
            mMapView.setVisibility(View.GONE);
    }

    @Override
    public void showMap() {
        if (mMapView != null)
            mMapView.setVisibility(View.VISIBLE);

    }

    /**
     * Relays the end of an animation started with a callback to the stored callback.
     */
    @Override
    public void onFinish() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
    }

    @Override
    public void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
