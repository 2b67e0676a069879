/*
 * Shows shopping locations on a Google map inside a sliding-up panel, loading them from a backend
 * in background tasks and opening detail fragments in the panel when a marker is tapped. Arguments
 * read in onResume, the search callbacks and the filter callbacks set shared filter fields, then
 * call loadStores, which builds a request and starts a MapLoadTask. That task's result clears the
 * map, adds markers and records them in mMarkers keyed by marker id. Camera moves come back
 * through onCameraChange, which either consumes a move the fragment caused itself or schedules a
 * delayed reload of the visible area. mLoadTask holds the current load, and each new load or
 * marker tap cancels the previous one.
 */
package com.taltatia.zenrorix.map;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.OnLocationUpdateListener;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.ui_common.SearchableContentFragment;
import com.taltatia.common.ui_common.SlidingPanelFragment;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.common.utils.UIUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.controller.StoresSlidingPanelController;
import com.taltatia.zenrorix.map.malls.MallDetailFragment;
import com.taltatia.zenrorix.map.stores_group.StoreGroupFragment;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.fragment.StoreDetailFragment;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.ShoppingLocation;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.Store;
import com.taltatia.zenrorix.network.stores.StoreHelper;
import com.taltatia.zenrorix.sector.FilterFragment;
import com.taltatia.zenrorix.tracking.events.MapViewCreated;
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
import com.velmenix.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import timber.log.Timber;

public class MapFragment extends SupportMapFragment
        implements DialogInterface.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        OnLocationUpdateListener,
        SearchableContentFragment,
        SlidingPanelFragment,
        AbstractStoreMapHandler,
        FilterFragment.FilterActionListener,
        GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMarkerClickListener {

    /**
     * Zoom level used when jumping to the user location or to a single selected marker.
     */
    public static final int MAP_DEFAULT_ZOOM = 14;
    public static final String MAP_OPTIONS = "MapOptions";
    public static final String EXTRA_CAMERA_POSITION = "cameraPosition";
    public static final String FRAGMENT_TAG_STORE_DETAILS = "storeDetails";
    public static final String FRAGMENT_TAG_STORE_GROUP = "storeGroup";
    public static final String FRAGMENT_TAG_MALL_DETAILS = "mallDetails";
    /**
     * Padding passed to newLatLngBounds whenever the camera is fitted to a set of results.
     */
    public static final int MAP_DEFAULT_VIEWPORT_PADDING = 48;
    /**
     * Delay before a reload after the camera moves; each further camera change in the reload
     * branch removes the pending post and posts it again, so a burst of moves produces one reload.
     */
    private static final int RELOAD_DELAY_MILLIS = 800;

    /**
     * Reflective handle to Fragment's private child fragment manager field, or null when the field
     * is not found; onDetach uses it to clear the field.
     */
    private static final Field sChildFragmentManagerField;

    /**
     * Posts the delayed reload on the thread that creates the fragment; onPause and several camera
     * paths remove pending posts.
     */
    private final Handler mHandler = new Handler();
    /**
     * These fields are filled by the dependency injection component in onCreate, so nothing may
     * read them before that call.
     */
    LocationHelper mLocationHelper;
    StoreHelper mStoreHelper;
    TrackingEventNotifier mTrackingEventNotifier;
    UrlBuilderFactory mUrlBuilderFactory;
    InstallationManager mInstallationManager;
    Pikasso mPikasso;
    SettingsStorage mSettingsStorage;
    /**
     * Last user location applied to the camera by refreshMapPositionAccordingToUserPosition;
     * setUpMapIfNeeded compares it by reference with the helper's current location, and loadStores
     * prefers it over the camera target as the request center.
     */
    private UserLocation mUserLocation;
    /**
     * The host activity when it implements the listener interface; it is told after a long-press
     * location change succeeds.
     */
    private OnLocationUpdateListener mLocationListener;
    /**
     * The latest store load; loadStores cancels it before starting another, so a cancelled task
     * never reaches onPostExecute and only the newest result is drawn.
     */
    private MapLoadTask mLoadTask;
    /**
     * Point included in every result bounds so a fitted camera keeps the user in view; stays null
     * until a user location is known.
     */
    private LatLng mLastLatLng;
    /**
     * Position of the last long press, kept until the confirmation dialog is answered.
     */
    private LatLng mLongPressedLatLng;
    private boolean mShowOnlyOpen;
    /**
     * Maps a map marker id to the locations drawn by that marker; replaced as a whole after each
     * load and extended by GetMarkerTask.
     */
    private HashMap<String, ShoppingLocationsGroup> mMarkers;
    private SlidingUpPanelLayout mSlidingPanel;
    private StoresSlidingPanelController mSlidingPanelController;
    /**
     * Set before the fragment moves the camera itself, so the next onCameraChange clears the flag
     * instead of scheduling a reload.
     */
    private boolean mIsMarkerClick;
    /**
     * Set when search results are fitted; the next onCameraChange cancels any pending reload
     * instead of reloading, so search results are not replaced by a bounding-box query.
     */
    private boolean mIsSearchAnimation = false;

    /**
     * False means the next load result fits the camera to its bounds and then sets this true; the
     * delayed reload passes it to loadStores to choose between bounds and distance queries.
     */
    private boolean mIsBoundingBoxSet = false;

    /**
     * Bounds of the latest result, written by the load task and used for the camera fit.
     */
    private LatLngBounds latLngBounds;

    /**
     * Marker the user tapped or GetMarkerTask added; while it stays visible after a camera change,
     * that change does not reload.
     */
    private Marker mSelectedMarker;

    /**
     * Camera restored from saved state; when set, setUpMapIfNeeded moves there instead of to the
     * user location.
     */
    private CameraPosition mPreviousCameraPosition;

    /**
     * Entity filters from the arguments; zero means unset, and each non-zero one is added to every
     * request by loadStores.
     */
    private long mBrochureFilter;
    private int mRetailerFilter;
    private int mMallFilter;
    private int mStoreFilter;

    /**
     * Reported by isSearchActive; while true, setUpMapIfNeeded skips its own load.
     */
    private boolean mIsSearchActive = false;

    /**
     * Publisher ids from a search; when non-empty they enable the publisher filter and the fit
     * over all results, and when they contain no comma the toolbar shows the first store's
     * retailer name.
     */
    private String mPublisherIds;

    /**
     * Delayed reload posted from onCameraChange: cancels any running load and, if the fragment is
     * still attached, reloads by visible bounds when mIsBoundingBoxSet is true and by distance
     * otherwise.
     */
    private final Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mLoadTask != null) {
                mLoadTask.cancel(true);
            }
            // check if fragment is still active
            if (getActivity() != null) {
                loadStores(mIsBoundingBoxSet);
            }
        }
    };

    static {
        // Looked up once when the class loads; a missing field leaves the handle null, which
        // onDetach checks before use.
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Timber.e("Error getting mChildFragmentManager field");
        }

        sChildFragmentManagerField = f;
    }

    public MapFragment() { }

    /**
     * Builds the fragment with map options that keep the map surface below other views and hide
     * zoom buttons, stored under MAP_OPTIONS with the caller's extras merged in. Because
     * MAP_OPTIONS is always set here, onCreateView skips the content offset for fragments made
     * this way. Keys such as retailerId, storeId, brochureId, mallId, fromDeeplink, retailerName
     * and expanded are read later by onCreateView and onResume.
     */
    public static MapFragment newInstanceWithGoogleMapOptions(Bundle paramsForStoreDetails) {

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.zOrderOnTop(false);
        mapOptions.zoomControlsEnabled(false);

        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putParcelable(MapFragment.MAP_OPTIONS, mapOptions);

        if (paramsForStoreDetails != null) {
            args.putAll(paramsForStoreDetails);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on a background thread when called from the tasks, because it downloads the marker
     * image synchronously. Returns null when there is no context or the downloaded bytes cannot be
     * decoded. If the download returns null, the marker gets no icon, and the load task
     * drops any marker whose icon is null.
     */
    public MarkerOptions createMarkerOptions(Context ctx, ShoppingLocation shoppingLocation) {
        if (ctx == null) {
            return null;
        }
        LatLng latLng = new LatLng(shoppingLocation.getLatitude(), shoppingLocation.getLongitude());
        MarkerOptions marker = new MarkerOptions().position(latLng);
        final Bitmap bitmap;
        // The snippet holds the street and the zip with city on two lines, for malls and stores
        // alike.
        StringBuilder addressText = new StringBuilder(shoppingLocation.getStreet());
        addressText.append('\n');
        addressText.append(shoppingLocation.getZipAndCity());
        // Malls use a bundled pin and never start a download.
        if (shoppingLocation instanceof Mall) {
            marker.title(shoppingLocation.getTitle())
                    .snippet(addressText.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_shopping_mall_pin));
        } else {
            byte[] markerBitmapBytes = FileDownloadUtil.downloadImage(shoppingLocation.getMarkerUrl());

            Bitmap markerBitmap = null;
            if (markerBitmapBytes != null) {
                markerBitmap = BitmapFactory.decodeByteArray(markerBitmapBytes, 0, markerBitmapBytes.length);

                if (markerBitmap == null) {
                    Timber.e("Unable to decode bitmap for marker icon : %s", shoppingLocation.getMarkerUrl());
                    return null;
                }

                // The icon is drawn at half its pixel size times screen density: a 60x80 image
                // becomes 90x120 at density 3.0 and stays 60x80 at density 2.0. Integer halving
                // drops an odd pixel first, so a width of 61 gives 30 before scaling.
                float scale = ctx.getResources().getDisplayMetrics().density;
                int width = (int) ((markerBitmap.getWidth() / 2) * scale);
                int height = (int) ((markerBitmap.getHeight() / 2) * scale);
                markerBitmap = Bitmap.createScaledBitmap(markerBitmap, width, height, true);
            }
            bitmap = markerBitmap;
            marker.title(shoppingLocation.getTitle())
                    .snippet(addressText.toString());
            if (bitmap != null) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
        return marker;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements the interface is notified after a long-press location
        // change; otherwise mLocationListener stays null.
        if (activity instanceof OnLocationUpdateListener) {
            mLocationListener = (OnLocationUpdateListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields that every later lifecycle step reads.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the map view; it is wrapped so the map becomes the sliding panel's first
        // child and the bottom container its second, the order
        // centerSelectedMarkerAccordingToPanel relies on when it reads child 0.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mSlidingPanel = new SlidingUpPanelLayout(this.getActivity());
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSlidingPanel.setLayoutParams(rootLayoutParams);
        v.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));
        mSlidingPanel.addView(v);
        View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container, false);
        mSlidingPanel.addView(bottomFragmentContainer);

        // The controller gets the same child fragment manager that onResume and onMarkerClick use
        // to put detail fragments into slidingBottomLayout.
        mSlidingPanelController = new StoresSlidingPanelController(mSlidingPanel, getActivity(), getChildFragmentManager());

        // getArguments is dereferenced here, so the fragment must be created with arguments, as
        // newInstanceWithGoogleMapOptions does.
        if(getArguments().containsKey("retailerName")) {
            String publisherName = getArguments().getString("retailerName");
            mSlidingPanelController.setPublisherName(publisherName);
        }

        // The panel starts with zero collapsed height and a transparent covered fade, so only the
        // map shows until a detail fragment is added.
        mSlidingPanel.setPanelHeight(0);
        mSlidingPanel.setIsTransparent(true);
        mSlidingPanel.setCoveredFadeColor(this.getResources().getColor(com.taltatia.common.R.color.transparent));
        mSlidingPanel.setFitsSystemWindows(false);

        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
        mSlidingPanel.setSlidingEnabled(true);

        // The restored camera is applied later by setUpMapIfNeeded once the map exists.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CAMERA_POSITION)) {
            mPreviousCameraPosition = savedInstanceState.getParcelable(EXTRA_CAMERA_POSITION);
        }

        // Only apply the content offset when no map options were passed
        if (!getArguments().containsKey(MAP_OPTIONS)) {
            UIUtils.adjustContentOffset(this.getActivity(), mSlidingPanel, false);
        }

        // Sent on every view creation, including recreation after a configuration change.
        mTrackingEventNotifier.notifyEvent(new MapViewCreated());

        mSlidingPanel.setContentDescription(getString(R.string.accessibility_storefinder_title));
        return mSlidingPanel;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTrackingScreenType();

        // Any of these keys means the map was opened for one entity; the first match in the order
        // retailer, store, brochure, mall wins and sets both the request filter and the detail
        // fragment type.
        boolean areAdditionalParams = (getArguments() != null) &&
                (getArguments().containsKey("retailerId") || getArguments().containsKey("storeId") || getArguments().containsKey("brochureId") || getArguments().containsKey("mallId"));
        if (areAdditionalParams) {
            mSelectedMarker = null;
            // True here so the first load result does not fit the camera to the results, and the
            // later camera-driven reload queries the visible bounds.
            mIsBoundingBoxSet = true;
            int storeDetailsFragmentType = 0;
            boolean isMallFragment = false;
            long entityId = 0;

            if (getArguments().containsKey("retailerId")) {
                // Type codes passed to StoreDetailFragment.newInstance: 2 with a retailer id, 1
                // with a store id, 0 with a brochure id.
                storeDetailsFragmentType = 2;
                // retailerId and mallId are read as int, storeId and brochureId as long, so
                // callers must store them with the matching type.
                entityId = getArguments().getInt("retailerId");
                mRetailerFilter = (int) entityId;

                // For a deeplink the early return skips the detail panel, the rest of onResume and
                // the expanded flag; mIsBoundingBoxSet false lets the load result fit the camera
                // to the retailer's stores.
                if (getArguments().getBoolean("fromDeeplink")) {
                    // Deeplinked retailer: load its stores directly without setting up a detail panel
                    mIsSearchActive = true;
                    mIsBoundingBoxSet = false;
                    // mIsSearchActive is set first so setUpMapIfNeeded only registers listeners
                    // and positions the camera without starting its own load; the single load is
                    // the explicit one below.
                    setUpMapIfNeeded();
                    UserLocation userLocation = mLocationHelper.getUserLocation();
                    if (userLocation != null) {
                        // mLastLatLng goes into the result bounds, so the fitted camera also
                        // includes the user.
                        mLastLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                    }
                    loadStores(true);
                    return;
                }
            } else if (getArguments().containsKey("storeId")) {
                storeDetailsFragmentType = 1;
                entityId = getArguments().getLong("storeId");
                mStoreFilter = (int) entityId;
            } else if (getArguments().containsKey("brochureId")) {
                    storeDetailsFragmentType = 0;
                    entityId = getArguments().getLong("brochureId");
                    mBrochureFilter = entityId;
            } else if (getArguments().containsKey("mallId")) {
                entityId = getArguments().getInt("mallId");
                mMallFilter = (int) entityId;
                isMallFragment = true;
            } else {
                return;
            }

            if (isMallFragment) {
                mSlidingPanelController.useAsMallController((int) entityId);
                MallDetailFragment mallDetailFragment = null;

                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction trans = childFragmentManager.beginTransaction();

                // The mall detail is looked up and added under the store details tag, not
                // FRAGMENT_TAG_MALL_DETAILS. A fragment already under that tag is replaced,
                // whatever its type.
                final Fragment fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);
                if (fragment instanceof MallDetailFragment) {
                    mallDetailFragment = (MallDetailFragment) fragment;
                }

                if (fragment == null) {
                    mallDetailFragment = MallDetailFragment.newInstance((int) entityId, this, mSlidingPanelController);
                    trans.add(R.id.slidingBottomLayout, mallDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                } else {
                    // On replace, the new fragment keeps the store details tag, so a later
                    // findFragmentByTag with the store details tag finds it.
                    mallDetailFragment = MallDetailFragment.newInstance((int) entityId, this, mSlidingPanelController);
                    trans.replace(R.id.slidingBottomLayout, mallDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                }
            } else {
                // An existing fragment under the tag is replaced rather than reused, so the panel
                // always shows the entity from the current arguments.
                mSlidingPanelController.useAsStoreController();
                StoreDetailFragment storeDetailFragment = null;

                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction trans = childFragmentManager.beginTransaction();

                final Fragment fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS);
                if (fragment != null) {
                    storeDetailFragment = (StoreDetailFragment) fragment;
                }

                if (storeDetailFragment == null) {
                    storeDetailFragment = StoreDetailFragment.newInstance(storeDetailsFragmentType, entityId, mSlidingPanelController,this);
                    trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                } else {
                    storeDetailFragment = StoreDetailFragment.newInstance(storeDetailsFragmentType, entityId, mSlidingPanelController,this);
                    trans.replace(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                    trans.commit();
                }
            }
        }

        UserLocation userLocation = mLocationHelper.getUserLocation();
        if (userLocation != null) {
            mLastLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        }

        // The filters above are set before this call so the load it starts already carries them.
        setUpMapIfNeeded();

        // Panel listeners are set again on every resume, not only in onCreateView.
        if (mSlidingPanel != null) {
            mSlidingPanel.setEnableDragViewTouchEvents(true);
            mSlidingPanel.setSlidingEnabled(true);
            mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
        }

        // The presence of the expanded key is enough; its value is not read.
        if (getArguments()!= null && getArguments().containsKey("expanded")) {
            mSlidingPanel.expandPane();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the controller's close tracking event, as onMarkerClick also does before
        // swapping panel content.
        mSlidingPanelController.setShouldSendTrackingCloseEvent(false);
        // Dropping the pending reload and cancelling the load keep background results from
        // touching the map while paused; the progress bar is hidden here because onPostExecute
        // will not run for the cancelled task.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
            setLoading(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The switch lives in the activity layout, not in this fragment's view, so it is looked up
        // once the activity exists; without it the stored only-open value is not read here, though
        // loadStores still reads it in HomeActivity.
        SwitchCompat mapFilterBtn = (SwitchCompat) getActivity().findViewById(R.id.filterOnlyOpenStoresCheckbox);
        if (mapFilterBtn != null) {
            mShowOnlyOpen = mSettingsStorage.readBooleanValue("open_filter");
            mapFilterBtn.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only when the map exists; onCreateView restores it into mPreviousCameraPosition.
        if (getMap() != null) {
            outState.putParcelable(EXTRA_CAMERA_POSITION, getMap().getCameraPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // reset the child fragment manager through reflection
        if (sChildFragmentManagerField != null) {
            try {
                // With the private field set to null, a later getChildFragmentManager call creates
                // a new manager instead of reusing the one tied to the detached host; failures are
                // logged and ignored.
                sChildFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Timber.e("Error setting mChildFragmentManager field");
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // ignore camera positions at 0,0
        if (cameraPosition.target.latitude == 0d && cameraPosition.target.longitude == 0d) {
            return;
        }

        // make sure that this is used only after the google maps is ready
        if ((getMap() == null)) {
            return;
        }

        // Branch order matters: a move caused by a marker tap or a result fit is consumed once;
        // the move after a search fit also cancels any pending reload; a move that keeps the
        // selected marker visible only clears the selection; any other move restarts the 800 ms
        // timer. Example: after a tap the first move is ignored, a small pan keeping the marker on
        // screen clears mSelectedMarker, and the next pan schedules a reload.
        if (mIsMarkerClick) {
            mIsMarkerClick = false;
        } else if (mIsSearchAnimation) {
            mHandler.removeCallbacks(mUpdateTimeTask);
            mIsSearchAnimation = false;
        } else if (mSelectedMarker != null && getMap().getProjection().getVisibleRegion().latLngBounds.contains(mSelectedMarker.getPosition())) {
            mSelectedMarker = null;
        } else {
            mSelectedMarker = null;
            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.postDelayed(mUpdateTimeTask, RELOAD_DELAY_MILLIS);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps before the first load result do nothing but consume the event. The method always
        // returns true, which tells the map the tap is handled so its default info window and
        // centering do not run.
        if (mMarkers != null) {
            mSlidingPanelController.setShouldSendTrackingCloseEvent(false);
            // Set before centerSelectedMarkerAccordingToPanel moves the camera, so that move does
            // not reload and replace the tapped marker.
            mIsMarkerClick = true;
            try {
                mHandler.removeCallbacks(mUpdateTimeTask);
            } catch (NullPointerException e) {
                // this should never happen, log exception without crashing
                Timber.e("This should never happen ...");
            }

            // A load in flight would clear the map and drop the tapped marker, so it is cancelled
            // and the progress bar hidden.
            if (mLoadTask != null) {
                mLoadTask.cancel(true);
            }
            setLoading(false);

            mSelectedMarker = marker;

            // show the details panel for the selected marker
            ShoppingLocationsGroup stores = mMarkers.get(marker.getId());
            if (stores != null && !stores.isEmpty()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction trans = childFragmentManager.beginTransaction();
                // Only the first tag found is removed, checked in the order store details, store
                // group, mall details.
                if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS) != null) {
                    trans.remove(childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS));
                } else if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_GROUP) != null){
                    trans.remove(childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_GROUP));
                } else if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS) != null) {
                    trans.remove(childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS));
                }

                // One location opens a store or mall detail fragment and gives the controller its
                // publisher and brochure count; a location that is neither adds nothing. Several
                // locations open the group list and expand the panel to the controller's anchor
                // point.
                if (stores.size() == 1) {
                    mSlidingPanelController.setPublisherName(stores.get(0).getPublisherName());
                    mSlidingPanelController.setBrochureCount(stores.get(0).getBrochureCount());
                    if (stores.get(0) instanceof Store) {
                        mSlidingPanelController.useAsStoreController();
                        // Type code 1 with a Store object, and no map handler passed.
                        StoreDetailFragment storeDetailFragment = StoreDetailFragment.newInstance(1, (Store) stores.get(0), mSlidingPanelController,null);
                        trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
                        trans.commit();
                    } else if (stores.get(0) instanceof Mall) {
                        mSlidingPanelController.useAsMallController(stores.get(0).getId());
                        MallDetailFragment mallDetailFragment = MallDetailFragment.newInstance((Mall) stores.get(0), mSlidingPanelController);
                        trans.add(R.id.slidingBottomLayout, mallDetailFragment, FRAGMENT_TAG_MALL_DETAILS);
                        trans.commit();
                    }
                } else {
                    mSlidingPanelController.setPublisherName(null);
                    final StoreGroupFragment storeDetailFragment = StoreGroupFragment.newInstance(stores, mSlidingPanelController);
                    trans.add(R.id.slidingBottomLayout, storeDetailFragment, FRAGMENT_TAG_STORE_GROUP);
                    trans.commit();
                    mSlidingPanel.expandPane(mSlidingPanelController.getAnchorPoint());
                }
            }

            // Runs even when the marker has no group, so every tap re-centers the marker above the
            // panel.
            centerSelectedMarkerAccordingToPanel();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the only-open switch is handled; its value is persisted under open_filter, which
        // loadStores reads back in HomeActivity, and the reload uses the visible bounds and leaves
        // search mode.
        if (buttonView.getId() == R.id.filterOnlyOpenStoresCheckbox) {
            if (mLoadTask != null && (mLoadTask.getStatus() == AsyncTask.Status.PENDING || mLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
                mLoadTask.cancel(true);
            }

            mShowOnlyOpen = isChecked;
            mIsSearchActive = false;

            mSettingsStorage.saveBooleanValue("open_filter", mShowOnlyOpen);

            loadStores(true);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        // Setting a location by long press is offered only inside HomeActivity; this fragment
        // listens to both buttons, and the position is kept for onClick.
        if (getActivity() instanceof HomeActivity) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_map_set_location_title)
                    .setMessage(R.string.dialog_map_set_location_msg)
                    .setPositiveButton(R.string.yes, this)
                    .setNegativeButton(R.string.no, this)
                    .show();
            mLongPressedLatLng = latLng;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map collapses an expanded panel.
        if (mSlidingPanel != null && mSlidingPanel.isExpanded()) {
            mSlidingPanel.collapsePane();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button with a stored long-press position starts the geocoder lookup;
        // every button dismisses the dialog.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (mLongPressedLatLng != null) {
                    changeLocation();
                }
                dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        boolean dismissed = false;
        if (mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
            mSlidingPanel.collapsePane();
            dismissed = true;
        }
        return dismissed;
    }

    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // updatedLocation is not read; the position is fetched from the location helper, the zoom
        // reset to default and the map cleared.
        refreshMapPositionAccordingToUserPosition(true, true);
    }

    @Override
    public EnumSet<FilterFragment.FilterSections> initFilter() {
        // The map's filter screen offers only these three sections.
        return EnumSet.of(FilterFragment.FilterSections.ONLY_WITH_OFFERS, FilterFragment.FilterSections.SECTOR_LIST,
                FilterFragment.FilterSections.ONLY_OPEN);
    }

    @Override
    public void onFilterSelected(boolean showWithOffers, boolean onlyInSlidingPanel, String sectorFilterList) {
        // Only a pending or running load is cancelled. The filter arguments are not read;
        // loadStores reads the offers and only-open values from settings storage when the host is
        // HomeActivity.
        if (mLoadTask != null && (mLoadTask.getStatus() == AsyncTask.Status.PENDING || mLoadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            mLoadTask.cancel(true);
        }

        mIsSearchActive = false;

        if (getMap() != null) {
            loadStores(true);
        }
    }

    @Override
    public void onOrderSelected(int order) {

    }

    /**
     * Fetches one location's marker icon off the UI thread, adds it to the map as the selected
     * marker and registers a one-item group, so a tap on it opens the detail panel.
     */
    private class GetMarkerTask extends AsyncTask<Void, Void, MarkerOptions> {

        private ShoppingLocation mShoppingLocation;
        private boolean mAnimate;

        GetMarkerTask(ShoppingLocation shoppingLocation, boolean animate) {
            mShoppingLocation = shoppingLocation;
            mAnimate = animate;
        }

        @Override
        protected MarkerOptions doInBackground(Void... params) {
            // getActivity is read on the background thread; a null context yields no marker.
            return createMarkerOptions(getActivity(), mShoppingLocation);
        }

        @Override
        protected void onPostExecute(MarkerOptions markerOptions) {
            super.onPostExecute(markerOptions);
            // The map may be gone by the time the download ends, and then nothing is added.
            if(markerOptions != null && getMap() != null) {
                mSelectedMarker = getMap().addMarker(markerOptions);
                ShoppingLocationsGroup group = new ShoppingLocationsGroup(getActivity(), mShoppingLocation.getAddressLine());

                if (mMarkers == null) {
                    mMarkers = new HashMap<>();
                }
                group.add(mShoppingLocation);
                mMarkers.put(mSelectedMarker.getId(), group);

                // With a brochure filter, the store's retailer becomes a filter too, so later
                // loads are limited by both.
                if (mBrochureFilter != 0 && (mShoppingLocation instanceof Store)) {
                    mRetailerFilter = ((Store) mShoppingLocation).getRetailerId();
                }

                if (mAnimate) {
                   animateToSelectedMarker();
                }

            }
        }
    }

    /**
     * Loads shopping locations for one URL builder, groups them by coordinates and prepares marker
     * options in the background, then replaces every marker on the map with the result.
     */
    private class MapLoadTask extends AsyncTask<UrlBuilder, Void, List<ShoppingLocationsGroup>> {
        @Override
        protected List<ShoppingLocationsGroup> doInBackground(UrlBuilder... builders) {
            List<ShoppingLocationsGroup> storeContainers = null;
            // The fragment can detach between scheduling and running; a cancelled task skips
            // onPostExecute.
            if (getActivity() == null) {
                cancel(true);
            } else {
                UrlBuilder builder = builders[0];

                // Every request asks for opening-hours status and the sector filter; the publisher
                // filter is added only when a search set ids.
                builder.openingHoursStatus();

                if (!TextUtils.isEmpty(mPublisherIds)) {
                    builder.publisherFilter(mPublisherIds);
                    Timber.d("add publisher filter %s", mPublisherIds);
                }
                builder.sectorFilter();

                ShoppingLocations storeLocations = null;
                try {
                    String url = builder.buildUrl();
                    // When the built URL carries an all-zero bounding box, no request is sent and
                    // the task cancels itself.
                    if (url.contains("&minLat=0.0&maxLat=0.0&minLng=0.0&maxLng=0.0&")) {
                        cancel(true);
                    } else {
                        storeLocations = ShoppingLocations.instanceWithStoresAndMalls(getActivity(), url);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

                if (!isCancelled()) {
                    storeContainers = getStoreContainers(storeLocations);
                }
            }
            return storeContainers;
        }

        private List<ShoppingLocationsGroup> getStoreContainers(ShoppingLocations storeLocations) {

            // isAdded and getActivity are checked because getString and createMarkerOptions below
            // need an attached fragment.
            if (storeLocations == null || storeLocations.isEmpty() || getActivity() == null || !isAdded()) {
                return null;
            } else {
                // Group stores with the same coordinates
                List<ShoppingLocationsGroup> groups = groupLocationsByCoordinates(storeLocations);

                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Starts true when the user position is included in the bounds.
                boolean hasBoundsPoint = mLastLatLng != null;
                if (mLastLatLng != null) {
                    builder.include(mLastLatLng);
                }

                for (ShoppingLocationsGroup group : groups) {
                    if (isCancelled()) {
                        return null;
                    }

                    // All members of a group share coordinates, so the first one gives the marker
                    // position.
                    ShoppingLocation store = group.get(0);
                    LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());

                    // A single location needs a downloaded icon; if the download or decode fails,
                    // the group keeps no marker and is skipped here but stays in the returned
                    // list, and onPostExecute adds only groups with a marker.
                    if (group.size() == 1) {
                        // Add our custom marker to the map
                        MarkerOptions marker = createMarkerOptions(getActivity(), store);
                        if (marker != null && marker.getIcon() != null) {
                            group.setMarker(marker);
                        } else {
                            continue;
                        }
                    } else {
                        // Add our multiple stores marker to the map
                        MarkerOptions marker = new MarkerOptions().position(latLng);

                        int drawableId;
                        // The cluster pin uses the offers drawable when group.hasBrochures reports
                        // brochures, and its title holds the location count.
                        if (group.hasBrochures()) {
                            drawableId = R.drawable.multiple_stores_offers;
                        } else {
                            drawableId = R.drawable.multiple_stores;
                        }

                        marker.title(getString(R.string.markerNumberStores, group.size()))
                                .snippet(group.getSnippetText())
                                .icon(BitmapDescriptorFactory.fromResource(drawableId));
                        group.setMarker(marker);
                    }

                    // Include marker into map bounds
                    if (group.getMarker() != null) {
                        builder.include(latLng);
                        hasBoundsPoint = true;
                    }
                }

                // build() needs at least one included point. That holds when mLastLatLng is set or
                // a marker was built. Otherwise the result is treated as empty.
                if (!hasBoundsPoint) {
                    return null;
                }
                latLngBounds = builder.build();
                return groups;
            }
        }

        @Override
        protected void onPostExecute(List<ShoppingLocationsGroup> storeContainers) {
            // Everything is dropped when the fragment is detached or the map is gone; otherwise
            // old markers are cleared even when the result is null.
            if (getActivity() != null && getMap() != null) {
                setLoading(false);
                getMap().clear();
                if (storeContainers != null) {

                    // A single publisher id with a Store first gives the toolbar its retailer
                    // name; group order comes from a HashMap, so which group is first is not
                    // fixed.
                    if (!TextUtils.isEmpty(mPublisherIds) && !mPublisherIds.contains(",")) {
                        if (storeContainers.size() > 0 && storeContainers.get(0).size() > 0) {
                            final ShoppingLocation firstSearched = storeContainers.get(0).get(0);
                            if (firstSearched instanceof Store) {
                                String retailerSearched = ((Store) firstSearched).getRetailerName();
                                showTitleInToolbar(retailerSearched);
                            }
                        }
                    }

                    // Add markers to the map and save references
                    HashMap<String, ShoppingLocationsGroup> markers = new HashMap<>();
                    for (ShoppingLocationsGroup group : storeContainers) {
                        if (group.getMarker() != null) {
                            Marker marker = getMap().addMarker(group.getMarker());
                            markers.put(marker.getId(), group);
                        }
                    }
                    // Assigned after all markers are added, so ids of markers removed by clear no
                    // longer resolve.
                    mMarkers = markers;

                    boolean shouldAnimate = false;
                    // The first result after mIsBoundingBoxSet was false fits the camera;
                    // mIsMarkerClick makes the resulting camera change skip the reload.
                    if (!mIsBoundingBoxSet) {
                        shouldAnimate = true;
                        mIsMarkerClick = true;
                        mIsBoundingBoxSet = true;
                    }

                    // Search results are refitted over every group, including groups that got no
                    // marker, plus the user position; mIsSearchAnimation makes the next camera
                    // change cancel any pending reload.
                    if (!TextUtils.isEmpty(mPublisherIds)) {
                        shouldAnimate = true;
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        if (mLastLatLng != null) {
                            builder.include(mLastLatLng);
                        }

                        for (ShoppingLocationsGroup group : storeContainers) {
                            LatLng latLng = new LatLng(group.get(0).getLatitude(),group.get(0).getLongitude());
                            builder.include(latLng);
                        }

                        latLngBounds = builder.build();
                        mIsSearchAnimation = true;
                    }

                    if (shouldAnimate) {
                        getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, MAP_DEFAULT_VIEWPORT_PADDING));
                    }
                }
            }
        }
    }

    /**
     * Needs mSelectedMarker set; jumps without animation to the marker at default zoom, then
     * animates the offset that keeps it above the panel.
     */
    public void animateToSelectedMarker() {
        if (getMap() != null) {
            this.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mSelectedMarker.getPosition(), MapFragment.MAP_DEFAULT_ZOOM));
            centerSelectedMarkerAccordingToPanel();
        }
    }

    @Override
    public void createStoreMarker(ShoppingLocation shoppingLocation, boolean animate) {
        // Does nothing until the map exists; the icon download runs in GetMarkerTask.
        if (getMap() != null) {
            final GetMarkerTask markerTask = new GetMarkerTask(shoppingLocation, animate);
            markerTask.execute();
        }
    }

    @Override
    public void onSearchQuery(String query) {
        showTitleInToolbar(query);

        // The query is resolved to publisher ids by the store helper, and loadStores(false)
        // fetches up to 10 nearby results by distance; the result then fits the camera to them
        // through the publisher path.
        mPublisherIds = mStoreHelper.getPublisherIds(getActivity(), query);
        mIsSearchActive = true;
        // True so the first-result fit in onPostExecute does not also run; the publisher path does
        // the fit instead.
        mIsBoundingBoxSet = true;

        loadStores(false);
    }

    @Override
    public void onSearchPublisherIdQuery(String publisherId) {
        // Same flow as onSearchQuery, but with a given publisher id and the generic map title.
        showTitleInToolbar(getString(R.string.action_map));
        mPublisherIds = publisherId;
        mIsSearchActive = true;
        mIsBoundingBoxSet = true;
        loadStores(false);
    }

    @Override
    public boolean onFinishSearch() {
        showTitleInToolbar(getString(R.string.action_map));
        // Clears the search, shows the map title and reloads the visible region; always returns
        // true.
        mPublisherIds = "";
        mIsSearchActive = false;
        setLoading(true);
        loadStores(true);

        return true;
    }

    @Override
    public boolean isSearchActive() {
        return this.mIsSearchActive;
    }

    @Override
    public int getSearchType() {
        return 2;
    }

    public void setTrackingScreenType() {
        // The screen type depends only on whether the host is HomeActivity.
        if(getActivity() instanceof HomeActivity) {
            mSlidingPanelController.setScreenType("MapScreen");
        } else {
            mSlidingPanelController.setScreenType("RetailerStoresMapScreen");
        }
    }

    private void showTitleInToolbar(String title) {
        // make sure that we have an AppCompatActivity and a valid supportActionBar
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if (activity != null && activity.getSupportActionBar() != null){
            activity.getSupportActionBar().setTitle(title);
        }
    }

    private void setUpMapIfNeeded() {
        // Registers this fragment for camera, marker, long-press and tap events and enables the
        // my-location layer, then positions the camera and loads stores unless a search is active.
        // Does nothing until getMap returns a map, and runs again on each resume.
        if (getMap() != null) {
            getMap().setOnCameraChangeListener(this);
            getMap().setOnMarkerClickListener(this);
            getMap().setOnMapLongClickListener(this);
            getMap().setOnMapClickListener(this);
            getMap().setMyLocationEnabled(true);

            if (mPreviousCameraPosition != null) {
                // Recover the saved map position
                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(mPreviousCameraPosition));
            } else {
                // Move to the user location when it has changed
                if (mUserLocation != mLocationHelper.getUserLocation()) {
                    // The map is cleared only when no entity filter is set, so a map opened for a
                    // retailer, brochure, mall or store keeps any marker already added.
                    refreshMapPositionAccordingToUserPosition(true, mRetailerFilter == 0 && mBrochureFilter == 0 && mMallFilter == 0 && mStoreFilter == 0);
                }
            }

            if (!isSearchActive()) {
                loadStores(true);
            }
        }
    }

    private void refreshMapPositionAccordingToUserPosition(boolean resetZoom, boolean clearMap) {
        if (getMap() != null) {
            // The helper's user location must be non-null here. resetZoom true jumps there at zoom
            // 14, false animates while keeping the zoom. The camera move then reaches
            // onCameraChange, which schedules the reload, so the progress bar is shown now.
            mUserLocation = mLocationHelper.getUserLocation();
            mLastLatLng = new LatLng(mUserLocation.getLatitude(), mUserLocation.getLongitude());

            if (resetZoom) {
                // update map location
                getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mLastLatLng, MAP_DEFAULT_ZOOM));
            } else {
                // change location without reset zoom level
                getMap().animateCamera(CameraUpdateFactory.newLatLng(mLastLatLng));
            }

            if (clearMap) {
                // remove previous markers
                getMap().clear();
            }
            setLoading(true);
            // A custom location source makes the my-location dot show the helper's user location,
            // including one set by long press, instead of the device position.
            getMap().setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    Location location = new Location("");
                    location.setLatitude(mUserLocation.getLatitude());
                    location.setLongitude(mUserLocation.getLongitude());
                    onLocationChangedListener.onLocationChanged(location);
                }

                @Override
                public void deactivate() { /* do nothing*/ }
            });
        }
    }

    private void changeLocation() {
        // Context and position are captured now, so a later long press does not change this
        // lookup.
        final Context context = getActivity();
        final LatLng latLng = mLongPressedLatLng;
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    Geocoder gcd = new Geocoder(context, Locale.getDefault());
                    // The geocoder call blocks, so it runs off the UI thread. Only the first match
                    // is used, and no match leaves the location unchanged.
                    return gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    // geocoder lookup failed, keep the current location
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                // Skipped when the lookup failed, found nothing or the fragment detached
                // meanwhile.
                if (addresses != null && addresses.size() > 0 && getActivity() != null) {

                    // The new location is stored and added to history before the camera moves,
                    // because refreshMapPositionAccordingToUserPosition reads it back from the
                    // helper.
                    mLocationHelper.setUserLocation(addresses.get(0));
                    mLocationHelper.addUserLocationToHistory();

                    refreshMapPositionAccordingToUserPosition(false, true);

                    if (mLocationListener != null) {
                        mLocationListener.onLocationChanged(mLocationHelper.getUserLocation());
                    }
                }
            }
        }.execute();
    }

    /**
     * Groups shopping locations (Stores and Malls) by coordinates.
     *
     * @param shoppingLocations list of shopping locations to process
     * @return list of generated groups
     */
    private List<ShoppingLocationsGroup> groupLocationsByCoordinates(ShoppingLocations shoppingLocations) {
        HashMap<String, ShoppingLocationsGroup> groups = new HashMap<>();

        for (ShoppingLocation shoppingLocation : shoppingLocations) {
            // The key is the exact latitude and longitude as text, so only equal coordinates
            // merge: 52.5 13.4 and 52.5 13.40001 stay separate. The first location's address line
            // names the group, and the result order follows the HashMap, not the input.
            String key = shoppingLocation.getLatitude() + " " + shoppingLocation.getLongitude();
            if (!groups.containsKey(key)) {
                groups.put(key, new ShoppingLocationsGroup(getActivity(), shoppingLocation.getAddressLine()));
            }
            groups.get(key).add(shoppingLocation);
        }

        return new ArrayList<>(groups.values());
    }

    private void loadStores(boolean useBoundingBox) {
        // Builds one request around the user location, or the camera target when none is known,
        // adds each non-zero entity filter, then either the visible bounds with limit 50 and the
        // settings filters or a distance query with limit 10, and starts a new MapLoadTask. Does
        // nothing before the map exists or when the builder cannot be created.
        if (getMap() != null) {
            UrlBuilder urlBuilder;
            try {
                urlBuilder = mUrlBuilderFactory.createBuilder("mallsAndStores", "v1.0", UrlBuilder.BusinessDomain.SHOPPING_LOCATION);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            double lat;
            double lon;
            if (mUserLocation != null) {
                lat = mUserLocation.getLatitude();
                lon = mUserLocation.getLongitude();
            } else {
                LatLng target = getMap().getCameraPosition().target;
                lat = target.latitude;
                lon = target.longitude;
            }

            urlBuilder.lat(lat);
            urlBuilder.lng(lon);

            if (mRetailerFilter != 0) {
                urlBuilder.retailerFilter(mRetailerFilter);
            }

            if (mBrochureFilter != 0) {
                urlBuilder.brochureFilter(mBrochureFilter);
            }

            if (mMallFilter != 0) {
                urlBuilder.mallFilter(mMallFilter);
            }

            if (mStoreFilter != 0) {
                urlBuilder.storeFilter(mStoreFilter);
            }

            if (useBoundingBox) {
                // display stores in bounds
                final LatLngBounds bounds = getMap().getProjection().getVisibleRegion().latLngBounds;
                urlBuilder.minLat(bounds.southwest.latitude);
                urlBuilder.maxLat(bounds.northeast.latitude);
                urlBuilder.minLng(bounds.southwest.longitude);
                urlBuilder.maxLng(bounds.northeast.longitude);
                // fetch more stores
                urlBuilder.limit(50);
                // The offers and only-open filters come from settings only in HomeActivity; the
                // stored open value also refreshes mShowOnlyOpen.
                if (getActivity() instanceof HomeActivity) {
                    final boolean hasOffersFilter = mSettingsStorage.readBooleanValue("has_offers_filter");
                    if (hasOffersFilter) {
                        // show only stores with offers
                        urlBuilder.offerFilter();
                    }
                    mShowOnlyOpen = mSettingsStorage.readBooleanValue("open_filter");
                    if (mShowOnlyOpen) {
                        // show only open stores
                        urlBuilder.onlyOpenStores(true);
                    }
                }
                urlBuilder.sectorFilter();
            } else {
                // display only a few stores nearby
                urlBuilder.distance();
                urlBuilder.limit(10);
            }


            // Merge stores (Stores/Marketer) and Malls in the same list
            urlBuilder.mergeLimit();

            // load stores from backend
            if (mLoadTask != null) {
                mLoadTask.cancel(true);
            }
            mLoadTask = new MapLoadTask();
            // setLoading is reached only while attached, because it casts the host.
            if (getActivity() != null) {
                // Loads run on the thread pool. Any earlier load is cancelled above, so only the
                // latest one draws markers.
                mLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlBuilder);
                setLoading(true);
            }
        }
    }

    /**
     * Centers the marker between the top of the screen and the top of the sliding panel.
     */
    private void centerSelectedMarkerAccordingToPanel(){
        Projection markerProjection = getMap().getProjection();
        Point originalMarker = new Point(markerProjection.toScreenLocation(mSelectedMarker.getPosition()));
        Point markerWithOffset;
        LatLng projectedLatLng;
        CameraUpdate centerInMarker;
        // Example: panel layout height 1000, visible panel 400 and map 1000 give panelTopY 600,
        // centerMapY 500, centerVisibleY 300 and offset 500 - 600 + 300 = 200, so the camera
        // center moves 200 px below the marker and the marker lands at y 300, halfway to the panel
        // top. When the panel covers half the map or more, the camera does not move.
        int panelTopY = mSlidingPanel.getHeight() - mSlidingPanel.getPanelVisibleHeight();
        // Integer halving happens before the conversion to float.
        float centerMapY = mSlidingPanel.getChildAt(0).getHeight() / 2;
        if(panelTopY > centerMapY){
            float centerVisibleY = panelTopY / 2;
            int offset = (int)centerMapY - panelTopY + (int)centerVisibleY;
            markerWithOffset = new Point(originalMarker);
            markerWithOffset.y = markerWithOffset.y + offset;
            projectedLatLng = markerProjection.fromScreenLocation(markerWithOffset);
            centerInMarker = CameraUpdateFactory.newLatLng(projectedLatLng);
            getMap().animateCamera(centerInMarker);
        }
    }

    private void setLoading(boolean isLoading){
        // The progress bar belongs to the host, which must be a BaseFragmentActivity; it sits 100
        // dp below the top while the panel is visible, so the panel does not cover it, and in the
        // center otherwise.
        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        //place the loader on top of the panel
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        if(mSlidingPanelController.isPanelVisible(getActivity())){
            params.gravity = Gravity.TOP |Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) BitmapUtils.convertDpToPixel(100, getActivity());
        } else {
            params.gravity = Gravity.CENTER;
        }

        activity.setProgressBarLayoutParams(params);
        activity.setCustomProgressBar(isLoading);
    }
}
