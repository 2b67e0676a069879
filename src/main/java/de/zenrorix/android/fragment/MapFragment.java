/*
 * Shows stores and malls as markers on a Google map, and shows the details of whatever the user
 * picks in a sliding bottom panel. onCreateView wraps the map view in a SlidingUpPanelLayout.
 * onResume, through setUpMapIfNeeded, registers this fragment as the map's listener, positions the
 * camera and, unless a search is active, calls loadStores. loadStores builds a request URL for
 * MapLoadTask, which fetches locations off the UI thread and groups those that share coordinates
 * into one marker. On the UI thread the task redraws the map and replaces mMarkers, the marker-id
 * lookup onMarkerClick uses to pick a detail, mall or group fragment. Camera moves schedule a
 * delayed reload, and the flags mIsMarkerClick and mIsSearchAnimation let one code-driven camera
 * move pass without a reload.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.behaviour.AbstractStoreMapHandler;
import de.zenrorix.android.behaviour.SearchableContentFragment;
import de.zenrorix.android.behaviour.SlidingPanelFragment;
import de.zenrorix.android.controller.StoresSlidingPanelController;
import de.zenrorix.android.helper.StoreHelper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.models.Mall;
import de.zenrorix.android.models.ShoppingLocation;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.ShoppingLocationsGroup;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * Implements the map callbacks itself, so setUpMapIfNeeded registers this one instance for every
 * map event. It also serves as the open-hours toggle listener, as the button listener of the
 * long-press dialog, and as the search, filter and panel contract for its host activity.
 */
public class MapFragment extends SupportMapFragment implements
        GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLoadedCallback,
        CompoundButton.OnCheckedChangeListener,
        OnLocationUpdateListener,
        DialogInterface.OnClickListener,
        FilterFragment.FilterActionListener,
        AbstractStoreMapHandler,
        SearchableContentFragment,
        SlidingPanelFragment {

    public final static String TAG = "MapFragment";

    /**
     * Bundle key for the camera position saved in onSaveInstanceState and read back in
     * onCreateView; a restored position takes precedence over the user's location in both
     * setUpMapIfNeeded and onMapLoaded.
     */
    public static final String EXTRA_CAMERA_POSITION = "cameraPosition";
    
    /**
     * Child fragment tags for the bottom panel. Details opened from arguments in onResume use the
     * store-details tag for malls too, while a marker click files a mall under the mall-details
     * tag; onMarkerClick removes only the first tagged fragment it finds.
     */
    public static final String FRAGMENT_TAG_STORE_DETAILS = "storeDetails";
    public static final String FRAGMENT_TAG_STORE_GROUP = "storeGroup";
    public static final String FRAGMENT_TAG_MALL_DETAILS = "mallDetails";

    /**
     * Zoom level used whenever the camera jumps to a single point, either the user position or the
     * selected marker; the padding is in pixels around the bounds given to newLatLngBounds when
     * all results are framed.
     */
    public final static int MAP_DEFAULT_ZOOM = 14;
    public final static int MAP_DEFAULT_VIEWPORT_PADDING = 48;
    /**
     * Quiet time after the last camera change before a reload fires; each change re-posts
     * mUpdateTimeTask, so a pan lasting several seconds produces a single request 800 ms after it
     * stops.
     */
    private static final int RELOAD_DELAY_MILLIS = 800;

    /**
     * Handler on the creating thread's looper; posting and removing mUpdateTimeTask on it is what
     * debounces reloads.
     */
    private final Handler mHandler = new Handler();
    /**
     * Latest load task; each loadStores call overwrites it, and every cancel path checks it for
     * null because no load may have started yet.
     */
    private MapLoadTask mLoadTask;
    /**
     * Camera restored from saved state; while it is non-null, onMapLoaded leaves the camera alone
     * and setUpMapIfNeeded moves back to it instead of to the user.
     */
    private CameraPosition mPreviousCameraPosition;
    private OnLocationUpdateListener mLocationListener;
    /**
     * User location last applied to the map. setUpMapIfNeeded compares it by reference with
     * LocationHelper's current one to decide whether to recenter, and loadStores uses it as the
     * search center.
     */
    private UserLocation mUserLocation;
    private boolean mShowOnlyOpen;
    /**
     * The user position as a LatLng; it is included in every bounds built for framing, so the
     * user's spot stays in view next to the results.
     */
    private LatLng mLastLatLng;
    /**
     * Point of the last long press, kept until a button of the confirmation dialog is clicked.
     */
    private LatLng mLongPressedLatLng;
    /**
     * Marker the camera should keep on screen. The next onCameraChange clears it and skips the
     * reload once if the marker is still visible.
     */
    private Marker mSelectedMarker;
    /**
     * Maps a marker id to the locations that marker stands for. Each MapLoadTask result replaces
     * it and GetMarkerTask adds to it; it is null until the first marker exists, and onMarkerClick
     * ignores clicks until then.
     */
    private HashMap<String, ShoppingLocationsGroup> mMarkers;
    /**
     * Area last computed to hold the user position and the loaded markers; getStoreContainers
     * writes it and MapLoadTask.onPostExecute uses it when it animates the camera.
     */
    private LatLngBounds latLngBounds;
    /**
     * Set just before the code itself moves the camera. The next onCameraChange consumes it
     * instead of scheduling a reload, because the markers in view are already loaded.
     */
    private boolean mIsMarkerClick;
    /**
     * Set after a publisher search has framed its results, so that the camera change this causes
     * cancels any queued reload instead of replacing the search markers.
     */
    private boolean mIsSearchAnimation = false;
    /**
     * Becomes true once results have been framed or a fixed target came in the arguments. While it
     * is false, the next result is framed by the camera, and mUpdateTimeTask requests results by
     * distance instead of by the visible area.
     */
    private boolean mIsBoundingBoxSet = false;
    /**
     * Publisher filter of the current search, possibly several ids joined by commas; empty or null
     * means no publisher filter is sent.
     */
    private String mPublisherIds;
    /**
     * While true, setUpMapIfNeeded does not reload, so coming back to the fragment keeps the
     * search results on the map.
     */
    private boolean mIsSearchActive = false;

    /**
     * Ids taken from the arguments or from a shown store; zero means no filter, and loadStores
     * adds a filter parameter only for a non-zero id.
     */
    private int mBrochureFilter;
    private int mRetailerFilter;
    private int mMallFilter;
    
    /**
     * Root view returned by onCreateView: child 0 is the map view and child 1 is the bottom
     * container that holds the detail fragments.
     */
    private SlidingUpPanelLayout mSlidingPanel;
    /**
     * Shared with every detail fragment placed in the panel; it also receives the panel's slide
     * events and the tracking settings.
     */
    private StoresSlidingPanelController mSlidingPanelController;

    /**
     * Debounced reload posted by onCameraChange. It cancels the running load first, so an older
     * response cannot draw over the newer viewport. It passes mIsBoundingBoxSet as the mode:
     * before the first framing it loads up to 10 results by distance, and after it up to 50 inside
     * the visible area.
     */
    private final Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mLoadTask != null) {
                mLoadTask.cancel(true);
            }
            // The task can fire after the fragment has left its activity, and loadStores needs an
            // activity.
            if (getActivity() != null) {
                loadStores(mIsBoundingBoxSet);
            }
        }
    };

    /**
     * Puts the map options into the arguments under "MapOptions" and merges the caller's bundle
     * beside them. onCreateView and onResume read keys such as retailerName, retailerId, storeId,
     * brochureId and mallId from that bundle. Instances made here therefore always have arguments,
     * which onCreateView relies on without a null check.
     */
    public static MapFragment newInstanceWithGoogleMapOptions(Bundle paramsForStoreDetails) {
        final GoogleMapOptions mapOptions = new GoogleMapOptions();
        // Keeps the map surface below other views and hides the built-in zoom buttons.
        mapOptions.zOrderOnTop(false);
        mapOptions.zoomControlsEnabled(false);
        final MapFragment fragment = new MapFragment();
        final Bundle args = new Bundle();
        args.putParcelable("MapOptions", mapOptions);
        if (paramsForStoreDetails != null) {
            args.putAll(paramsForStoreDetails);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity that implements the listener is told about locations picked by long
        // press; otherwise changeLocation skips the notification.
        if (activity instanceof OnLocationUpdateListener) {
            mLocationListener = (OnLocationUpdateListener) activity;
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's map view becomes child 0 of the sliding panel and must stay first,
        // because centerSelectedMarkerAccordingToPanel measures getChildAt(0) as the map.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mSlidingPanel = new SlidingUpPanelLayout(getActivity());
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSlidingPanel.setLayoutParams(rootLayoutParams);
        view.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));
        this.mSlidingPanel.addView(view);
        // Inflated with attachToRoot false so it can be added to the panel, not to container, as
        // the panel's second child.
        final View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container, false);
        this.mSlidingPanel.addView(bottomFragmentContainer);

        mSlidingPanelController = new StoresSlidingPanelController(mSlidingPanel, getActivity(), getChildFragmentManager());
        // A retailer name from the caller lets the controller label the panel before any detail is
        // shown.
        if (getArguments().containsKey("retailerName")) {
            String publisherName = getArguments().getString("retailerName");
            mSlidingPanelController.setPublisherName(publisherName);
        }

        // A height of zero hides the panel until a detail fragment expands it, and the transparent
        // fade color keeps the map visible behind it.
        this.mSlidingPanel.setPanelHeight(0);
        this.mSlidingPanel.setIsTransparent(true);
        this.mSlidingPanel.setCoveredFadeColor(this.getResources().getColor(R.color.transparent));
        this.mSlidingPanel.setFitsSystemWindows(false);
        this.mSlidingPanel.setEnableDragViewTouchEvents(true);
        this.mSlidingPanel.setPanelSlideListener(this.mSlidingPanelController);
        this.mSlidingPanel.setSlidingEnabled(true);

        // Restored here, before onResume runs, so that setUpMapIfNeeded moves the camera back to
        // it instead of to the user.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CAMERA_POSITION)) {
            this.mPreviousCameraPosition = savedInstanceState.getParcelable(EXTRA_CAMERA_POSITION);
        }
        return this.mSlidingPanel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toggle lives in the activity's layout and may be absent. Its checked state comes
        // from the stored preference, so the button agrees with what loadStores sends.
        ToggleButton mapFilterBtn = (ToggleButton) getActivity().findViewById(R.id.mapOpenHoursBtn);
        if (mapFilterBtn != null) {
            mShowOnlyOpen = Settings.getUserFilterOpen(getActivity());
            mapFilterBtn.setChecked(mShowOnlyOpen);
            mapFilterBtn.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses mSlidingPanelController, so onCreateView must already have run.
        setTrackingScreenType();

        // Any of these four argument keys means the caller wants one retailer, store, brochure or
        // mall shown, in place of the usual centering on the user.
        final boolean intentHasRetailerFilter =
                getArguments() != null && (
                        getArguments().containsKey("retailerId")
                        || getArguments().containsKey("storeId")
                        || getArguments().containsKey("brochureId")
                        || getArguments().containsKey("mallId"));
        // Show store details in bottom panel.
        if (intentHasRetailerFilter) {
            mSelectedMarker = null;
            // Hackish way to bypass loading of current location, or selected retailer
            mIsBoundingBoxSet = true;

            int id = 0;
            int storeDetailsFragmentType = 0;
            boolean mallFragment = false;

            // Keys are checked in a fixed order, so when several are present retailerId wins, then
            // storeId, brochureId and mallId. The type handed to StoreDetailFragment is 2 for a
            // retailer, 1 for a store and 0 for a brochure. storeId sets no load filter.
            if (getArguments().containsKey("retailerId")) {
                storeDetailsFragmentType = 2;
                id = getArguments().getInt("retailerId");
                mRetailerFilter = id;
            } else if (getArguments().containsKey("storeId")) {
                storeDetailsFragmentType = 1;
                id = getArguments().getInt("storeId");
            } else if(getArguments().containsKey("brochureId")){
                storeDetailsFragmentType = 0;
                id = getArguments().getInt("brochureId");
                mBrochureFilter = id;
            } else if (getArguments().containsKey("mallId")) {
                id = getArguments().getInt("mallId");
                mMallFilter = id;
                mallFragment = true;
            } else {
                return;
            }

            // Malls and stores get different detail fragments, but both go under the store-details
            // tag. A fragment already under that tag is replaced; otherwise the new one is added.
            // A new instance is created either way, so each resume shows a fresh detail fragment.
            if(mallFragment){
                mSlidingPanelController.useAsMallController(id);
                MallDetailFragment storeDetailFragment = null;
                final FragmentManager childFragmentManager = getChildFragmentManager();
                final FragmentTransaction trans = childFragmentManager.beginTransaction();
                Fragment fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);
                if (fragment instanceof MallDetailFragment) {
                    storeDetailFragment = (MallDetailFragment) fragment;
                }

                //store detail fragment was not created yet
                if (fragment == null) {
                    storeDetailFragment = MallDetailFragment.newInstance(id, this, mSlidingPanelController);
                    trans.add(R.id.slidingBottomLayout, storeDetailFragment,
                            FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                } else {
                    storeDetailFragment = MallDetailFragment.newInstance(id, this, mSlidingPanelController);
                    trans.replace(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                }
            } else {
                mSlidingPanelController.useAsStoreController();
                StoreDetailFragment storeDetailFragment = null;
                final FragmentManager childFragmentManager = getChildFragmentManager();
                final FragmentTransaction trans = childFragmentManager.beginTransaction();
                Fragment fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);
                if (fragment != null) {
                    storeDetailFragment = (StoreDetailFragment) fragment;
                }

                //store detail fragment was not created yet
                if (storeDetailFragment == null) {
                    storeDetailFragment = StoreDetailFragment.newInstance(storeDetailsFragmentType, id, mSlidingPanelController, this);
                    trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                } else {
                    storeDetailFragment = StoreDetailFragment.newInstance(storeDetailsFragmentType, id, mSlidingPanelController, this);
                    trans.replace(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                }
            }
        }
        // Copies the last known user position before setUpMapIfNeeded runs, so the first camera
        // move and the result bounds can include it.
        UserLocation lastLocation = LocationHelper.getInstance(getActivity()).getUserLocation();
        if (lastLocation != null) {
            mLastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        setUpMapIfNeeded();

        if (this.mSlidingPanel != null) {
            this.mSlidingPanel.setEnableDragViewTouchEvents(true);
            this.mSlidingPanel.setSlidingEnabled(true);
            this.mSlidingPanel.setPanelSlideListener(this.mSlidingPanelController);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // getMap() can be null before the map is ready. In that case no position is saved, and the
        // next start centers on the user.
        if (getMap() != null) {
            outState.putParcelable(EXTRA_CAMERA_POSITION, getMap().getCameraPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mSlidingPanelController.setShouldSendTrackingCloseEvent(false);
        // The queued reload and any running load are stopped so no callback draws after pause. The
        // progress spinner is reset here because a cancelled AsyncTask never reaches
        // onPostExecute, which would otherwise hide it.
        mHandler.removeCallbacks(mUpdateTimeTask);

        if (mLoadTask != null) {
            mLoadTask.cancel(true);
            getActivity().setProgressBarIndeterminateVisibility(false);
        }
    }

    @Override
    public void onMapLoaded() {
        // Only a fresh start, with no restored camera and a known user position, jumps to that
        // position. Clearing mIsBoundingBoxSet makes the reload that this jump triggers load by
        // distance and then frame its results.
        if (getMap() != null && mPreviousCameraPosition == null && mLastLatLng != null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, MAP_DEFAULT_ZOOM));
            mIsBoundingBoxSet = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // A target at exactly latitude 0 and longitude 0 is skipped and never triggers a reload.
        if (!(cameraPosition.target.latitude == 0 && cameraPosition.target.longitude == 0)) {
            // Three cases. A code-driven move, from a marker click or the first framing, is
            // consumed once. A search framing also drops any reload already queued. Otherwise a
            // reload is debounced, unless the selected marker is still visible, in which case only
            // the selection is dropped.
            if (mIsMarkerClick) {
                // Full frame load already executed
                mIsMarkerClick = false;
            } else {
                if (mIsSearchAnimation) {
                    //Full frame load already executed
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    mIsSearchAnimation = false;
                } else {
                    if (mSelectedMarker != null
                            && getMap().getProjection().getVisibleRegion().latLngBounds.contains(mSelectedMarker.getPosition())) {
                        // Just show selected marker
                        mSelectedMarker = null;
                    } else {
                        // Start loading bounding box after map's been static for a certain delay
                        mSelectedMarker = null;
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, RELOAD_DELAY_MILLIS);
                    }
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks are ignored until a load or a GetMarkerTask has filled mMarkers. The method
        // returns true in every case, which tells the map the click is handled, so the map's
        // default info window and camera move do not happen.
        if (mMarkers != null) {
            this.mSlidingPanelController.setShouldSendTrackingCloseEvent(false);
            // The centering below moves the camera, and this flag keeps that move from reloading
            // and replacing the marker just clicked. If no move happens, the next camera change
            // consumes the flag instead.
            mIsMarkerClick = true;

            try {
                mHandler.removeCallbacks(mUpdateTimeTask);
            } catch (NullPointerException e) {
                Log.e(TAG, "This should never happen ...");
            }
            // Stops a load in flight, because its result would clear the map and drop the clicked
            // marker.
            if (mLoadTask != null) {
                mLoadTask.cancel(true);
            }
            getActivity().setProgressBarIndeterminateVisibility(false);

            mSelectedMarker = marker;

            final ShoppingLocationsGroup shoppingLocations = mMarkers.get(marker.getId());
            // A missing or empty group leaves the panel as it is, but the marker is still centered
            // below.
            if (shoppingLocations != null && !shoppingLocations.isEmpty()) {

                FragmentTransaction trans;
                trans = getChildFragmentManager().beginTransaction();

                //remove any store details already shown
                if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS) != null) {
                    // Only the first tagged fragment found is removed. The new fragment is added
                    // in the same transaction, so removal and addition are committed together.
                    trans.remove(getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS));
                } else if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STORE_GROUP) != null) {
                    trans.remove(getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STORE_GROUP));
                } else if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS) != null) {
                    trans.remove(getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS));
                }

                //show only one item, use that item to show the details fragment
                if(shoppingLocations.size() == 1){

                    // Name and brochure count are taken from the single location and label the
                    // panel.
                    mSlidingPanelController.setPublisherName(shoppingLocations.get(0).getPublisherName());
                    mSlidingPanelController.setBrochureCount(shoppingLocations.get(0).getBrochureCount());
                    //if store, show store detail
                    if(shoppingLocations.get(0) instanceof Store){
                        mSlidingPanelController.useAsStoreController();

                        // Passes the Store object itself with type 1, whereas onResume passes only
                        // an id.
                        final StoreDetailFragment storeDetailFragment = StoreDetailFragment.newInstance(1, (Store)shoppingLocations.get(0), mSlidingPanelController, null);
                        trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                        trans.commit();

                    //if mall show mall detail
                    } else if(shoppingLocations.get(0) instanceof Mall){
                        // The mall's id switches the controller to mall mode, and the fragment
                        // goes under the mall-details tag.
                        mSlidingPanelController.useAsMallController(shoppingLocations.get(0).getId());
                        final MallDetailFragment mallDetailFragment = MallDetailFragment.newInstance((Mall)shoppingLocations.get(0), mSlidingPanelController);
                        trans.add(R.id.slidingBottomLayout, mallDetailFragment, FRAGMENT_TAG_MALL_DETAILS);
                        trans.commit();
                    }

                //if more than one item is grouped at one location, show the "select one" fragment and expand the panel
                } else {

                    //reset any previously shown publisher name
                    mSlidingPanelController.setPublisherName(null);

                    // A shared position lists every location there in a group fragment, and the
                    // panel is expanded to the controller's anchor so the list is visible without
                    // dragging.
                    final StoreGroupFragment storeDetailFragment = StoreGroupFragment.newInstance(shoppingLocations, mSlidingPanelController);

                    trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_GROUP);
                    trans.commit();

                    //expand the panel
                    this.mSlidingPanel.expandPane(this.mSlidingPanelController.getAnchorPoint());

                }

            }
            // Moves the clicked marker into the middle of the map area that the panel leaves
            // uncovered.
            centerSelectedMarkerAccordingToPanel();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the open-hours toggle is handled. A pending or running load is cancelled so its
        // result cannot arrive after the filtered one. The choice is saved because loadStores
        // rereads it from Settings, and search mode is left.
        if (buttonView.getId() == R.id.mapOpenHoursBtn) {

            if (mLoadTask != null
                    && (mLoadTask.getStatus() == AsyncTask.Status.PENDING || mLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
                mLoadTask.cancel(true);
            }
            mShowOnlyOpen = isChecked;
            mIsSearchActive = false;
            Settings.setUserFilterOpen(getActivity(), mShowOnlyOpen);
            loadStores(true);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        // Prompt dialog to set custom location
        if (getActivity() instanceof HomeActivity) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_map_set_location_title)
                    .setMessage(R.string.dialog_map_set_location_msg)
                    .setPositiveButton(R.string.dialog_rating_yes, this)
                    .setNegativeButton(R.string.dialog_rating_no, this).show();
            // Storing the point after show() is enough, because button clicks arrive later on the
            // same thread.
            mLongPressedLatLng = latLng;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //collapse the panel via tap on map
        if (this.mSlidingPanel != null && this.mSlidingPanel.isExpanded()) {
            this.mSlidingPanel.collapsePane();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Both buttons share this listener; only the positive button, with a stored point, changes
        // the location.
        if (which == DialogInterface.BUTTON_POSITIVE && mLongPressedLatLng != null) {
            changeLocation();
        }
        dialogInterface.dismiss();
    }

    private void setUpMapIfNeeded() {
        // Does nothing until the map exists. The camera goes to the restored position if there is
        // one, otherwise to the user location when LocationHelper now holds a different object
        // than the one last applied. The map is cleared on that move only when no retailer,
        // brochure or mall filter is set.
        if (getMap() != null) {
            getMap().setOnMapLoadedCallback(this);
            getMap().setOnCameraChangeListener(this);
            getMap().setOnMarkerClickListener(this);
            getMap().setOnMapLongClickListener(this);
            getMap().setOnMapClickListener(this);
            getMap().setMyLocationEnabled(true);

            if (mPreviousCameraPosition != null) {
                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(mPreviousCameraPosition));
            } else if (mUserLocation != LocationHelper.getInstance(getActivity()).getUserLocation()) {
                refreshMapPositionAccordingToUserPosition(true, mRetailerFilter == 0 && mBrochureFilter == 0 && mMallFilter == 0);
            }

            // During a search the map already shows search results, so no viewport load replaces
            // them.
            if (!isSearchActive()) {
                loadStores(true);
            }
        }
    }

    /**
     * Takes the helper's current location as mUserLocation, so that location must exist. resetZoom
     * true jumps there at MAP_DEFAULT_ZOOM; false pans there at the current zoom. The resulting
     * camera change normally schedules the reload itself.
     */
    private void refreshMapPositionAccordingToUserPosition(boolean resetZoom, boolean clearMap) {
        if (getMap() != null) {
            mUserLocation = LocationHelper.getInstance(getActivity()).getUserLocation();
            mLastLatLng = new LatLng(mUserLocation.getLatitude(), mUserLocation.getLongitude());
            if (resetZoom) {
                getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, MAP_DEFAULT_ZOOM));
            } else {
                getMap().animateCamera(CameraUpdateFactory.newLatLng(mLastLatLng));
            }
            if (clearMap) {
                getMap().clear();
            }
            // Shown because a reload is expected to follow; MapLoadTask.onPostExecute hides it
            // again.
            getActivity().setProgressBarIndeterminateVisibility(true);
            // Replaces the device-based location source with one that reports the chosen user
            // location once when the map activates it, so the my-location dot shows the stored or
            // long-pressed place. deactivate has nothing to release.
            getMap().setLocationSource(new LocationSource() {
                @Override
                public void deactivate() {
                }

                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    Location location = new Location("");
                    location.setLatitude(mUserLocation.getLatitude());
                    location.setLongitude(mUserLocation.getLongitude());
                    onLocationChangedListener.onLocationChanged(location);
                }
            });
        }
    }

    /**
     * The screen name the controller reports depends on the host: the home screen, or a retailer's
     * store map.
     */
    public void setTrackingScreenType(){
        if (getActivity() instanceof HomeActivity) {
            mSlidingPanelController.setScreenType("MapScreen");
        } else {
            mSlidingPanelController.setScreenType("RetailerStoresMapScreen");
        }
    }

    /**
     * The context and the point are captured before the task starts, so a later long press cannot
     * change the point being resolved.
     */
    private void changeLocation() {
        final Context context = getActivity();
        final LatLng latLng = mLongPressedLatLng;
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    Geocoder gcd = new Geocoder(context, Locale.getDefault());
                    // Geocoder does network I/O, so it runs off the UI thread; it may return no
                    // result, and then nothing changes.
                    return gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    // An I/O failure yields null, which onPostExecute treats the same as no match.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                // getActivity() being null means the fragment was detached meanwhile, and the
                // result is dropped. Otherwise the first address becomes the user location and is
                // persisted. The map then pans there without a zoom reset and is cleared. The host
                // is notified last, when the helper already holds the new value.
                if (addresses != null && addresses.size() > 0 && getActivity() != null) {
                    LocationHelper.getInstance(getActivity()).setUserLocation(addresses.get(0));
                    LocationHelper.getInstance(getActivity()).addUserLocationToPreference();
                    refreshMapPositionAccordingToUserPosition(false, true);

                    if (mLocationListener != null) {
                        mLocationListener.onLocationChanged(LocationHelper.getInstance(getActivity()).getUserLocation());
                    }
                }
            }
        }.execute();
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        // Returns true only when a panel that was not collapsed has just been collapsed, so the
        // caller knows the event was consumed.
        boolean handled = false;
        if (mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
            mSlidingPanel.collapsePane();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // Jumps to the new position at the default zoom and clears the map; the reload follows
        // from the camera change.
        refreshMapPositionAccordingToUserPosition(true, true);
    }

    @Override
    public EnumSet<FilterFragment.FilterSections> initFilter() {
        // The filter screen offers these three sections for the map, and any change to them comes
        // back through onFilterSelected.
        return EnumSet.of(FilterFragment.FilterSections.ONLY_WITH_OFFERS, FilterFragment.FilterSections.SECTOR_LIST, FilterFragment.FilterSections.ONLY_OPEN);
    }

    @Override
    public void onFilterSelected(boolean checked, boolean groupChange, String filter) {
        if (mLoadTask != null
                && (mLoadTask.getStatus() == AsyncTask.Status.PENDING || mLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            mLoadTask.cancel(true);
        }
        mIsSearchActive = false;
        if (getMap() != null) {
            loadStores(true);
        }
    }

    @Override
    public void onOrderSelected(int order) {
        // NOP
    }

    @Override
    public void createStoreMarker(ShoppingLocation shoppingLocation, boolean animate) {
        if(getMap() != null){
            new GetMarkerTask(shoppingLocation, animate).execute();
        }
    }

    /**
     * Requires mSelectedMarker. It jumps without animation at the default zoom, then slides the
     * marker into the area above the panel.
     */
    public void animateToSelectedMarker() {
        if (getMap() != null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mSelectedMarker.getPosition(), MAP_DEFAULT_ZOOM));
            centerSelectedMarkerAccordingToPanel();
        }
    }

    /**
     * Two locations share a marker only when their latitude and longitude print to the same
     * strings: both at 52.5 and 13.4 give the key "52.5 13.4", while a difference in the last
     * decimal makes separate markers. Each group is labelled with the address line of its first
     * member. HashMap values come back in no fixed order, so the first group in the list is
     * arbitrary.
     */
    private List<ShoppingLocationsGroup> groupLocationsByCoordinates(ShoppingLocations shoppingLocations) {
        HashMap<String, ShoppingLocationsGroup> groups = new HashMap<String, ShoppingLocationsGroup>();
        String key;
        for (ShoppingLocation shoppingLocation : shoppingLocations) {
            key = shoppingLocation.getLatitude() + " " + shoppingLocation.getLongitude();
            if (!groups.containsKey(key)) {
                groups.put(key, new ShoppingLocationsGroup(getActivity(), shoppingLocation.getAddressLine()));
            }
            groups.get(key).add(shoppingLocation);
        }
        return new ArrayList<ShoppingLocationsGroup>(groups.values());
    }

    @Override
    public void onSearchPublisherIdQuery(String publisherId) {
        if (getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayShowTitleEnabled(false);

            mPublisherIds = publisherId;
            mIsSearchActive = true;
            mIsBoundingBoxSet = true;
            loadStores(false);
        }
    }

    @Override
    public void onSearchQuery(String query) {
        if (getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayShowTitleEnabled(true);
            getActivity().getActionBar().setTitle("\"" + query + "\"");
            mPublisherIds = StoreHelper.getPublisherIds(getActivity(), query);
            mIsSearchActive = true;
            mIsBoundingBoxSet = true;
            loadStores(false);
        }
    }

    @Override
    public boolean onFinishSearch() {
        if (getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayShowTitleEnabled(false);
            getActivity().getActionBar().setTitle("");
            mPublisherIds = "";
            mIsSearchActive = false;
            getActivity().setProgressBarIndeterminateVisibility(true);
            loadStores(true);
            return true;
        }
        return false;
    }

    @Override
    public int getSearchType() {
        return 2;
    }

    @Override
    public boolean isSearchActive() {
        return mIsSearchActive;
    }

    /**
     * The search center is the stored user location, or the camera target when there is none; that
     * fallback and the bounding-box mode both need the map. Viewport mode asks for up to 50
     * results inside the visible area, with the home screen's offer and open-now filters. The
     * other mode asks for up to 10 by distance. MapLoadTask adds the opening-hours status and
     * publisher ids later.
     */
    private void loadStores(boolean useBoundingBox) {

        final UrlBuilder urlBuilder = new UrlBuilder(UrlBuilder.BusinessDomain.SHOPPING_LOCATION, "mallsAndStores", "v1.0");

        double lat;
        double lon;
        if (mUserLocation != null) {
            lat = mUserLocation.getLatitude();
            lon = mUserLocation.getLongitude();
        } else {
            LatLng latLng = getMap().getCameraPosition().target;
            lat = latLng.latitude;
            lon = latLng.longitude;
        }

        // Values use Java's double formatting, for example lat=52.52&lng=13.405.
        urlBuilder.param("lat=" + lat + "&lng=" + lon);

        if (mRetailerFilter != 0){
            urlBuilder.retailerFilter(mRetailerFilter);
        }
        if (mBrochureFilter != 0){
            urlBuilder.brochureFilter(mBrochureFilter);
        }
        if(mMallFilter != 0){
            urlBuilder.mallFilter(mMallFilter);
        }

        if (useBoundingBox) {
            final String bbox = getBboxParams(getMap().getProjection().getVisibleRegion().latLngBounds);

            urlBuilder.param(bbox);
            urlBuilder.limit(50);

            if (getActivity() instanceof HomeActivity) {
                if (Settings.getUserFilterHasOffer(getActivity())) {
                    urlBuilder.offerFilter();
                }
                // Rereads the stored preference, which both the toggle and the filter screen
                // write, so the request matches the current setting.
                mShowOnlyOpen = Settings.getUserFilterOpen(getActivity());
                if (mShowOnlyOpen) {
                    urlBuilder.onlyOpenStores(true);
                }
            }
            urlBuilder.sectorFilter();
        } else {
            urlBuilder.distance(getActivity());
            urlBuilder.limit(10);
        }
        urlBuilder.mergeLimit();

        // The field is replaced before the activity check, so later cancel calls reach this task
        // even if it never started. The thread pool lets a load run beside marker and geocoder
        // tasks instead of queuing behind them.
        mLoadTask = new MapLoadTask();
        if (getActivity() != null) {
            mLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlBuilder);
            getActivity().setProgressBarIndeterminateVisibility(true);
        }
    }

    /**
     * Joins the corners of the box as query parameters: southwest (52.4, 13.2) and northeast
     * (52.6, 13.5) give "minLat=52.4&maxLat=52.6&minLng=13.2&maxLng=13.5".
     */
    public static String getBboxParams(LatLngBounds latLngBounds) {
        final StringBuilder sb = new StringBuilder();

        sb.append("minLat=").append(latLngBounds.southwest.latitude).append("&");
        sb.append("maxLat=").append(latLngBounds.northeast.latitude).append("&");
        sb.append("minLng=").append(latLngBounds.southwest.longitude).append("&");
        sb.append("maxLng=").append(latLngBounds.northeast.longitude);

        return sb.toString();
    }

    /**
     * Returns null without a context or when a cached marker image cannot be decoded. A store with
     * no cached image gets no icon, and MapLoadTask skips markers whose icon is null.
     */
    public static MarkerOptions createMarkerOptions(Context ctx, ShoppingLocation shoppingLocation) {
        if (ctx == null) {
            return null;
        }

        LatLng latLng = new LatLng(shoppingLocation.getLatitude(), shoppingLocation.getLongitude());
        MarkerOptions marker = new MarkerOptions().position(latLng);

        StringBuilder addressText;
        // A resource flag chooses the snippet: street and zip-with-city on two lines, or a single
        // address line.
        if (ctx.getResources().getBoolean(R.bool.feature_split_address)) {
            addressText = new StringBuilder(shoppingLocation.getStreet());
            addressText.append('\n').append(shoppingLocation.getZipAndCity(ctx.getResources()));
        } else {
            addressText = new StringBuilder(shoppingLocation.getAddressLine());
        }

        // Malls always get the bundled mall pin, so MapLoadTask never skips them.
        if (shoppingLocation instanceof Mall) {
            marker.title(shoppingLocation.getTitle())
                    .snippet(addressText.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_shopping_mall_pin));
        } else {
            Bitmap markerIcon = null;

            // Use the cached marker image, if any
            byte[] imageArray = ImageCacheManager.getByteArray(ImageCacheManager.getCacheDir(ctx, "marker"), shoppingLocation.getMarkerUrl());
            if (imageArray != null) {
                markerIcon = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
                if (markerIcon == null) {
                    Log.e(TAG, "Unable to decode bitmap for marker icon : " + shoppingLocation.getMarkerUrl());
                    return null;
                }

                // The image is halved and then scaled by screen density, with integer halving
                // first: a 61 px wide image becomes 30 × 2.0 = 60 px at density 2.0, and 45 px at
                // density 1.5.
                float density = ctx.getResources().getDisplayMetrics().density;
                int width = (int) (markerIcon.getWidth() / 2 * density);
                int height = (int) (markerIcon.getHeight() / 2 * density);
                markerIcon = Bitmap.createScaledBitmap(markerIcon, width, height, true);
            }

            marker.title(shoppingLocation.getTitle())
                    .snippet(addressText.toString());
            if (markerIcon != null) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
            }

        }
        return marker;
    }
    
    /**
     * Moves the camera so the marker sits in the middle of the map area above the panel. With a
     * 1000 px map whose panel shows 300 px, panelTopY is 700 and centerMapY is 500. centerVisibleY
     * is 350, so offset = (500 − 700) + 350 = 150. Centering on the point 150 px below the marker
     * leaves the marker at 350 px. When the panel reaches the map's middle or higher, the camera
     * stays where it is.
     */
    private void centerSelectedMarkerAccordingToPanel(){
        final Projection markerProjection = getMap().getProjection();
        final Point originalMarker = new Point(markerProjection.toScreenLocation(mSelectedMarker.getPosition()));
        final int panelTopY = this.mSlidingPanel.getHeight() - this.mSlidingPanel.getPanelVisibleHeight();
        final float centerMapY = this.mSlidingPanel.getChildAt(0).getHeight() / 2;
         
        if(panelTopY > centerMapY){
            final float centerVisibleY = panelTopY/2;
            final int offset = ((int) centerMapY - panelTopY) + (int) centerVisibleY;
            final Point markerWithOffset = new Point(originalMarker);
            markerWithOffset.y += offset;
            final LatLng projectedLatLng = markerProjection.fromScreenLocation(markerWithOffset);
            final CameraUpdate centerInMarker = CameraUpdateFactory.newLatLng(projectedLatLng);
            getMap().animateCamera(centerInMarker);
        }
    }

    /**
     * Adds one marker for a location passed in from outside a load, makes it the selected marker,
     * and registers it as a one-member group so a click on it opens its details.
     */
    private class GetMarkerTask extends AsyncTask<Void, Void, MarkerOptions> {

        private ShoppingLocation mShoppingLocation;
        private boolean mAnimate;

        GetMarkerTask(ShoppingLocation shoppingLocation, boolean animate){
            mShoppingLocation = shoppingLocation;
            mAnimate = animate;
        }

        @Override
        protected MarkerOptions doInBackground(Void... params) {
            return createMarkerOptions(getActivity(), mShoppingLocation);
        }

        @Override
        protected void onPostExecute(MarkerOptions markerOptions) {
            super.onPostExecute(markerOptions);
            if(markerOptions != null && getMap() != null){
                mSelectedMarker = getMap().addMarker(markerOptions);
                final ShoppingLocationsGroup group = new ShoppingLocationsGroup(getActivity(), mShoppingLocation.getAddressLine());
                if(mMarkers == null){
                    mMarkers = new HashMap<String, ShoppingLocationsGroup>();
                }
                group.add(mShoppingLocation);
                mMarkers.put(mSelectedMarker.getId(), group);

                // With a brochure filter active, the retailer of the shown store becomes a
                // retailer filter too, so later loads also filter by that retailer.
                if (mBrochureFilter != 0) {
                    if(mShoppingLocation instanceof Store){
                        mRetailerFilter = ((Store)mShoppingLocation).getRetailerId();
                    }
                }
                if(mAnimate)animateToSelectedMarker();
            }
        }
    }

    /**
     * Requests the locations, groups them and builds marker options on the worker thread;
     * onPostExecute alone touches the map.
     */
    private class MapLoadTask extends AsyncTask<UrlBuilder, Void, List<ShoppingLocationsGroup>> {

        @Override
        protected List<ShoppingLocationsGroup> doInBackground(UrlBuilder... params) {
            // Without an activity the URL cannot be built, since that needs a context.
            if (getActivity() == null) {
                cancel(true);
                return null;
            }

            final UrlBuilder urlBuilder = params[0];
            // These parameters are added here, on the worker thread, after loadStores has set up
            // the rest.
            urlBuilder.openingHoursStatus();
            if (!TextUtils.isEmpty(mPublisherIds)) {
                urlBuilder.publisherFilter(mPublisherIds);
            }

            urlBuilder.sectorFilter();

            ShoppingLocations shoppingLocations = null;
            try {
                String url = urlBuilder.buildUrl(getActivity());
                // A bounding box whose four bounds are all 0.0 aborts the load before any request
                // is made.
                if (url.contains("&minLat=0.0&maxLat=0.0&minLng=0.0&maxLng=0.0&")) {
                    cancel(true);
                    return null;
                }
                shoppingLocations = ShoppingLocations.instanceWithStoresAndMalls(getActivity(), url);
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A cancel that happens during the request discards its result.
            if (!isCancelled()) {
                return getStoreContainers(shoppingLocations);
            }
            return null;
        }

        /**
         * Get a list of all store containers for the provided list of locations
         */
        private List<ShoppingLocationsGroup> getStoreContainers(ShoppingLocations shoppingLocations) {
            // A null return means no markers: onPostExecute then clears the map and adds nothing.
            // isAdded() is checked because getString below needs an attached fragment.
            if (shoppingLocations == null || shoppingLocations.isEmpty() || getActivity() == null || !isAdded()) {
                return null;
            }

            final List<ShoppingLocationsGroup> groupList = groupLocationsByCoordinates(shoppingLocations);

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if(mLastLatLng != null){
                builder.include(mLastLatLng);
            }

            MarkerOptions marker;
            int markerIcon;

            for(ShoppingLocationsGroup group: groupList){

                if(isCancelled()){
                    return null;
                }

                // Every group holds at least one location, since groupLocationsByCoordinates
                // creates a group only when it adds to it.
                final ShoppingLocation firstStore = group.get(0);

                LatLng latLng = new LatLng(firstStore.getLatitude(), firstStore.getLongitude());

                //show marker as the default pin
                if (group.size() == 1){
                    // A single location without a usable icon gets no marker and stays outside the
                    // bounds. A group of several always gets the counter pin, whose image depends
                    // on group.hasBrochures().
                    marker = createMarkerOptions(getActivity(), firstStore);
                    if(marker == null || marker.getIcon() == null){
                        continue;
                    }
                    group.setMarker(marker);
                //show a pin with counter for multiple markers grouped into one
                }else{
                    marker = new MarkerOptions().position(latLng);
                    markerIcon = group.hasBrochures() ? R.drawable.multiple_stores_offers : R.drawable.multiple_stores;
                    // The title shows the member count through R.string.markerNumberStores; three
                    // stores at one address give 3.
                    marker.title(getString(R.string.markerNumberStores, group.size()))
                        .snippet(group.getSnippetText())
                        .icon(BitmapDescriptorFactory.fromResource(markerIcon));
                    group.setMarker(marker);
                }

                if(group.getMarker() != null){
                    builder.include(latLng);
                }
            }

            // build() throws IllegalStateException if nothing was included, which happens when
            // there is no user position and every location was skipped; there is nothing to show.
            try {
                latLngBounds = builder.build();
            } catch (IllegalStateException e) {
                return null;
            }

            return groupList;
        }

        @Override
        protected void onPostExecute(List<ShoppingLocationsGroup> shoppingLocationGroups) {
            // If the fragment is detached or the map is gone, the result is dropped. Otherwise the
            // map is cleared first, so a null result leaves an empty map.
            if (getActivity() == null || getMap() == null) {
                return;
            }
            getActivity().setProgressBarIndeterminateVisibility(false);
            getMap().clear();

            if (shoppingLocationGroups != null) {

                // When a single publisher id was searched and the first location is a Store, its
                // retailer name replaces the quoted query as the action-bar title. Which group
                // counts as first depends on the grouping's hash order.
                if (!TextUtils.isEmpty(mPublisherIds) && !mPublisherIds.contains(",")
                        && shoppingLocationGroups.size() > 0 && shoppingLocationGroups.get(0).size() > 0) {
                    final ShoppingLocation firstSearched = shoppingLocationGroups.get(0).get(0);
                    if (firstSearched instanceof Store) {
                        final String retailerSearched = ((Store) firstSearched).getRetailerName();
                        if (getActivity() != null && getActivity().getActionBar() != null) {
                            getActivity().getActionBar().setDisplayShowTitleEnabled(true);
                            getActivity().getActionBar().setTitle(retailerSearched);
                        }
                    }
                }

                // Built fresh and assigned at the end, so the ids of the cleared markers leave
                // mMarkers together with them.
                final HashMap<String, ShoppingLocationsGroup> markers = new HashMap<String, ShoppingLocationsGroup>();
                Marker marker;
                for (ShoppingLocationsGroup shoppingLocationGroup : shoppingLocationGroups) {
                    // Groups whose marker was skipped get no map marker.
                    if (shoppingLocationGroup.getMarker() == null) {
                        continue;
                    }
                    marker = getMap().addMarker(shoppingLocationGroup.getMarker());
                    markers.put(marker.getId(), shoppingLocationGroup);
                }
                mMarkers = markers;

                boolean animate = false;
                // The first result after startup or a location jump is framed once, and the
                // framing is marked as a code-driven move so it causes no reload. Later results
                // leave the camera alone unless a publisher filter is set.
                if (!mIsBoundingBoxSet) {
                    animate = true;
                    mIsMarkerClick = true;
                    mIsBoundingBoxSet = true;
                }

                // With a publisher filter, the bounds are rebuilt from every group, including
                // those that got no marker, plus the user position. The build cannot be empty,
                // because the earlier bounds over a subset of these points already succeeded.
                if (!TextUtils.isEmpty(mPublisherIds)) {
                    animate = true;

                    // Animate camera to view all markers
                    final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if(mLastLatLng != null){
                        builder.include(mLastLatLng);
                    }
                    for (ShoppingLocationsGroup shoppingLocationGroup : shoppingLocationGroups) {
                        LatLng latLng = new LatLng(shoppingLocationGroup.get(0).getLatitude(), shoppingLocationGroup.get(0).getLongitude());
                        builder.include(latLng);
                    }

                    latLngBounds = builder.build();
                    mIsSearchAnimation = true;
                }

                // Animate camera after startup and while searching
                if (animate) {
                    // The 48 px padding keeps markers at the edge off the screen border.
                    getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, MAP_DEFAULT_VIEWPORT_PADDING));
                }
            }
        }
    }
}
