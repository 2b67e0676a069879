/*
 * A fragment that loads brochures through a support Loader and shows them as cards in a
 * sticky-header grid, with one highlighted brochure in the header. Each load result switches the
 * fragment between four states: the grid, an empty view, an error view or a loading indicator. If
 * the loaded config reports blocking messages, the fragment instead starts SwitchUserActivity and
 * closes its host. Scrolling past adapter milestones expands a sliding "request a store" banner,
 * and a Timer collapses it again a short moment after the milestone is left. Favorite ("ticker")
 * taps register a one-shot local broadcast receiver that redraws the grid when FavoriteService
 * reports back.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.SearchRetailerActivity;
import de.zenrorix.android.SwitchUserActivity;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.adapter.HighlightableBrochureCardsGridAdapter;
import de.zenrorix.android.behaviour.CardButtonListener;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.BrochuresLoader;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.service.FavoriteService;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.BasicConfig;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.Settings;

import java.util.EnumSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must implement PrivacyAwareFavoriteHandler, because adding a favorite casts it
 * unconditionally. IOnNewsFlashMsgRecived is optional, and HomeActivity is used only when the host
 * is one.
 */
public class BrochureWithHighlightGridFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Brochures>, OnLocationUpdateListener,
        CardButtonListener, FilterFragment.FilterActionListener, AdapterView.OnItemClickListener, BrochureCardsGridAdapter.BrochureGridMilestoneListener, StickyGridHeadersGridView.OnHeaderClickListener {

    public static final String TAG = "BrochureGridFragment";
    /**
     * Argument key for the display type; onCreate reads it into mType, which is handed to every
     * adapter this fragment builds.
     */
    public static final String TYPE = "type";

    public static final int TYPE_RIBBON = 0;
    public static final int TYPE_WOODEN = 1;

    /**
     * Given in dp: it becomes the grid's bottom padding, and it is subtracted from the view height
     * when the banner is expanded.
     */
    public static final int STORE_REQUEST_BANNER_HEIGHT = 70;
    /**
     * Delay in milliseconds, as passed to Timer.schedule, before the banner collapses after a
     * milestone is left.
     */
    public static final int STORE_REQUEST_BANNER_DELAY = 1000;

    private HighlightableBrochureCardsGridAdapter mAdapter;
    private int mCurrentSortOption;

    private LinearLayout mEmptyView;
    private LinearLayout mEmptyErrorView;
    private LinearLayout mEmptyLoadingView;

    private StickyGridHeadersGridView mGridView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays -1 until onCreateLoader first runs; the filter and order callbacks destroy the loader
     * with this id before restarting.
     */
    private int mLastLoaderId = -1;
    private IOnNewsFlashMsgRecived mListener;
    /**
     * Hash of the last non-empty result bound to the grid; 0 means nothing is bound, so the next
     * non-empty result is always set.
     */
    private int mPreviousDataHash;

    private SlidingUpPanelLayout mSlidingUpPanelRoot;
    private Button mRequestStoreButton;
    private BroadcastReceiver mTickerResponseReceiver;
    private int mType;

    /**
     * Non-null only while a collapse is pending, so repeated onGridLeftMilestone calls schedule at
     * most one task; the task clears it on the UI thread.
     */
    private Timer mSuggestionCollapseTimer;

    /**
     * Arguments set here are required, since onCreate calls getArguments().getInt without a null
     * check.
     */
    public static BrochureWithHighlightGridFragment newInstance(int type) {
        BrochureWithHighlightGridFragment f = new BrochureWithHighlightGridFragment();
        // Supply type input as an argument.
        Bundle args = new Bundle(1);
        args.putInt(TYPE, type);

        f.setArguments(args);
        return f;
    }

    /**
     * The Handler is built with no looper argument, so it binds to the looper of the thread that
     * constructs the fragment; onLoadFinished posts what == 1 to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mListener != null) {
                    mListener.onMessageReceived(true);
                }
                showFlashMsgDialog();
            }
        }

        // The four flags start SwitchUserActivity as the root of a fresh task, clearing the
        // existing one; the current activity is then finished as well.
        private void showFlashMsgDialog() {
            Intent myIntent = new Intent(getActivity(),
                    SwitchUserActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(myIntent);
            getActivity().finish();
        }
    };
    private View.OnClickListener mRequestStoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSlidingUpPanelRoot.collapsePane();
            Integer milestone = (Integer) v.getTag();

            // Shelf position for analytics: -1 without an adapter, 2 if the milestone is the last
            // adapter item, else 1. For example, with 20 items, milestone 19 gives "Position 2"
            // and milestone 7 gives "Position 1".
            long trackPosition = -1;
            if(mAdapter != null) {
                if(milestone == mAdapter.getCount() - 1) {
                    trackPosition = 2;
                } else {
                    trackPosition = 1;
                }
            }
            AnalyticsManager.trackEvent(getActivity(), "RequestAStore", "RequestStoreButtonShelf", "Position " + trackPosition, Long.valueOf(milestone));

            Intent searchRetailerIntent = new Intent(getActivity(), SearchRetailerActivity.class);
            startActivityForResult(searchRetailerIntent, 1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The sort option is read once here; after that only onOrderSelected changes it, and every
        // new BrochuresLoader is created with it.
        mCurrentSortOption = Settings.getInstance(getActivity()).getSortOption(
                getActivity(), "brochure_sort");
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the cast fails, mListener stays null and every notification to it is skipped.
            this.mListener = (IOnNewsFlashMsgRecived) activity;
        } catch (final ClassCastException e) {
            Log.e(TAG, activity.getLocalClassName()
                    + " does not implement IOnNewsFlashMsgRecived");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id, so on recreation the last result is
        // delivered again instead of loading anew.
        getActivity().getSupportLoaderManager().initLoader(
                HomeActivity.getLoaderId("offers"), getArguments(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid has an adapter only after a load was shown, so mAdapter is non-null whenever
        // this refresh runs.
        if (mGridView != null && mGridView.getAdapter() != null) {
            mAdapter.refreshReadFlags(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The ticker receiver is unregistered before the state is saved.
        if (mTickerResponseReceiver != null) {
            // An IllegalArgumentException here is only logged, so saving the state still goes
            // ahead.
            try {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTickerResponseReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, e.getMessage());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_gridview_request_store_wrapper, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sectorBrochureGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.candy_apple, R.color.cherry,
                R.color.dusty_red, R.color.pepto);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadButtonClick();
            }
        });

        mGridView = (StickyGridHeadersGridView) view.findViewById(R.id.sectorBrochureGridView);
        // The fragment handles both kinds of clicks: header taps open the highlighted brochure and
        // item taps open the tapped card.
        mGridView.setAreHeadersSticky(false);
        mGridView.setOnHeaderClickListener(this);
        mGridView.setOnItemClickListener(this);
        // A freshly inflated grid has no adapter, so the hash is reset; otherwise an unchanged
        // result would never be bound to the new view.
        mPreviousDataHash = 0;

        // The cast assumes the root of the inflated layout is a SlidingUpPanelLayout.
        initRequestStoreFeature((SlidingUpPanelLayout) view);

        registerForContextMenu(mGridView);

        view.findViewById(R.id.reload_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadButtonClick();
                    }
                });

        mEmptyErrorView = (LinearLayout) view.findViewById(R.id.sectorBrochureGridErrorView);
        mEmptyView = (LinearLayout) view.findViewById(R.id.sectorBrochureGridEmptyView);
        mEmptyLoadingView = (LinearLayout) view.findViewById(R.id.sectorBrochureGridLoadingView);

        return view;
    }


    @Override
    public Loader<Brochures> onCreateLoader(int i, Bundle bundle) {
        // Remembered so that a later filter or sort change can destroy this loader if it is still
        // running.
        mLastLoaderId = i;
        setLoading(true);
        return new BrochuresLoader(getActivity(), mCurrentSortOption);
    }

    @Override
    public void onLoaderReset(Loader<Brochures> brochuresLoader) {
        setLoading(false);
    }

    @Override
    public void onLoadFinished(Loader<Brochures> brochuresLoader, Brochures brochures) {
        if (getActivity() != null) {
            setLoading(false);
            if (BasicConfig.getInstance() != null && BasicConfig.getInstance().hasBlockingMessages()) {
                // Blocking messages win over any loaded data: the grid is left untouched and the
                // handler switches the user away.
                mHandler.sendEmptyMessage(1);
            } else {
                if (mListener != null) {
                    mListener.onMessageReceived(false);
                }
                if (brochures != null) {
                    // Hide eventually shown error message
                    mEmptyErrorView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                    BrochureCardsGridAdapter.CardsStyle style = BrochureCardsGridAdapter.CardsStyle.LARGE_CARD;
                    // A new adapter is built when the result is empty or its hash differs from the
                    // bound one; an identical non-empty result keeps the current adapter and grid.
                    if (brochures.isEmpty() || mPreviousDataHash != brochures.hashCode()) {
                        mAdapter = new HighlightableBrochureCardsGridAdapter(getActivity(), brochures, this, mType, this);
                    }

                    // handle empty case
                    if (!brochures.isEmpty()) {
                        // If the date if fetched for the first time or the data has changed, set it again.
                        if(mPreviousDataHash != brochures.hashCode()) {
                            // The adapter also serves as the scroll listener, which is how it
                            // detects the milestones it reports back through
                            // onGridReachedMilestone and onGridLeftMilestone.
                            mGridView.setAdapter(mAdapter);
                            mGridView.setOnScrollListener(mAdapter);

                            mRequestStoreButton.setOnClickListener(mRequestStoreClickListener);
                            mPreviousDataHash = brochures.hashCode();
                        }
                        // Brochures are available, so the empty view is hidden
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        // An empty result is still bound so that the grid is emptied. Resetting
                        // the hash to 0 makes the next non-empty result rebind even if it matches
                        // the earlier data.
                        mGridView.setAdapter(mAdapter);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mPreviousDataHash = 0;
                    }
                } else {
                    // A null result counts as a failure. The text is changed to the no-connection
                    // message only when no active connected network exists; otherwise the layout's
                    // existing error text is shown.
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if(activeNetwork == null || !activeNetwork.isConnected()) {
                        ((TextView)mEmptyErrorView.findViewById(R.id.error_text_view)).setText(R.string.error_no_connection);
                    }
                    mEmptyErrorView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mPreviousDataHash = 0;
                }
            }
        }
    }

    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        reloadButtonClick();
    }

    @Override
    public EnumSet<FilterFragment.FilterSections> initFilter() {
        // Offers the sorting and sector-list sections of the filter UI for this grid.
        return EnumSet.of(FilterFragment.FilterSections.SORTING, FilterFragment.FilterSections.SECTOR_LIST);
    }

    @Override
    public void onFilterSelected(boolean isActiveGroup, boolean unUsed, String unUsed2) {
        if (getActivity() != null) {
            // Any running loader with the last id is destroyed first, so a result from the old
            // filter cannot arrive after the restart.
            if (getActivity().getSupportLoaderManager().hasRunningLoaders()) {
                getActivity().getSupportLoaderManager().destroyLoader(mLastLoaderId);
            }
            getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
        }
    }

    @Override
    public void onOrderSelected(int orderType) {
        mCurrentSortOption = orderType;

        if (getActivity() != null) {
            if (getActivity().getSupportLoaderManager().hasRunningLoaders()) {
                getActivity().getSupportLoaderManager().destroyLoader(mLastLoaderId);
            }
            getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
        }
    }

    //CardButtonListener

    @Override
    public void onCardTickerClick(int pos, boolean newState) {
        Brochure brochure = (Brochure) mAdapter.getItem(pos);
        // Each tap replaces the field with a new receiver. The receiver acts only if the grid has
        // an adapter, then redraws the grid and unregisters itself; finally it clears the field so
        // that onSaveInstanceState skips it.
        mTickerResponseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mGridView != null && mGridView.getAdapter() != null) {
                    mAdapter.notifyDataSetChanged();
                    mGridView.invalidateViews();
                    try {
                        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mTickerResponseReceiver);
                    } catch (IllegalArgumentException e) {
                        Log.w(TAG, "Ticker Receiver already unregistered");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        mTickerResponseReceiver = null;
                    }
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity)getActivity()).refreshMenuCounters();

                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mTickerResponseReceiver,
                new IntentFilter(FavoriteService.INTENT_NOTIFICATION));
        // newState is the state before the tap. Malls are keyed by mall id, retailers by retailer
        // id, and anything else by publisher name under the SEARCH type.
        String type = brochure.isMall() ? "MALL" : brochure.isRetailer() ? "RETAILER" : "SEARCH";
        String value = brochure.isMall() ? String.valueOf(brochure.getMallId())
                : brochure.isRetailer() ? String.valueOf(brochure.getRetailerId()) : brochure.getPublisherName();
        // Because newState is the state before the tap, true means the item was a favorite and is
        // now removed. A false return from addFavoriteWithToast means the privacy notice stopped
        // the add, so the card is redrawn in its old state.
        if (newState) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast("Offers", value, type, brochure.getPublisherName());
        } else if (!((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast("Offers", value, type, brochure.getPublisherName())) {
            // Adding favorite stopped by privacy notice, update GridView
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCardLocationClick(int pos) {
        Brochure brochure = (Brochure) mAdapter.getItem(pos);
        // Mall brochures open mall details by mall id; all others open retailer details by
        // brochure id and publisher name.
        if (brochure.isMall()) {
            MallDetailFragment.openBrochureMallDetails(getActivity(), brochure.getMallId());
        } else {
            StoreDetailFragment.openBrochureRetailersDetails(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The total count comes from the clicked view's adapter and is used only for the analytics
        // shelf position.
        openBrochure((Brochure) mAdapter.getItem(pos), pos, adapterView.getAdapter().getCount());
    }

    @Override
    public void onHeaderClick(AdapterView<?> parent, View view, long id) {
        // The header shows the highlighted brochure, so it is tracked at position 0. openBrochure
        // ignores a null item.
        openBrochure((Brochure) mAdapter.getHighlightedItem(), 0, parent.getAdapter().getCount());
    }

    @Override
    public void onGridReachedMilestone(int position) {
        // The tag stores the milestone for the analytics position computed when the button is
        // clicked.
        mRequestStoreButton.setTag(Integer.valueOf(position));
        // Show suggestion of the retailer request feature if needed
        if(mSlidingUpPanelRoot.isCollapsed() && mSlidingUpPanelRoot.getHeight() > 0) {
            mSlidingUpPanelRoot.expandPane(getBannerHeightInPixels());
        }
    }

    @Override
    public void onGridLeftMilestone(int position) {
        // We don't instantly minimize the suggestion popup when a card is scrolled out of the range but a
        // short timespan to avoid collapsing/unwanted flickering of the request store view
        if(mSuggestionCollapseTimer == null) {
            // One collapse is scheduled per pending period; entering a new milestone before it
            // fires does not cancel it.
            mSuggestionCollapseTimer = new Timer();
            mSuggestionCollapseTimer.schedule(new SuggestionPopupCollapseTask(), STORE_REQUEST_BANNER_DELAY);
        }
    }

    private int getBannerHeightInPixels() {
        // Height of the fragment view minus the STORE_REQUEST_BANNER_HEIGHT of the request store banner
        int y = (int) BitmapUtils.convertDpToPixel(BitmapUtils.convertPixelsToDp(getView().getHeight(), getActivity()) - STORE_REQUEST_BANNER_HEIGHT, getActivity());
        return y;
    }

    /**
     * Activates/deactivates the loading state of the fragment
     *
     * @param show Show the loading state.
     */
    private void setLoading(boolean show) {
        if (show) {
            // While the error view is up, the swipe layout is hidden, so the separate loading view
            // is shown instead of the refresh spinner.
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

    private void initRequestStoreFeature(SlidingUpPanelLayout view) {
        mSlidingUpPanelRoot = view;
        // With panel height 0 and sliding and dragging turned off, the banner can be shown or
        // hidden only by expandPane and collapsePane calls from this fragment.
        mSlidingUpPanelRoot.setEnableDragViewTouchEvents(false);
        mSlidingUpPanelRoot.setSlidingEnabled(false);
        mSlidingUpPanelRoot.setPanelHeight(0);

        mRequestStoreButton = (Button) mSlidingUpPanelRoot.findViewById(R.id.brochureGridRequestStoreButton);

        // If the request store banner is displayed, the entire view gets smaller. Therefore we need a
        // new scroll container height in order to be able to scroll the entire grid.
        mSlidingUpPanelRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the first layout the grid gets a bottom padding equal to the banner
                // height, so the last cards can scroll out from under an expanded banner.
                mGridView.setPadding(mGridView.getPaddingLeft(),
                        mGridView.getPaddingTop(),
                        mGridView.getPaddingRight(),
                        (int) BitmapUtils.convertDpToPixel(STORE_REQUEST_BANNER_HEIGHT, getActivity()));

                // The listener removes itself so that the padding is applied only once; API 16
                // renamed the removal method, which is why the version check is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mSlidingUpPanelRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mSlidingUpPanelRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Used by pull-to-refresh, the reload button and location updates; the restart makes
     * onCreateLoader show the loading state again.
     */
    protected void reloadButtonClick() {
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        if (getActivity() != null) {
            getActivity().getSupportLoaderManager().restartLoader(HomeActivity.getLoaderId("offers"), getArguments(), this);
        }
    }

    /**
     * Opens and tracks a brochure
     *
     * @param brochure The brochure which should be opened and tracked
     * @param pos      The position on the list
     * @param max      The total items on the list
     */
    public void openBrochure(Brochure brochure, int pos, int max) {
        // A null brochure, such as a missing highlighted item, is ignored; otherwise the viewer
        // opens with the "Offers" origin, the preview image and the large-card shelf style.
        if (brochure != null) {
            BrochureCardsGridAdapter.CardsStyle style = BrochureCardsGridAdapter.CardsStyle.LARGE_CARD;
            BrochureHelper.initViewer(brochure.getId(), "Offers")
                    .setPreviewUrl(brochure.getBrochurePreviewImage())
                    .setShelfPosition(AnalyticsManager.generateShelfPositionFormular(getActivity(), pos, max))
                    .setShelfType(style)
                    .view(getActivity());
        }
    }

    /**
     * Collapse the request a store banner
     */
    class SuggestionPopupCollapseTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer's thread, so the collapse is posted to the UI thread; it
            // is skipped if the fragment is detached or has no view yet.
            if(getActivity() != null && mSlidingUpPanelRoot != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSlidingUpPanelRoot.collapsePane();

                        // Clearing the field lets the next onGridLeftMilestone schedule a new
                        // collapse.
                        mSuggestionCollapseTimer = null;
                    }
                });
            }
        }
    }

    /**
     * Implemented by the host activity to learn whether a finished load found blocking messages
     * (true) or showed the normal content (false).
     */
    public interface IOnNewsFlashMsgRecived {
        void onMessageReceived(boolean hasBlockingMessages);
    }
}
