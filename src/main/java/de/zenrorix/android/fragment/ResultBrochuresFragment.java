/*
 * Loads a brochure result set with a loader and shows it as large cards in a grid with
 * pull-to-refresh. The arguments bundle supplies the "param" string for the loader and the
 * "pageType" passed to the viewer. Loader 0 starts in onActivityCreated and restarts on every
 * pull. onLoadFinished then shows exactly one of the error, empty or grid states and stores the
 * result in mData for later clicks. A hash of the last shown result keeps the adapter and subtitle
 * from being rebuilt when a reload brings back an equal result.
 */
package de.zenrorix.android.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.BrochuresPairLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.StatefulNotificationGenerator;

public class ResultBrochuresFragment
        extends Fragment
        implements
        LoaderManager.LoaderCallbacks<ResultBrochures>,
        AdapterView.OnItemClickListener
{

	private static final String TAG = "ResultBrochuresFragment";

	private LinearLayout mEmptyErrorView;
	private LinearLayout mEmptyView;
	private LinearLayout mLoadingView;
	private GridView     mGridView;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	private boolean mIsInTicker;
	/**
	 * Hash of the result currently in the grid. Zero means nothing is shown, so the next result is
	 * always applied.
	 */
	private int mPreviousDataHash;
	/**
	 * Latest delivered result, or null after a failed load. Clicks look brochures up in it by grid
	 * position.
	 */
	private ResultBrochures mData;

    /**
     * Read from the arguments and passed to the viewer as the page type.
     */
    private String mPageType;

	/**
	 * The bundle should hold "param" for the loader. It may also hold "pageType".
	 */
	public static ResultBrochuresFragment newInstance(Bundle args)
	{
		ResultBrochuresFragment f = new ResultBrochuresFragment();
		f.setArguments(args);
		return f;
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (getArguments() != null)
		{
			// Loader 0 is reused if it already exists, for example after a configuration change,
			// and its last result is delivered again. Without arguments nothing is ever loaded.
			getLoaderManager().initLoader(0, getArguments(), this);
            mPageType = getArguments().getString("pageType");
		}

		// Only on a fresh start, not on recreation, the pending notification is cleared and the
		// favorites are updated.
		if (savedInstanceState == null)
		{
			StatefulNotificationGenerator notificationGenerator = StatefulNotificationGenerator.getInstance(getActivity().getApplicationContext());
			notificationGenerator.clearNotification();
			
			FavoriteManager.getInstance(getActivity()).update(true);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{

		final View view = inflater.inflate(R.layout.gridview, container, false);


		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.brochureGridPullToRefresh);
		mSwipeRefreshLayout.setColorScheme(R.color.candy_apple, R.color.cherry, R.color.dusty_red, R.color.pepto);
		mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
		// A pull restarts loader 0 with the same arguments, which discards the old loader and runs
		// a new load. The indicator is switched off in onLoadFinished or onLoaderReset.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				getLoaderManager().restartLoader(0, getArguments(), ResultBrochuresFragment.this);

			}
		});


		mGridView = (GridView) view.findViewById(R.id.brochureGridView);
		mGridView.setOnItemClickListener(this);
        registerForContextMenu(mGridView);
		
		mEmptyErrorView = (LinearLayout) view.findViewById(R.id.brochureGridErrorView);
		mEmptyView = (LinearLayout) view.findViewById(R.id.brochureGridEmptyView);
		mLoadingView = (LinearLayout) view.findViewById(R.id.brochureGridLoadingView);
		// A new view has an empty grid, so the hash is reset to make the next delivery fill it
		// even if the data has not changed.
		mPreviousDataHash = 0;
		return view;
	}

	
	@Override
	public Loader<ResultBrochures> onCreateLoader(final int id, final Bundle args)
	{
		// Gets the fragment's arguments through initLoader or restartLoader and reads the "param"
		// string from them.
		return new BrochuresPairLoader(getActivity(), args.getString("param"));
	}

	@Override
	public void onLoadFinished(final Loader<ResultBrochures> loader, final ResultBrochures data)
	{

		mData = data;
		// The indicator stops for both success and failure.
		mSwipeRefreshLayout.setRefreshing(false);
		
		if (data != null)
		{

			mEmptyErrorView.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);

			// The grid and subtitle are rebuilt only when the hash differs from the last applied
			// one. A refresh whose result hashes the same leaves the screen as it is.
			if (mPreviousDataHash != data.hashCode())
			{
				final int size = data.size();
				if (size != 0)
				{
					// A new adapter is created for each changed result. The subtitle uses size
					// both to pick the plural form and as its number; with 3 results, for example,
					// the form for 3 is chosen and filled with 3.
					mGridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), data, null,
							BrochureCardsGridAdapter.CardsStyle.LARGE_CARD, null));
					final ActionBar actionBar = getActivity().getActionBar();

					actionBar.setSubtitle(
						getResources().getQuantityString(R.plurals.new_offers, size, size)
					);

					mEmptyView.setVisibility(View.GONE);
				}
				else
				{
					((TextView) mEmptyView.findViewById(R.id.empty_title)).setText(R.string.search_result_title);
					((TextView) mEmptyView.findViewById(R.id.empty_subtitle)).setText(R.string.search_result_subtitle);
					// The empty view gets the search-result title and subtitle before it is shown.
					mEmptyView.setVisibility(View.VISIBLE);
				}
				mPreviousDataHash = data.hashCode();
			}
		}
		else
		{
			// A null result is treated as a failed load: only the error view stays visible, the
			// grid is emptied, and the hash is reset so the next successful load is always
			// applied.
			mEmptyErrorView.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.GONE);
			mGridView.setAdapter(null);
			mPreviousDataHash = 0;
		}
			
	}

	/**
	 * Stops the refresh indicator
	 */
	@Override
	public void onLoaderReset(final Loader<ResultBrochures> productSearchResultsLoader)
	{
		// No data is touched here; the views keep their current state.
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		onBrochureClick(position);
	}

	/**
	 * The position indexes mData. The brochure there supplies the id and preview image, and the
	 * entry at the same position supplies the start page. A missing brochure shows a toast
	 * instead. mData must have been set by a load first.
	 */
	public void onBrochureClick(int position)
	{
		final Brochure result = mData.getBrochure(position);

		if (result != null)
		{
            BrochureHelper.initViewer(result.getId(), mPageType)
                    .setPreviewUrl(result.getBrochurePreviewImage())
                    .setPage(mData.get(position).getPageNr())
                    .view(getActivity());
		}
		else
		{
			Toast.makeText(getActivity(), R.string.brochure_error, Toast.LENGTH_SHORT).show();
		}
	}
}
