/*
 * Drives the location screen. It reacts to lifecycle calls, permission results, place suggestions,
 * history picks and map readiness, saves the chosen location through the interactor and pushes the
 * result back to the view. The device location is fetched on the io scheduler and delivered on the
 * ui scheduler to one shared observer, and only one such request is tracked at a time. Every path
 * that sets a location ends in onUserLocationSet, which sends a tracking event, updates the view
 * and refreshes history visibility. onCreate must run first, since most methods use the view it
 * stores.
 */
package com.taltatia.zenrorix.user_location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.NullSubscription;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.ManualLocationSet;
import com.taltatia.zenrorix.tracking.events.UserLocationSetEvent;
import com.canelmas.let.DeniedPermission;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class LocationPresenter implements Location.Presenter {
    private Location.Interactor interactor;
    private Location.View view;
    private Subscription queryTextChangeSubscription = new NullSubscription();
    private Context context;
    private final SchedulersProvider schedulersProvider;
    /**
     * Starting from a NullSubscription lets onLocationPermissionGranted and onDestroy call
     * unsubscribe before any real request has been made.
     */
    private Subscription deviceLocationSubscription = new NullSubscription();
    private TrackingEventNotifier trackingEventNotifier;

    @Inject
    public LocationPresenter(Context context,
                             Location.Interactor interactor,
                             SchedulersProvider schedulersProvider,
                             TrackingEventNotifier trackingEventNotifier) {
        this.context = context;
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    /**
     * One observer is shared by every device-location request. An error, such as a missing device
     * location, shows the auto-location error. A value is saved as a device location, clears the
     * search field and then runs the common set-location steps.
     */
    private Observer<? super UserLocation> deviceLocationObserver = new Observer<UserLocation>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.showAutoLocationError();
        }

        @Override
        public void onNext(UserLocation userLocation) {
            interactor.updateUserLocationByDeviceLocation(userLocation);
            view.clearSearchView();
            onUserLocationSet(userLocation);
        }
    };

    @Override
    public void onCreate(Location.View view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        // A granted permission means any stored blocked flag no longer applies. The flag is reset
        // to false so that a later denial is judged afresh.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (hasPermission && interactor.isLocationPermissionBlocked()) {
            interactor.setLocationPermissionBlocked(false);
        }

        // The view is refreshed only when a location is already stored. With none stored, it keeps
        // whatever it showed before.
        if(interactor.getUserLocation() != null) {
            view.updateUserLocation(interactor.getUserLocation());
        }

        setHistoryVisibility();
        setPlaceAutocompleteVisibility();
    }

    @Override
    public void onSuggestionSelected(Place place) {
        // Latitude and longitude come from the place's LatLng and the label from its address text.
        // Unlike history and device picks, this path does not clear the search view, and it also
        // sends a ManualLocationSet event.
        UserLocation newUserLocation = new UserLocation(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress().toString());

        interactor.updateUserLocationByUserSelection(newUserLocation);
        trackingEventNotifier.notifyEvent(new ManualLocationSet(place));
        onUserLocationSet(newUserLocation);
    }

    @Override
    public void onLocationButtonClicked() {
        // There are three outcomes. With the permission, the lookup starts at once. Without it, a
        // stored blocked flag opens the settings dialog, because Android shows no prompt once
        // "never ask again" is chosen. Otherwise the view asks for the permission.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (hasPermission) {
            onLocationPermissionGranted();
        } else if (interactor.isLocationPermissionBlocked()) {
            view.showPermissionSettingsRequestDialog();
        } else {
            view.requestUserPermission();
        }
    }

    @Override
    public void onLocationPermissionGranted() {
        // Cancelling the earlier request first stops a second tap from delivering two results to
        // the shared observer.
        deviceLocationSubscription.unsubscribe();
        deviceLocationSubscription = interactor.getLatestDeviceLocation()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(deviceLocationObserver);
    }

    @Override
    public void onLocationPermissionDenied(List<DeniedPermission> deniedPermissions) {
        // Only the first denied entry is read, so an empty list throws IndexOutOfBoundsException.
        // A plain denial, without "never ask again", leaves the flag unchanged.
        if (deniedPermissions.get(0).isNeverAskAgainChecked()) {
            interactor.setLocationPermissionBlocked(true);
        }
    }

    @Override
    public void onPause() {
        queryTextChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a pending lookup from reaching the view after the screen is
        // destroyed.
        deviceLocationSubscription.unsubscribe();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without a stored location the map is not set up at all; the case is only logged.
        UserLocation userLocation = interactor.getUserLocation();
        if (userLocation == null) {
            Hipster.d("userLocation is null").send();
        } else {
            view.setMap(googleMap, userLocation);
        }
    }

    @Override
    public void onHistoryClicked() {
        List<UserLocation> userLocationHistoryList = interactor.getUserLocationHistory();
        // Keys are address lines, so entries that share one collapse into the last of them in list
        // order, and the HashMap keeps no order. For example, a history of A at "Main St" followed
        // by B at "Main St" yields one key, mapped to B.
        Map<CharSequence, UserLocation> userLocationHistoryMap = new HashMap<>(userLocationHistoryList.size());
        for (UserLocation entry : userLocationHistoryList) {
            userLocationHistoryMap.put(entry.getAddressLine(), entry);
        }
        view.showUserLocationHistory(userLocationHistoryMap);
    }

    @Override
    public void onUserLocationHistoryItemSelected(UserLocation userLocation) {
        interactor.updateUserLocationByUserSelection(userLocation);
        view.clearSearchView();
        onUserLocationSet(userLocation);
    }

    @Override
    public void onAutoCompleteError(String errorStatus) {
        Hipster.e("PlaceAutoComplete Error: %s", errorStatus).send();
    }

    private void setHistoryVisibility() {
        // The history button is shown only when at least one entry exists; an empty history hides
        // it.
        view.setHistoryVisible(interactor.getUserLocationHistory().size() > 0);
    }

    private void setPlaceAutocompleteVisibility() {
        view.setPlaceAutocompleteVisibile(isGoogleApiAvailable());
    }

    private boolean isGoogleApiAvailable() {
        // Check if the device has google play services
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        // Any result other than ConnectionResult.SUCCESS, such as services that are missing or
        // need an update, hides place autocomplete.
        int result = googleApi.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    private void onUserLocationSet(UserLocation userLocation) {
        // Each of the three set paths calls this after the interactor has saved the location, so
        // the history check already sees any new entry.
        trackingEventNotifier.notifyEvent(new UserLocationSetEvent());
        view.updateUserLocation(userLocation);
        setHistoryVisibility();
    }
}
