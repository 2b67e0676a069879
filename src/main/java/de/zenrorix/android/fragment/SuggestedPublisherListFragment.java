/*
 * Lists suggested publishers from SuggestedPublishersLoader as a tour page, where tapping a row
 * adds that publisher to the ticker or removes it. Each tap updates favorites and a set of the
 * retailer names chosen on this page. The load result and those choices decide whether the host,
 * through TourContextualFragmentListener, gets allowExit or disallowExit. If the loader finishes
 * while the page is hidden, the decision is kept in two flags and sent once setUserVisibleHint
 * reports the page visible. While resumed, a local broadcast from the favorite service redraws the
 * list, and on stop the chosen names are sent to analytics.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.SuggestedPublisherListAdapter;
import de.zenrorix.android.behaviour.CardButtonListener;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.listener.TourContextualFragmentListener;
import de.zenrorix.android.loader.SuggestedPublishersLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Retailer;
import de.zenrorix.android.models.SuggestedPublisher;
import de.zenrorix.android.models.SuggestedPublishers;
import de.zenrorix.android.utils.AnalyticsManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SuggestedPublisherListFragment extends ListFragment implements
    LoaderManager.LoaderCallbacks<SuggestedPublishers>, CardButtonListener {

  public static final String TAG = "RetailerFavouriteListFragment";
  private View mEmptyView;

  public static SuggestedPublisherListFragment newInstance() {
    return new SuggestedPublisherListFragment();
  }

  private TourContextualFragmentListener mListener;
  private View mLoadingView;
  private SuggestedPublisherListAdapter mSuggestedListAdapter;
  /**
   * Last value passed to setUserVisibleHint; it decides whether a load result goes to the listener
   * at once or is deferred in the flags below.
   */
  private boolean mIsVisible;
  /**
   * Set when a load result that allows exit arrives while the page is hidden; applied and cleared
   * on the next visible hint.
   */
  private boolean mFireSuggestionSelected;
  /**
   * Set when a load result that requires a choice arrives while the page is hidden; it makes the
   * next visible hint call disallowExit.
   */
  private boolean mFireSuggestionEmpty;
  //we track how well our suggestion improve the ticker use so we keep track what retailer the user selected
  private Set<String> mRetailersToTrack;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity must implement the listener, so a mismatch fails at attach time instead
      // of at the first callback.
      mListener = (TourContextualFragmentListener)activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement TourContextFragmentListener");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_suggested_publisher_list, container, false);
    mEmptyView = v.findViewById(R.id.suggestedPublisherListEmptyText);
    mLoadingView = v.findViewById(R.id.suggestedPublisherListLoadingView);
    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered only between onResume and onPause, so favorite updates that arrive while the
    // fragment is paused do not redraw the list.
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(mMessageReceiver,
                          new IntentFilter("FavoriteIntentServiceFinished"));
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Sends one count event and then one event per distinct name, so two chosen retailers produce
    // three events. The set is then cleared so that a later stop does not report them again.
    if (mRetailersToTrack != null && mRetailersToTrack.size() > 0) {
      AnalyticsManager.trackEvent(getActivity(),
                                  "Walkthrough",
                                  "TickerRetailerCount",
                                  "" + mRetailersToTrack.size(), null);
      for (String retailerName : mRetailersToTrack) {
        AnalyticsManager.trackEvent(getActivity(), "Walkthrough",
                                    "TickerRetailerName",
                                    retailerName, null);
      }
      mRetailersToTrack.clear();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initLoader reuses an existing loader with id 0 across configuration changes and calls
    // onCreateLoader only when there is none.
    getLoaderManager().initLoader(0, null, this);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);

    // The item is cast to Retailer here and to SuggestedPublisher in onCardTickerClick, so the
    // adapter's items must be both.
    boolean isInTicker = ((Retailer) l.getAdapter().getItem(position)).isInTicker(getActivity());

    //Loading
    v.findViewById(R.id.listSuggestedPublisherItemAddButton).setVisibility(View.GONE);
    // Hides the row's add button and shows its progress indicator while the favorite change is
    // running.
    v.findViewById(R.id.listSuggestedPublisherItemProgress).setVisibility(View.VISIBLE);
    onCardTickerClick(position, isInTicker);
  }

  @Override
  public Loader<SuggestedPublishers> onCreateLoader(int id, Bundle args) {
    // The loading view shown here is hidden again in onLoadFinished.
    mLoadingView.setVisibility(View.VISIBLE);
    return new SuggestedPublishersLoader(getActivity());
  }

  @Override
  public void onLoadFinished(Loader<SuggestedPublishers> loader, SuggestedPublishers suggestedPublishers) {
    mLoadingView.setVisibility(View.GONE);
    // The empty view is attached only after a load completes, so the empty text does not appear
    // while loading.
    getListView().setEmptyView(mEmptyView);
    if (getView() == null) {
      return;
    }

    if (suggestedPublishers != null) {

      // When both lists are null there is nothing to suggest, so exit is allowed (or deferred) and
      // no adapter is set, which leaves the list empty.
      if (suggestedPublishers.getSuggestedRetailers() == null && suggestedPublishers.getNearRetailers() == null) {
        if (mIsVisible) {
          //we need to let the user go further if he wants so
          mListener.allowExit();
        } else {
          mFireSuggestionSelected = true;
        }
      } else {
        // An existing adapter is reused as it is, without the new result; the new result is used
        // only for the checks below.
        if (getListAdapter() == null) {
          mSuggestedListAdapter = new SuggestedPublisherListAdapter(getActivity(), suggestedPublishers, this);
          setListAdapter(mSuggestedListAdapter);
        } else {
          mSuggestedListAdapter = (SuggestedPublisherListAdapter) getListAdapter();
        }

        // Exit is allowed when both lists are null or empty, or when hasTicker returns true;
        // otherwise the user must pick first. For example, three suggestions with hasTicker false
        // lead to disallowExit.
        if ((isEmpty(suggestedPublishers.getSuggestedRetailers())
             && isEmpty(suggestedPublishers.getNearRetailers())) || suggestedPublishers.hasTicker(getActivity())) {

          if (mIsVisible) {
            //we need to let the user go further if he wants so
            mListener.allowExit();
          } else {
            mFireSuggestionSelected = true;
          }

        } else {

          if (mIsVisible) {
            mListener.disallowExit();
          } else {
            mFireSuggestionEmpty = true;
          }
        }
      }
    } else {
      if (mIsVisible) {
        //we need to let the user go further  if he wishes so, so he can change mind even if we failed to load suggestions
        mListener.allowExit();
      } else {
        mFireSuggestionSelected = true;
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<SuggestedPublishers> loader) {
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // setUserVisibleHint can run before onAttach, while mListener is still null; in that case only
    // mIsVisible is stored.
    if (mListener != null) {
      mListener.onVisibilityChanged(isVisibleToUser);
    }
    mIsVisible = isVisibleToUser;
    if (mIsVisible && mListener != null) {
      // A deferred "must choose" result takes priority over the adapter check. Otherwise the
      // current adapter decides: an empty list or hasTicker true allows exit, while no adapter or
      // any other data disallows it.
      if (mFireSuggestionEmpty) {
        mListener.disallowExit();
        mFireSuggestionEmpty = false;
      } else {
        if (mSuggestedListAdapter != null
            && (mSuggestedListAdapter.isEmpty() || mSuggestedListAdapter.getData().hasTicker(getActivity()))) {
          mListener.allowExit();
        } else {
          mListener.disallowExit();
        }
      }
      // A deferred "may leave" result is applied last, so it overrides whatever the branch above
      // sent.
      if (mFireSuggestionSelected) {
        mListener.allowExit();
        mFireSuggestionSelected = false;
      }
    }
  }

  @Override
  public void onCardTickerClick(int position, boolean isInTicker) {

    // Reads the item from the adapter built in onLoadFinished, whose id is sent as text with the
    // type RETAILER and the context OnBoarding.
    SuggestedPublisher retailer = (SuggestedPublisher) mSuggestedListAdapter
        .getItem(position);
    String tickerName = retailer.getName();

    // Removal goes through FavoriteManager, while adding goes through the host activity, which
    // must implement PrivacyAwareFavoriteHandler or the cast throws.
    if (isInTicker) {
      FavoriteManager.getInstance(getActivity())
          .deleteFavoriteWithToast("OnBoarding",
                                   String.valueOf(retailer.getId()), "RETAILER", tickerName);
    } else {
      ((PrivacyAwareFavoriteHandler) getActivity())
          .addFavoriteWithToast("OnBoarding",
                                String.valueOf(retailer.getId()),
                                "RETAILER", tickerName
          );
    }

    // Created lazily on the first tap.
    if (mRetailersToTrack == null) {
      mRetailersToTrack = new HashSet<String>();
    }

    // The set follows the taps, so a name added and then removed is left out, and onStop reports
    // only net additions.
    if (isInTicker) {
      mRetailersToTrack.remove(tickerName);
    } else {
      mRetailersToTrack.add(tickerName);
    }

    // Exit depends only on the names chosen on this page. Adding one retailer allows exit, and
    // removing it again disallows exit, even if other ticker entries exist.
    if (mRetailersToTrack.size() > 0) {
      mListener.allowExit();
    } else {
      mListener.disallowExit();
    }
  }

  @Override
  public void onCardLocationClick(int position) {
    //compatibility
  }


  /**
   * Treats null the same as an empty collection.
   */
  private static boolean isEmpty(Collection<? extends Object> collection) {
    return collection == null || collection.isEmpty();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  //Refreshes the list when the favorite service has finished adding or removing a ticker entry

  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Redraws only when an adapter exists, which means only after a load that returned at least
      // one list.
      if (getListAdapter() != null) {
        ((SuggestedPublisherListAdapter) getListAdapter()).notifyDataSetChanged();
        getListView().invalidateViews();
      }
    }
  };
}
