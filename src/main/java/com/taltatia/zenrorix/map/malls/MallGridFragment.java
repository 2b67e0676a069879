/*
 * Shows malls in a grid, loaded by MallsLoader through the activity's loader manager. The inflated
 * layout is wrapped in a SlidingUpPanelLayout whose bottom part hosts a MallDetailFragment when a
 * card is clicked. Each load result decides which of the grid, empty, error and loading views is
 * visible. Deep-link arguments, if present, open one card or its map once after a non-empty load.
 * While the fragment is resumed, a local "FavoriteIntentServiceFinished" broadcast triggers a grid
 * rebind and a ticker update on the open detail fragment. Injection in onCreate must happen before
 * any card callback uses the managers.
 */
package com.taltatia.zenrorix.map.malls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.taltatia.common.location.OnLocationUpdateListener;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.ui_common.SlidingPanelFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.PrivacyAwareFavoriteHandler;
import com.taltatia.zenrorix.map.controller.StoresSlidingPanelController;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerItem;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.MallsLoader;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A {@link Fragment} containing a {@link GridView} of {@link com.taltatia.zenrorix.network.stores.Mall }
 */
public class MallGridFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<List<Mall>>, OnLocationUpdateListener, SlidingPanelFragment, MallGridAdapter.MallGridCardListener
{

    /**
     * Tag under which the current detail fragment is added to the child fragment manager, so
     * onCardClick can find and replace it.
     */
    public static final String FRAGMENT_TAG_MALL_DETAILS = "mallDetails";
    /**
     * Deep-link argument key; onLoadFinished acts on the values "card" and "map" and logs any
     * other value.
     */
    public static final String KEY_MALL_ACTION = "mallAction";
    /**
     * Deep-link argument key for the mall id, matched against Mall.getId() by indexOfMall.
     */
    public static final String KEY_MALL_ID = "mallId";

    /**
     * Created in onCreateView and switched to the clicked mall in onCardClick before the detail
     * fragment is built.
     */
    private StoresSlidingPanelController mSlidingPanelController;

    //Injection
    @Inject GoogleAnalyticsManager mGoogleAnalyticsManager;
    @Inject FavoriteManager mFavoriteManager;

    //Layout elements
    private GridView mGridView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mEmptyErrorView; // shows connection errors
    private LinearLayout mEmptyView;
    private LinearLayout mEmptyLoadingView;  // shows loading view

    //Data
    private List<Mall> mMallList;
    private SlidingUpPanelLayout mSlidingPanel;

    //States
    private boolean mUpdateTickerStatus;

    /**
     * The most recently opened detail fragment; the broadcast receiver asks it to refresh its
     * favorite state.
     */
    private MallDetailFragment mMallDetailFragment;

    public static MallGridFragment newInstance() {
        return new MallGridFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The managers must be injected before any card or favorite callback can run.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mallgrid, container, false);

        //Init layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mallGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.rubeus, R.color.cherry, R.color.dusty_red, R.color.pepto);
        // Pull to refresh takes the same path as the reload button, restarting the loader.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadButtonClick();
            }
        });
        mGridView = (GridView) v.findViewById(R.id.mallGridView);
        v.findViewById(R.id.mallGridReloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadButtonClick();
            }
        });
        mEmptyErrorView = (LinearLayout) v.findViewById(R.id.mallGridEmptyError);
        mEmptyView = (LinearLayout) v.findViewById(R.id.mallGridEmptyView);
        mEmptyLoadingView = (LinearLayout) v.findViewById(R.id.mallGridLoadingView);

        // The panel is built in code and becomes the fragment's root view. Children are added in
        // order, with the grid content first and the sliding bottom container second.
        mSlidingPanel = new SlidingUpPanelLayout(getActivity());

        //add the content view
        final ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSlidingPanel.setLayoutParams(rootLayoutParams);

        // The inflated view gets fresh MATCH_PARENT parameters because it is placed into the panel
        // rather than the container it was inflated against.
        v.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));
        mSlidingPanel.addView(v);

        //add the sliding panel layout
        View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container, false);
        mSlidingPanel.addView(bottomFragmentContainer);

        mSlidingPanelController = new StoresSlidingPanelController(mSlidingPanel, getActivity(), getChildFragmentManager());

        // A panel height of zero keeps the bottom part fully hidden until the controller expands
        // it.
        mSlidingPanel.setPanelHeight(0);
        mSlidingPanel.setIsTransparent(true);
        mSlidingPanel.setCoveredFadeColor(getResources().getColor(R.color.transparent));
        mSlidingPanel.setFitsSystemWindows(false);
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
        mSlidingPanel.setSlidingEnabled(true);

        return mSlidingPanel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loader id is the hash of the malls drawer item's id, the same value restartLoader
        // uses. Because the activity's loader manager is used, an existing loader with that id is
        // reused and its last result delivered, without calling onCreateLoader.
        getActivity().getSupportLoaderManager().initLoader(NavigationDrawerItem.MALLS.getId().hashCode(), getArguments(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so a favorite change finished while paused is not seen
        // until the grid rebinds for another reason.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Loader<List<Mall>> onCreateLoader(int id, Bundle args) {
        // The loading indicator is set here, so it shows for the first load and every
        // restartLoader, but not when initLoader reuses an existing loader.
        setLoading(true);
        return new MallsLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<Mall>> mallLoader, List<Mall> malls) {
        //Just adding some check in case the fragment is currently not attached to an activity
        if (getActivity() == null) {
            return;
        }

        setLoading(false);
        // A null list means the load failed, and an empty list means it succeeded with no malls.
        // The two cases lead to different views below.
        if (malls != null) {
            mEmptyErrorView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mMallList = malls;

            if (!malls.isEmpty()) {
                // The usual path installs a new adapter on the same list instance; the other path
                // swaps the data into the adapter already set on the grid.
                if (!mUpdateTickerStatus) {
                    mGridView.setAdapter(MallGridAdapter.newInstance(getActivity(), mMallList, this));
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    ((MallGridAdapter) mGridView.getAdapter()).setData(mMallList);
                    mUpdateTickerStatus = false;
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                // The deep link is consumed once: both keys are removed after reading, so a later
                // reload or restart does not open the card again.
                if(getArguments() != null && getArguments().containsKey(KEY_MALL_ACTION) && getArguments().containsKey(KEY_MALL_ID)){
                    String action = getArguments().getString(KEY_MALL_ACTION);
                    int mallId = getArguments().getInt(KEY_MALL_ID);
                    getArguments().remove(KEY_MALL_ACTION);
                    getArguments().remove(KEY_MALL_ID);
                    Timber.d("has arguments: %s/%d", action, mallId);

                    // An id not present in the freshly loaded list gives -1 and is only logged.
                    int mallIndex = indexOfMall(mallId);
                    if (mallIndex < 0) {
                        Timber.w("the deeplink contains an unknown mall: %d", mallId);
                    } else if("card".equals(action)) {
                        onCardClick(mallIndex);
                    } else if("map".equals(action)) {
                        onCardLocationClick(mallIndex);
                    } else {
                        Timber.w("the deeplink contains an unknown action: %s", action);
                    }
                }
            } else { // malls.isEmpty() - no malls found
                mEmptyErrorView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // no malls loaded
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active or connected network, the error view shows the no-connection text;
            // with a network, a failed load falls back to the plain empty view.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                ((TextView) mEmptyErrorView.findViewById(R.id.mallGridErrorTextView)).setText(R.string.error_no_connection);
                mEmptyErrorView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Mall>> mallLoader) {
        // Only clears the loading indicators; the adapter keeps its list.
        setLoading(false);
    }

    //LocationListener
    @Override
    public void onLocationChanged(UserLocation updatedLocation) {
        // A location update reloads the malls, so distances on the cards follow the new position.
        onReloadButtonClick();
    }

    @Override
    public void onCardClick(int position) {
        // Any existing detail fragment is removed in the same transaction that adds the new one,
        // so at most one sits under the tag. The controller is switched to the mall id before the
        // fragment is created with it.
        final FragmentManager childFragmentManager = getChildFragmentManager();
        final FragmentTransaction trans = childFragmentManager.beginTransaction();

        //check if there is already a details fragment added
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS) != null) {
            trans.remove(childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MALL_DETAILS));
        }

        mSlidingPanelController.useAsMallController(mMallList.get(position).getId());
        mMallDetailFragment = MallDetailFragment.newInstance(mMallList.get(position), mSlidingPanelController);

        mMallDetailFragment.setMallGridView(mGridView);
        trans.add(R.id.slidingBottomLayout, mMallDetailFragment, FRAGMENT_TAG_MALL_DETAILS);

        trans.commit();
    }

    @Override
    public void onCardFavoriteClick(int position, boolean isInTicker) {
        // A true flag deletes the favorite, and a false flag adds it through the activity. The
        // activity must implement PrivacyAwareFavoriteHandler, or the cast throws a
        // ClassCastException. Both branches use the "MALL" type and the id string that the adapter
        // checks.
        if (isInTicker) {
            mFavoriteManager.deleteFavoriteWithToast("MallScreen", String.valueOf(mMallList.get(position).getId()), "MALL", mMallList.get(position).getPublisherName());
        } else {
            ((PrivacyAwareFavoriteHandler)getActivity()).addFavorite("MallScreen", String.valueOf(mMallList.get(position).getId()), "MALL", mMallList.get(position).getPublisherName());
        }
    }

    @Override
    public void onCardLocationClick(int position) {
        // Opens the mall's details by id, without going through the sliding panel.
        MallDetailFragment.openBrochureMallDetails(getActivity(), mMallList.get(position).getId());
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        // Returns true only when the panel was open and a collapse was started, so a caller can
        // treat the back press as handled.
        if (mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
            mSlidingPanel.collapsePane();
            return true;
        }

        return false;
    }

    /**
     * Restart loader when refresh happens
     */
    protected void onReloadButtonClick() {
        // Hides the empty and error views first; onCreateLoader then shows a loading indicator.
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The restart uses the malls drawer item's id hash, the same id as the first load.
        getActivity().getSupportLoaderManager().restartLoader(NavigationDrawerItem.MALLS.getId().hashCode(), getArguments(), this);
    }

    /**
     * When the grid container is visible, the pull-to-refresh spinner is used; otherwise the full
     * loading view is shown. For example, after a failed load the swipe layout is GONE, so a
     * reload shows the loading view. Stopping clears both.
     */
    private void setLoading(boolean loading) {
        if (loading) {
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

    /**
     * A linear scan that returns the first position whose getId() equals mallId, or -1 if none
     * does. It requires mMallList to be set, which holds after a non-null load.
     */
    private int indexOfMall(int mallId){
        for(int i=0; i<mMallList.size(); i++){
            if(mMallList.get(i).getId() == mallId){
                return i;
            }
        }
        return -1;
    }

    /**
     * receives messages from Broadcast
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //Since the adapter data is the same instance as in mMallList we don't need to update it.
            MallGridAdapter adapter = ((MallGridAdapter) mGridView.getAdapter());
            // The adapter is null until a load with at least one mall has finished.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Forces the visible cards to redraw, so each star re-reads its favorite state.
            mGridView.invalidateViews();

            // Only a detail fragment opened since this fragment was created gets updated.
            if (mMallDetailFragment != null) {
                mMallDetailFragment.updateTicker();
            }
        }
    };
}
