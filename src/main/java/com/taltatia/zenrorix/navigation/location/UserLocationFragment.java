/*
 * Lets the user pick the active location: the current one is shown as text and, on tall screens,
 * on a map; search results arrive through handleActionView as encoded coordinates or through
 * handleActionSearch as a network suggest lookup; a history list can be tapped or trimmed through
 * a context menu; and a button fills in the device position. These paths end in setLocation or
 * UpdateDeviceLocationTask, which store the location through LocationHelper, send a tracking event
 * and tell the attached Listener. The history lives in the static mLocationList, shared by every
 * instance, and is written back to LocationPreferences after each addition or deletion. onCreate
 * must inject the dependencies before onCreateView reads them.
 */
package com.taltatia.zenrorix.navigation.location;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.AbstractLocationMapHandler;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.tracking.events.UserLocationSetEvent;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.velmenix.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location search fragment that includes functionality to search
 * and select a location.
 * <p/>
 * The fragment presents the user with the current location, if any,
 * a location search facility and a selectable list of previously used
 * locations.
 * <p/>
 * Searching for a location involves querying the location suggest URL
 * and displays an appropriate feedback in case of no available location.
 * <p/>
 * List row items provide their own menu that includes the deletion action.
 * Deleting the one, the current location is set to will move back to the
 * device location.
 */
public class UserLocationFragment extends Fragment implements MenuItem.OnMenuItemClickListener, View.OnClickListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, RuntimePermissionListener {

    /**
     * Argument keys read in onCreate; onCreateView later overwrites the cancelable flag from
     * location availability, so that argument only holds until the view is built.
     */
    public static final String PARAM_CANCELABLE_DIALOG = "cancelableDialog";
    public static final String PARAM_DISMISS_ON_CHANGE = "dismissOnChange";

    /**
     * Key for hiding the title container; newInstance does not set it, so it only takes effect if
     * a caller puts it in the arguments bundle.
     */
    public static final String PARAM_HIDE_TITLE = "showTitle";

    /**
     * Static descriptor of the onClick execution, built once in initJoinPoints and combined with
     * each click's target and view in onClick.
     */
    private static JoinPoint.StaticPart sOnClickStaticPart;

    /**
     * Static, so every instance shares one history: initListView reloads it from the preferences
     * each time a view is created, and the adapter, the click handlers and setNewLocation all read
     * or change this same list.
     */
    public static ArrayList<UserLocation> mLocationList;

    public LocationAdapter mUserLocationAdapter;
    private Button mAutomaticLocationBtn;
    private SearchView mSearchView;
    private TextView mLocationTextView;
    protected TextView mListHeaderText;
    protected View mListSeparator;
    private boolean mCancelableDialog;
    private boolean mDismissOnChange;
    private Listener mListener;
    protected ListView mListView;
    protected View mRootView;
    private ViewGroup mContentLayout;
    /**
     * Set in onAttach; in the tour the automatic location button is never offered and no page is
     * tracked on resume.
     */
    private boolean mIsInTourActivity;

    @Inject
    LocationHelper mLocationHelper;
    @Inject
    LocationPreferences mLocationPreferences;
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;
    @Inject
    AgofManager mAgofManager;
    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    private boolean mMapDisplayed;
    private AbstractLocationMapHandler mMapHandler;
    /**
     * Id of the map view returned by initMap; 0 means no map, which
     * setMapDisplayedAccordingToViewSize and adjustLayoutIfNotCancellable both treat as nothing to
     * show or hide.
     */
    private int mAbstractMapId;

    /**
     * Position the search view held before swapSearchView moved it to index 1, so it can be put
     * back there.
     */
    private int mOldSearchViewIndex;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point describing onClick's execution (name, declaring type, parameter
     * and return type); the static initializer runs it once before any click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UserLocationFragment.java", UserLocationFragment.class);
        sOnClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltatia.zenrorix.navigation.location.UserLocationFragment",
                        "android.view.View", "view", "", "void"), 148);
    }

    /**
     * The two flags go into the arguments bundle so they survive the fragment being recreated by
     * the system; onCreate reads them back.
     */
    public static UserLocationFragment newInstance(boolean cancelableDialog, boolean dismissOnChange) {
        UserLocationFragment result = new UserLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_CANCELABLE_DIALOG, cancelableDialog);
        bundle.putBoolean(PARAM_DISMISS_ON_CHANGE, dismissOnChange);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Positions at or past the end of the history are ignored; with 3 entries, a click at
        // position 3 changes nothing. The position doubles as the index handed to
        // setSelectedCustomLocation.
        if (position < mLocationList.size()) {
            UserLocation location = mLocationList.get(position);
            setLocation(location, position);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        contextItemLocationAction(info);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle the submit itself.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The first text change moves the search view to index 1 of the content layout; while it
        // sits there, later changes leave it in place, and setLocation moves it back.
        if (mContentLayout.indexOfChild(mSearchView) != 1) {
            swapSearchView(true);
        }
        return false;
    }

    /**
     * Actual click body, run by the closure once the permission aspect proceeds: it starts a
     * device location lookup whose result becomes the user location.
     */
    static final void onClickAroundBody(UserLocationFragment fragment, View view, JoinPoint joinPoint) {
        fragment.new UpdateDeviceLocationTask().execute();
    }

    /**
     * Method to set the current location to the device location
     *
     * @param view view context
     */
    @Override
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onClick(View view) {
        // the body runs through the Let permission aspect, which asks for the location permission first
        try {
            // The join point records this fragment as target and the view as argument; the closure
            // carries both plus the join point so LetAspect's advice can run onClickAroundBody.
            JoinPoint joinPoint = Factory.makeJP(sOnClickStaticPart, this, this, view);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            aspect.annotatedMethods(new UserLocationFragment$AjcClosure1(closureState).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the advice threw unchanged, checked exceptions
            // included; the throw keyword is only there because the helper is typed to return, and
            // it never returns normally.
            throw UserLocationFragment.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results to Let, which resolves the request started for onClick.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Listener; any other activity fails at attach time
            // with a ClassCastException naming it.
            mListener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDismissListener");
        }

        mIsInTourActivity = (activity instanceof TourActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView uses mLocationHelper and
        // mLocationPreferences and onResume uses mAgofManager.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        // Missing arguments mean false for both flags.
        mCancelableDialog = getArguments() != null && getArguments().getBoolean(PARAM_CANCELABLE_DIALOG);
        mDismissOnChange = getArguments() != null && getArguments().getBoolean(PARAM_DISMISS_ON_CHANGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean hasAutomaticLocation;

        mRootView = inflateRootLayout(inflater, container);

        // The loading view stays visible and the content invisible until onResume calls
        // showContent.
        mRootView.findViewById(R.id.emptyLoadingView).setVisibility(View.VISIBLE);
        mContentLayout = (ViewGroup) mRootView.findViewById(R.id.locationFragmentContent);
        mContentLayout.setVisibility(View.INVISIBLE);

        mListHeaderText = (TextView) mRootView.findViewById(R.id.locationFragmentListHeader);
        mListSeparator = mRootView.findViewById(R.id.locationFragmentSeparator);
        mListView = ((ListView) mRootView.findViewById(android.R.id.list));
        mSearchView = ((SearchView) mRootView.findViewById(R.id.locationFragmentSearchView));
        mLocationTextView = (TextView) mRootView.findViewById(R.id.locationFragmentSelectedLocationText);

        if (getArguments() != null && getArguments().getBoolean(PARAM_HIDE_TITLE)) {
            mRootView.findViewById(R.id.locationFragmentTitleContainer).setVisibility(ViewGroup.GONE);
        }

        boolean isUserLocationInitialized = mLocationHelper.isUserLocationInitialized();

        // The map is set up before the other views so mMapDisplayed and mAbstractMapId are known
        // when adjustLayoutIfNotCancellable may hide it.
        initMapView(savedInstanceState, isUserLocationInitialized);

        // Automatic location is never offered during the tour, whatever the helper reports.
        hasAutomaticLocation = !mIsInTourActivity && mLocationHelper.isAutomaticLocationAvailable();

        initCurrentLocationView();
        initAutomaticLocationButton(hasAutomaticLocation);
        initSearchView();
        initListView();

        updateUserLocationUi();

        // force focus from search view to root layout
        requestRootFocus();

        // forced user location selection
        mCancelableDialog = hasAutomaticLocation || isUserLocationInitialized;
        // Example: no automatic location and no saved location give false, so the screen switches
        // to the forced selection look with the forced title and default image.
        adjustLayoutIfNotCancellable();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Revealing the content here rather than in onCreateView keeps the loading view up until
        // the fragment resumes.
        showContent();

        // The map handler mirrors the fragment's resume, pause and destroy calls; it stays null
        // only if onCreateView never ran.
        if (mMapHandler != null) {
            mMapHandler.onResume();
        }

        if (!mIsInTourActivity) {
            mAgofManager.trackPage("UserLocationChange");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapHandler != null) {
            mMapHandler.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mMapHandler != null) {
            mMapHandler.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Sets the context menu dialog for list item selection. The user can
     * chose to delete the item.
     *
     * @param menu context menu
     * @param v    view context
     * @param menuInfo menu information
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Only history rows get the menu; for other positions nothing is inflated here.
        if (info.position < mLocationList.size()) {
            getActivity().getMenuInflater().inflate(R.menu.location_menu, menu);
        }
        if (menu.size() > 0) {
            // The first menu item routes to onMenuItemClick; both it and onContextItemSelected run
            // the same contextItemLocationAction.
            menu.getItem(0).setOnMenuItemClickListener(this);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        contextItemLocationAction(info);
        return true;
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
        // When Let asks for a rationale, the request is retried at once without showing one.
        permissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // currently we do not handle denied permissions
    }

    /**
     * updates content visibility
     */
    public void showContent() {
        mRootView.findViewById(R.id.emptyLoadingView).setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // With a visible map, each reveal shows it and centres it on the current location.
        if (mMapHandler != null && mMapDisplayed) {
            mMapHandler.showMap();
            mMapHandler.moveMapToCurrentLocation(null);
        }
    }

    /**
     * Start query for getting location from the given location string
     *
     * @param query The query containing the to be determined location.
     */
    public void handleActionSearch(String query) {
        // The task injects its own network connector from the activity's component; its result
        // goes to setNewLocation, or a not-available toast is shown.
        new LocationSuggestTask(getActivity()).execute(query);
    }

    /**
     * Clears the query and focus first, then expects latitude and longitude joined by '&'; e.g.
     * "52.5&13.4" stores that point under locationName, while an empty result, a different number
     * of parts or an unparsable number changes nothing beyond the cleared search.
     */
    public void handleActionView(String locationName, String queryResult) {
        mSearchView.setQuery("", true);
        mSearchView.clearFocus();

        if (queryResult == null || queryResult.length() <= 0) {
            return;
        }

        String[] location = queryResult.split("&");
        double latitude;
        double longitude;
        if (location.length == 2) {
            try {
                latitude = Double.parseDouble(location[0]);
                longitude = Double.parseDouble(location[1]);
                setNewLocation(locationName, latitude, longitude);
                hideLocationViewIfEmpty();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the {@link android.app.SearchableInfo} that {@link UserLocationActivity} specifies in its config file
     *
     * @return SearchableInfo
     */
    protected SearchableInfo getSearchableInfo() {
        // Looks up the searchable configuration registered for UserLocationActivity;
        // initSearchView hands it to the search view.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        ComponentName searchableComponentName = new ComponentName(getActivity(), UserLocationActivity.class);
        return searchManager.getSearchableInfo(searchableComponentName);
    }

    /**
     * Overridable, but the returned layout must contain every id that onCreateView and the helpers
     * look up, or those lookups return null.
     */
    protected View inflateRootLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_location, container, false);
    }

    private void requestRootFocus() {
        if (mRootView != null) {
            mRootView.findViewById(R.id.locationFragmentRootLayout).requestFocus();
        }
    }

    /**
     * Moving to the top remembers the old index, reinserts the view at position 1 and tracks the
     * search page; moving back only acts while the view is still at 1. Example: from index 3 it
     * goes to 1 and later returns to 3.
     */
    private void swapSearchView(boolean moveToTop) {
        if (moveToTop) {
            mOldSearchViewIndex = mContentLayout.indexOfChild(mSearchView);
            mContentLayout.removeView(mSearchView);
            // Removing first is required because a view can have only one parent.
            mContentLayout.addView(mSearchView, 1);
            mSearchView.requestFocus();
            mAgofManager.trackPage("UserLocationSearch");
        } else {
            if (mContentLayout.indexOfChild(mSearchView) == 1) {
                mContentLayout.removeView(mSearchView);
                mContentLayout.addView(mSearchView, mOldSearchViewIndex);
            }
        }
    }

    private void contextItemLocationAction(AdapterView.AdapterContextMenuInfo info) {
        if (info.position < mLocationList.size()) {
            // Whether the deleted entry is the active location decides below whether to fall back
            // to the device location.
            boolean isSameLocation = mLocationList.get(info.position).equals(mLocationHelper.getUserLocation());

            mLocationList.remove(info.position);

            if (isSameLocation) { // set location to current device location if it was the chosen location before
                new UpdateDeviceLocationTask().execute();
            }

            updateUserLocationUi();
            // The shortened history is saved before the toast and layout update.
            mLocationPreferences.setUserLocationPreference(mLocationList);
            StyledToast.makeText(getActivity(), Toast.LENGTH_LONG, getString(R.string.location_deleted), Toast.LENGTH_SHORT).show();
            hideLocationViewIfEmpty();

            // forced user location selection
            boolean locationPermissionGranted = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // && binds tighter than ||, so the dialog stays cancelable if a user location is still
            // initialized, or if permission is granted and automatic location is available.
            mCancelableDialog = locationPermissionGranted && mLocationHelper.isAutomaticLocationAvailable() || mLocationHelper.isUserLocationInitialized();
            adjustLayoutIfNotCancellable();
        }
    }

    /**
     * Sets the current location string to the current user location,
     * if one has been set.
     */
    private void initCurrentLocationView() {
        // Without a stored location the label keeps the text from the layout.
        if (mLocationHelper.isUserLocationInitialized()) {
            UserLocation userLocation = mLocationHelper.getUserLocation();
            LocationFormatter formatter = new LocationFormatter(getActivity());
            mLocationTextView.setText(formatter.getShortLocationStringHelper(userLocation));
        }
    }

    /**
     * The button only gets this fragment as click listener when automatic location is offered;
     * otherwise it is removed from the layout. initSearchView reads that visibility to pick the
     * hint, so this must run first.
     */
    private void initAutomaticLocationButton(boolean hasAutomaticLocation) {
        mAutomaticLocationBtn = (Button) mRootView.findViewById(R.id.locationFragmentMyLocation);
        if (hasAutomaticLocation) {
            mAutomaticLocationBtn.setOnClickListener(this);

            if (mIsInTourActivity) {
                mAutomaticLocationBtn.setText(R.string.location_mylocation_tour);
            }
        } else {
            mAutomaticLocationBtn.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        SearchableInfo searchableInfo = getSearchableInfo();
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSearchableInfo(searchableInfo);

        // On API 16 and later the flags are added to the existing IME options; below that they
        // replace them.
        if (Build.VERSION.SDK_INT >= 16) {
            mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        } else {
            mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        // The hint depends on whether the fragment is in the tour and whether the automatic
        // location button is visible; exactly one of the four branches matches.
        if (mIsInTourActivity && (mAutomaticLocationBtn.getVisibility() == ListView.VISIBLE)) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_tour_button_on));
        } else if (mIsInTourActivity && (mAutomaticLocationBtn.getVisibility() != ListView.VISIBLE)) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_tour_button_off));
        } else if (!mIsInTourActivity && (mAutomaticLocationBtn.getVisibility() == ListView.VISIBLE)) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_userlocationscreen_button_on));
        } else if (!mIsInTourActivity && (mAutomaticLocationBtn.getVisibility() != ListView.VISIBLE)) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_userlocationscreen_button_off));
        }

        LocationSuggestionsAdapter suggestionsAdapter = new LocationSuggestionsAdapter(getActivity(), null, true);
        mSearchView.setSuggestionsAdapter(suggestionsAdapter);
    }


    protected void initListView() {
        // initialize list
        mLocationList = mLocationPreferences.getUserLocationHistory();
        // Reloading replaces the static list for all instances and the adapter is built on this
        // new list; registering the ListView makes long presses open onCreateContextMenu.
        mUserLocationAdapter = new LocationAdapter(getActivity(), mLocationList);

        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mUserLocationAdapter);
        registerForContextMenu(mListView);
        hideLocationViewIfEmpty();
    }

    protected void initMapView(Bundle savedInstanceState, boolean isUserLocationInitialized) {
        // Even when the screen is tall enough, the map is hidden again if no user location is
        // initialized yet.
        mMapHandler = new UserLocationGoogleMapHandler(getActivity());
        mAbstractMapId = mMapHandler.initMap(getActivity(), mContentLayout, savedInstanceState);
        setMapDisplayedAccordingToViewSize(mRootView);

        if (mMapDisplayed && !isUserLocationInitialized) {
            View view = mRootView.findViewById(mAbstractMapId);
            if (view != null) {
                mRootView.findViewById(mAbstractMapId).setVisibility(ViewGroup.GONE);
            }
            mMapDisplayed = false;
        }
    }

    protected void hideLocationViewIfEmpty() {
        // A null or empty history hides the header and list; a non-empty one shows them again only
        // if the list was hidden.
        if (mLocationList == null || mLocationList.size() == 0) {
            mListHeaderText.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else if (mListView.getVisibility() == View.GONE) {
            mListHeaderText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateUserLocationUi() {
        // Refreshes the rows and the label after any change to the list or the active location.
        mUserLocationAdapter.notifyDataSetChanged();
        updateUserLocationLabel();
    }

    protected void updateUserLocationLabel() {
        // Without an initialized location the label keeps its previous text.
        if (mLocationHelper.isUserLocationInitialized()) {
            LocationFormatter formatter = new LocationFormatter(getActivity());
            mLocationTextView.setText(formatter.getShortLocationStringHelper(mLocationHelper.getUserLocation()));
        }
    }

    /**
     * set a new location if it is not already in the list, otherwise set it as the active one
     *
     * @param cityName    name of the location
     * @param cityLat     latitude of the location
     * @param cityLng     longitude of the location
     */
    private void setNewLocation(String cityName, double cityLat, double cityLng) {

        // The two other fields are empty strings, so a duplicate is found only if
        // UserLocation.equals matches on what this new object carries.
        UserLocation location = new UserLocation(cityLat, cityLng, "", "", cityName);
        boolean isKnownLocation = false;
        // Defaults to the index the location gets if appended; e.g. 3 entries and no match give
        // position 3, while a match at index 1 gives 1 and nothing is saved.
        int locationPosition = mLocationList.size();

        // The loop does not stop at a match, so if several entries match, the last one's index is
        // kept.
        for (int i = 0, locationListSize = mLocationList.size(); i < locationListSize; i++) {
            UserLocation knownLocation = mLocationList.get(i);
            if (location.equals(knownLocation)) {
                isKnownLocation = true;
                locationPosition = i;
            }
        }
        if (!isKnownLocation) {
            mLocationList.add(location);
            mLocationPreferences.setUserLocationPreference(mLocationList);
            // The toast is skipped when no activity is attached, since this can run from a task's
            // onPostExecute after detachment.
            if (getActivity() != null) {
                StyledToast.makeText(getActivity(), Toast.LENGTH_LONG, R.string.location_added, Toast.LENGTH_SHORT).show();
            }
        }

        setLocation(location, locationPosition);
    }

    /**
     * sets a location as the active one
     *
     * @param userLocation     user location
     * @param locationPosition location position in list
     */
    private void setLocation(UserLocation userLocation, int locationPosition) {
        // The search view is moved back first, then the location is stored, tracked and its list
        // index recorded before the UI and listener are updated.
        swapSearchView(false);
        mLocationHelper.setUserLocation(userLocation);
        mTrackingEventNotifier.notifyEvent(new UserLocationSetEvent());
        mLocationHelper.setSelectedCustomLocation(locationPosition);

        updateUserLocationUi();
        mListener.onSetResult();

        // The fragment stays open only when cancelable and not set to dismiss on change; then the
        // map is just recentred, otherwise the listener is told to finish.
        if (mCancelableDialog && !mDismissOnChange) {
            if (mMapHandler != null && mMapDisplayed) {
                mMapHandler.moveMapToCurrentLocation(null);
            }
        } else {
            mListener.onFinish();
        }
    }

    private void adjustLayoutIfNotCancellable() {
        // Cancelable shows the separator and hides the default image; forced mode retitles the
        // screen, shows the image, overwrites the label with the current position text and hides
        // the map if one exists.
        ImageView mDefaultLocationImage = (ImageView) mRootView.findViewById(R.id.locationFragmentDefaultImage);
        TextView titleTv = (TextView) mRootView.findViewById(R.id.locationFragmentTitleText);
        if (mCancelableDialog) { // default state
            mDefaultLocationImage.setVisibility(View.GONE);
            mListSeparator.setVisibility(View.VISIBLE);
        } else { // adjust layout for forced user location selection
            titleTv.setText(R.string.user_location_title_forced);
            mDefaultLocationImage.setVisibility(View.VISIBLE);
            mListSeparator.setVisibility(View.GONE);
            mLocationTextView.setText(getString(R.string.location_current_position));
            if (mAbstractMapId > 0) {
                mRootView.findViewById(mAbstractMapId).setVisibility(ViewGroup.GONE);
            }
        }
    }

    /**
     * Shows the map only if there is one and the screen is at least 540dp high.
     *
     * @param root root view containing the map
     */
    private void setMapDisplayedAccordingToViewSize(View root) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Height in dp is pixels divided by density; e.g. 1920 px at density 3.0 is 640 dp, so the
        // map shows, while 1280 px at 3.0 is about 427 dp and the map is hidden.
        float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        if (mAbstractMapId == 0) {
            mMapDisplayed = false;
        } else if (screenHeightDp < 540.0F) {
            root.findViewById(mAbstractMapId).setVisibility(View.GONE);
            mMapDisplayed = false;
        } else {
            mMapDisplayed = true;
        }
    }

    /**
     * Rethrows any throwable without wrapping it, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without being declared; generic casts
        // are erased at run time, so the original throwable propagates untouched.
        throw (T) thrown;
    }

    /**
     * External listener interface to notify the parent about actions performed in this fragment.
     */
    public interface Listener {
        /**
         * Called after a location is set when the fragment should close, that is when it is not
         * cancelable or dismisses on change.
         */
        void onFinish();

        /**
         * Called after each location is stored, before any onFinish.
         */
        void onSetResult();
    }

    /**
     * Async location update from current device position. The device location
     * is set as user location once the update has finished.
     */
    private class UpdateDeviceLocationTask extends AsyncTask<Void, Void, UserLocation> {

        /**
         * userLocation may be null when the lookup was skipped, and is passed on as is; the
         * selected index is -1 instead of a list position, then the listener and UI are notified
         * as in setLocation.
         */
        private void handleDeviceLocationSet(UserLocation userLocation) {
            mLocationHelper.setUserLocation(userLocation);
            mTrackingEventNotifier.notifyEvent(new UserLocationSetEvent());
            mLocationHelper.setSelectedCustomLocation(-1);
            if (mMapHandler != null && mMapDisplayed) {
                mMapHandler.moveMapToCurrentLocation(null);
            }

            mListener.onSetResult();
            updateUserLocationUi();

            if (mCancelableDialog && !mDismissOnChange) {
                if (mMapHandler != null && mMapDisplayed) {
                    mMapHandler.moveMapToCurrentLocation(null);
                }
            } else {
                mListener.onFinish();
            }
        }

        @Override
        protected UserLocation doInBackground(Void... voids) {
            // Runs off the main thread; without an attached activity or the location permission it
            // returns null instead of querying the device.
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return mLocationHelper.getLatestDeviceLocationSync();
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserLocation userLocation) {
            handleDeviceLocationSet(userLocation);
        }
    }

    /**
     * Async task to determine the location which corresponds to the given
     * query string. Returns no result in case that no activity is attached.
     */
    @Deprecated
    public class LocationSuggestTask extends AsyncTask<String, Void, JSONArray> {

        /**
         * Name passed to the URL builder factory to pick the suggest endpoint.
         */
        private static final String LOCALIZATION_SUGGEST = "localizationSuggest";

        @Inject
        NetworkConnector mWebConnector;

        public LocationSuggestTask(Context context) {
            // The constructor injects mWebConnector itself, so the task is ready before execute is
            // called.
            AppDependencyInjection.getComponent(context).inject(this);
        }

        @Override
        protected JSONArray doInBackground(String... params) {
            JSONArray suggestArray = null;

            // Stop the query if no activity is attached
            if (getActivity() == null) {
                return null;
            }

            try {
                UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder(LOCALIZATION_SUGGEST);
                // Only the first search parameter is used, and at most one locality is requested.
                urlBuilder.query(params[0]).limit(1);

                // Perform query and retrieve localities
                JSONObject suggestJson = mWebConnector.getHttpJson(urlBuilder.buildUrl());
                // A JSON or network failure is printed and leaves the result null, which
                // onPostExecute reports as not available.
                suggestArray = suggestJson.getJSONArray("localities");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return suggestArray;
        }

        @Override
        protected void onPostExecute(JSONArray suggestArray) {
            super.onPostExecute(suggestArray);
            // Only the first locality is read; a null or empty array falls through to the toast,
            // which is shown only while an activity is attached.
            if (suggestArray != null && !suggestArray.isNull(0)) {
                try {
                    String cityName = suggestArray.getJSONObject(0).getString("representation");
                    Double cityLat = suggestArray.getJSONObject(0).getDouble("lat");
                    Double cityLng = suggestArray.getJSONObject(0).getDouble("lng");
                    setNewLocation(cityName, cityLat, cityLng);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (getActivity() != null) {
                StyledToast.makeText(getActivity(), 2, R.string.location_not_available,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
