/*
 * Lets the user choose their current location from a saved list, a text search answered by a
 * remote suggestion service, a "latitude&longitude" view request, or the device's own position,
 * and optionally shows a map. The host activity must implement Listener; it forwards search and
 * view requests through handleActionSearch and handleActionView. Every choice ends in setLocation
 * or the device-location task, which store the location in LocationHelper, call onSetResult, and
 * then either move the map or call onFinish. The saved list lives in the static mLocationList and
 * is written back to preferences whenever an entry is added or deleted. The views are built in
 * onCreateView but stay hidden behind a loading view until onResume calls showContent.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import de.zenrorix.android.R;
import de.zenrorix.android.TourActivity;
import de.zenrorix.android.UserLocationActivity;
import de.zenrorix.android.adapter.LocationAdapter;
import de.zenrorix.android.behaviour.AbstractLocationMapHandler;
import de.zenrorix.android.behaviour.UserLocationGoogleMapHandler;
import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for list clicks, context-menu clicks, the automatic-location button and
 * the search view's text changes, so every user action routes back into this one instance.
 */
public class UserLocationFragment extends Fragment implements AdapterView.OnItemClickListener, MenuItem.OnMenuItemClickListener, View.OnClickListener,
    SearchView.OnQueryTextListener {

    public static final String PARAM_DISMISS_ON_CHANGE = "dismissOnChange";
    public static final String PARAM_CANCELABLE_DIALOG = "cancelableDialog";
    /**
     * Only read in onCreateView, where true hides the title container; newInstance never sets it,
     * so callers that want it must put it into the arguments themselves.
     */
    public static final String PARAM_HIDE_TITLE = "showTitle";
    /**
     * Static, so one list is shared by every instance; initListView replaces it with the stored
     * preference list each time a view is created, and the adapter is built on this same object.
     */
    public static ArrayList<UserLocation> mLocationList;
    public LocationAdapter mUserLocationAdapter;
    /**
     * The host activity, set in onAttach; used after every location change and to close the
     * fragment.
     */
    private Listener mListener;
    private View mRootView;
    private TextView mLocationTextView;
    private ListView mListView;
    private TextView mListHeaderText;
    private Button mAutomaticLocationBtn;
    private ViewGroup mContentLayout;
    private SearchView mSearchView;
    /**
     * Index the search view had in mContentLayout before it was moved up, used to put it back.
     */
    private int mOldSearchViewIndex;
    /**
     * First read from the arguments, then recomputed in onCreateView and after a deletion as
     * "automatic location available or a user location already set"; when false, any selection
     * finishes the fragment.
     */
    private boolean mCancelableDialog;
    private boolean mIsInTourActivity;
    /**
     * Id of the map view created by the map handler, or 0 when no handler exists.
     */
    private int mAbstractMapId;
    private AbstractLocationMapHandler mMapHandler;
    private boolean mDismissOnChange;
    /**
     * True only when a handler exists, the screen is tall enough and a user location is
     * initialized; every map move checks it.
     */
    private boolean mMapDisplayed;

    /**
     * Builds the fragment with both flags stored as arguments, so they survive recreation and are
     * read back in onCreate.
     */
    public static UserLocationFragment newInstance(boolean cancelableDialog, boolean dismissOnChange) {
        UserLocationFragment result = new UserLocationFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(PARAM_CANCELABLE_DIALOG, cancelableDialog);
        arguments.putBoolean(PARAM_DISMISS_ON_CHANGE, dismissOnChange);
        result.setArguments(arguments);

        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (Listener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(
                activity.toString() + " must implement OnDismissListener");
        }

        if (activity instanceof TourActivity) {
            mIsInTourActivity = true;
        } else {
            mIsInTourActivity = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCancelableDialog = getArguments() != null && getArguments().getBoolean(PARAM_CANCELABLE_DIALOG);
        mDismissOnChange = getArguments() != null && getArguments().getBoolean(PARAM_DISMISS_ON_CHANGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_location, container, false);

        // show the loading view and hide the content until it is shown in onResume
        mRootView.findViewById(R.id.emptyLoadingView).setVisibility(View.VISIBLE);
        mContentLayout = (ViewGroup) mRootView.findViewById(R.id.locationFragmentContent);
        mContentLayout.setVisibility(View.INVISIBLE);

        mListHeaderText = (TextView) mRootView.findViewById(R.id.locationFragmentListHeader);
        mListView = (ListView) mRootView.findViewById(android.R.id.list);
        mSearchView = (SearchView) mRootView.findViewById(R.id.locationFragmentSearchView);
        mLocationTextView = (TextView) mRootView.findViewById(R.id.locationFragmentSelectedLocationText);
        if (getArguments() != null && getArguments().getBoolean(PARAM_HIDE_TITLE)) {
            mRootView.findViewById(R.id.locationFragmentTitleContainer).setVisibility(View.GONE);
        }

        boolean isUserLocationInitialized = LocationHelper.getInstance(getActivity()).isUserLocationInitialized();

        // The map handler only exists when the Google Maps feature flag is set; without it every
        // map step below is skipped.
        if (getResources().getBoolean(R.bool.feature_google_maps)) {
            mMapHandler = new UserLocationGoogleMapHandler();
        }

        if (mMapHandler != null) {
            mAbstractMapId = mMapHandler.initMap(getActivity(), mContentLayout, savedInstanceState);
            setMapDisplayedAccordingToViewSize(mRootView);
        }
        else {
            mMapDisplayed = false;
            mAbstractMapId = 0;
        }
        // With no user location yet there is nothing to centre on, so the map view is hidden even
        // on a tall screen.
        if (mMapDisplayed && !isUserLocationInitialized) {
            View view = mRootView.findViewById(mAbstractMapId);
            if (view != null) {
                mRootView.findViewById(mAbstractMapId).setVisibility(View.GONE);
            }
            mMapDisplayed = false;
        }

        boolean hasAutomaticLocation = LocationHelper.getInstance(getActivity()).isAutomaticLocationAvailable();

        initCurrentLocationView();
        initAutomaticLocationButton(hasAutomaticLocation);
        initSearchView();
        initListView();

        updateLocationAdapter();

        requestRootFocus();

        // Replaces the argument value: the dialog counts as cancelable only if a location can be
        // obtained automatically or one is already set.
        this.mCancelableDialog = hasAutomaticLocation || isUserLocationInitialized;

        adjustLayoutIfNotCancellable();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showContent();
        if (mMapHandler != null) {
            mMapHandler.onResume();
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        if(position < mLocationList.size()) {
            UserLocation userLocation = mLocationList.get(position);
            setLocation(userLocation, position);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if(info.position < mLocationList.size()){
            getActivity().getMenuInflater().inflate(R.menu.location_menu, menu);
        }

        if (menu.size() > 0) {
            menu.getItem(0).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        contextItemLocationAction(info);
        return true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        contextItemLocationAction(info);
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Handled by the activity.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (mContentLayout.indexOfChild(mSearchView) != 1) {
            swapSearchView(true);
        }

        return false;
    }

    public void showContent() {
        // Hides the loading view and shows the content; only then is the map shown and centred,
        // with null passed as the handler's argument.
        mRootView.findViewById(R.id.emptyLoadingView).setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        if (mMapHandler != null && mMapDisplayed) {
            mMapHandler.showMap();
            mMapHandler.moveMapToCurrentLocation(null);
        }
    }

    @Override
    public void onClick(View view) {
        new UpdateDeviceLocationTask().execute();
    }

    /**
     * Returns the SearchableInfo of the UserLocationActivity.
     *
     * @return the SearchableInfo
     */
    protected SearchableInfo getSearchableInfo() {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Always points at UserLocationActivity, even when hosted by TourActivity, so searches are
        // routed through that activity's searchable configuration.
        ComponentName searchableComponentName = new ComponentName(getActivity(), UserLocationActivity.class);
        return searchManager.getSearchableInfo(searchableComponentName);
    }

    /**
     * Request that the root focus the view, and any focused subviews, to clear, so the hint is visible in the SearchView.
     * Otherwise the EditText would be focused and show the hint then.
     */
    private void requestRootFocus() {
        // Prevent that the SearchView gets focus on startup.
        if (mRootView != null) {
            mRootView.findViewById(R.id.locationFragmentRootLayout).requestFocus();
        }
    }

    /**
     * Puts the search view into the first index of its parent view, or back to the previous index.
     *
     * @param moveToTop Should it be put to the top or back to it's old place.
     */
    private void swapSearchView(boolean moveToTop) {
        if (moveToTop) {
            // Example: a search view at index 3 is recorded as 3, moved to index 1, and later
            // restored to index 3.
            mOldSearchViewIndex = mContentLayout.indexOfChild(mSearchView);
            mContentLayout.removeView(mSearchView);
            mContentLayout.addView(mSearchView, 1);
            mSearchView.requestFocus(); // Prevent, that the field isn't focused after swapping.
        }
        else if (mContentLayout.indexOfChild(mSearchView) == 1) {
            mContentLayout.removeView(mSearchView);
            mContentLayout.addView(mSearchView, mOldSearchViewIndex);
        }
    }

    /**
     * Deletes the entry under the context menu, persists the shortened list, and updates the views
     * and cancelable state to match.
     */
    private void contextItemLocationAction(AdapterView.AdapterContextMenuInfo info){
        if(info.position < mLocationList.size()) {
            // Checked before removal, because after remove() the position refers to a different
            // entry.
            boolean isSameLocation = mLocationList.get(info.position).isSameAs(
                    LocationHelper.getInstance(getActivity()).getUserLocation());

            mLocationList.remove(info.position);

            if (isSameLocation) {
                // the deleted location was the current one, fall back to the device location
                new UpdateDeviceLocationTask().execute();
            }
            updateLocationAdapter();
            // Writes the whole list back to preferences, so the deletion survives restarts.
            LocationHelper.setUserLocationPreference(getActivity(), mLocationList);

            Helper.toast(getActivity(), getString(R.string.location_deleted));
            hideLocationViewIfEmpty();
            // Deleting the last entry may leave no location set, so the cancelable flag and the
            // layout are recomputed.
            mCancelableDialog = (LocationHelper.getInstance(getActivity()).isAutomaticLocationAvailable() ||
                LocationHelper.getInstance(getActivity()).isUserLocationInitialized());
            adjustLayoutIfNotCancellable();
        }
    }

    private void initCurrentLocationView() {

        if (LocationHelper.getInstance(getActivity()).isUserLocationInitialized()) {
            UserLocation userLocation = LocationHelper.getInstance(getActivity()).getUserLocation();
            mLocationTextView.setText(LocationHelper.getShortLocationStringHelper(getActivity(), userLocation));
        }
    }

    private void initAutomaticLocationButton(boolean hasAutomaticLocation) {
        //Button listener for Mylocation-Button
        mAutomaticLocationBtn = (Button) mRootView.findViewById(R.id.locationFragmentMyLocation);
        if (hasAutomaticLocation) {
            mAutomaticLocationBtn.setOnClickListener(this);
            if (mIsInTourActivity) {
                mAutomaticLocationBtn.setText(R.string.location_mylocation_tour);
            }

        }
        else {
            mAutomaticLocationBtn.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        // Ties the search view to UserLocationActivity's searchable configuration, so submitted
        // queries arrive as search intents there.
        SearchableInfo searchableInfo = getSearchableInfo();

        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSearchableInfo(searchableInfo);

        // On Jelly Bean and later the flags are added to the existing options; on older versions
        // the options are replaced outright.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            mSearchView.setImeOptions(mSearchView.getImeOptions() |
                EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN);
        }
        else
        {
            mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);

        }

        // Four hints cover the combinations of host type (tour or not) and button visibility;
        // exactly one branch matches.
        if (mIsInTourActivity && mAutomaticLocationBtn.getVisibility() == View.VISIBLE) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_tour_button_on));
        }
        else if (mIsInTourActivity && mAutomaticLocationBtn.getVisibility() != View.VISIBLE) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_tour_button_off));
        }
        else if (!mIsInTourActivity && mAutomaticLocationBtn.getVisibility() == View.VISIBLE) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_userlocationscreen_button_on));
        }
        else if (!mIsInTourActivity && mAutomaticLocationBtn.getVisibility() != View.VISIBLE) {
            mSearchView.setQueryHint(getString(R.string.search_location_hint_userlocationscreen_button_off));
        }
    }

    private void initListView() {
        //Initialise ListView
        mLocationList = LocationHelper.getUserLocationPreference(getActivity());
        mUserLocationAdapter = new LocationAdapter(getActivity(), mLocationList);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mUserLocationAdapter);
        registerForContextMenu(mListView);
        hideLocationViewIfEmpty();
    }

    private void hideLocationViewIfEmpty() {
        // If no location is set, the List ListView is no longer needed
        if ((mLocationList == null) || (mLocationList.size() == 0)) {
            mListHeaderText.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
        else if (mListView.getVisibility() == View.GONE) {
            mListHeaderText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    private void updateLocationAdapter() {
        // Refreshes the list rows and the current-location text; the text stays unchanged when no
        // user location is set.
        mUserLocationAdapter.notifyDataSetChanged();
        if (LocationHelper.getInstance(getActivity()).isUserLocationInitialized()) {
            mLocationTextView.setText(LocationHelper.getShortLocationStringHelper(getActivity(),
                LocationHelper.getInstance(getActivity()).getUserLocation()));
        }
    }

    /**
     * Saves new location to Preferences and sets it as current location.
     *
     * @param locationName Name of the location
     * @param latitude Latitude of location
     * @param longitude Longitude of location
     */
    private void setNewLocation(String locationName, double latitude, double longitude) {
        // Built with empty strings for the two middle fields; only coordinates and name come from
        // the caller.
        UserLocation userLocation = new UserLocation(latitude, longitude, "", "", locationName);
        boolean isKnownLocation = false;
        // Defaults to the index the new entry will get when appended: with three saved entries it
        // is 3.
        int locationPosition = mLocationList.size();

        int len = mLocationList.size();
        // No break, so if several entries match, the last matching index wins.
        for (int i = 0; i < len; i++) {
            // check if the userLocation is already in the ListView
            UserLocation tmpLocation = mLocationList.get(i);
            if (userLocation.isSameAs(tmpLocation)) {
                isKnownLocation = true;
                locationPosition = i;
            }
        }

        // Only unknown locations are added, persisted and announced, which prevents duplicate list
        // entries.
        if (!isKnownLocation) {
            mLocationList.add(userLocation);
            LocationHelper.setUserLocationPreference(getActivity(), mLocationList);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.location_added, Toast.LENGTH_SHORT).show();
            }
        }

        // Selects the newly built object, not the stored entry, even when a matching entry exists.
        setLocation(userLocation, locationPosition);
    }

    /**
     * Set the location to the user location and make all the steps necessary to finish this fragment smoothly.
     *
     * @param userLocation the location to set.
     * @param id The id of the location.
     */
    private void setLocation(UserLocation userLocation, int id) {
        // Move the search view back to its old place first.
        swapSearchView(false);

        LocationHelper.getInstance(getActivity()).setUserLocation(userLocation);
        // Records the chosen index; the device-location task stores -1 here instead.
        LocationHelper.setSelectedCustomLocation(getActivity(), id);

        updateLocationAdapter();
        mListener.onSetResult();
        if (mCancelableDialog && !this.mDismissOnChange) {
            if (mMapHandler != null && mMapDisplayed) {
                mMapHandler.moveMapToCurrentLocation(null);
            }
        }
        else {
            mListener.onFinish();
        }
    }

    /**
     * Adjusts the view based on the {@link #mCancelableDialog} member.
     * <p/>
     * If not cancelable the following actions are performed:
     * <ul>
     * <li>Set the forced title text</li>
     * <li>Show the default location image</li>
     * <li>Hide the separator</li>
     * <li>Hide the map view</li>
     * <li>Set the current position text as location description</li>
     * </ul>
     */
    private void adjustLayoutIfNotCancellable() {
        // When not cancelable, shows the forced title, the default image and a "current position"
        // text, and hides the separator and map; otherwise only swaps the image and separator.
        ImageView mDefaultLocationImage = (ImageView) mRootView.findViewById(R.id.locationFragmentDefaultImage);
        View separator = mRootView.findViewById(R.id.locationFragmentSeparator);
        TextView titleTv = (TextView) mRootView.findViewById(R.id.locationFragmentTitleText);

        if (!mCancelableDialog) {
            titleTv.setText(R.string.user_location_title_forced);

            mDefaultLocationImage.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);
            mLocationTextView.setText(getString(R.string.location_current_position));
            // Id 0 means no map view exists, so there is nothing to hide.
            if (mAbstractMapId > 0) {
                mRootView.findViewById(mAbstractMapId).setVisibility(View.GONE);
            }
        }
        else {
            mDefaultLocationImage.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This function is executed when a search request has been passed on to this fragment.
     * It starts an async task for LocationSuggest.
     */
    public void handleActionSearch(String query) {
        // Runs the suggestion lookup off the main thread; the result is applied in onPostExecute.
        new LocationSuggestTask().execute(query);
    }

    // The location is expected as "latitude&longitude"
    public void handleActionView(String locationName, String location) {
        mSearchView.setQuery("", true);
        mSearchView.clearFocus();

        if (location != null && location.length() > 0) {
            String[] elements = location.split("&");
            if (elements.length == 2) {
                double latitude = 0.0;
                double longitude = 0.0;
                try {
                    latitude = Double.parseDouble(elements[0]);
                    longitude = Double.parseDouble(elements[1]);
                    setNewLocation(locationName, latitude, longitude);
                    hideLocationViewIfEmpty();
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setMapDisplayedAccordingToViewSize(View root) {
        // Converts the height to dp: 1280 px at density 2.0 is 640 dp, so the map shows; 960 px at
        // 2.0 is 480 dp, below 540, so the map view is hidden.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenHeight = dm.heightPixels / dm.density;

        if (mAbstractMapId == 0) {
            mMapDisplayed = false;
        }
        else if (screenHeight < 540f) { // screen height in dp
            root.findViewById(mAbstractMapId).setVisibility(View.GONE);
            mMapDisplayed = false;
        }
        else {
            mMapDisplayed = true;
        }
    }

    /**
     * Fetches the device location off the main thread and applies it as the current location, with
     * the same finish logic as setLocation.
     */
    private class UpdateDeviceLocationTask extends AsyncTask<Void, Void, UserLocation> {

        @Override
        protected UserLocation doInBackground(Void... voids) {
            // Blocking call, which is why it runs in the background.
            return LocationHelper.getInstance(getActivity()).getLatestDeviceLocationSync();
        }

        @Override
        protected void onPostExecute(UserLocation deviceLocation) {
            handleDeviceLocationSet(deviceLocation);
        }

        private void handleDeviceLocationSet(UserLocation deviceLocation) {
            LocationHelper.getInstance(getActivity()).setUserLocation(deviceLocation);
            // -1 marks that no saved list entry is selected.
            LocationHelper.setSelectedCustomLocation(getActivity(), -1);
            if (mMapHandler != null && mMapDisplayed) {
                mMapHandler.moveMapToCurrentLocation(null);
            }
            // Notifies the host before the finish decision, so the result is reported even when
            // the fragment stays open.
            mListener.onSetResult();

            updateLocationAdapter();
            if (mCancelableDialog && !mDismissOnChange) {
                if (mMapHandler != null && mMapDisplayed) {
                    mMapHandler.moveMapToCurrentLocation(null);
                }
            }
            else {
                mListener.onFinish();
            }
        }

    }


    /**
     * Handles the api call for location suggestions.
     */
    private class LocationSuggestTask extends AsyncTask<String, Void, JSONArray> {

        /**
         * Endpoint name handed to UrlBuilder for the suggestion request.
         */
        private static final String LOCALIZATION_SUGGEST = "localizationSuggest";

        @Override
        protected JSONArray doInBackground(String... params) {
            UrlBuilder urlBuilder;
            JSONArray suggestArray = null;

            urlBuilder = new UrlBuilder(LOCALIZATION_SUGGEST);
            // Asks for a single suggestion; only element 0 is ever read.
            urlBuilder.query(params[0]).limit(1);

            try {
                JSONObject response = WebHelper.getHttpJson(urlBuilder.buildUrl(getActivity()));
                suggestArray = response.getJSONArray("localities");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            catch (HttpException e) {
                e.printStackTrace();
            }

            // Stays null when the request or the JSON parsing fails, which onPostExecute treats as
            // "not recognized".
            return suggestArray;
        }

        @Override
        protected void onPostExecute(JSONArray suggestArray) {
            super.onPostExecute(suggestArray);
            // isNull also returns true for an empty array, so an empty result keeps the user on
            // this screen as well.
            if (suggestArray == null || suggestArray.isNull(0)) {
                // Stay on this page if location not recognized
            }
            else {
                try {
                    // Reads the display name and coordinates of the first locality and adds it
                    // like any other new location.
                    String locationName = suggestArray.getJSONObject(0).getString("representation");
                    Double locationLat = suggestArray.getJSONObject(0).getDouble("lat");
                    Double locationLng = suggestArray.getJSONObject(0).getDouble("lng");

                    setNewLocation(locationName, locationLat, locationLng);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Implemented by the host activity: onSetResult follows every location change, and onFinish
     * asks the host to close this fragment.
     */
    public interface Listener {

        void onFinish();

        void onSetResult();
    }
}
