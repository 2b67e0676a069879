/*
 * Shows brochures grouped by sector in a sticky-header grid, loaded in the background from a URL
 * built from the user's location, distance, sector filter and device id. The nested loader keeps
 * its last result and hands it back while it is still fresh. onLoadFinished then chooses between
 * the grid, an empty view and an error view. It compares data hashes so that an unchanged result
 * does not rebind the adapter. Swipe-to-refresh, the reload button, location updates and filter
 * changes all restart the same loader id. While the fragment is resumed, a local
 * "FavoriteIntentServiceFinished" broadcast redraws the grid so favorite markers stay current.
 */
package de.zenrorix.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.adapter.CategoryAdapter;
import de.zenrorix.android.behaviour.HeaderTickerButtonListener;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.CategoryHelper;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Categories;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.EnumSet;

import org.apache.http.HttpException;

public class CategoryGridFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Categories>,
        OnLocationUpdateListener, BrochureCardsGridAdapter.CardButtonListener,
        FilterFragment.FilterActionListener, AdapterView.OnItemClickListener, HeaderTickerButtonListener,
        StickyGridHeadersGridView.OnHeaderClickListener {

    public static final String TAG = CategoryGridFragment.class.getSimpleName();

    /**
     * Keeps the last successful result in mCategories. onStartLoading hands it back without a
     * request unless it is missing or stale. loadInBackground returns null on an HttpException,
     * and onLoadFinished treats that null as an error.
     */
    private static class CategoryListLoader extends AsyncTaskLoader<Categories> {

        private Context mContext;
        private Categories mCategories;

        public CategoryListLoader(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // A loader that is reused, for example after the activity is recreated, hands back its
            // cached list at once. A network request is forced only when nothing is cached yet or
            // when BrochureHelper.isOld reports the cached brochures as outdated.
            if (mCategories == null || BrochureHelper.isOld(getContext(), mCategories.getAllBrochures())) {
                forceLoad();
            } else {
                deliverResult(mCategories);
            }
        }

        @Override
        public Categories loadInBackground() {

            // The request names "brochuresBySectorSortedByWatchers" and adds the location and
            // distance, the sector filter, and the installation or session id as device id.
            UrlBuilder urlBuilder = new UrlBuilder("brochuresBySectorSortedByWatchers");
            urlBuilder.location().distance(getContext());
            urlBuilder.sectorFilter();
            urlBuilder.deviceId(Settings.getInstance(mContext).getInstallationOrSessionId(mContext));

            try {
                // mCategories is assigned only when the request succeeds, so a failed request
                // leaves any earlier cached value of this loader instance in place.
                mCategories = new Categories(CategoryHelper.getCategoryList(getContext(), urlBuilder.buildUrl(getContext())));
                return mCategories;
            } catch (HttpException e) {
                e.printStackTrace();
            }
            // Reached only after an HttpException. The null result makes onLoadFinished show the
            // error view.
            return null;
        }
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout mEmptyLoadingView;
    private LinearLayout mEmptyErrorView;
    private LinearLayout mEmptyView;

    private StickyGridHeadersGridView mGridView;
    private CategoryAdapter mAdapter;
    /**
     * Stays -1 until onCreateLoader records the id. onFilterSelected uses it to destroy a loader
     * that is still running.
     */
    private int mLastLoaderId = -1;
    /**
     * Hash of the Categories last bound to the adapter. It is reset to 0 after empty or failed
     * results so the next non-empty result is always bound.
     */
    private int mPreviousDataHash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so favorite broadcasts only refresh
        // the grid while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id, so recreating the fragment gets the
        // cached result from onStartLoading instead of a new request.
        getLoaderManager().initLoader(HomeActivity.getLoaderId("categories"), getArguments(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.categoryGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.candy_apple, R.color.cherry, R.color.dusty_red, R.color.pepto);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down restarts the loader exactly like the reload button.
                reloadButtonClick();
            }
        });

        mGridView = (StickyGridHeadersGridView) view.findViewById(R.id.categoryGridView);
        mGridView.setOnItemClickListener(this);
        mGridView.setAreHeadersSticky(false);
        // Header taps are routed to onHeaderClick, which forwards them to the header's add button.
        mGridView.setOnHeaderClickListener(CategoryGridFragment.this);
        registerForContextMenu(mGridView);
        // The view is new, so the old adapter and hash are dropped. The next non-empty result then
        // creates a fresh CategoryAdapter and sets it on this grid view.
        mPreviousDataHash = 0;
        mAdapter = null;

        view.findViewById(R.id.categoryGridReloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadButtonClick();
            }

        });
        mEmptyErrorView = (LinearLayout) view.findViewById(R.id.categoryGridEmptyError);

        mEmptyView = (LinearLayout) view.findViewById(R.id.categoryGridEmptyView);
        mEmptyLoadingView = (LinearLayout) view.findViewById(R.id.categoryGridLoadingView);

        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The grid view hands out its header wrapper around CategoryAdapter, hence the cast.
        // Notifying it and invalidating views redraws cards whose favorite state may have changed
        // while another activity was shown.
        if (mGridView != null && mGridView.getAdapter() != null) {
            ((StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter()).notifyDataSetChanged();
            mGridView.invalidateViews();
        }
    }

    @Override
    public Loader<Categories> onCreateLoader(int loaderId, Bundle args) {
        // Remembered so that onFilterSelected can destroy this loader if it is still running.
        mLastLoaderId = loaderId;

        // Shows the swipe spinner when the grid is visible, otherwise the full loading view.
        setLoading(true);

        return new CategoryListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Categories> loader, Categories data) {
        // getActivity() is null once the fragment is detached, and then no views are touched.
        if (getActivity() != null) {
            setLoading(false);
            // data can be null if an error occures while loading
            if (data != null) {
                mEmptyErrorView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // update data only if changed
                if (!data.getSectors().isEmpty()) {
                    // If a reload returns Categories with the same hash as the shown data, the
                    // adapter is left alone and the grid keeps its state. Only a different hash
                    // rebinds.
                    if (mPreviousDataHash != data.hashCode()) {
                        // The first non-empty result creates the adapter and sets it on the grid.
                        // Later results swap the data into the existing adapter.
                        if (mAdapter == null) {
                            mAdapter = new CategoryAdapter(getActivity(), data, this, this, false);
                            mGridView.setAdapter(mAdapter);

                        } else {
                            mAdapter.setData(data);
                            mAdapter.notifyDataSetChanged();
                        }
                        mPreviousDataHash = data.hashCode();
                    }
                    mEmptyView.setVisibility(View.GONE);
                }
                // show empty view
                else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    // Clearing the hash makes sure a later non-empty result is bound, even if it
                    // equals the data shown before the empty state.
                    mPreviousDataHash = 0;
                }
            }
            // show error view
            else {
                // The error text is changed to the no-connection message only when there is no
                // active connected network. Otherwise the layout's own error text stays.
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();

                if (netInfo == null || !netInfo.isConnected()) {
                    ((TextView) mEmptyErrorView.findViewById(R.id.categoryGridErrorTextView))
                            .setText(R.string.error_no_connection);
                }
                mEmptyErrorView.setVisibility(View.VISIBLE);
                // The swipe layout is hidden, so the next setLoading(true) shows mEmptyLoadingView
                // instead of the swipe spinner.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);

                mPreviousDataHash = 0;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Categories> loader) {
        setLoading(false);
    }

    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // The request URL contains the location, so a new location triggers a full reload.
        reloadButtonClick();
    }

    @Override
    public EnumSet<FilterFragment.FilterSections> initFilter() {
        // The filter screen offers only the sector list section for this grid.
        return EnumSet.of(FilterFragment.FilterSections.SECTOR_LIST);
    }

    @Override
    public void onFilterSelected(boolean retailerListChanged, boolean sectorListChanged,
                                 String searchWord) {
        if (getActivity() != null) {
            // cancel previous loader
            if (getLoaderManager().hasRunningLoaders()) {
                // A running loader is destroyed by the last id seen in onCreateLoader before
                // restarting, so its pending result is not delivered.
                getLoaderManager().destroyLoader(mLastLoaderId);
            }
            getLoaderManager().restartLoader(HomeActivity.getLoaderId("categories"),
                    getArguments(), this);
        }
    }

    @Override
    public void onOrderSelected(int order) {
        // empty
    }

    @Override
    public void onCardFavoriteClick(int position, boolean onTicker) {

        // The favorite key depends on the brochure kind. A retailer uses its retailer id, a mall
        // uses its mall id, and anything else uses the publisher name as a search term.
        Brochure brochure = (Brochure) mAdapter.getItem(position);
        String searchValue = null;
        String searchType = null;
        if (brochure.isRetailer()) {
            searchValue = String.valueOf(brochure.getRetailerId());
            searchType = "RETAILER";
        } else if (brochure.isMall()) {
            searchValue = String.valueOf(brochure.getMallId());
            searchType = "MALL";
        } else {
            searchValue = brochure.getPublisherName();
            searchType = "SEARCH";
        }

        // onTicker true means the card is already a favorite, so it is deleted. Otherwise it is
        // added through the hosting activity, which must implement PrivacyAwareFavoriteHandler or
        // the cast throws ClassCastException.
        if (onTicker) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                    "CategoryScreen", searchValue, searchType, brochure.getPublisherName());
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).
                    addFavorite("CategoryScreen", searchValue, searchType, brochure.getPublisherName());
        }
    }

    @Override
    public void onCardLocationClick(int position) {
        Brochure brochure = (Brochure) mAdapter.getItem(position);

        // Mall brochures open the mall detail screen. All others open the retailer details for the
        // brochure id.
        if (brochure.isMall()) {
            MallDetailFragment.openBrochureMallDetails(getActivity(), brochure.getMallId());
        } else {
            StoreDetailFragment.openBrochureRetailersDetails(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> addapterView, View view, int position, long id) {
        // The position and total item count are passed on so openBrochure can compute the shelf
        // position for analytics.
        openBrochure((Brochure) mAdapter.getItem(position), position, mAdapter.getCount());
    }

    @Override
    public void onHeaderTickerButtonClick(int sectorId, String sectorName, boolean onTicker) {
        // Same delete-or-add rule as onCardFavoriteClick, with the sector id as key and "SECTOR"
        // as type.
        if (onTicker) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                    "CategoryScreen", String.valueOf(sectorId), "SECTOR", sectorName);
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).
                    addFavorite("CategoryScreen", String.valueOf(sectorId), "SECTOR", sectorName);
        }
    }

    /**
     * Both empty views are hidden before restarting. restartLoader creates a new
     * CategoryListLoader with no cache, so a network request always follows.
     */
    protected void reloadButtonClick() {
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        getLoaderManager().restartLoader(HomeActivity.getLoaderId("categories"),
                getArguments(), this);
    }

    public void openBrochure(Brochure brochure, int pos, int count) {

        // A null brochure is ignored. Otherwise the viewer opens with the preview image and the
        // shelf position computed from pos and count.
        if (brochure != null) {
            BrochureHelper.initViewer(brochure.getId(), "CategoryScreen")
                    .setPreviewUrl(brochure.getBrochurePreviewImage())
                    .setShelfPosition(
                            AnalyticsManager.generateShelfPositionFormular(getActivity(), pos, count)
                    ).view(getActivity());
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // Helpers
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    private void setLoading(boolean isLoading) {
        // While the grid is visible, loading shows as the swipe spinner over the old content.
        // After an error it shows as the full loading view. Turning loading off clears both
        // indicators.
        if (isLoading) {
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mEmptyLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            mEmptyLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onHeaderClick(AdapterView<?> adapterView, View view, long id) {
        // Tapping anywhere on a header acts the same as tapping its add button.
        view.findViewById(R.id.categoryHeaderItemAddButton).performClick();
    }

    /**
     * Redraws the grid through the header wrapper adapter when the favorite service reports
     * completion, so favorite markers match the stored state.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mGridView != null && mGridView.getAdapter() != null) {
                ((StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter()).notifyDataSetChanged();
                mGridView.invalidateViews();
            }
        }
    };

}
