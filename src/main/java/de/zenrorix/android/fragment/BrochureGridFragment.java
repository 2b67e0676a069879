/*
 * Shows the home screen's brochure list in a pull-to-refresh grid fed by a BrochuresLoader, and
 * switches between the grid, empty, error and loading views as load results arrive. Filter, sort,
 * location and refresh events all restart the same "offers" loader, and each loader is built with
 * the current sort option. A sliding panel at the bottom holds a request-store button. The
 * adapter's milestone callbacks expand that panel, and a timer collapses it again. Card buttons
 * add or remove favorites, item clicks open the viewer, and a local broadcast from the favorite
 * service redraws the grid.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeVar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.SearchRetailerActivity;
import de.zenrorix.android.SwitchUserActivity;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter.BrochureGridMilestoneListener;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter.CardButtonListener;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter.CardsStyle;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.fragment.FilterFragment.FilterSections;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.BrochuresLoader;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochure.HighlightStyle;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.BasicConfig;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.Settings;

import java.util.EnumSet;
import java.util.Timer;
import java.util.TimerTask;

public class BrochureGridFragment extends Fragment implements LoaderManager.LoaderCallbacks<Brochures>,
        OnLocationUpdateListener,
        CardButtonListener,
        FilterFragment.FilterActionListener,
        AdapterView.OnItemClickListener,
        BrochureGridMilestoneListener {

    public static final String TAG = "BrochureGridFragment";

    /**
     * Banner height in dp. It is both the grid's bottom padding and the amount subtracted from the
     * view height when the panel expands.
     */
    public static final int STORE_REQUEST_BANNER_HEIGHT = 70;
    /**
     * Delay in milliseconds before the panel collapses after the grid leaves a milestone.
     */
    public static final int STORE_REQUEST_BANNER_DELAY = 1000;

    // XmasFlag feature
    private static ApptimizeVar<String> sChristmasFlagType = ApptimizeVar.createString("christmasFlagType", "");
    /**
     * Pending collapse timer. It is non-null while a collapse is scheduled, so repeated leave
     * events schedule at most one, and the collapse task sets it back to null.
     */
    private Timer mSuggestionCollapseTimer;

    /**
     * Implemented by the host activity. onLoadFinished passes true when a blocking message makes
     * the fragment navigate away, and false otherwise.
     */
    public interface IOnNewsFlashMsgRecived {
        public void onMessageReceived(boolean exclusive);
    }

    private BrochureCardsGridAdapter mAdapter;
    private GridView mGridView;
    private LinearLayout mEmptyErrorView;
    private LinearLayout mEmptyView;
    private LinearLayout mEmptyLoadingView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private CardsStyle mCardStyle = CardsStyle.NONE;
    /**
     * Key for the card style's ordinal. Restoring indexes CardsStyle.values(), so the enum's order
     * must stay the same between save and restore.
     */
    private static final String CURRENT_STYLE = "cardStyle";

    /**
     * Id given to the latest onCreateLoader call, used to destroy a running loader before a
     * restart. It is -1 until the first loader is created.
     */
    private int mLastLoaderId = -1;
    /**
     * Hash of the last list bound to the grid. An equal hash on a later load skips rebuilding the
     * adapter, and 0 means nothing is bound.
     */
    private int mPreviousDataHash;

    private IOnNewsFlashMsgRecived mListener;
    private int mCurrentSortOption;
    private SlidingUpPanelLayout mSlidingUpPanelRoot;
    /**
     * Button inside the sliding panel. Its tag holds the last milestone reached, which the click
     * listener reads for tracking.
     */
    private Button mRequestStoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState && savedInstanceState.containsKey(CURRENT_STYLE)) {
            // Restores the style from its saved ordinal; onCreateView still sets LARGE_CARD
            // afterwards.
            mCardStyle = CardsStyle.values()[savedInstanceState.getInt(CURRENT_STYLE)];
        }
        
        setHasOptionsMenu(true);

        // Read before any loader exists, because onCreateLoader passes this value to
        // BrochuresLoader.
        mCurrentSortOption = Settings.getInstance(getActivity()).getSortOption(getActivity(), "brochure_sort");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface leaves mListener null; every
            // call site checks for null first.
            mListener = (IOnNewsFlashMsgRecived)activity;
        } catch (ClassCastException e) {
            Log.e(TAG, activity.getLocalClassName() + " does not implement IOnNewsFlashMsgRecived");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader already registered under the offers id, so a recreated
        // fragment reattaches to it instead of starting a new load. Otherwise onCreateLoader runs,
        // and it needs the views built in onCreateView.
        this.getActivity().getSupportLoaderManager().initLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the read flags of an existing adapter each time the fragment returns to the
        // front.
        if (null != mGridView && null != mGridView.getAdapter()) {
            ((BrochureCardsGridAdapter) mGridView.getAdapter()).refreshReadFlags(true);
        }

        // Registered here and removed in onPause, so grid redraws from the favorite service only
        // happen while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mFavoriteResponseReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));
    }


    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFavoriteResponseReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved as an ordinal and read back in onCreate.
        outState.putInt(CURRENT_STYLE, mCardStyle.ordinal());
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gridview_request_store_wrapper, container, false);
        mCardStyle = CardsStyle.LARGE_CARD;

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.brochureGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.candy_apple,
                R.color.cherry,
                R.color.dusty_red,
                R.color.pepto);

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                doReload();
            }
        });

        mGridView = (GridView) view.findViewById(R.id.brochureGridView);
        mGridView.setOnItemClickListener(this);
        // A fresh view has no adapter yet, so the hash is cleared and the next non-empty result is
        // compared against 0.
        mPreviousDataHash = 0;

        
        // XmasFlag feature: plays a sound on long click of a Christmas brochure
        if (!TextUtils.isEmpty(sChristmasFlagType.value())) {
            mGridView.setOnItemLongClickListener(new OnItemLongClickListener() {
    
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                    try {
                        // Any exception from this cast or from playback lands in the catch below
                        // and is ignored.
                        Brochure brochure = (Brochure) parent.getAdapter().getItem(pos);
                        if (brochure.getHighlightStyles().contains(HighlightStyle.CHRISTMAS)) {
                            MediaPlayer m = MediaPlayer.create(getActivity(), R.raw.xmas_easteregg);
                            m.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Resets and releases the player once the sound ends, since nothing
                            // else keeps a reference to it.
                            m.setOnCompletionListener(new OnCompletionListener() {
    
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.reset();
                                    mp.release();
                                }
    
                            });
                            
                            m.start();
    
                            Log.d("EASTER EGG AT XMAS TIME!", 
                                    "SantaHoHoHo2 by SampleArtist (http://sounds.example/people/SampleArtist/sounds/110697/) is licensed under Creative Commons CC BY 3.0 (http://creativecommons.org/licenses/by/3.0/)");
                        }
    
                    } catch (Exception e) {
                        // Not a gridviewcell do nothing
                    }
                    // Returning false leaves the long click unconsumed, so the context menu
                    // registered below can still open.
                    return false;
                }
    
            });
        }
        
        // The inflated root is cast to SlidingUpPanelLayout, so the layout's root element must be
        // that panel.
        initRequestStoreFeature((SlidingUpPanelLayout) view);

        registerForContextMenu(mGridView);

        view.findViewById(R.id.reload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReload();
            }
        });

        mEmptyErrorView = (LinearLayout) view.findViewById(R.id.brochureGridErrorView);
        mEmptyView = (LinearLayout) view.findViewById(R.id.brochureGridEmptyView);
        mEmptyLoadingView = (LinearLayout) view.findViewById(R.id.brochureGridLoadingView);

        return view;
    }

    /**
     * Called by both initLoader and restartLoader. It records the id for later destroyLoader calls
     * and turns on the loading indicator before the loader runs.
     */
    @Override
    public Loader<Brochures> onCreateLoader(int loaderId, Bundle args) {
        mLastLoaderId = loaderId;

        setLoading(true);
        return new BrochuresLoader(this.getActivity(), mCurrentSortOption);
    }

    @Override
    public void onLoaderReset(Loader<Brochures> loader) {
        // Clears both loading indicators when the loader is discarded.
        setLoading(false);
    }


    /**
     * Handles message 1, which onLoadFinished sends when blocking messages exist. The handler is
     * bound to the looper of the thread that constructed the fragment, so the navigation runs in a
     * later pass of that looper rather than inside the loader callback.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch (message.what){
                case 1: {
                    if (mListener != null) {
                        mListener.onMessageReceived(true); // we block since we navigate away
                    }
                    showFlashMsgDialog();
                }
            }
        }

        // Starts SwitchUserActivity as the root of a new task, with CLEAR_TASK plus NEW_TASK
        // removing the existing activities, then finishes the current activity.
        private void showFlashMsgDialog() {
            Intent myIntent = new Intent(getActivity(), SwitchUserActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Start activity with flags
            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivity().startActivity(myIntent);
            getActivity().finish();
        }
    };

    @Override
    public void onLoadFinished(Loader<Brochures> loader, Brochures data) {
        // getActivity() returns null once the fragment is detached, and the view and
        // system-service calls below depend on it.
        if (this.getActivity() != null) { // guard against fragment being detached
            setLoading(false);


            // A blocking message takes priority: the loaded data is not shown and the handler
            // navigates away instead.
            if (BasicConfig.getInstance() != null && BasicConfig.getInstance().hasBlockingMessages()) {
                mHandler.sendEmptyMessage(1);
            } else {
                if (mListener != null) {
                    mListener.onMessageReceived(false);
                }

                if (data != null) {
                    mEmptyErrorView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    if (!data.isEmpty()) {
                        // The same hash as the bound list keeps the existing adapter; only the
                        // empty view is hidden.
                        if (mPreviousDataHash != data.hashCode()) {
                            // New adapters are always built with SHELF, whatever mCardStyle holds.
                            CardsStyle style = CardsStyle.SHELF;
                            mAdapter = new BrochureCardsGridAdapter(getActivity(), data, this, style, this);
                            mGridView.setAdapter(mAdapter);
                            // The adapter also receives the grid's scroll events, from which it
                            // reports milestones back to this fragment.
                            mGridView.setOnScrollListener(mAdapter);
                            // The request-store click listener is attached only once a non-empty
                            // list has been bound.
                            mRequestStoreButton.setOnClickListener(mRequestStoreClickListener);
                            mPreviousDataHash = data.hashCode();
                        }
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        // Empty result: the grid is cleared, the empty view shown and the hash
                        // reset to 0, so a later list is bound again.
                        mGridView.setAdapter(null);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mPreviousDataHash = 0;
                    }
                } else {

                    // A null result counts as a failure. The no-connection text replaces the error
                    // text only when there is no active connected network; otherwise the layout's
                    // own text stays.
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        ((TextView) mEmptyErrorView.findViewById(R.id.error_text_view)).setText(R.string.error_no_connection);
                    }
                    mEmptyErrorView.setVisibility(View.VISIBLE);
                    // The swipe layout stays hidden in the error state, so the next reload shows
                    // mEmptyLoadingView instead of the swipe spinner (see setLoading).
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mGridView.setAdapter(null);
                    mPreviousDataHash = 0;
                }
            }
        }
    }



    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // Any location change reloads the list with the current sort and arguments.
        doReload();
    }

    @Override
    public EnumSet<FilterSections> initFilter() {
        // The filter dialog for this grid offers only sorting and the sector list.
        return EnumSet.of(FilterSections.SORTING, FilterSections.SECTOR_LIST);
    }

    @Override
    public void onFilterSelected(boolean fromFilterDialog, boolean showLoader, String result) {
        if (this.getActivity() != null) {
            // If the loader manager reports any running loader, the last created one is destroyed.
            // The offers loader is then restarted, and onCreateLoader builds a fresh
            // BrochuresLoader.
            if (this.getActivity().getSupportLoaderManager().hasRunningLoaders()) {
                this.getActivity().getSupportLoaderManager().destroyLoader(mLastLoaderId);
            }
            this.getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
        }
    }

    @Override
    public void onOrderSelected(int order) {
        // Set before the restart below, because onCreateLoader reads it when building the loader.
        mCurrentSortOption = order;
        if (this.getActivity() != null) {
            if (this.getActivity().getSupportLoaderManager().hasRunningLoaders()) {
                this.getActivity().getSupportLoaderManager().destroyLoader(mLastLoaderId);
            }
            this.getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
        }

    }

    @Override
    public void onCardFavoriteClick(int position, boolean isFavorite) {
        // isFavorite is the state before the click, so true means removal, which is not tracked.
        if (!isFavorite) {
            // We don't want to track un-favoriting
            trackCrowdedShelf();
        }

        // Favorites are keyed three ways: malls by mall id with type MALL, retailers by retailer
        // id with type RETAILER, and anything else by publisher name with type SEARCH. Removal
        // goes to FavoriteManager. Adding goes through the host activity, which must implement
        // PrivacyAwareFavoriteHandler or the cast throws.
        final Brochure brochure = (Brochure) mAdapter.getItem(position);
        if (brochure.isMall()) {
            if (isFavorite) {
                FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                        "Offers", String.valueOf(brochure.getMallId()), "MALL", brochure.getPublisherName());
            } else if(!((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                    "Offers", String.valueOf(brochure.getMallId()), "MALL", brochure.getPublisherName())){
                // Adding favorite stopped by privacy notice, update GridView
                ((BrochureCardsGridAdapter)mGridView.getAdapter()).notifyDataSetChanged();
            }

        } else if (brochure.isRetailer()) {
            if (isFavorite) {
                FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                        "Offers", String.valueOf(brochure.getRetailerId()), "RETAILER", brochure.getRetailerName());
            } else if(!((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                    "Offers", String.valueOf(brochure.getRetailerId()), "RETAILER", brochure.getRetailerName())){
                // Adding favorite stopped by privacy notice, update GridView
                ((BrochureCardsGridAdapter)mGridView.getAdapter()).notifyDataSetChanged();
            };

        } else {
            if (isFavorite) {
                FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                        "Offers",
                        brochure.getPublisherName(), "SEARCH", brochure.getPublisherName());
            } else if(!((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                    "Offers",
                    brochure.getPublisherName(), "SEARCH", brochure.getPublisherName())){
                // Adding favorite stopped by privacy notice, update GridView
                ((BrochureCardsGridAdapter)mGridView.getAdapter()).notifyDataSetChanged();
            };
        }

    }

    private void trackCrowdedShelf() {
        // The test value is a string parsed as a boolean, so anything but "true" (ignoring case)
        // is false. When it is true, the metric counts only once the stored crowded-shelf flag is
        // set; when false, every add counts.
        boolean crowdedShelf = Boolean.parseBoolean(Apptimize.stringForTest("CrowdedShelf", "false"));
        if(crowdedShelf) {
            if(Settings.getInstance(getActivity()).getCrowdedShelfHappened(getActivity())) {
                Apptimize.metricAchieved("crowdedTickerAdded");
            }
        }else {
            Apptimize.metricAchieved("crowdedTickerAdded");
        }
    }

    @Override
    public void onCardLocationClick(int position) {
        // Malls open mall details by mall id. Every other brochure opens store details by brochure
        // id and publisher name.
        final Brochure brochure = (Brochure)mAdapter.getItem(position);
        if (brochure.isMall()) {
            MallDetailFragment.openBrochureMallDetails(getActivity(), brochure.getMallId());
        } else {
            StoreDetailFragment.openBrochureRetailersDetails(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same gating as trackCrowdedShelf, but for the brochure-view metric.
        boolean crowdedShelf = Boolean.parseBoolean(Apptimize.stringForTest("CrowdedShelf", "false"));
        if(crowdedShelf) {
            if(Settings.getInstance(getActivity()).getCrowdedShelfHappened(getActivity())) {
                Apptimize.metricAchieved("crowdedBrochureView");
            }
        }else {
            Apptimize.metricAchieved("crowdedBrochureView");
        }

        // Taken from the clicked view's adapter rather than mAdapter, and that adapter's count is
        // passed on for the shelf position.
        final Brochure brochure = (Brochure) parent.getAdapter().getItem(position);

        // XmasFlag feature
        if ((brochure).getHighlightStyles().contains(HighlightStyle.CHRISTMAS)){
            Apptimize.metricAchieved("christmasBrochureClicked");
        }

        openBrochure(brochure, position, parent.getAdapter().getCount());
    }

    @Override
    public void onGridReachedMilestone(int milestone) {
        // Stored on the button so the click listener can report which milestone was showing.
        mRequestStoreButton.setTag(milestone);
        if (mSlidingUpPanelRoot.isCollapsed()) {
            // Expands only after layout. Before that the height is 0, and getBannerHeightInPixels
            // would give a negative offset.
            if(mSlidingUpPanelRoot.getHeight() > 0){
                mSlidingUpPanelRoot.expandPane(getBannerHeightInPixels());
            }
        }
    }

    @Override
    public void onGridLeftMilestone(int milestone) {
        // Only one collapse is scheduled at a time; leaving further milestones within the delay
        // does not restart it.
        if(mSuggestionCollapseTimer == null){
            mSuggestionCollapseTimer = new Timer();
            mSuggestionCollapseTimer.schedule(new SuggestionPopupCollapseTask(), STORE_REQUEST_BANNER_DELAY);
        }
    }

    private int getBannerHeightInPixels() {
        // Converts the view height to dp, subtracts the 70 dp banner and converts back. For
        // example, if one dp is two pixels, 1280 px is 640 dp, minus 70 gives 570 dp, which is
        // 1140 px.
        int y = (int)BitmapUtils.convertDpToPixel((BitmapUtils.convertPixelsToDp(getView().getHeight(), getActivity()) - STORE_REQUEST_BANNER_HEIGHT), getActivity());
        return y;
    }

    private void setLoading(boolean value) {
        if (value) {
            // While the swipe layout is visible, its own spinner shows progress. In the error
            // state it is hidden, so the separate loading view is shown instead.
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mEmptyLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            // Turning loading off clears both indicators, whichever one was on.
            mEmptyLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initRequestStoreFeature(SlidingUpPanelLayout slidingUpPanelRoot) {
        mSlidingUpPanelRoot = slidingUpPanelRoot;
        // With dragging off, sliding off and a panel height of 0, the panel moves only through the
        // expandPane and collapsePane calls in this class.
        mSlidingUpPanelRoot.setEnableDragViewTouchEvents(false);
        mSlidingUpPanelRoot.setSlidingEnabled(false);
        mSlidingUpPanelRoot.setPanelHeight(0);
        mRequestStoreButton = (Button) mSlidingUpPanelRoot.findViewById(R.id.brochureGridRequestStoreButton);

        mSlidingUpPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                    // Bottom padding of the banner height lets the last row scroll clear of the
                    // panel.
                    mGridView.setPadding(
                            mGridView.getPaddingLeft(),
                            mGridView.getPaddingTop(),
                            mGridView.getPaddingRight(),
                            (int) BitmapUtils.convertDpToPixel(STORE_REQUEST_BANNER_HEIGHT, getActivity()));

                // Only run once, after the first layout
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed after the first pass so the padding is applied once. Below API 16
                    // the older method name is used.
                    mSlidingUpPanelRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mSlidingUpPanelRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private OnClickListener mRequestStoreClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Collapses the banner before leaving for the search screen.
            mSlidingUpPanelRoot.collapsePane();

            // Handle tracking from here instead of SearchRetailerActivity
            Integer milestone = ((Integer) v.getTag());
            // trackPosition is 2 when the milestone equals the last adapter index, 1 for any other
            // milestone, and -1 without an adapter. With 10 brochures, milestone 9 sends "Position
            // 2" and milestone 4 sends "Position 1"; the milestone itself is the event value.
            long trackPosition = -1;
            if (mAdapter != null) {
                if ( ((int) milestone) == mAdapter.getCount() - 1) {
                    trackPosition = 2;
                } else {
                    trackPosition = 1;
                }
            }
            AnalyticsManager.trackEvent(BrochureGridFragment.this.getActivity()
                    ,"RequestAStore"
                    ,"RequestStoreButtonShelf"
                    ,"Position " + trackPosition
                    ,(long)milestone);

            Intent searchRetailerIntent = new Intent(BrochureGridFragment.this.getActivity(), SearchRetailerActivity.class);
            // Request code 1 routes the result back to this fragment's onActivityResult.
            startActivityForResult(searchRetailerIntent, 1);
        }
    };

    /**
     * Hides the empty and error views and restarts the loader; the loading indicator is turned on
     * by onCreateLoader.
     */
    protected void doReload() {
        if (BrochureGridFragment.this.getActivity() != null) {
            mEmptyErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            BrochureGridFragment.this.getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), BrochureGridFragment.this);
        }
    }

    /**
     * Helper method to open the viewer with the given brochure
     *
     * @param brochure The brochure the viewer should open
     */
    public void openBrochure(Brochure brochure, int pos, int totalBrochures) {
        // A null brochure opens nothing.
        if (null != brochure) {
            // The shelf type sent to the viewer is fixed at LARGE_CARD.
            CardsStyle cardStyle = CardsStyle.LARGE_CARD;
            BrochureHelper.initViewer(brochure.getId(), "Offers")
                    .setPreviewUrl(brochure.getBrochurePreviewImage())
                    .setShelfPosition(AnalyticsManager.generateShelfPositionFormular(getActivity(), pos, totalBrochures))
                    .setShelfType(cardStyle)
                    .view(getActivity());
            
        }
    }

    /**
     * Refreshes the grid when the favorite service has finished
     */
    private BroadcastReceiver mFavoriteResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws the visible cells so favorite changes from the finished service show up;
            // with no adapter there is nothing to update.
            if (null != mGridView && null != mGridView.getAdapter()) {
                ((BrochureCardsGridAdapter) mGridView.getAdapter()).notifyDataSetChanged();
                mGridView.invalidateViews();
            }
        }
    };

    /**
     * Runs on the Timer's background thread, so the panel change and the timer reset are posted to
     * the UI thread.
     */
    class SuggestionPopupCollapseTask extends TimerTask {

        @Override
        public void run() {
            // Skips the collapse when the fragment is detached or the panel was never set up.
            if(BrochureGridFragment.this.getActivity() != null && mSlidingUpPanelRoot != null){
                
                BrochureGridFragment.this.getActivity().runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        mSlidingUpPanelRoot.collapsePane();
                        // Cleared on the UI thread, so the next onGridLeftMilestone can schedule a
                        // new collapse.
                        mSuggestionCollapseTimer = null;

                    }
                });
            }
        }
        
    }
}
