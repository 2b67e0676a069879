/*
 * Defines the map-based store finder as three cooperating roles. The view receives map callbacks
 * and forwards them to the presenter. The presenter asks the interactor for shopping locations,
 * store lists of malls and brochure previews as RxJava Observables. It then drives the view:
 * markers, camera moves, the bottom sheet content, the favorite star and progress indication.
 */
package com.taltatia.zenrorix.storefinder;

import android.app.Activity;

import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocation;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import rx.Observable;

public interface StoreFinderContract {

    interface Interactor {

        Observable<BrochurePreview> getBrochuresForStore(long storeId);

        /**
         * Takes a bounding box as max and min latitude and longitude, then the center point and a
         * subject filter; the result streams locations one at a time rather than as a list.
         */
        Observable<ShoppingLocation> getStoresAndMalls(double maxLatitude, double maxLongitude, double minLatitude,
                                                       double minLongitude, double centerLatitude, double centerLongitude,
                                                       MallsAndStoresApi.Filter subjectFilter);

        Observable<ShoppingLocation> getStoresForMall(long mallId);
    }

    interface Presenter {

        /**
         * The marker position and aggregated-list flag arrive with the click so they can be passed
         * on to openViewerForBrochure.
         */
        void onBrochureClicked(long brochureId, int markerPosition, boolean isClickWithinAggregatedStoresList);

        /**
         * Map edges come as north, east, south, west; for a view that does not cross the
         * antimeridian these are the max latitude, max longitude, min latitude and min longitude
         * that getStoresAndMalls expects.
         */
        void onCameraChange(LatLng centerCoordinates, double northMapEdgeLatitude, double eastMapEdgeLongitude,
                            double southMapEdgeLatitude, double westMapEdgeLongitude, float currentZoomLevel);

        /**
         * Receives the view and the subject filter together at creation.
         */
        void onCreate(View view, MallsAndStoresApi.Filter subjectFilter);

        void onDestroy();

        void onDestroyView();

        void onMapReady();

        void onMarkerClicked(String clickedMarkerId);

        void onReportWrongDataIconClicked(MarkerViewModel markerViewModel);

        void onShoppingLocationFromSheetClicked(MarkerViewModel shoppingLocation);

        void onToggleFavorite(MarkerViewModel markerViewModel);

        void onViewCreated();
    }

    interface View {

        void addMarkerForShoppingLocation(MarkerViewModel marker);

        void clearMap();

        void complementBrochuresToBottomSheet(List<StoreBrochureViewModel> latestBrochures);

        void complementStoresToMallInBottomSheet(List<MarkerViewModel> storesForMall);

        void displayMarkerDetailsInBottomSheet(MarkerViewModel markerViewModel);

        void displayNoBrochuresForStore();

        /**
         * Exposes the hosting activity to the presenter for work that needs an Android context.
         */
        Activity getActivity();

        void hideProgressIndication();

        void moveToLocation(double latitude, double longitude, boolean animateTransition);

        void openReportWrongDataDialogFragment(MarkerViewModel markerViewModel);

        /**
         * Receives the brochure ID, the position difference from the clicked marker and whether
         * the click came from the aggregated stores list.
         */
        void openViewerForBrochure(long brochureId, int positionDifferenceFromClickedMarker, boolean isClickWithinAggregatedStoresList);

        void revealFavoriteStar();

        void setMapPaddingForCollapsedSheet();

        void showFilledStar();

        void showHollowStar();

        void showLoadingIndication();
    }
}
