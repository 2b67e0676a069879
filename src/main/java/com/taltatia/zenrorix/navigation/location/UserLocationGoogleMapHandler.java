/*
 * Wraps a MapView and its GoogleMap to show the user's stored location from LocationHelper.
 * initMap must be called first: it finds the map view in the given layout, requests the map
 * asynchronously and returns the view's id. Once the map is ready, the callback centres the camera
 * on the location or hides the view. moveMapToCurrentLocation and jumpMapToCurrentLocation redraw
 * a single marker at the location, animated or instantly, and the lifecycle methods forward to the
 * MapView. The class also serves as the camera animation's CancelableCallback, relaying finish and
 * cancel to the most recently supplied callback.
 */
package com.taltatia.zenrorix.navigation.location;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.AbstractLocationMapHandler;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velmenix.android.R;

import javax.inject.Inject;

public class UserLocationGoogleMapHandler implements AbstractLocationMapHandler, GoogleMap.CancelableCallback {
    private GoogleMap mGoogleMap;

    private Context mContext;
    private MapView mMapView;

    /**
     * Set only by moveMapToCurrentLocation when a callback is given, and kept afterwards; onFinish
     * and onCancel forward to it.
     */
    private AbstractMapFinishAnimationCallback mCallback;

    @Inject
    LocationHelper mLocationHelper;

    /**
     * Keeps the application context rather than the caller's context, then injects mLocationHelper
     * through the app component.
     */
    public UserLocationGoogleMapHandler(final Context _context) {
        mContext = _context.getApplicationContext();
        AppDependencyInjection.getComponent(mContext).inject(this);
    }

    @Override
    public int initMap(final Context _context, final View _v, final Bundle _savedInstance) {

        mContext = _context.getApplicationContext();
        mMapView = (MapView) _v.findViewById(R.id.userLocationMap);

        // Stays 0 when the layout has no R.id.userLocationMap view. In that case mMapView and
        // mGoogleMap remain null and every other method here does nothing.
        int id = 0;

        if (mMapView != null) {
            /**
             * will be called when map is ready
             */
            mMapView.getMapAsync(mMapCallback);
            mMapView.onCreate(_savedInstance);
            id = mMapView.getId();
        }

        return id;
    }

    /**
     * Moves map to the current location of user from {@link LocationHelper}
     * If current location is disabled, map will be hidden instead
     */
    private OnMapReadyCallback mMapCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;

            // Reads the location at the moment the map becomes ready, so a location set later is
            // only shown after a move or jump call.
            UserLocation userLocation = mLocationHelper.getUserLocation();

            if (userLocation != null) {

                mMapView.setVisibility(View.VISIBLE);

                LatLng location = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                CameraUpdate center = CameraUpdateFactory.newLatLng(location);
                mGoogleMap.moveCamera(center);
            } else {
                hideMap();
            }
        }
    };

    @Override
    public void moveMapToCurrentLocation(final AbstractMapFinishAnimationCallback _callback) {

        final UserLocation selectedLocation = mLocationHelper.getUserLocation();

        // Nothing happens until onMapReady has stored mGoogleMap, so a call made while the map is
        // still loading has no effect and its callback is never invoked.
        if (selectedLocation != null && mMapView != null && mGoogleMap != null) {

            LatLng location = new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude());
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(location).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_bluedot)));
            final CameraUpdate center = CameraUpdateFactory.newLatLng(location);

            // Passing this as the animation callback routes the result through onFinish and
            // onCancel to the supplied callback.
            if (_callback != null) {
                mCallback = _callback;
                mGoogleMap.animateCamera(center, this);
            } else {
                mGoogleMap.animateCamera(center);
            }
        }
    }

    @Override
    public void jumpMapToCurrentLocation() {

        final UserLocation selectedLocation = mLocationHelper.getUserLocation();

        // Moves the camera without animation and invokes no callback.
        if (selectedLocation != null && mGoogleMap != null) {

            LatLng location = new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude());
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(location).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_bluedot)));
            final CameraUpdate center = CameraUpdateFactory.newLatLng(location);
            mGoogleMap.moveCamera(center);
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void hideMap() {
        if (mMapView != null) {
            mMapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMap() {
        if (mMapView != null) {
            mMapView.setVisibility(View.VISIBLE);
        }
    }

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
