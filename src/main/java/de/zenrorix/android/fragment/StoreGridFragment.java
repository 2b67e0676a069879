/*
 * Shows brochures grouped by publisher as cards in a grid, with a sliding-up panel below it that
 * opens a publisher's brochures when a card is tapped. onActivityCreated starts a BrochuresLoader,
 * and onLoadFinished groups its result into mPublisherList and hands that list to the grid
 * adapter. Every card callback (click, favorite, location) uses its position as an index into that
 * same list. Swipe-to-refresh, the reload button and location updates all restart the same loader
 * through doReload. mLastSelectedPosition links onCardClick, onResume, onStop and onLoadFinished
 * so that the detail panel can be rebuilt after a resume.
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
import de.zenrorix.android.adapter.SimpleStoreGridAdapter;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.behaviour.SlidingPanelFragment;
import de.zenrorix.android.controller.BrochurePanelController;
import de.zenrorix.android.loader.BrochuresLoader;
import de.zenrorix.android.location.OnLocationUpdateListener;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.models.Publisher;

import java.util.ArrayList;
import java.util.List;

public class StoreGridFragment extends DialogFragment implements
    LoaderManager.LoaderCallbacks<Brochures>, OnLocationUpdateListener,
    SimpleStoreGridAdapter.StoreGridCardListener, SlidingPanelFragment {

  public static final String TAG = "StoresGridFragment";
  /**
   * When true, onLoadFinished passes the new list to the adapter already on the grid and then
   * clears the flag; when false, it builds a new adapter each time.
   */
  private boolean mUpdateTickerStatus;
  public static final String FRAGMENT_TAG_STORE_DETAILS = "storeDetails";

  private GridView mGridView;
  private LinearLayout mEmptyErrorView;
  private LinearLayout mEmptyLoadingView;
  private LinearLayout mEmptyView;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Rebuilt on every finished load and null until the first one finishes; adapter positions index
   * directly into it.
   */
  private List<Publisher> mPublisherList;
  private BrochurePanelController mSlidingPanelController;
  private SlidingUpPanelLayout mSlidingPanel;
  /**
   * The detail fragment now in the panel; onResume rebuilds it only while this is null and a
   * position is remembered.
   */
  private SlidingBrochureFragment mStoreDetailFragment;
  private static final int NOTHING_SELECTED = -1;
  /**
   * Reset to -1 on stop and on every load, so a position from an earlier list is never used
   * against a rebuilt one.
   */
  private int mLastSelectedPosition = NOTHING_SELECTED;
  /**
   * Redraws the cards when the local "FavoriteIntentServiceFinished" broadcast arrives, so
   * favorite markers match the stored favorites. It is registered only between onResume and
   * onPause.
   */
  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(mGridView.getAdapter()!=null) {
        ((SimpleStoreGridAdapter)mGridView.getAdapter()).notifyDataSetChanged();
      }
    }
  };

  public static StoreGridFragment newInstance() {
    return new StoreGridFragment();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The loader id is the hash of "retailers", the same id that doReload restarts, so a reload
    // replaces this loader instead of adding a second one. It is kept by the activity's
    // LoaderManager, not the fragment's.
    getActivity().getSupportLoaderManager().initLoader("retailers".hashCode(), getArguments(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated grid layout is not returned directly: it becomes the first child of a
    // SlidingUpPanelLayout (the main content), and the bottom container becomes the second child
    // (the sliding panel).
    View v = inflater.inflate(R.layout.fragment_store, container, false);

    
    mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.brochureGridPullToRefresh);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.candy_apple, R.color.cherry, R.color.dusty_red, R.color.pepto);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        doReload();
      }
    });

    mGridView = (GridView) v.findViewById(R.id.brochureGridView);

    View reloadButton = v.findViewById(R.id.reload_button);
    reloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doReload();
      }
    });

    mEmptyErrorView = (LinearLayout) v.findViewById(R.id.brochureGridErrorView);
    mEmptyView = (LinearLayout) v.findViewById(R.id.brochureGridEmptyView);
    mEmptyLoadingView = (LinearLayout) v.findViewById(R.id.brochureGridLoadingView);

    mSlidingPanel = new SlidingUpPanelLayout(getActivity());
    ViewGroup.LayoutParams rootLayoutParams =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);


    mSlidingPanel.setLayoutParams(rootLayoutParams);
    // Gives the content its own copy of the match-parent params so that it fills the panel layout.
    v.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));
    mSlidingPanel.addView(v);

    View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container,
        false);

    mSlidingPanel.addView(bottomFragmentContainer);
    mSlidingPanelController =
        new BrochurePanelController(mSlidingPanel, getActivity(), getChildFragmentManager());

    // An optional "retailerName" argument sets the panel title before any card is tapped.
    if (getArguments() != null && getArguments().containsKey("retailerName")) {
      String publisherName = getArguments().getString("retailerName");
      mSlidingPanelController.setPublisherName(publisherName);
    }

    // A panel height of 0 means the collapsed panel takes up no space, so nothing of it shows
    // until onCardClick adds content and the panel is expanded.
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
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
      new IntentFilter("FavoriteIntentServiceFinished"));

    FragmentManager childFragmentManager = getChildFragmentManager();
    FragmentTransaction trans = childFragmentManager.beginTransaction();
    // Rebuilds the detail fragment for the remembered card. This depends on mPublisherList still
    // matching that position, which onStop and onLoadFinished ensure by clearing the position.
    if (mStoreDetailFragment == null && mLastSelectedPosition != NOTHING_SELECTED) {
      mStoreDetailFragment = SlidingBrochureFragment.newInstance(
          mPublisherList.get(mLastSelectedPosition).getRetailerId(), mSlidingPanelController,
          mPublisherList.get(mLastSelectedPosition).getPublisherName(),
          mPublisherList.get(mLastSelectedPosition).getPublisherType(),
          mPublisherList.get(mLastSelectedPosition).getBrochures());
      trans.add(R.id.slidingBottomLayout, mStoreDetailFragment, FRAGMENT_TAG_STORE_DETAILS);
      trans.commit();
    }

    // Applies the panel's touch, sliding and listener settings again on each resume.
    if (mSlidingPanel != null) {
      mSlidingPanel.setEnableDragViewTouchEvents(true);
      mSlidingPanel.setSlidingEnabled(true);
      mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
    }
  }

  @Override
  public void onPause () {
    super.onPause();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
  }

  /**
   * Refreshes the read flags of the grid items when returning from a launched activity.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mGridView != null && mGridView.getAdapter() != null) {
      ((SimpleStoreGridAdapter)mGridView.getAdapter()).refreshReadFlags();
      ((SimpleStoreGridAdapter)mGridView.getAdapter()).notifyDataSetChanged();
    }
  }


  @Override
  public void onStop () {
    super.onStop();
    // Now loose the memory of the latest selected brochure
    mLastSelectedPosition = NOTHING_SELECTED;
  }


  @Override
  public Loader<Brochures> onCreateLoader(int id, Bundle args) {
    // The id and args are not used, so every restart builds the same loader. Sector filtering is
    // turned off for this grid.
    BrochuresLoader brochuresLoader = new BrochuresLoader(getActivity(), -1);
    brochuresLoader.setIgnoreSectorFilter(true);
    return brochuresLoader;
  }

  @Override
  public void onLoadFinished(Loader<Brochures> brochuresLoader, Brochures brochures) {
    // A result that arrives after the fragment has been detached is dropped, because the views and
    // activity below need a host.
    if (getActivity() != null) {
      mSwipeRefreshLayout.setRefreshing(false);
      getActivity().setProgressBarIndeterminateVisibility(false);
      getActivity().supportInvalidateOptionsMenu();

      // Positions change with a new list, so any remembered selection is cleared together with the
      // list.
      mPublisherList = new ArrayList<Publisher>();
      mLastSelectedPosition = NOTHING_SELECTED;

      if (brochures != null) {
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyLoadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        // Group the brochures by publisher
        for (int i = 0; i < brochures.size(); i++) {
          // Groups brochures by publisher id in the order each publisher first appears. For
          // example, publisher ids 7, 3, 7 give two Publishers: 7 with two brochures, then 3 with
          // one. Every Publisher is created together with its first brochure, so none is empty.
          if (mPublisherList.size() == 0) {
            Publisher model = new Publisher(getActivity());
            model.addBrochure(brochures.get(i));
            mPublisherList.add(model);
          } else {

            boolean found = false;
            for (int j = 0; j < mPublisherList.size(); j++) {
              if (mPublisherList.get(j).getPublisherId()  == brochures.get(i).getPublisherId()) {
                mPublisherList.get(j).addBrochure(brochures.get(i));
                found = true;
              }
            }

            if (!found) {
              Publisher model = new Publisher(getActivity());
              model.addBrochure(brochures.get(i));
              mPublisherList.add(model);
            }
          }
        }

        // A non-empty result fills the grid. An empty one removes the adapter and shows the empty
        // view.
        if (!brochures.isEmpty()) {
          if (!mUpdateTickerStatus) {
            mGridView.setAdapter(SimpleStoreGridAdapter.createTickerAndLocationCard(getActivity(),
                mPublisherList, this));
          } else {
            ((SimpleStoreGridAdapter) mGridView.getAdapter()).setData(mPublisherList);
            mUpdateTickerStatus = false;
          }
          // Display list elements
          mEmptyView.setVisibility(View.GONE);
        } else {
          mGridView.setAdapter(null);
          // Empty result was returned
          mEmptyView.setVisibility(View.VISIBLE);
        }
      } else {
        // Loading failed

        ConnectivityManager cm =
            (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no active network. Only in that case is the error text
        // swapped for the no-connection message; otherwise the layout's own text stays.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
          ((TextView) mEmptyErrorView.findViewById(R.id.error_text_view))
              .setText(R.string.error_no_connection);
        }

        // Display error view
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mEmptyLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mGridView.setAdapter(null);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<Brochures> brochuresLoader) {
    // Removes the adapter so the grid stops showing data from the loader being reset.
    mGridView.setAdapter(null);
  }

  @Override
  public void onLocationChanged(UserLocation updatedLocation) {
    // A location change reloads the grid through the same path as a manual refresh.
    doReload();
  }

  @Override
  public void onCardClick(int position) {

    // Now remember which brochure was selected for onResume
    mLastSelectedPosition = position;
    FragmentManager childFragmentManager = getChildFragmentManager();
    FragmentTransaction trans = childFragmentManager.beginTransaction();

    // Any existing detail fragment is removed in the same transaction that adds the new one, so
    // the container holds one fragment with this tag.
    if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS) != null) {
      trans.remove(childFragmentManager.findFragmentByTag(FRAGMENT_TAG_STORE_DETAILS));
    }

    // The title comes from the first brochure; get(0) is valid because every Publisher is created
    // with one brochure.
    mSlidingPanelController
        .setPublisherName(mPublisherList.get(position).getBrochures().get(0).getPublisherName());
    SlidingBrochureFragment brochureFragment = SlidingBrochureFragment.newInstance(
        mPublisherList.get(position).getRetailerId(), mSlidingPanelController,
        mPublisherList.get(position).getPublisherName(),
        mPublisherList.get(position).getPublisherType(), mPublisherList.get(position).getBrochures());
    trans.add(R.id.slidingBottomLayout, brochureFragment, FRAGMENT_TAG_STORE_DETAILS);
    mStoreDetailFragment = brochureFragment;
    trans.commit();
  }

  @Override
  public void onCardFavoriteClick (int position, boolean isInTicker) {
    // Retailers are saved as favorites by retailer id with type "RETAILER", and other publishers
    // by name with type "SEARCH". When isInTicker is true the favorite is deleted, otherwise it is
    // added. Adding requires the host activity to implement PrivacyAwareFavoriteHandler.
    if (mPublisherList.get(position).isRetailer()) {

      if (isInTicker) {
        FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
            "Stores",
            String.valueOf(mPublisherList.get(position).getRetailerId()),
            "RETAILER", mPublisherList.get(position).getPublisherName());

      } else {
        ((PrivacyAwareFavoriteHandler) getActivity()).addFavorite(
            "Stores",
            String.valueOf(mPublisherList.get(position).getRetailerId()),
            "RETAILER", mPublisherList.get(position).getPublisherName());
      }
    } else {
      if (isInTicker) {
        FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast(
            "Stores",
            String.valueOf(mPublisherList.get(position).getPublisherName()),
            "SEARCH", mPublisherList.get(position).getPublisherName());
      } else
      // Add search
      {
        ((PrivacyAwareFavoriteHandler) getActivity()).addFavorite(
            "Stores",
            String.valueOf(mPublisherList.get(position).getPublisherName()),
            "SEARCH", mPublisherList.get(position).getPublisherName());
      }
    }
  }


  @Override
  public void onCardLocationClick(int position) {
    Publisher publisher = mPublisherList.get(position);
    // The first brochure decides whether mall details or retailer details open.
    if (publisher.getBrochures().get(0).isMall()) {
      MallDetailFragment.openBrochureMallDetails(getActivity(), publisher.getBrochures().get(0).getMallId());
    } else {
      StoreDetailFragment.openBrochureRetailersDetails(getActivity(), publisher.getBrochures().get(0).getId(),
        publisher.getPublisherName());
    }
  }

  /**
   * Hides the error and empty views before restarting, and does nothing while detached. The
   * loading view is not shown here.
   */
  protected void doReload() {
    if (getActivity() != null) {
      mEmptyErrorView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.GONE);
      getActivity().getSupportLoaderManager().restartLoader("retailers".hashCode(), getArguments(), this);
    }
  }

  @Override
  public boolean dismissPanelIfNecessary() {
    boolean result = false;
    if (mSlidingPanel != null && !mSlidingPanel.isCollapsed()) {
      mSlidingPanel.collapsePane();
      result = true;
    }
    return result;
  }
}
