/*
 * Lists stores and opens a store's details when one is tapped. onCreate reads the arguments to
 * choose what to load: a search query, a brochure, retailer or publisher id (type codes 0, 1, 2),
 * or a prebuilt store group that needs no loading. onCreateLoader builds a StoresLoader from
 * mQuery, mType and mId, and onLoadFinished fills the adapter. An empty result triggers one retry
 * as type 3, and reload switches the fragment to query mode.
 */
package de.zenrorix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.StoresAdapter;
import de.zenrorix.android.loader.StoresLoader;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.Store;

import java.util.ArrayList;
import java.util.List;

public class StoresFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<ShoppingLocations> {

  @SuppressWarnings("unused")
  private static final String TAG = "StoresFragment";

  private static final String QUERY = "query";
  private static final String ID = "id";
  private static final String TYPE = "type";
  private String mQuery;
  private int mId;
  private int mType;
  private List<Store> mStores;
  private StoresAdapter mAdapter;

  private LinearLayout mEmptyErrorView;
  private LinearLayout mEmptyView;
  private LinearLayout mEmptyLoadingView;
  /**
   * Set when reload starts a query and cleared when a load returns stores.
   */
  private boolean directLoadAttempRunning = false;


  public static final String EXTRA_STORE_GROUP = "storeGroup";

  /**
   * Only the type-3 loader reads this; while it is empty, a non-empty type-3 result is still shown
   * as the empty view.
   */
  private String mCommaSeperatedPublisherIds = "";

  public static StoresFragment newInstance(String query) {

    StoresFragment f = new StoresFragment();
    Bundle args = new Bundle();
    args.putString(QUERY, query);
    f.setArguments(args);
    return f;
  }

  /**
   * The caller chooses the key, but onCreate only recognizes "brochureId", "retailerId" and
   * "publisherId".
   */
  public static StoresFragment newInstance(String extraType, int id) {
    StoresFragment f = new StoresFragment();
    Bundle args = new Bundle();
    args.putInt(extraType, id);
    f.setArguments(args);
    return f;
  }

  public static StoresFragment newInstance(Bundle args) {
    StoresFragment f = new StoresFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();

    if (args != null) {
      // Keys are checked in this order, so a query wins over any id. A store group sets no type,
      // and no arguments at all gives type 4.
      if (args.containsKey(QUERY)) {
        mQuery = args.getString(QUERY);
      } else if (args.containsKey("brochureId")) {
        mType = 0;
        mId = args.getInt("brochureId");
      } else if (args.containsKey("retailerId")) {
        mType = 1;
        mId = args.getInt("retailerId");
      } else if (args.containsKey(EXTRA_STORE_GROUP)) {
        mStores = (ArrayList<Store>) getArguments().getSerializable(EXTRA_STORE_GROUP);
      } else if (args.containsKey("publisherId")) {
        mType = 2;
        mId = args.getInt("publisherId");
      }
    } else {
      mType = 4;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.activity_retailer_search, null);

    mEmptyErrorView = (LinearLayout) view.findViewById(R.id.empty_error);
    mEmptyView = (LinearLayout) view.findViewById(R.id.emptyView);
    mEmptyLoadingView = (LinearLayout) view.findViewById(R.id.loadingView);
    return view;
  }


  /**
   * mType is set to 4, but the non-null mQuery is what makes onCreateLoader build a query loader.
   * If the fragment is not added, only the state changes, and the query is used once
   * onActivityCreated starts the loader.
   */
  public void reload(String query) {

    directLoadAttempRunning = true;
    mQuery = query;
    mType = 4;
    if (isAdded()) {
      getLoaderManager().restartLoader(0, getArguments(), this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mAdapter = new StoresAdapter(getActivity(), mStores);

    setListAdapter(mAdapter);

    // Only load when no store group was passed in
    if (mStores == null) {
      // initLoader reuses an existing loader with id 0, for example after a configuration change.
      getLoaderManager().initLoader(0, null, this);
    }
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    Store selectedStore = (Store) l.getAdapter().getItem(position);

    StoreDetailFragment.openStoreDetails(getActivity(), selectedStore.getId());
  }

  @Override
  public Loader<ShoppingLocations> onCreateLoader(int id, Bundle args) {
    // Type 3 loads by the publisher id list. Otherwise a query takes priority over type and id.
    if (mType != 3) {
      if (mQuery != null) {
        return new StoresLoader(getActivity(), mQuery);
      } else {
        return new StoresLoader(getActivity(), mType, mId);
      }
    } else {
      return new StoresLoader(getActivity(), mType, mCommaSeperatedPublisherIds);
    }
  }

  @Override
  public void onLoadFinished(Loader<ShoppingLocations> loader, ShoppingLocations data) {
    // A non-empty result fills the adapter, an empty one retries as type 3, and a null one shows
    // an error, or the empty view if the load was already the type-3 retry.
    if (data != null) {
      if (!data.isEmpty()) {
        mStores = data.getStores();
        if (mType == 3 && mCommaSeperatedPublisherIds.length() == 0) {
          mAdapter.setStores(null);
          mEmptyErrorView.setVisibility(View.GONE);
          mEmptyLoadingView.setVisibility(View.GONE);
          mEmptyView.setVisibility(View.VISIBLE);
        } else {
          mAdapter.setStores(data);
        }
        directLoadAttempRunning = false;
      } else if (mType == 3) {
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        // An empty result retries as type 3 and shows the loading view. If that load also comes
        // back empty, the empty view is shown instead of another retry.
        mType = 3;
        getLoaderManager().restartLoader(0, getArguments(), this);
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      // A failed type-3 retry shows the empty view rather than the error view.
      if (mType == 3) {
        mEmptyErrorView.setVisibility(View.GONE);
        mEmptyLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<ShoppingLocations> loader) {
  }
}
