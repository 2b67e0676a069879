/*
 * Shows malls in a grid that a loader fills, with pull-to-refresh, loading, empty and error views,
 * and a sliding-up panel that holds a mall's details. The loader is started in onActivityCreated
 * under the id "malls".hashCode(). onCreateLoader shows a spinner, and onLoadFinished stores the
 * list, picks which view is visible, sets or updates the adapter, and then runs any mall action
 * passed in the arguments. The pull gesture, the reload button and location changes all restart
 * that same loader id. While the fragment is resumed, a local broadcast makes the grid and any
 * open detail fragment redraw.
 */
package de.zenrorix.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.MallGridAdapter;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.behaviour.SlidingPanelFragment;
import de.zenrorix.android.controller.StoresSlidingPanelController;
import de.zenrorix.android.loader.MallsLoader;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Mall;

import java.util.List;

/**
 * Malls tab
 * Will display shopping-malls on a grid
 *
 */
public class MallGridFragment extends DialogFragment implements  LoaderManager.LoaderCallbacks<List<Mall>>, OnLocationUpdateListener, MallGridAdapter.MallGridCardListener, SlidingPanelFragment {

    public static final String TAG = MallGridFragment.class.getSimpleName();

    /**
     * Tag of the detail fragment in the child fragment manager; onCardClick looks it up so that it
     * can remove the previous detail fragment before adding a new one.
     */
    public static final String FRAGMENT_TAG_MALL_DETAILS = "mallDetails";
    /**
     * Argument keys read once in onLoadFinished. The action is "card" or "map", and both keys are
     * removed after use so that a later reload does not repeat the action.
     */
    public static final String KEY_MALL_ACTION = "mallAction";
    public static final String KEY_MALL_ID = "mallId";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private GridView mGridView;
    private LinearLayout mEmptyErrorView, mEmptyView, mEmptyLoadingView;
    /**
     * When true, onLoadFinished reuses the existing adapter through setData instead of creating a
     * new one, and then resets the flag to false.
     */
    private boolean mUpdateTickerStatus;
    /**
     * The detail fragment last created by onCardClick; it stays null until a card is opened, so
     * the broadcast receiver checks it before asking for a ticker update.
     */
    private MallDetailFragment mMallDetailFragment;
    /**
     * Root view returned by onCreateView, with the inflated grid layout as its first child and the
     * bottom container as its second.
     */
    private SlidingUpPanelLayout mSlidingPanel;
    private StoresSlidingPanelController mSlidingPanelController;

    /**
     * Last non-null load result, stored as is. Card callbacks and indexOfMall read it by position,
     * and it is null before the first successful load.
     */
    private List<Mall> mMallList;


    /**
     * Returns a fragment with no arguments set, so the mall action dispatch in onLoadFinished only
     * runs if arguments are supplied some other way.
     */
    public static MallGridFragment newInstance() {
        MallGridFragment fragment = new MallGridFragment();

        return fragment;
    }

    public MallGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();

        // register the receiver to be informed if the content
        // in the database has changed - we must then update
        // the ticker status
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("FavoriteIntentServiceFinished")
        );

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so the receiver only runs while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An adapter is only set after a non-empty load. Before that it is null, so the
            // notification is skipped.
            MallGridAdapter adapter = (MallGridAdapter) mGridView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Redraws the visible cells from the current adapter; this runs even when no adapter
            // has been set yet.
            mGridView.invalidateViews();

            if (mMallDetailFragment != null) {
                mMallDetailFragment.updateTicker();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If a loader with this id already exists, initLoader reuses it and delivers its last
        // result instead of loading again. onReloadButtonClick restarts the same id.
        getActivity().getSupportLoaderManager().initLoader("malls".hashCode(), getArguments(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the view is added to mSlidingPanel
        // below and that panel is returned instead.
        View v = inflater.inflate(R.layout.fragment_mallgrid, container, false);

        // initialize empty-view and swipe refresh layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mallGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.candy_apple,
                R.color.cherry,
                R.color.dusty_red,
                R.color.pepto);
        // The pull gesture and the reload button both go through onReloadButtonClick, so they
        // reset the views and restart the loader the same way.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadButtonClick();
            }
        });

        mGridView = (GridView) v.findViewById(R.id.mallGridView);

        View btn = v.findViewById(R.id.mallGridReloadButton);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadButtonClick();
            }
        });

        mEmptyErrorView = (LinearLayout) v.findViewById(R.id.mallGridEmptyError);
        mEmptyView = (LinearLayout) v.findViewById(R.id.mallGridEmptyView);
        mEmptyLoadingView = (LinearLayout) v.findViewById(R.id.mallGridLoadingView);

        // Built in code. SlidingUpPanelLayout treats its first child as the main content and its
        // second child as the sliding panel, so the order of the addView calls matters.
        mSlidingPanel = new SlidingUpPanelLayout(getActivity());
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mSlidingPanel.setLayoutParams(rootLayoutParams);

        // Gives the grid layout its own copy of the match-parent params so that it fills the panel
        // layout.
        v.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));

        mSlidingPanel.addView(v);
        View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container, false);

        mSlidingPanel.addView(bottomFragmentContainer);

        // The controller uses the child fragment manager, the same one onCardClick adds detail
        // fragments to, and also receives slide events.
        mSlidingPanelController = new StoresSlidingPanelController(mSlidingPanel, getActivity(), getChildFragmentManager());

        // A panel height of 0 hides the collapsed panel completely; it only shows once it is
        // expanded.
        mSlidingPanel.setPanelHeight(0);
        mSlidingPanel.setIsTransparent(true);
        mSlidingPanel.setCoveredFadeColor(getResources().getColor(R.color.transparent));
        mSlidingPanel.setFitsSystemWindows(false);
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
        mSlidingPanel.setSlidingEnabled(true);

        return mSlidingPanel;
    }


    @Override
    public Loader<List<Mall>> onCreateLoader(int id, Bundle args) {
        // Runs on first init and on every restart. setLoading chooses the swipe spinner when the
        // grid is visible, and otherwise the full loading view.
        setLoading(true);
        MallsLoader mallsLoader = new MallsLoader(getActivity());
        return mallsLoader;
    }

    @Override
    public void onLoadFinished(Loader<List<Mall>> loader, List<Mall> result) {
        // loading has finished, feedback to the user
        if (getActivity() != null) {
            setLoading(false);

            if (result != null) {
                mEmptyErrorView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                // hold the data
                mMallList = result;

                // set data on adapter
                if (!result.isEmpty()) {
                    // A normal load builds a new adapter from the stored list, while a
                    // ticker-status load pushes the new list into the adapter that already exists.
                    if (!mUpdateTickerStatus) {
                        mGridView.setAdapter(MallGridAdapter.newInstance(getActivity(), mMallList, this));

                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        // load is triggered by ticker status update
                        MallGridAdapter adapter = (MallGridAdapter) mGridView.getAdapter();
                        // Assumes an earlier non-empty load has already set an adapter.
                        adapter.setData(mMallList);

                        mUpdateTickerStatus = false;

                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    // if we got started by intent and have a specific mall to display,
                    // trigger the mall click
                    if (getArguments() != null && getArguments().containsKey(KEY_MALL_ACTION) && getArguments().containsKey(KEY_MALL_ID)) {
                        String action = getArguments().getString(KEY_MALL_ACTION);
                        int mallId = getArguments().getInt(KEY_MALL_ID);

                        // unset the data
                        getArguments().remove(KEY_MALL_ACTION);
                        getArguments().remove(KEY_MALL_ID);

                        // dispatch
                        int position = indexOfMall(mallId);
                        if (position >= 0 && "card".equals(action)) {
                            // indexOfMall returns -1 for an unknown id; such a link is ignored.
                            onCardClick(position);
                        } else if (position >= 0 && "map".equals(action)) {
                            onCardLocationClick(position);
                        }
                    }

                } else {
                    // result is empty - display empty-view
                    mEmptyErrorView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // result is null, ERROR on loading, display correct message depending on the problem

                // first check for internet connectivity
                ConnectivityManager cm =
                        (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                // getActiveNetworkInfo returns null when no network is active, which takes the
                // no-connection branch.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                // hide pull to refresh layout
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyErrorView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    // there is no internet connectivity, display error-view
                    TextView errorTextView = (TextView) mEmptyErrorView
                            .findViewById(R.id.mallGridErrorTextView);
                    errorTextView.setText(R.string.error_no_connection);
                    mEmptyErrorView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onLoaderReset(Loader<List<Mall>> loader) {
        // Only stops the indicators; mMallList and the adapter keep their last data.
        setLoading(false);
    }


    /**
     * A location change reloads exactly like the pull gesture, so the list reflects the new
     * location.
     */
    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // force reload of content
        onReloadButtonClick();
    }

    @Override
    public void onCardClick(int position) {
        // The child fragment manager keeps the detail fragment inside this fragment's view
        // hierarchy, in the sliding bottom container.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();

        if (fm.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS) != null) {
            trans.remove(fm.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS));
        }

        // The controller is switched to this mall's id before the detail fragment that shares the
        // controller is created.
        mSlidingPanelController.useAsMallController(mMallList.get(position).getId());
        mMallDetailFragment = MallDetailFragment.newInstance(mMallList.get(position), mSlidingPanelController);
        mMallDetailFragment.setMallGridView(mGridView);

        trans.add(R.id.slidingBottomLayout, mMallDetailFragment, FRAGMENT_TAG_MALL_DETAILS);
        // commit() is asynchronous, so the fragment is attached later on the main thread and not
        // before this method returns.
        trans.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCardFavoriteClick(int position, boolean isInTicker) {
        if (isInTicker) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
                    "MallScreen",
                    String.valueOf(mMallList.get(position).getId()),
                    "MALL",
                    mMallList.get(position).getPublisherName()
            );
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavorite(
                    "MallScreen",
                    String.valueOf(mMallList.get(position).getId()),
                    "MALL",
                    mMallList.get(position).getPublisherName()
            );
        }
    }

    @Override
    public void onCardLocationClick(int position) {
        // Opens the mall's location view through MallDetailFragment's static helper, using only
        // the mall id.
        MallDetailFragment.openBrochureMallDetails(getActivity(), mMallList.get(position).getId());
    }

    /**
     * true shows the swipe spinner if the grid is visible and the loading view if not; false hides
     * both.
     */
    private void setLoading(boolean loading) {
        if(loading) {
            if(mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mEmptyLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            mEmptyLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Restarts under the "malls" hash used in onActivityCreated, so a reload replaces the same
     * loader.
     */
    protected void onReloadButtonClick() {
        // reset the view
        mEmptyErrorView.setVisibility(View.GONE);
        // With error and empty views hidden, restartLoader's onCreateLoader call shows the right
        // loading indicator.
        mEmptyView.setVisibility(View.GONE);
        // restart loader
        getActivity().getSupportLoaderManager().restartLoader("malls".hashCode(), getArguments(), this);
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        boolean result = false;
        if(mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
            mSlidingPanel.collapsePane();
            result = true;
        }
        return result;
    }

    /**
     * Linear search that returns the index of the first mall with the id, or -1. mMallList must be
     * non-null, which holds when it is called from the non-null branch of onLoadFinished.
     */
    private int indexOfMall(int mallId) {
        for (int i = 0; i < mMallList.size(); i++) {
            if (mMallList.get(i).getId() == mallId) {
                return i;
            }
        }
        return -1;
    }
}
