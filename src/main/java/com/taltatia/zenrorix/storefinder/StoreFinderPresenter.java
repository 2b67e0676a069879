/*
 * Drives a map-based store finder: camera moves trigger a load of stores and malls for the visible
 * region, which are translated into marker view models, grouped into clusters by distance and
 * handed to the view one marker at a time. Markers already shown are remembered by model id so
 * repeated loads add only new ones, and the cache is dropped when the zoom changes or it grows too
 * large. Selecting a marker fills a bottom sheet and then loads brochures for a store or stores
 * for a mall, while a favorites subscription keeps the star icon in step with the selected marker.
 * onCreate must run first, because every other method uses the view and filter it stores.
 */
package com.taltatia.zenrorix.storefinder;

import android.text.TextUtils;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.SimpleFavorable;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocation;
import com.taltatia.zenrorix.rx.NullSubscription;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.storefinder.clustering.Cluster;
import com.taltatia.zenrorix.storefinder.clustering.StickToNearbyClusterBuilder;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

class StoreFinderPresenter implements StoreFinderContract.Presenter {

    /**
     * A reload happens only after the camera has moved more than this many meters from the last
     * load position at an unchanged zoom.
     */
    private static final int MARKER_UPDATE_THRESHOLD_IN_METERS = 50;

    /**
     * Once more than this many markers are cached, the next reload clears the map and the cache
     * before adding new markers.
     */
    private static final int MARKER_CLEAR_THRESHOLD = 150;

    /**
     * Divisor of the visible region's diagonal: a 5000 m diagonal gives clusters with a 50 m
     * radius.
     */
    private static final int CLUSTERING_SCREEN_FRACTION = 100;

    private final StoreFinderContract.Interactor interactor;

    private final LocationHelper locationHelper;

    private final FavoriteManager favoriteManager;

    private final BrochureViewStatsSettings brochureViewStatsSettings;

    private final ValidityFormatter validityFormatter;

    private final SchedulersProvider schedulersProvider;

    private final boolean isHereMapsEnabled;

    private StoreFinderContract.View view;

    /**
     * Markers already added to the map, keyed by model id; used to skip duplicates across reloads
     * and to resolve marker clicks back to their view model.
     */
    private final Map<String, MarkerViewModel> loadedViewModels = new HashMap<>();

    /**
     * Camera position and zoom of the last reload; null position means no load has happened yet.
     */
    private LatLng formerPosition;

    private float formerZoom;

    private MallsAndStoresApi.Filter filter;

    /**
     * Each subscription starts as a NullSubscription so unsubscribe can be called before the first
     * real request without a null check.
     */
    private Subscription storesAndMallsSubscription = new NullSubscription();

    private Subscription complementingBrochuresSubscription = new NullSubscription();

    private Subscription complementingStoresSubscription = new NullSubscription();

    private Subscription favoriteSubscription = new NullSubscription();

    /**
     * Marker shown in the bottom sheet; stays null until the user selects one or a filtered load
     * picks the first result.
     */
    private MarkerViewModel currentMarker;

    @Inject
    StoreFinderPresenter(StoreFinderContract.Interactor interactor,
                         LocationHelper locationHelper,
                         FavoriteManager favoriteManager,
                         BrochureViewStatsSettings brochureViewStatsSettings,
                         ValidityFormatter validityFormatter,
                         SchedulersProvider schedulersProvider,
                         ApptimizeWrapper apptimizeWrapper) {
        this.interactor = interactor;
        this.locationHelper = locationHelper;
        this.favoriteManager = favoriteManager;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
        this.validityFormatter = validityFormatter;
        this.schedulersProvider = schedulersProvider;
        // The flag is read once here; later it decides, together with a known user location, the
        // last argument given to every marker view model.
        this.isHereMapsEnabled = apptimizeWrapper.isFeatureFlagOn("here_maps");
    }

    @Override
    public void onCreate(StoreFinderContract.View view, MallsAndStoresApi.Filter filter) {
        this.view = view;
        this.filter = filter;
    }

    @Override
    public void onDestroy() {
        // Only the stores-and-malls load is cancelled here; the favorites subscription is tied to
        // the view lifecycle instead.
        storesAndMallsSubscription.unsubscribe();
    }

    @Override
    public void onViewCreated() {
        // Every favorite change reveals the star and recolors it for the current marker, which
        // also confirms the optimistic star set in onToggleFavorite.
        favoriteSubscription = favoriteManager.getFavoriteChangeObservable()
                .subscribe(nothing -> {
                            view.revealFavoriteStar();
                            updateFavoriteStatus(currentMarker);
                        },
                        Hipster::e
                );
    }

    @Override
    public void onDestroyView() {
        favoriteSubscription.unsubscribe();
    }

    @Override
    public void onMapReady() {
        // Without a known user location the camera is left where the map put it.
        UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            view.moveToLocation(userLocation.getLatitude(), userLocation.getLongitude(), false);
        }
    }

    @Override
    public void onCameraChange(LatLng cameraPosition, double swLat, double swLng,
                               double neLat, double neLng, float zoom) {
        Hipster.d("camera position changed. ");

        // Reloads when the camera moved more than MARKER_UPDATE_THRESHOLD_IN_METERS from the
        // last load position, when the zoom changed, or on the very first call. Smaller pans at the
        // same zoom keep the current markers and request nothing.
        if (formerPosition == null
                || formerZoom != zoom
                || DistanceUtil.distanceInMeters(formerPosition, cameraPosition)
                > MARKER_UPDATE_THRESHOLD_IN_METERS) {

            // Records the new load position right away so further small moves around it do not
            // start more requests.
            formerPosition = cameraPosition;
            view.showLoadingIndication();
            // Cancels any load still running so markers of the previous region stop arriving.
            storesAndMallsSubscription.unsubscribe();

            if (loadedViewModels.size() > MARKER_CLEAR_THRESHOLD
                    || formerZoom != zoom) { //clear when too many markers are loaded or the zoom changed
                view.clearMap();
                loadedViewModels.clear();
            }

            formerZoom = zoom;

            // cluster radius is a fraction of the visible region's diagonal
            double localizationRegionRadiusInMeter =
                    DistanceUtil.distanceInMeters(new LatLng(swLat, swLng), new LatLng(neLat, neLng))
                            / CLUSTERING_SCREEN_FRACTION;

            // Each location is first made a view model, the whole list is clustered, and each
            // cluster is turned back into either its single member or a cluster marker.
            storesAndMallsSubscription = interactor.getStoresAndMalls(
                    cameraPosition.latitude, cameraPosition.longitude, swLat, swLng, neLat, neLng, filter)

                    .map(this::translateIntoViewModel)

                    .toList()

                    // group nearby markers into clusters
                    .flatMap(viewModels -> {
                        // A fresh builder per load, so clusters never mix results from different
                        // camera positions.
                        StickToNearbyClusterBuilder<MarkerViewModel> clusterBuilder =
                                new StickToNearbyClusterBuilder<>(localizationRegionRadiusInMeter);
                        for (MarkerViewModel viewModel : viewModels) {
                            clusterBuilder.cluster(viewModel);
                        }
                        return Observable.from(clusterBuilder.build());
                    })

                    .map(this::translateIntoViewModel)

                    // collect the items in a buffer and zip them with an interval stream
                    // so they are emitted one by one every 100 ms.
                    .onBackpressureBuffer()
                    .zipWith(
                            Observable
                                    .interval(100, TimeUnit.MILLISECONDS)
                                    .subscribeOn(schedulersProvider.io())
                                    .observeOn(schedulersProvider.ui())
                                    .onBackpressureDrop(),
                            (shoppingLocationViewModelCluster, aLong) -> shoppingLocationViewModelCluster)

                    .subscribe(markerViewModel -> {
                                // With a filter active and nothing selected yet, the first emitted
                                // marker is auto-selected and shown as if it had been tapped, but
                                // without the flag passed on a user tap.
                                if (currentMarker == null && filter.getMode() != MallsAndStoresApi.FilterMode.NONE) {
                                    view.displayMarkerDetailsInBottomSheet(markerViewModel);
                                    currentMarker = markerViewModel;
                                    updateFavoriteStatus(markerViewModel);
                                    loadAdditionalCardContent(markerViewModel);
                                    view.setMapPaddingForCollapsedSheet();
                                    view.moveToLocation(markerViewModel.getLat(), markerViewModel.getLng(), false);
                                }
                                // Skips markers already on the map from an earlier, uncleared
                                // load.
                                if (!loadedViewModels.containsKey(markerViewModel.getModelId())) {
                                    loadedViewModels.put(markerViewModel.getModelId(), markerViewModel);
                                    view.addMarkerForShoppingLocation(markerViewModel);
                                }
                            },
                            throwable -> {
                                // Errors and completion both end the loading indicator; markers
                                // already emitted stay on the map.
                                Hipster.e(throwable, "Error occurred processing malls and stores request. ");
                                view.hideProgressIndication();
                            },
                            () -> view.hideProgressIndication());
        }
    }

    @Override
    public void onMarkerClicked(String modelIdString) {
        // The id must be one added through onCameraChange; otherwise the lookup yields null and
        // the following calls receive it.
        MarkerViewModel merchantOrMall = loadedViewModels.get(modelIdString);
        currentMarker = merchantOrMall;
        view.displayMarkerDetailsInBottomSheet(merchantOrMall);
        updateFavoriteStatus(merchantOrMall);
        loadAdditionalCardContent(merchantOrMall);
        view.setMapPaddingForCollapsedSheet();
        // Unlike automatic selection, a tap moves the camera with true as the last argument.
        view.moveToLocation(merchantOrMall.getLat(), merchantOrMall.getLng(), true);
    }

    @Override
    public void onBrochureClicked(long brochureId, int pageCount, boolean dynamicBrochure) {
        view.openViewerForBrochure(brochureId, pageCount, dynamicBrochure);
    }

    @Override
    public void onReportWrongDataIconClicked(MarkerViewModel viewModel) {
        view.openReportWrongDataDialogFragment(viewModel);
    }

    @Override
    public void onShoppingLocationFromSheetClicked(MarkerViewModel viewModel) {
        // Same selection steps as a marker tap, but the camera and map padding are left as they
        // are.
        currentMarker = viewModel;
        view.displayMarkerDetailsInBottomSheet(viewModel);
        updateFavoriteStatus(viewModel);
        loadAdditionalCardContent(viewModel);
    }

    @Override
    public void onToggleFavorite(final MarkerViewModel marker) {
        // Cluster markers have no favorable, so toggling them does nothing.
        if (marker.getFavorable() != null) {
            // The star is flipped before the toggle runs, showing the expected new state; the
            // change observable set up in onViewCreated then settles the final icon.
            if (favoriteManager.isInFavorite(marker.getFavorable())) {
                view.showHollowStar();
            } else {
                view.showFilledStar();
            }
            favoriteManager.privacyAwareToggleFavorite("StoreFinder", marker.getFavorable(), view.getActivity());
        }
    }

    private void updateFavoriteStatus(MarkerViewModel marker) {
        // Leaves the star unchanged for markers without a favorable, such as clusters.
        if (marker.getFavorable() != null) {
            final boolean isInFavorite = favoriteManager.isInFavorite(marker.getFavorable());
            if (isInFavorite) {
                view.showFilledStar();
            } else {
                view.showHollowStar();
            }
        }
    }

    /**
     * Returns an empty string when either date fails to parse, so the brochure card shows no
     * validity line instead of failing.
     */
    private String getValidityText(String startDateString, String endDateString) {
        String validityText = "";
        try {
            long startDate = DateHelper.dateInFormat().parse(startDateString).getTime();
            long endDate = DateHelper.dateInFormat().parse(endDateString).getTime();
            validityText = validityFormatter.format(startDate, endDate);
        } catch (ParseException ignored) {
            // date parsing error
        }

        return validityText;
    }

    /**
     * Loads brochure data for the given store ... or stores for the given mall.
     *
     * @param shoppingLocation location to load additional information for
     */
    private void loadAdditionalCardContent(MarkerViewModel shoppingLocation) {
        // Cancels both follow-up loads first, so a slow reply for the previous marker cannot fill
        // the sheet of the new one.
        complementingBrochuresSubscription.unsubscribe();
        complementingStoresSubscription.unsubscribe();
        // Cluster markers match neither branch and load no extra content.
        if (shoppingLocation.getType() == MarkerViewModel.Type.STORE) {

            // Each brochure becomes a card model with formatted validity, a new flag, a read flag
            // from the local view stats and a dynamic flag; all are collected before the sheet is
            // updated once.
            complementingBrochuresSubscription = interactor.getBrochuresForStore(shoppingLocation.getTypeId())
                    .map(storeBrochures -> new StoreBrochureViewModel(
                            storeBrochures.brochureId(),
                            storeBrochures.pageCount(),
                            storeBrochures.publisherName(),
                            storeBrochures.brochurePreviewUrl(),
                            getValidityText(storeBrochures.validFrom(), storeBrochures.validUntil()),
                            DateHelper.isBrochureNew(storeBrochures.publishedFrom()),
                            brochureViewStatsSettings.isReadBrochure(storeBrochures.brochureId()),
                            storeBrochures.type() == BrochurePreview.Type.DYNAMIC
                    ))
                    .toList()
                    .subscribe(
                            storeBrochureViewModels -> {
                                // An empty list shows a dedicated empty state instead of an empty
                                // brochure row.
                                if (!storeBrochureViewModels.isEmpty()) {
                                    view.complementBrochuresToBottomSheet(storeBrochureViewModels);
                                } else {
                                    //Store has no available brochures
                                    view.displayNoBrochuresForStore();
                                }
                            },
                            throwable -> Hipster.e(throwable)
                    );
        } else if (shoppingLocation.getType() == MarkerViewModel.Type.MALL) {
            // Stores of a mall go through the same translation as map markers, so the sheet can
            // reuse their titles, addresses and favorables.
            complementingStoresSubscription = interactor.getStoresForMall(shoppingLocation.getTypeId())
                    .map(this::translateIntoViewModel)
                    .toList()
                    .subscribe(view::complementStoresToMallInBottomSheet,
                            throwable -> Hipster.e(throwable)
                    );
        }
    }

    /**
     * Translates a cluster into a view model: the single item itself, or a cluster marker.
     *
     * @param cluster cluster of data objects to be translated as view model
     * @return the translated view model object for the given cluster; without a user location it has
     * no distance and no route link
     */
    private MarkerViewModel translateIntoViewModel(Cluster<MarkerViewModel> cluster) {
        // The user location is read on each call, so distances reflect the position at the time
        // the cluster is translated.
        UserLocation userLocation = locationHelper.getUserLocation();
        // A one-item cluster yields that item unchanged, keeping its store or mall id for the
        // duplicate check. Larger clusters get a new random id each time, and take their position
        // from the cluster and their address from the first member.
        return cluster.size() == 1 ?
                cluster.get(0) :
                new MarkerViewModel(MarkerViewModel.Type.CLUSTER,
                        UUID.randomUUID().getLeastSignificantBits(),
                        cluster.getLat(),
                        cluster.getLng(),
                        userLocation == null ? 0 : userLocation.getLatitude(),
                        userLocation == null ? 0 : userLocation.getLongitude(),
                        "",
                        "",
                        "",
                        0,
                        0,
                        "",
                        "",
                        "",
                        locationHelper.getPrettyDistanceToLocation(cluster.getLat(), cluster.getLng()),
                        cluster.get(0).getAddress(),
                        anyOfThemHasBrochures(cluster.getItems()), "", "", null,
                        cluster.getItems(), isHereMapsEnabled && userLocation != null);
    }

    /**
     * True as soon as one member has offers; an empty list yields false.
     */
    private boolean anyOfThemHasBrochures(List<MarkerViewModel> clusteredModels) {
        for (MarkerViewModel clusteredModel : clusteredModels) {
            if (clusteredModel.isHasOffers()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Translates a shopping location into a marker view model.
     *
     * @param shoppingLocation data object to be translated as view model
     * @return the translated view model object for the given data object; without a user location it
     * has no distance and no route link
     */
    private MarkerViewModel translateIntoViewModel(ShoppingLocation shoppingLocation) {
        // Without a user location the user coordinates are 0, and the last argument is false
        // regardless of the feature flag.
        UserLocation userLocation = locationHelper.getUserLocation();
        // The title adds the location title after the publisher name when shouldShowTitle is set:
        // publisher "Bakery" and title "Main St" give "Bakery Main St".
        return new MarkerViewModel(
                shoppingLocation.getType() == ShoppingLocation.Type.STORE
                        ? MarkerViewModel.Type.STORE : MarkerViewModel.Type.MALL,
                shoppingLocation.getId(),
                shoppingLocation.getLat(),
                shoppingLocation.getLng(),
                userLocation == null ? 0 : userLocation.getLatitude(),
                userLocation == null ? 0 : userLocation.getLongitude(),
                shoppingLocation.shouldShowTitle()
                        ? shoppingLocation.getPublisherName().concat(" ").concat(shoppingLocation
                        .getTitle())
                        : shoppingLocation.getPublisherName(),
                shoppingLocation.getAdditionalInformation(),
                shoppingLocation.getMarkerHighResUrl(),
                shoppingLocation.getMarkerWidth(),
                shoppingLocation.getMarkerHeight(),
                shoppingLocation.getPublisherName(),
                shoppingLocation.getOpeningHours(),
                shoppingLocation.getTelNumber(),
                locationHelper.getPrettyDistanceToLocation(shoppingLocation.getLat(), shoppingLocation.getLng()),
                extractAddressFromZipStreetAndCity(shoppingLocation.getZip(), shoppingLocation.getStreet(), shoppingLocation.getCity()),
                shoppingLocation.getBrochureCount() > 0,
                shoppingLocation.getOpenStatus(),
                shoppingLocation.getLargeLogoUrl(),
                new SimpleFavorable(shoppingLocation.publisherType(), shoppingLocation.getPublisherId()),
                Collections.emptyList(), isHereMapsEnabled && userLocation != null);
    }

    /**
     * Builds a one- or two-line address: street "Main St 1", zip "12345" and city "Springfield"
     * give "Main St 1" and "12345 Springfield" on separate lines.
     */
    private String extractAddressFromZipStreetAndCity(String zip, String street, String city) {

        // The trim removes the joining space when zip or city is empty, so zip "" and city
        // "Springfield" give "Springfield".
        String addressLine = (zip + " " + city).trim();

        // An empty street leaves just the zip and city line, which may itself be empty.
        if (!TextUtils.isEmpty(street)) {

            if (!TextUtils.isEmpty(addressLine)) {
                addressLine = street + "\n" + addressLine;

            } else {
                //no zip or city: only the street.
                addressLine = street;
            }
        }
        return addressLine;
    }
}
