/*
 * Defines the contract of the location screen as three nested roles. A View renders location, map,
 * history and permission prompts. A Presenter receives lifecycle and user-input callbacks from
 * that view. An Interactor reads and stores the user location, its history and the
 * blocked-permission flag. In the shown code LocationActivity implements View and forwards its
 * events to an injected Presenter.
 */
package com.taltatia.zenrorix.user_location;

import com.taltatia.common.location.UserLocation;
import com.canelmas.let.DeniedPermission;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface Location {

    interface Presenter {

        /**
         * Receives the view it will drive; LocationActivity calls it before its layout is set.
         */
        void onCreate(Location.View view);

        void onDestroy();

        void onResume();

        void onPause();

        void onMapReady(GoogleMap googleMap);

        void onHistoryClicked();

        void onLocationButtonClicked();

        void onSuggestionSelected(Place place);

        void onUserLocationHistoryItemSelected(UserLocation location);

        void onLocationPermissionGranted();

        void onLocationPermissionDenied(List<DeniedPermission> deniedPermissionList);

        void onAutoCompleteError(String pMessage);
    }

    interface Interactor {

        UserLocation getUserLocation();

        List<UserLocation> getUserLocationHistory();

        void updateUserLocationByDeviceLocation(UserLocation userLocation);

        void updateUserLocationByUserSelection(UserLocation userLocation);

        /**
         * Returns an Observable, so device-location lookups are asynchronous, unlike the other
         * getters here.
         */
        Observable<UserLocation> getLatestDeviceLocation();

        boolean isLocationPermissionBlocked();

        void setLocationPermissionBlocked(boolean isBlocked);
    }

    interface View {
        void updateUserLocation(UserLocation userLocation);

        void openPermissionSettings();

        void setMap(GoogleMap googleMap, UserLocation userLocation);

        void showUserLocationHistory(Map<CharSequence, UserLocation> userLocationHistory);

        void requestUserPermission();

        void showPermissionSettingsRequestDialog();

        void setHistoryVisible(boolean visible);

        void clearSearchView();

        void setPlaceAutocompleteVisibile(boolean visible);

        void showAutoLocationError();
    }
}
