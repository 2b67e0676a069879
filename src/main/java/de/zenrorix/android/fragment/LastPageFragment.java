/*
 * Shows a grid of brochures for one brochure id, either embedded or as a dialog, and passes a
 * tapped brochure to the host activity. A LastPageLoader fetches the data. Pull-to-refresh and the
 * reload button both restart that loader with the same id. Each result switches between the error,
 * empty and grid views, and setLoading chooses between the refresh spinner and the loading view. A
 * global layout listener keeps the grid below the activity's action bar. It is registered in
 * onActivityCreated, once the view exists, and removed in onDestroyView.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.listener.OnFragmentResultListener;
import de.zenrorix.android.loader.LastPageLoader;
import de.zenrorix.android.models.Brochures;

public class LastPageFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Brochures>, AdapterView.OnItemClickListener {

    private static final String TAG = "LastPageGridFragment";
    private GridView mGridView;
    private View mEmptyView;
    private View mEmptyErrorView;
    private View mEmptyLoadingView;
    private Brochures mBrochures;
    private OnFragmentResultListener mListener;
    private int mBrochureId;
    /**
     * Hash of the data last bound to the grid adapter. Zero means nothing is bound, so the next
     * non-empty result always creates a new adapter.
     */
    private int mPreviousDataHash;
    private boolean mHasActionBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Values go into the arguments Bundle rather than fields, so the framework can restore them
     * when it recreates the fragment. onCreate reads them back.
     */
    public static LastPageFragment newInstance(int brochureId, String oldPublisherName, boolean hasActionBar) {
        LastPageFragment f = new LastPageFragment();

        Bundle args = new Bundle();
        args.putInt("brochureId", brochureId);
        args.putBoolean("hasActionBar", hasActionBar);
        args.putString("oldPublisherName", oldPublisherName);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that the parent-Activity implements the OnFragmentResultListener
        try {
            // The host activity must implement the listener, because onBrochureClick calls it
            // without a null check. The rethrown exception names the activity that failed the
            // cast.
            mListener = (OnFragmentResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentResultListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrochureId = getArguments().getInt("brochureId");
        mHasActionBar = getArguments().getBoolean("hasActionBar");
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gridview, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.brochureGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.candy_apple,
                R.color.cherry,
                R.color.dusty_red,
                R.color.pepto
        );
        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This uses loader id 0, the same id as initLoader, so it replaces the running
                // loader. onCreateLoader then runs again and calls setLoading(true), which shows
                // the refresh spinner.
                getLoaderManager().restartLoader(0, getArguments(), LastPageFragment.this);
            }
        });


        mEmptyErrorView = view.findViewById(R.id.brochureGridErrorView);
        mEmptyView = view.findViewById(R.id.brochureGridEmptyView);
        mEmptyLoadingView = view.findViewById(R.id.brochureGridLoadingView);
        mGridView = (GridView) view.findViewById(R.id.brochureGridView);

        // In dialog mode the grid is fixed at two columns. Otherwise the column count comes from
        // the layout.
        if (getShowsDialog()) {
            mGridView.setNumColumns(2);
        }
        mGridView.setOnItemClickListener(this);
        // A newly inflated GridView has no adapter. Clearing the hash forces the next result to
        // bind one, even if that result equals the data shown before the view was destroyed.
        mPreviousDataHash = 0;
        view.findViewById(R.id.reload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoaderManager().restartLoader(0, getArguments(), LastPageFragment.this);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewTreeObserver observer = mGridView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(mLayoutListener);
        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(0, getArguments(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The method was renamed at API level 16. Older devices need the deprecated name.
        if (Build.VERSION.SDK_INT >= 16) {
            mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        } else {
            mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        }
    }

    // Keeps the content below the action bar by matching its height as top margin
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Without an action bar the margin is never touched, so the layout keeps its own
            // positioning.
            if (!mHasActionBar) {
                return;
            }

            if (getActivity().getActionBar() == null) {
                return;
            }
            int actionBarHeight = getActivity().getActionBar().getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();

            // setLayoutParams requests another layout pass, which fires this listener again. The
            // inequality check stops that from looping. For example, with a 56px bar the margin is
            // set once, and the next call sees 56 == 56 and does nothing.
            if (mHasActionBar && layoutParams.topMargin != actionBarHeight) {
                layoutParams.topMargin = actionBarHeight;
                layoutParams.gravity = Gravity.TOP;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public Loader<Brochures> onCreateLoader(int id, Bundle args) {
        // The loader is built from mBrochureId, which comes from the arguments, not from the args
        // parameter.
        setLoading(true);
        return new LastPageLoader(getActivity(), mBrochureId);
    }

    @Override
    public void onLoadFinished(Loader<Brochures> loader, Brochures data) {
        // There are three outcomes. Null means a failed load and shows the error view. Empty data
        // shows the empty view. Any other data fills the grid.
        setLoading(false);
        mBrochures = data;
        if (data != null) {
            mEmptyErrorView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (data.isEmpty()) {
                mPreviousDataHash = 0;
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                // If the reload returns data with the same hashCode as the bound data, the
                // existing adapter stays. This avoids rebuilding the grid and losing its scroll
                // position on every refresh.
                if (mPreviousDataHash != data.hashCode()) {
                    boolean isDialog = getShowsDialog();
                    BrochureCardsGridAdapter.CardsStyle style = isDialog ? BrochureCardsGridAdapter.CardsStyle.DIALOG : BrochureCardsGridAdapter.CardsStyle.LARGE_CARD;
                    BrochureCardsGridAdapter adapter = new BrochureCardsGridAdapter(getActivity(), data, null, style, null);
                    mGridView.setAdapter(adapter);
                    mPreviousDataHash = data.hashCode();
                }
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // The error view replaces the grid, and its reload button restarts the loader.
            mEmptyErrorView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            // Clearing the hash makes the next successful load rebind the grid, even with data
            // equal to what was shown before the error.
            mPreviousDataHash = 0;
        }
    }

    @Override
    public void onLoaderReset(Loader<Brochures> loader) {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        if (loading) {
            // When the grid is visible, for example during a refresh, only the swipe spinner
            // shows. When an error has hidden the grid, the separate loading view appears instead.
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mEmptyLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            // Both indicators are cleared, whichever one setLoading(true) showed.
            mEmptyLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.action_more_offers);
        return dialog;
    }

    /**
     * The position indexes mBrochures, the same data handed to the current adapter. The source
     * label records which mode the tap came from.
     */
    public void onBrochureClick(int position) {
        String sourceType;
        if (getShowsDialog()) {
            sourceType = "SimilarBrochures";
        } else {
            sourceType = "LastPageDisplay";
        }
        mListener.onBrochureClicked(mBrochures.get(position), sourceType);

        if (getShowsDialog()) {
            // Only the dialog closes itself after a tap. The embedded grid stays on screen.
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        onBrochureClick(position);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The super call commits a fragment transaction. It throws IllegalStateException if that
        // happens after the activity saved its state. The exception is only logged, so the dialog
        // is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ise) {
            Log.e(TAG, "The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }
}
