/*
 * Runs a product search for one query and shows the results in a sticky-header grid through
 * SplitSearchResultsAdapter, which the grid wraps in StickyGridHeadersBaseAdapterWrapper. So the
 * handlers unwrap the adapter to reach the result data. The query comes from the arguments or the
 * saved state and is saved again with the state. reload replaces it and restarts loader 0, and the
 * loader always reads mQuery. Taps on a card open the brochure viewer, add or remove a favorite
 * through FavoriteManager or the host activity, or open store or mall details. A local broadcast
 * received while the fragment is resumed redraws the grid, and every finished load sends two
 * analytics events.
 */
package de.zenrorix.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.adapter.SplitSearchResultsAdapter;
import de.zenrorix.android.behaviour.HeaderTickerButtonListener;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.ProductSearchLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.AnalyticEvent;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.ResultBrochure;
import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.AnalyticsManager;

import java.util.ArrayList;

public class SearchFragment extends Fragment
    implements
        LoaderManager.LoaderCallbacks<ResultBrochures>,
        BrochureCardsGridAdapter.CardButtonListener,
        AdapterView.OnItemClickListener,
        HeaderTickerButtonListener
{
    public  static final String TAG = "SearchFragment";
    /**
     * Key for the query, used both in the arguments and in the saved state.
     */
    public static final String EXTRA_QUERY  = "searchQuery";

	private StickyGridHeadersGridView     mGridView;

	private LinearLayout mLoadingView;
	private LinearLayout mEmptyErrorView;

    /**
     * Adapter created on the first successful load and kept so later loads only swap its data. The
     * grid itself returns the wrapper around it.
     */
    private SplitSearchResultsAdapter mAdapter;

	/**
	 * Current search term. While it is null, onActivityCreated does not start the loader.
	 */
	private String mQuery;


	public static SearchFragment newInstance(String query)
	{
        SearchFragment f = new SearchFragment();

		Bundle args = new Bundle();
        args.putString(EXTRA_QUERY, query);
		f.setArguments(args);

		return f;
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state wins over the arguments, so a query set through reload survives recreation
        // even though the arguments still hold the first one.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_QUERY)) {
            mQuery = savedInstanceState.getString(EXTRA_QUERY);
        } else {
            mQuery = getArguments().getString(EXTRA_QUERY);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // the fragment is paused are not received.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(mMessageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Loader 0 is reused across recreation. Its arguments go unused because onCreateLoader
        // reads mQuery.
        if (mQuery != null) {
            getLoaderManager().initLoader(0, getArguments(), this);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_search, container, false);

		mGridView = (StickyGridHeadersGridView) view.findViewById(R.id.searchResultGridView);
        // With sticky headers off, the headers scroll away with the rows.
        mGridView.setAreHeadersSticky(false);
		mGridView.setOnItemClickListener(this);
        registerForContextMenu(mGridView);

		mEmptyErrorView = (LinearLayout) view.findViewById(R.id.searchResultError);
	    mLoadingView = (LinearLayout) view.findViewById(R.id.searchResultLoadingView);

		return view;
	}

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the current query, which may differ from the arguments after reload.
        outState.putString(EXTRA_QUERY, mQuery);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any returning activity result, whatever its request or result code, refreshes the read
        // flags (passing false) and redraws the grid. The wrapper is cast back to reach the search
        // adapter.
        if (mGridView != null && mGridView.getAdapter() != null) {
            StickyGridHeadersBaseAdapterWrapper adapterWrapper = (StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter();
            ((SplitSearchResultsAdapter) adapterWrapper.getWrappedAdapter()).refreshReadFlags(false);
            ((BaseAdapter)mGridView.getAdapter()).notifyDataSetChanged();
        }
    }


	@Override
	public Loader<ResultBrochures> onCreateLoader(int id, Bundle args) {
		// Called on the first init and on each restart, so the loading view shows for every
		// search. The loader takes mQuery, not the bundle.
		mLoadingView.setVisibility(View.VISIBLE);
		return new ProductSearchLoader(getActivity(), mQuery);
	}

	@Override
	public void onLoadFinished(Loader<ResultBrochures> loader, ResultBrochures data) {

		mLoadingView.setVisibility(View.GONE);

        if (data != null)
        {

            // The first result creates the adapter, with this fragment as both the card and the
            // header listener. Later results go into the same adapter through setData, so the grid
            // keeps its adapter.
            if (mGridView.getAdapter() == null)
            {
                mAdapter = new SplitSearchResultsAdapter(data, getActivity(), this, this, mQuery);
                mGridView.setAdapter(mAdapter);
           }
            else
            {
                mAdapter.setData(mQuery, data);
            }

        }
		else
		{
            // On failure the reload button inside the error view is hidden and the error view is
            // shown. Any results already in the grid stay there.
            mEmptyErrorView.findViewById(R.id.searchResultReloadButton).setVisibility(View.GONE);
			mEmptyErrorView.setVisibility(View.VISIBLE);
		}
		
		// Called after failures too. trackAnalytics only sends events once the grid has an
		// adapter.
		trackAnalytics();
	}

	@Override
	public void onLoaderReset(Loader<ResultBrochures> loader) {
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * Sends two "Search" events in one call: "SearchTerm", labelled with the query, and
	 * "SearchResultsCount", whose value is the grid adapter's item count as a string. For example,
	 * a count of 12 is sent as "12".
	 */
	private void trackAnalytics()
	{
		if (mGridView.getAdapter() != null)
		{

			ArrayList<AnalyticEvent> list = new ArrayList<AnalyticEvent>();

			AnalyticEvent searchTermEvent = new AnalyticEvent();
			searchTermEvent.setCategory("Search");
			searchTermEvent.setAction("SearchTerm");
			searchTermEvent.setLabel(mQuery);

			AnalyticEvent searchResultCount = new AnalyticEvent();
			searchResultCount.setCategory("Search");
			searchResultCount.setAction("SearchResultsCount");
			searchResultCount.setLabel("Count");
			final int count = mGridView.getAdapter().getCount();
			searchResultCount.setValue(String.valueOf(count));

			list.add(searchTermEvent);
			list.add(searchResultCount);

			AnalyticsManager.trackEvent(getActivity(), list);
		}
	}



	/**
	 * The error view is hidden right away. The loader is restarted only while the fragment is
	 * added, because the loader manager belongs to the attached fragment.
	 */
	public void reload(String query)
	{
		mQuery = query;
		mEmptyErrorView.setVisibility(View.GONE);

        if (isAdded())
        {
            getLoaderManager().restartLoader(0, getArguments(), this);
        }
	}

    /**
     * Redraws the grid, then unregisters mTickerResponseReceiver from the activity and clears the
     * field.
     */
    private class SearchTickerCallback extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (mGridView != null && mGridView.getAdapter() != null)
            {
                BaseAdapter adapter = (BaseAdapter) mGridView.getAdapter();
                adapter.notifyDataSetChanged();
            }

            try
            {
                if (getActivity() != null)
                {
                    // Context.unregisterReceiver throws IllegalArgumentException for a receiver
                    // that is not registered, so that case is caught and only logged.
                    getActivity().unregisterReceiver(mTickerResponseReceiver);
                }
            }
            catch(IllegalArgumentException e)
            {
                Log.w(TAG, "Ticker Receiver already unregistered");
            }
            finally
            {
                // The field is cleared whether or not the unregister call succeeded.
                mTickerResponseReceiver = null;
            }
        }
    }

    private BroadcastReceiver mTickerResponseReceiver;

    /**
     * The position indexes the wrapped adapter's data. A true isInTicker removes the favorite
     * through FavoriteManager; false adds it through the host activity, which must implement
     * PrivacyAwareFavoriteHandler or the cast throws. Every branch uses "Stores" as the first
     * argument and the publisher name as the last one.
     */
    @Override
    public void onCardFavoriteClick(int postition, boolean isInTicker)
    {
        StickyGridHeadersBaseAdapterWrapper adapterWrapper = (StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter();
        ResultBrochures resultData = ((SplitSearchResultsAdapter)adapterWrapper.getWrappedAdapter()).getData();
        ResultBrochure result = resultData.get(postition);
        String tickerName = result.getBrochure().getPublisherName();

        // Retailer brochures are keyed by retailer id with the "RETAILER" type.
        if (result.getBrochure().isRetailer())
        {
            if (isInTicker)
            {
                FavoriteManager favoriteManager = FavoriteManager.getInstance(getActivity());
                favoriteManager.deleteFavoriteWithToast(
                        "Stores",
                        String.valueOf(result.getBrochure().getRetailerId()),
                        "RETAILER",
                        tickerName
                );
            }
            else
            {
                ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                        "Stores",
                        String.valueOf(result.getBrochure().getRetailerId()),
                        "RETAILER",
                        tickerName
                );
            }

        }
        else if (result.getBrochure().isMall())
        {
            // Mall brochures are keyed by mall id with the "MALL" type.
            if (isInTicker)
            {
                FavoriteManager favoriteManager = FavoriteManager.getInstance(getActivity());
                favoriteManager.deleteFavoriteWithToast(
                        "Stores",
                        String.valueOf(result.getBrochure().getMallId()),
                        "MALL",
                        tickerName
                );
            }
            else
            {
                ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                        "Stores",
                        String.valueOf(result.getBrochure().getMallId()),
                        "MALL",
                        tickerName
                );
            }
        }
        else
        {
            // Brochures that are neither a retailer nor a mall use the publisher name as the key,
            // with the "SEARCH" type.
            if (isInTicker)
            {
                FavoriteManager favoriteManager = FavoriteManager.getInstance(getActivity());
                favoriteManager.deleteFavoriteWithToast(
                        "Stores",
                        tickerName,
                        "SEARCH",
                        tickerName
                );
            }
            else
            {
                ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                        "Stores",
                        tickerName,
                        "SEARCH",
                        tickerName
                );
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        onBrochureClick(position);
    }

    @Override
    public void onHeaderTickerButtonClick(int position, String tickerKey, boolean inTicker)
    {
        // Header ticker buttons work on the "Search" favorites, with tickerKey used as both the
        // key and the display name. Removal goes through FavoriteManager and adding through the
        // host activity.
        if (inTicker)
        {
            FavoriteManager favoriteManager = FavoriteManager.getInstance(getActivity());
            favoriteManager.deleteFavoriteWithToast(
                    "Search",
                    tickerKey,
                    "SEARCH",
                    tickerKey
            );
        }
        else
        {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast(
                    "Search",
                    tickerKey,
                    "SEARCH",
                    tickerKey
            );
        }
    }

    /**
     * Opens the brochure viewer at the page of the clicked result
     */
    public void onBrochureClick(int position)
    {
        // The viewer opens with the "Search" page type and the current query, at the result's
        // page. A missing result or brochure shows a toast instead.
        StickyGridHeadersBaseAdapterWrapper adapterWrapper = (StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter();
        ResultBrochures resultData = ((SplitSearchResultsAdapter)adapterWrapper.getWrappedAdapter()).getData();
        ResultBrochure result = resultData.get(position);

        if (result != null && result.getBrochure() != null)
        {
            BrochureHelper.initViewer(result.getBrochure().getId(), "Search")
                    .setQuery(mQuery)
                    .setPreviewUrl(result.getBrochure().getBrochurePreviewImage())
                    .setPage(result.getPageNr())
                    .view(getActivity());
        }
        else
        {
            Toast.makeText(getActivity(), R.string.brochure_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCardLocationClick(int position)
    {
        // Malls open the mall details by mall id. Every other brochure opens the store details by
        // brochure id and publisher name. The result and its brochure must not be null here.
        StickyGridHeadersBaseAdapterWrapper adapterWrapper = (StickyGridHeadersBaseAdapterWrapper) mGridView.getAdapter();
        ResultBrochures resultData = ((SplitSearchResultsAdapter)adapterWrapper.getWrappedAdapter()).getData();
        ResultBrochure result = resultData.get(position);
        Brochure brochure  = result.getBrochure();

        if(brochure.isMall())
        {
            MallDetailFragment.openBrochureMallDetails(getActivity(), brochure.getMallId());
        }
        else
        {
            StoreDetailFragment.openBrochureRetailersDetails(getActivity(), brochure.getId(), brochure.getPublisherName());
        }
    }
    /**
     * Created with the fragment and registered only while it is resumed, for the
     * "FavoriteIntentServiceFinished" broadcast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        // refreshes the grid when the favorite intent service has finished
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mGridView != null && mGridView.getAdapter() != null)
            {
                ((BaseAdapter) mGridView.getAdapter()).notifyDataSetChanged();
            }
        }
    };


}
