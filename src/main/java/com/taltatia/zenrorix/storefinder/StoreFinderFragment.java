/*
 * Shows shopping locations as markers on a Google map with a bottom sheet of details, acting as
 * the view half of a store-finder presenter contract. The presenter is created with a filter built
 * from the fragment arguments, learns of camera moves, marker taps and sheet clicks through
 * listeners, and calls back to add markers, move the camera and fill the sheet. The map arrives
 * asynchronously, so `googleMap` stays null until the `getMapAsync` callback runs and then calls
 * `presenter.onMapReady()`. `activeMarkers` links each map marker id to its model id so taps and
 * `clearMap` stay consistent with what is drawn. The bottom sheet's state drives the map's bottom
 * padding.
 */
package com.taltatia.zenrorix.storefinder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class StoreFinderFragment extends Fragment implements StoreFinderContract.View {

    /**
     * Argument keys written by `getInstance` and read back in `onCreate`.
     */
    public static final String ARG_FILTER_ID = "extraFilterId";
    public static final String ARG_MODE = "extraMode";
    public static final String ARG_SOURCE = "extraSource";
    public static final String ARG_FAVORITESTAR_VISIBLE = "extraFavoritesEnabled";
    /**
     * Key under which `prepareMapView` looks for the map's own state bundle inside the saved
     * instance state.
     */
    private static final String KEY_MAP_SAVED_STATE = "mapState";
    @BindView(R.id.map) MapView mapView;

    @BindView(R.id.bottom_sheet) NestedScrollView bottomSheet;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.distance) TextView distanceText;
    @BindView(R.id.address_lines) TextView addressLines;
    @BindView(R.id.hereMaps) TextView hereMaps;
    @BindView(R.id.openingHours_lines) TextView openingHoursLines;
    @BindView(R.id.phone_line) TextView phoneLine;
    @BindView(R.id.additional_information) TextView additionalInformation;
    @BindView(R.id.brochures_loading_text) TextView brochuresLoadingTextView;

    @BindView(R.id.bottom_sheet_brochures_container) RelativeLayout bottomSheetBrochuresContainer;
    @BindView(R.id.bottom_sheet_aggregated_stores_container) LinearLayout bottomSheetAggregatedStoresContainer;
    @BindView(R.id.bottom_sheet_address_container) RelativeLayout bottomSheetAddressContainer;
    @BindView(R.id.bottom_sheet_header_container) RelativeLayout bottomSheetHeaderContainer;
    @BindView(R.id.bottom_sheet_opening_hours_container) RelativeLayout bottomSheetOpeningHoursContainer;
    @BindView(R.id.bottom_sheet_phone_container) RelativeLayout bottomSheetPhoneContainer;

    @BindView(R.id.no_brochures_icon) ImageView noBrochuresIcon;
    @BindView(R.id.no_brochures_text) TextView noBrochuresText;
    @BindView(R.id.open_indication) TextView openIndicationText;
    @BindView(R.id.favoriteStar) ImageView favoriteStar;
    @BindView(R.id.reportWrongDataIcon) ImageView reportWrongDataIcon;
    @BindView(R.id.brochuresLoading) ProgressBar progressIndicator;
    @BindView(R.id.brochures_grid) RecyclerView brochureRecycler;
    @BindView(R.id.storesSheetRecyclerView) RecyclerView bottomSheetAggregatedStoresRecycler;

    @BindView(R.id.address_divider) View addressDivider;

    /**
     * Injected in `onCreate`, so none of these may be used before `inject(this)` runs.
     */
    @Inject AggregatedStoresAdapter aggregatedStoresAdapter;
    @Inject BottomSheetBrochuresAdapter bottomSheetBrochuresAdapter;
    @Inject StoreFinderContract.Presenter presenter;
    @Inject Picasso picasso;

    /**
     * Null until the `getMapAsync` callback assigns it; every method that touches it relies on the
     * presenter waiting for `onMapReady`.
     */
    GoogleMap googleMap;
    private BottomSheetBehavior<NestedScrollView> bottomSheetBehavior;
    /**
     * Keyed by the map marker's id, not the model id, because the marker click listener only
     * receives the map's `Marker`. Emptied together with the map in `clearMap`.
     */
    private final Map<String, AnimatedShoppingLocationMarker> activeMarkers = new HashMap<>();
    /**
     * Half the screen height in pixels, set in `onCreateView`; used as the sheet's minimum height,
     * its peek height and the map padding when collapsed.
     */
    int peekHeight;
    private static final double PEEK_PROPORTION = 0.5;
    private static final int MAP_DEFAULT_ZOOM = 16;
    /**
     * False when the fragment has no arguments at all. True when arguments exist but lack the key.
     */
    private boolean favoriteStarVisible;

    public StoreFinderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of StoreFinderFragment.
     */
    public static StoreFinderFragment getInstance(String mode, String filterId, boolean showFavoriteStars) {
        // Only the filter id, the mode and the star flag are written here; `onCreate` reads back
        // the same three keys.
        StoreFinderFragment storefinderFragment = new StoreFinderFragment();
        Bundle extras = new Bundle();
        extras.putString(ARG_FILTER_ID, filterId);
        extras.putString(ARG_MODE, mode);
        extras.putBoolean(ARG_FAVORITESTAR_VISIBLE, showFavoriteStars);
        storefinderFragment.setArguments(extras);
        return storefinderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the presenter field is used a few lines below.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // Defaults used when no arguments are set: no filtering and the id "0".
        MallsAndStoresApi.FilterMode filterMode = MallsAndStoresApi.FilterMode.NONE;
        String filterId = "0";
        if (getArguments() != null) {
            // The mode string must exactly match a `FilterMode` constant name, or `valueOf`
            // throws.
            filterMode = MallsAndStoresApi.FilterMode.valueOf(getArguments().getString(ARG_MODE));
            filterId = getArguments().getString(ARG_FILTER_ID, "0");
            favoriteStarVisible = getArguments().getBoolean(ARG_FAVORITESTAR_VISIBLE, true);

        }

        // The presenter receives the view and filter here, before any view exists, and is told
        // about the view separately in `onViewCreated`.
        presenter.onCreate(this, new MallsAndStoresApi.Filter(filterMode, filterId));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_storefinder, container, false);
        ButterKnife.bind(this, root);

        int pixHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, on a 1920 px tall screen the peek height is 960 px.
        peekHeight = (int) (pixHeight * PEEK_PROPORTION);
        bottomSheet.setMinimumHeight(peekHeight);

        // The map is prepared before `prepareOtherViews`, but `googleMap` is only available later,
        // in the async callback.
        prepareMapView(savedInstanceState);

        prepareOtherViews();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The brochure click listener is attached after the presenter has been told the view
        // exists, and forwards taps to `onBrochureClicked`.
        presenter.onViewCreated();
        bottomSheetBrochuresAdapter.setListener(presenter::onBrochureClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // `MapView` needs the fragment's lifecycle events forwarded by hand; these overrides pass
        // on resume, pause and low-memory.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The presenter releases its view before the fragment's views are torn down. The map view
        // is destroyed with the view that onCreateView made it for.
        presenter.onDestroyView();
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after `onDestroyView`, so the presenter has already released its view by this
        // point.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void addMarkerForShoppingLocation(MarkerViewModel markerViewModel) {
        // Each call adds one marker at the model's position and registers it in `activeMarkers`
        // before its image has loaded.
        MarkerOptions markerOpts = new MarkerOptions().position(markerViewModel.getLatLng());
        final AnimatedShoppingLocationMarker marker =
                new AnimatedShoppingLocationMarker(googleMap.addMarker(markerOpts), markerViewModel.getModelId());
        // Registered under the id the map assigned, so a later tap on this marker resolves back to
        // `markerViewModel.getModelId()`.
        activeMarkers.put(marker.marker.getId(), marker);

        if (markerViewModel.getType() != MarkerViewModel.Type.CLUSTER) {
            // Marker size is given in dp and converted to pixels for the current density; for
            // example, 32 dp at density 3.0 becomes 96 px, with the cast truncating any fraction.
            int
                    width =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, markerViewModel.getMarkerWidth(), getResources().getDisplayMetrics());
            int
                    height =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, markerViewModel.getMarkerHeight(), getResources().getDisplayMetrics());
            // Picasso loads the remote icon asynchronously and delivers it to the marker wrapper,
            // which acts as the load target.
            picasso.load(markerViewModel.getMarkerUrl())
                   .resize(width, height)
                   .into(marker);
        } else {
            // Clusters use a bundled drawable instead of a downloaded image, choosing the offers
            // variant when any clustered item has offers.
            picasso.load(markerViewModel.isHasOffers() ? R.drawable.multiple_stores_offers : R.drawable.multiple_stores)
                   .into(marker);
        }
    }

    @Override
    public void moveToLocation(double lat, double lng, boolean animate) {
        LatLng lastPos = new LatLng(lat, lng);
        // The zoom is always reset to 16, which lies inside the 13–18 range set on the map.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(lastPos)
                .zoom(MAP_DEFAULT_ZOOM)
                .build();
        if (animate) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }

    @Override
    public void displayMarkerDetailsInBottomSheet(MarkerViewModel markerViewModel) {
        // Stores and malls get the detailed layout; every other type, such as a cluster, gets the
        // aggregated list.
        if (markerViewModel.getType() == MarkerViewModel.Type.STORE || markerViewModel.getType() == MarkerViewModel.Type.MALL) {
            displayShoppingLocationInfoInBottomSheet(markerViewModel);
        } else {
            displayAggregatedStoresInBottomSheet(markerViewModel);
        }

        // The sheet is only lifted to its peek height when it is hidden; an already expanded sheet
        // keeps its state.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        bottomSheet.requestLayout();
    }

    @Override
    public void showLoadingIndication() {
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressIndication() {
        progressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearMap() {
        // An `IllegalArgumentException` from `clear` is logged and swallowed so that the marker
        // map below is still emptied.
        try {
            googleMap.clear();
        } catch (IllegalArgumentException e) {
            Hipster.e(e, "Failed clearing markers. ");
        }
        activeMarkers.clear();
    }

    @Override
    public void complementBrochuresToBottomSheet(List<StoreBrochureViewModel> storeBrochureViewModels) {
        // Swaps the "no brochures" placeholders for the grid. The loading text becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        bottomSheetBrochuresAdapter.updateItems(storeBrochureViewModels);
        noBrochuresIcon.setVisibility(View.GONE);
        noBrochuresText.setVisibility(View.GONE);
        brochuresLoadingTextView.setVisibility(View.INVISIBLE);
        brochureRecycler.setVisibility(View.VISIBLE);
        bottomSheet.requestLayout();
    }

    @Override
    public void displayNoBrochuresForStore() {
        // The reverse of `complementBrochuresToBottomSheet`: the grid is hidden and the
        // placeholders are shown.
        brochuresLoadingTextView.setVisibility(View.INVISIBLE);
        brochureRecycler.setVisibility(View.INVISIBLE);
        noBrochuresIcon.setVisibility(View.VISIBLE);
        noBrochuresText.setVisibility(View.VISIBLE);
        bottomSheet.requestLayout();
    }

    @Override
    public void openViewerForBrochure(long brochureId, int pageCount, boolean dynamicBrochure) {
        // The viewer intent carries the brochure id, the dynamic flag and the fixed page type
        // "MapScreen".
        Intent viewerIntent = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setDynamicBrochure(dynamicBrochure)
                .setPageType("MapScreen")
                .build(getActivity());
        startActivity(viewerIntent);
    }

    @Override
    public void openReportWrongDataDialogFragment(MarkerViewModel markerViewModel) {
        // Tagged with the dialog's simple class name when added to the fragment manager.
        ReportWrongDataFragment
                .newInstance(markerViewModel)
                .show(getFragmentManager(), ReportWrongDataFragment.class.getSimpleName());
    }

    @Override
    public void complementStoresToMallInBottomSheet(List<MarkerViewModel> stores) {
        // Fills the mall's store list, whose container `displayShoppingLocationInfoInBottomSheet`
        // made visible for malls.
        aggregatedStoresAdapter.updateItems(stores);
        bottomSheetAggregatedStoresRecycler.setVisibility(View.VISIBLE);
        bottomSheet.requestLayout();
    }

    @Override
    public void showFilledStar() {
        favoriteStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_red_24dp));
    }

    @Override
    public void showHollowStar() {
        favoriteStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_border_grey_24dp));
    }

    @Override
    public void revealFavoriteStar() {
        // The star stays hidden when the fragment was created with stars disabled, even if the
        // presenter asks for it.
        if (favoriteStarVisible) {
            favoriteStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMapPaddingForCollapsedSheet() {
        // Keeps the map's controls and camera centre above the collapsed sheet, matching what the
        // sheet callback sets for `STATE_COLLAPSED`.
        googleMap.setPadding(0, 0, 0, peekHeight);
    }

    private void prepareMapView(@Nullable Bundle savedInstanceState) {
        Bundle mapState = null;
        if (savedInstanceState != null) {
            // Only the map's own sub-bundle is passed to the `MapView`, not the whole fragment
            // state.
            mapState = savedInstanceState.getBundle(KEY_MAP_SAVED_STATE);
        }
        mapView.onCreate(mapState);
        mapView.onResume();

        try {
            // A failed initialisation is logged and reported, but map setup continues.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            Hipster.e(e, "Could not initialize map").send();
        }

        // Everything below runs once the map is ready; only then is `googleMap` set and the
        // presenter told through `onMapReady`.
        mapView.getMapAsync(map -> {
            googleMap = map;
            // Limits zoom to the range 13–18.
            map.setMaxZoomPreference(18.0f);
            map.setMinZoomPreference(13.0f);

            // The my-location layer is enabled only if fine location permission is already
            // granted; no permission is requested here.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }

            // After each camera movement settles, the presenter receives the centre, the
            // south-west and north-east corners of the visible region, and the zoom, from which it
            // can decide what to load.
            map.setOnCameraIdleListener(() -> {
                CameraPosition cameraPosition = map.getCameraPosition();
                VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
                presenter.onCameraChange(cameraPosition.target,
                        visibleRegion.latLngBounds.southwest.latitude,
                        visibleRegion.latLngBounds.southwest.longitude,
                        visibleRegion.latLngBounds.northeast.latitude,
                        visibleRegion.latLngBounds.northeast.longitude,
                        cameraPosition.zoom);
            });

            // Returning true consumes the tap, so the map skips its default behaviour of centring
            // on the marker and showing an info window; unknown markers return false and keep that
            // default.
            map.setOnMarkerClickListener(marker -> {
                boolean handled = false;
                AnimatedShoppingLocationMarker locationMarker = activeMarkers.get(marker.getId());
                if (locationMarker != null) {
                    presenter.onMarkerClicked(locationMarker.getModelId());
                    handled = true;
                } else {
                    Hipster.e("Loocation Marker is null").send();
                }
                return handled;
            });

            presenter.onMapReady();
        });
    }

    private void prepareOtherViews() {
        // Both lists are wired to the presenter: clicks on a store in the sheet go to
        // `onShoppingLocationFromSheetClicked`.
        bottomSheetAggregatedStoresRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomSheetAggregatedStoresRecycler.setAdapter(aggregatedStoresAdapter);
        aggregatedStoresAdapter.setShoppingLocationClickListener(presenter::onShoppingLocationFromSheetClicked);

        progressIndicator.setIndeterminate(true);
        // The brochure grid takes its column count from a resource, so it can differ by
        // configuration.
        brochureRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns)));
        brochureRecycler.setAdapter(bottomSheetBrochuresAdapter);

        // The sheet starts hidden and only appears when `displayMarkerDetailsInBottomSheet`
        // collapses it to the peek height.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Adjust the map padding to the new sheet state on the next loop pass
                new Handler().post(() -> {
                    // The check covers sheet changes that happen before the map callback has run.
                    if (googleMap != null) {
                        // The padding follows the sheet: its measured height when expanded, the
                        // peek height when collapsed, nothing when hidden. Dragging and settling
                        // leave the padding unchanged.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_EXPANDED:
                                googleMap.setPadding(0, 0, 0, bottomSheet.getMeasuredHeight());
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                googleMap.setPadding(0, 0, 0, peekHeight);
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                googleMap.setPadding(0, 0, 0, 0);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Reused layout for clusters: the header, address and list are shown, while hours, phone,
     * brochures, divider and star are hidden.
     */
    private void displayAggregatedStoresInBottomSheet(MarkerViewModel markerViewModel) {
        bottomSheetHeaderContainer.setVisibility(View.VISIBLE);
        bottomSheetAggregatedStoresContainer.setVisibility(View.VISIBLE);
        bottomSheetAddressContainer.setVisibility(View.VISIBLE);
        bottomSheetOpeningHoursContainer.setVisibility(View.GONE);
        bottomSheetPhoneContainer.setVisibility(View.GONE);
        bottomSheetBrochuresContainer.setVisibility(View.GONE);
        addressDivider.setVisibility(View.GONE);
        favoriteStar.setVisibility(View.GONE);

        // The title uses the number of clustered items, for example 4 items fill the format
        // argument with 4.
        String aggregatedStoresTitle = getString(R.string.multiple_stores, markerViewModel.getClusteredItems().size());
        title.setText(aggregatedStoresTitle);
        additionalInformation.setText("");
        additionalInformation.setVisibility(View.GONE);
        addressLines.setText(markerViewModel.getAddress());

        handleHereMapsLink(markerViewModel);

        // The cluster's own items fill the list directly, unlike malls, whose stores arrive later
        // through `complementStoresToMallInBottomSheet`.
        aggregatedStoresAdapter.updateItems(markerViewModel.getClusteredItems());
    }

    @SuppressWarnings("deprecation")
    private void displayShoppingLocationInfoInBottomSheet(MarkerViewModel markerViewModel) {
        bottomSheetHeaderContainer.setVisibility(View.VISIBLE);
        bottomSheetAddressContainer.setVisibility(View.VISIBLE);
        bottomSheetOpeningHoursContainer.setVisibility(View.VISIBLE);
        bottomSheetPhoneContainer.setVisibility(View.VISIBLE);
        addressDivider.setVisibility(View.VISIBLE);
        // The loading text is shown again each time, until the presenter reports brochures or
        // none.
        brochuresLoadingTextView.setVisibility(View.VISIBLE);
        favoriteStar.setVisibility(favoriteStarVisible ? View.VISIBLE : View.GONE);

        if (markerViewModel.getType() == MarkerViewModel.Type.STORE) {
            bottomSheetAggregatedStoresContainer.setVisibility(View.GONE);
            bottomSheetBrochuresContainer.setVisibility(View.VISIBLE);
        } else { // MarkerViewModel.Type.MALL
            bottomSheetAggregatedStoresContainer.setVisibility(View.VISIBLE);
            bottomSheetBrochuresContainer.setVisibility(View.GONE);
        }

        // Placeholders left over from a previous location are reset here.
        noBrochuresIcon.setVisibility(View.GONE);
        noBrochuresText.setVisibility(View.GONE);

        title.setText(markerViewModel.getTitle());
        // The pattern matches the whole address, so all of it becomes one link with the
        // "geo:0,0?q=" prefix; tapping it opens a map search for the address text.
        Pattern pattern = Pattern.compile(".*", Pattern.DOTALL);
        addressLines.setText(markerViewModel.getAddress());
        Linkify.addLinks(addressLines, pattern, "geo:0,0?q=");

        handleHereMapsLink(markerViewModel);

        String openingHours = markerViewModel.getOpeningHours();
        // Empty or null hours and phone numbers fall back to localised placeholder text.
        if (TextUtils.isEmpty(openingHours)) {
            openingHours = getString(R.string.noOpeningHours);
        }
        openingHoursLines.setText(openingHours);

        String phoneNumber = markerViewModel.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = getString(R.string.noPhoneNumber);
        }
        phoneLine.setText(phoneNumber);

        distanceText.setText(markerViewModel.getDistance());
        if (TextUtils.isEmpty(markerViewModel.getAdditionalInformation())) {
            additionalInformation.setText("");
            additionalInformation.setVisibility(View.GONE);
        } else {
            additionalInformation.setText(markerViewModel.getAdditionalInformation());
            additionalInformation.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every display so they capture the current model. The star
        // hides itself after a tap until the presenter calls `revealFavoriteStar`.
        favoriteStar.setOnClickListener(view -> {
            view.setVisibility(View.INVISIBLE);
            presenter.onToggleFavorite(markerViewModel);
        });
        reportWrongDataIcon.setOnClickListener(view -> {
            presenter.onReportWrongDataIconClicked(markerViewModel);
        });

        // Only the exact strings "closed" and "open" show the indicator, in red-named and
        // leaf-named colours; any other status hides it.
        switch (markerViewModel.getOpenStatus()) {
            case "closed":
                openIndicationText.setText(getString(R.string.store_status_closed).toUpperCase());
                openIndicationText.setTextColor(getResources().getColor(R.color.rubeus));
                openIndicationText.setVisibility(View.VISIBLE);
                break;
            case "open":
                openIndicationText.setText(getString(R.string.store_status_open).toUpperCase());
                openIndicationText.setTextColor(getResources().getColor(R.color.leaf));
                openIndicationText.setVisibility(View.VISIBLE);
                break;
            default:
                openIndicationText.setVisibility(View.GONE);
                break;
        }
    }

    private void handleHereMapsLink(MarkerViewModel markerViewModel) {
        // When enabled, the route link is built from the user's coordinates followed by the
        // location's coordinates, then embedded in an HTML label. `LinkMovementMethod` makes the
        // anchor tappable.
        if (markerViewModel.isHereMapsEnabled()) {
            hereMaps.setMovementMethod(LinkMovementMethod.getInstance());
            String url = getString(R.string.here_maps_link,
                    String.valueOf(markerViewModel.getUserLat()),
                    String.valueOf(markerViewModel.getUserLng()),
                    String.valueOf(markerViewModel.getLat()),
                    String.valueOf(markerViewModel.getLng()));
            // On API 24 and higher, the flag-taking `fromHtml` overload is used; older versions
            // fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                hereMaps.setMovementMethod(LinkMovementMethod.getInstance());
                hereMaps.setText(Html.fromHtml(getString(R.string.here_maps_label, url), Html.FROM_HTML_MODE_LEGACY));
            } else {
                hereMaps.setMovementMethod(LinkMovementMethod.getInstance());
                hereMaps.setText(Html.fromHtml(getString(R.string.here_maps_label, url)));
            }
            hereMaps.setVisibility(View.VISIBLE);
        } else {
            hereMaps.setVisibility(View.GONE);
        }
    }

}
