/*
 * Shows the location screen: a map with a marker at the user location, a place search limited to
 * one country, a history picker and a button to detect the device location. Every user action and
 * lifecycle step is forwarded to the injected Location.Presenter, which calls back into the
 * Location.View methods here to update the screen. The location permission request goes through
 * the Let library: requestUserPermission wraps its body in a closure handed to LetAspect, and
 * Let's listener callbacks report denials and rationale requests. The map arrives asynchronously,
 * and each location update asks for it again so the presenter can redraw it.
 */
package com.taltatia.zenrorix.user_location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltatia.common.location.UserLocation;
import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LocationActivity extends BaseFragmentActivity implements Location.View, RuntimePermissionListener, OnMapReadyCallback {

    /**
     * Zoom level used when centering the camera on the user location in setMap.
     */
    private static final float CAMERA_ZOOM_LEVEL = 13f;

    /**
     * Filled once by the static initializer below, so it is ready before any instance calls
     * requestUserPermission.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.location_bottom_sheet)
    RelativeLayout locationSheet;

    @BindView(R.id.user_location_history_button)
    ImageButton historyButton;

    @BindView(R.id.current_location)
    TextView currentLocation;
    /**
     * Dereferenced right after super.onCreate, so injection must have happened by then.
     */
    @Inject
    Location.Presenter presenter;
    /**
     * Started only in the permission-granted body.
     */
    @Inject
    Pilgrim pilgrim;

    private MapFragment mapFragment;
    private PlaceAutocompleteFragment placeAutocompleteFragment;

    static {
        ajc$preClinit();
    }

    // Join point used to route requestUserPermission through the Let permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("LocationActivity.java", LocationActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestUserPermission", "com.taltatia.zenrorix.user_location.LocationActivity",
                        "", "", "", "void"), 134);
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.user_location.LocationActivity");
        super.onCreate(savedInstanceState);
        // Called before setContentView and ButterKnife.bind. The presenter must therefore not call
        // view methods that use the bound views or fragments during onCreate, because they are
        // still null then.
        presenter.onCreate(this);

        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);

        // Both fragments come from the layout, so this lookup only works after setContentView.
        placeAutocompleteFragment = (PlaceAutocompleteFragment) getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        // Suggestions are limited to the country code from resources, so changing that string
        // changes the search region.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                .setCountry(getString(R.string.country_code))
                .build();
        placeAutocompleteFragment.setFilter(autocompleteFilter);
        placeAutocompleteFragment.setHint(getString(R.string.search_location_hint));

        placeAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(final Place place) {
                presenter.onSuggestionSelected(place);
            }

            @Override
            public void onError(final Status status) {
                presenter.onAutoCompleteError(status.getStatusMessage());
            }
        });

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady, which just hands it to the presenter.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.user_location.LocationActivity");
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        presenter.onMapReady(googleMap);
    }

    @Override
    public void updateUserLocation(final UserLocation userLocation) {
        // Requests the map again so that onMapReady fires and the presenter can redraw the marker
        // for the new location.
        mapFragment.getMapAsync(this);
        currentLocation.setText(userLocation.getAddressLine());
        // The bottom sheet is shown on the first update that finds it hidden; later calls leave it
        // visible.
        if (locationSheet.getVisibility() != View.VISIBLE) {
            locationSheet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Body of requestUserPermission. It runs only when the closure built there is run, and then
     * starts pilgrim before telling the presenter that permission was granted.
     */
    static final void requestUserPermission_aroundBody0(LocationActivity activity, JoinPoint joinPoint) {
        activity.pilgrim.start();
        activity.presenter.onLocationPermissionGranted();
    }

    @Override
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestUserPermission() {
        try {
            // A fresh join point is made on each call, with this activity as both this and target.
            // It is packed with the activity into the state array that
            // LocationActivity$AjcClosure1 unpacks.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.annotatedMethods(new LocationActivity$AjcClosure1(state).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void openPermissionSettings() {
        // Opens this app's details page in system settings, where the user can grant a permission
        // that was blocked earlier.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void setMap(final GoogleMap googleMap, final UserLocation userLocation) {
        LatLng currentLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());

        // Clearing first keeps a single marker on the map. Scrolling is disabled so the view stays
        // centered on the user location.
        googleMap.clear();
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, CAMERA_ZOOM_LEVEL));
        googleMap.addMarker(new MarkerOptions().position(currentLatLng));
    }

    @Override
    public void showUserLocationHistory(final Map<CharSequence, UserLocation> userLocationHistoryMap) {

        // The map keys become dialog labels in iteration order. The clicked index is looked up in
        // this same array and mapped back through the map, so tapping the second label returns the
        // UserLocation stored under that label.
        final CharSequence[] items = userLocationHistoryMap.keySet().toArray(new CharSequence[userLocationHistoryMap.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_from_location_history);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                presenter.onUserLocationHistoryItemSelected(userLocationHistoryMap.get(items[item]));
            }
        });
        builder.show();
    }

    @Override
    public void setHistoryVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        if (visible) {
            historyButton.setVisibility(View.VISIBLE);
        } else {
            historyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearSearchView() {
        placeAutocompleteFragment.setText("");
    }

    @Override
    public void setPlaceAutocompleteVisibile(boolean visible) {
        if (visible) {
            // The search card is not bound by ButterKnife, so it is looked up again on each call.
            findViewById(R.id.searchCardView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.searchCardView).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the raw permission result to Let; this activity does not inspect grantResults
        // itself.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> list, RuntimePermissionRequest request) {
        // Retries the request at once without showing any rationale to the user.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        // The denied permissions go to the presenter unchanged.
        presenter.onLocationPermissionDenied(deniedPermissions);
    }

    @Override
    public void showPermissionSettingsRequestDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage(R.string.location_permission_warning)
                .setPositiveButton(R.string.action_open_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openPermissionSettings();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog and makes no presenter call.
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.user_location_button)
    public void onDetectLocationClick(View view) {
        presenter.onLocationButtonClicked();
    }

    @OnClick(R.id.user_location_history_button)
    public void onShowLocationHistoryClick(View view) {
        presenter.onHistoryClicked();
    }

    @OnClick(R.id.show_ads_button)
    public void onShowAdsClick(View view) {
        // The show-ads button behaves exactly like back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigates up through NavigationHelper instead of the
        // default behavior.
        NavigationHelper.handleUp(this);
    }

    @Override
    public void showAutoLocationError() {
        Toast.makeText(this, getString(R.string.location_not_available), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Teardown calls the presenter after super, while onPause calls it before super.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.user_location.LocationActivity");
        super.onStart();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
