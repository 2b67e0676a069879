/*
 * Shows brochures similar to a given brochure in a grid, either embedded or as a dialog, loading
 * them through a LastPageLoader that the LoaderManager runs under loader id 0. onCreate reads the
 * brochure id and action-bar flag from the arguments set by newInstance, onCreateView wires the
 * grid, refresh and reload controls, and onActivityCreated starts the load. Pull-to-refresh and
 * the reload button restart the same loader. onLoadFinished switches between the grid, empty and
 * error views and rebuilds the adapter only when the result's hash changes. A tapped card is
 * reported to the host activity, which must implement OnFragmentResultListener, and a dialog then
 * dismisses itself.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.velmenix.android.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Dialog fragment to show last page as a dialog.
 */
public class LastPageFragment extends AppCompatDialogFragment implements LoaderManager.LoaderCallbacks<Brochures>, AdapterView.OnItemClickListener {

    private GridView mGridView;
    private View mEmptyView, mEmptyErrorView, mEmptyLoadingView;
    private long mBrochureId;
    private boolean mHasActionBar;
    /**
     * The host activity, cast in onAttach; it receives brochure clicks.
     */
    private OnFragmentResultListener mListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Latest load result; onBrochureClick indexes into it by grid position, so it must match the
     * data the adapter shows.
     */
    private Brochures mBrochures;
    /**
     * Hash of the brochures last bound to the grid. It is reset to 0 on an empty or failed result,
     * so the next non-empty result gets a new adapter unless its own hash happens to be 0.
     */
    private int mPreviousDataHash;

    @Inject
    FavoriteManager mFavoriteManager;

    @Inject
    BrochureViewStatsSettings mBrochureViewStatsSettings;

    /**
     * Packs the brochure id, action-bar flag and publisher name into the arguments bundle so they
     * survive fragment re-creation; onCreate reads back only the first two.
     */
    public static LastPageFragment newInstance(long brochureId, String oldPublisherName, boolean hasActionBar) {
        LastPageFragment f = new LastPageFragment();

        Bundle args = new Bundle();
        args.putLong("brochureId", brochureId);
        args.putBoolean("hasActionBar", hasActionBar);
        args.putString("oldPublisherName", oldPublisherName);
        f.setArguments(args);

        return f;
    }

    public LastPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewHierarchy = inflater.inflate(R.layout.brochure_gridview, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) viewHierarchy.findViewById(R.id.brochureGridPullToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_4, R.color.refresh_3, R.color.refresh_2, R.color.refresh_1);
        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Restarting rather than initializing discards the loader's current result and
                // fetches again with the same arguments.
                getLoaderManager().restartLoader(0, getArguments(), LastPageFragment.this);
            }
        });

        mEmptyErrorView = viewHierarchy.findViewById(R.id.brochureGridErrorView);
        mEmptyView = viewHierarchy.findViewById(R.id.brochureGridEmptyView);
        mEmptyLoadingView = viewHierarchy.findViewById(R.id.brochureGridLoadingView);
        mGridView = (GridView) viewHierarchy.findViewById(R.id.brochureGridView);
        // In dialog mode the grid is fixed to two columns; embedded mode keeps whatever column
        // setting the layout defines.
        if (getShowsDialog()) {
            mGridView.setNumColumns(2);
        }
        mGridView.setOnItemClickListener(this);

        // Attach event listeners.
        View reloadButton = viewHierarchy.findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoaderManager().restartLoader(0, getArguments(), LastPageFragment.this);
            }
        });

        return viewHierarchy;
    }

    @Override
    public Loader<Brochures> onCreateLoader(int i, Bundle bundle) {
        // Called each time the loader is created or restarted, so every refresh shows a loading
        // state first.
        setLoading(true);

        // Create a new Loader for fetching similar brochures.
        return new LastPageLoader(getActivity(), mBrochureId);
    }

    @Override
    public void onLoadFinished(Loader<Brochures> brochuresLoader, Brochures brochures) {
        setLoading(false);
        mBrochures = brochures;

        if (brochures != null) {
            mEmptyErrorView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (brochures.isEmpty()) {
                mPreviousDataHash = 0;
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                // Skips rebuilding when the new result hashes the same as the bound one, e.g. a
                // refresh that returns equal data keeps the current adapter.
                if (mPreviousDataHash != brochures.hashCode()) {
                    boolean isDialog = getShowsDialog();
                    BrochureSimpleCardView.CardsStyle cardsStyle;
                    if (isDialog) {
                        cardsStyle = BrochureSimpleCardView.CardsStyle.DIALOG;
                    } else {
                        cardsStyle = BrochureSimpleCardView.CardsStyle.LARGE_CARD;
                    }
                    BrochureCardsGridAdapter adapter = new BrochureCardsGridAdapter(getActivity(), brochures, null, cardsStyle, null, mFavoriteManager);
                    mGridView.setAdapter(adapter);
                    mPreviousDataHash = brochures.hashCode();
                }
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // A null result counts as a failure: the error view replaces both the grid and the
            // empty view.
            mEmptyErrorView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mPreviousDataHash = 0;
        }
    }

    @Override
    public void onLoaderReset(Loader<Brochures> brochuresLoader) {
        // Only the loading indicators are cleared; the grid keeps its adapter.
        setLoading(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        onBrochureClick(i);
    }

    /**
     * Swallows the IllegalStateException thrown when showing after state was saved, so in that
     * case the dialog does not appear and only a log entry is written.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            /**
             * This can happen when the activity is in onSaveInstanceState and the state of the fragments has been saved.
             * But at least we don't crash.
             */
            Timber.e("The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the host cannot receive brochure clicks, rather than later
            // in onBrochureClick.
            mListener = (OnFragmentResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentResultListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected before anything else uses them; the adapter built in onLoadFinished
        // needs mFavoriteManager.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // Needs the arguments bundle set by newInstance.
        mBrochureId = getArguments().getLong("brochureId");
        mHasActionBar = getArguments().getBoolean("hasActionBar");
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.last_page_similar_offers_title);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is added each time the activity is created and removed in onDestroyView, so
        // it is tied to the view's lifetime.
        ViewTreeObserver observer = mGridView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(mLayoutListener);

        // initLoader reuses an existing loader with id 0 if one survived, delivering its last
        // result instead of loading again.
        getLoaderManager().initLoader(0, getArguments(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The removal method was renamed in API 16; older versions only have the deprecated
        // spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        } else {
            mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Without the action-bar flag the refresh layout keeps its margin and no action bar is
            // measured.
            if (!mHasActionBar) {
                return;
            }
            // With the flag set, assumes the host is an AppCompatActivity with a support action
            // bar; otherwise this throws.
            int actionBarHeight = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            //Check if height of the actionbar is not already set. Otherwise a new layout is requested
            //and this function is called again (infinite loop)
            if (mHasActionBar && layoutParams.topMargin != actionBarHeight) {
                // E.g. an action bar 56 px tall gives the refresh layout a 56 px top margin.
                layoutParams.topMargin = actionBarHeight;
                layoutParams.gravity = 48;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Inform owning Activity about the selected Brochure
     */
    public void onBrochureClick(int position) {
        String sourceType;
        // The source type tells the host where the click came from: SimilarBrochures from the
        // dialog, LastPageDisplay from the embedded grid.
        if (getShowsDialog()) {
            sourceType = "SimilarBrochures";
        } else {
            sourceType = "LastPageDisplay";
        }
        // Position is the grid position from onItemClick, used directly as an index into the last
        // load result.
        mListener.onBrochureClicked(mBrochures.get(position), sourceType);
        // Only the dialog form closes itself after a pick; the embedded form stays open for the
        // host to handle.
        if (getShowsDialog()) {
            dismiss();
        }
    }

    /**
     * When the grid is visible the swipe spinner shows progress, otherwise the separate loading
     * view does; turning loading off hides both.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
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
}
