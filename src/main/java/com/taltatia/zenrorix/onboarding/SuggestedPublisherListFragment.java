/*
 * Onboarding page that loads suggested and nearby retailers, shows them in a three-column grid and
 * lets the user favorite some before moving on. Each loader result builds a new adapter; a null or
 * empty result hands control to the host activity through onEmptyPublisherList. The find-deals
 * button acts as the exit gate, enabled and disabled by allowExit and disallowExit according to
 * whether favorites exist. Because the page can finish loading while off screen,
 * setUserVisibleHint replays the gate decision when it becomes visible, and onStop reports the
 * favorited retailer names to analytics.
 */
package com.taltatia.zenrorix.onboarding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.SimpleFavorable;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class SuggestedPublisherListFragment extends Fragment implements LoaderManager.LoaderCallbacks<SuggestedPublishers>,
        CardButtonListener {

    public static final String TAG = "RetailerFavouriteListFragment";

    @Inject GoogleAnalyticsManager mGoogleAnalyticsManager;
    @Inject FavoriteManager mFavoriteManager;
    @Inject ZenrorixApptimizeProvider apptimizeProvider;
    @BindView(R.id.findLocalDealsButton) Button findLocalDealsButton;
    /**
     * The host activity, set in onAttach; setUserVisibleHint also uses it being non-null as the
     * sign that the fragment is attached.
     */
    private TourFragmentContainer mListener;
    private View mEmptyView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;

    private SuggestedPublisherListAdapter mSuggestedListAdapter;
    /**
     * Names of retailers favorited on this page, created on the first click and emptied once
     * reported in onStop.
     */
    private Set<String> mRetailersToTrack;
    private boolean mFireSuggestionSelected;
    /**
     * Latest value from setUserVisibleHint; onLoadFinished uses it to decide whether to change the
     * button now or defer the change.
     */
    private boolean mIsVisible;
    /**
     * Set when a load finished with retailers but no favorite while the page was hidden; consumed
     * on the next visible hint to disable the button.
     */
    private boolean mFireSuggestionEmpty;

    public static SuggestedPublisherListFragment newInstance() {
        return new SuggestedPublisherListFragment();
    }

    @Override
    public void onCardFavoriteClick(int position, boolean isInTicker) {
        // position can be -1 from getAdapterPosition, in which case getItem returns null and the
        // click is ignored.
        SuggestedPublisher retailerItem = (SuggestedPublisher) mSuggestedListAdapter.getItem(position);

        if (retailerItem != null) {

            mFavoriteManager.privacyAwareToggleFavorite("OnBoarding", new SimpleFavorable("RETAILER", retailerItem.getId()), getActivity());

            String retailerName = retailerItem.getName();

            if (mRetailersToTrack == null) {
                mRetailersToTrack = new HashSet<>();
            }

            // isInTicker is the star state before the click: checked means this click removes the
            // favorite, so the name leaves the set; unchecked means it is being added.
            if (isInTicker)
                mRetailersToTrack.remove(retailerName);
            else
                mRetailersToTrack.add(retailerName);

            // Example: favoriting two retailers and unfavoriting one leaves size 1, so the button
            // stays enabled; unfavoriting both leaves 0 and disables it.
            if (mRetailersToTrack.size() > 0) {
                allowExit();
            } else {
                disallowExit();
            }
        }
    }

    @Override
    public void onCardLocationClick(int position) {

    }

    @Override
    public Loader<SuggestedPublishers> onCreateLoader(int id, Bundle args) {
        // Clearing empties the data object the old adapter still shows, so no stale rows remain
        // while the new load runs.
        if (mSuggestedListAdapter != null) {
            mSuggestedListAdapter.clear();
        }
        return new SuggestedPublishersLoader(getActivity());

    }

    @Override
    public void onLoadFinished(Loader<SuggestedPublishers> loader, SuggestedPublishers data) {
        mLoadingView.setVisibility(View.GONE);

        // A result arriving after the view is gone is dropped, since the grid and the button
        // belong to that view.
        if (getView() == null) {
            return;
        }

        if (data != null) {
            // Both lists null means there is nothing to suggest, so the tour is exited instead of
            // showing an empty grid.
            if (data.getSuggestedRetailers() == null && data.getNearRetailers() == null) {
                exitTour();
                return;
            }

            // A fresh adapter per result replaces any earlier one along with its data.
            mSuggestedListAdapter = new SuggestedPublisherListAdapter(getActivity(), data, this);

            mRecyclerView.setAdapter(mSuggestedListAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Lists that exist but are both empty also exit. When items exist and none is a
            // favorite, the button is disabled now if the page is visible, otherwise on the next
            // visible hint.
            if (!isEmpty(data.getSuggestedRetailers()) || !isEmpty(data.getNearRetailers())) {
                if (!data.hasFavorite()) {
                    if (mIsVisible) {
                        disallowExit();
                    } else {
                        mFireSuggestionEmpty = true;
                    }
                }
            } else {
                exitTour();
            }
        } else {
            exitTour();
        }
    }

    @Override
    public void onLoaderReset(Loader<SuggestedPublishers> loader) {

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        mIsVisible = visible;
        // Every time the attached page becomes visible the loader is restarted, which clears the
        // current grid and reloads.
        if (mListener != null && mIsVisible) {
            getLoaderManager().restartLoader(0, null, this);

            // A pending flag from onLoadFinished takes priority: the button is disabled and the
            // flag is cleared.
            if (mFireSuggestionEmpty) {
                disallowExit();
                mFireSuggestionEmpty = false;
            } else {
                // Otherwise an empty list, or one that already has a favorite, enables the button;
                // no adapter yet, or items without any favorite, disables it.
                if (mSuggestedListAdapter != null && (mSuggestedListAdapter.getItemCount() == 0 || mSuggestedListAdapter.getData().hasFavorite())) {
                    allowExit();
                } else {
                    disallowExit();
                }
            }

            if (mFireSuggestionSelected) {
                allowExit();
                mFireSuggestionSelected = false;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must be a TourFragmentContainer; anything else makes attaching fail with a
            // ClassCastException.
            mListener = (TourFragmentContainer) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TourContextFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before onCreateView, which reads apptimizeProvider.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_suggested_publisher_list, container, false);
        // Binds findLocalDealsButton and its click handler; this has to happen before allowExit or
        // disallowExit touch the button.
        ButterKnife.bind(this, result);

        mEmptyView = result.findViewById(R.id.suggestedPublisherListEmptyText);
        mLoadingView = result.findViewById(R.id.suggestedPublisherListLoadingView);
        mRecyclerView = (RecyclerView) result.findViewById(R.id.suggestedPublisherListRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        // TODO: Check if we want dynamic number of columns
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // The divider decoration below is given the same column count of 3, so both values must
        // change together.
        mRecyclerView.setLayoutManager(layoutManager);

        Drawable drawVertical = ContextCompat.getDrawable(getContext(), R.drawable.suggested_brochure_divider);
        Drawable drawHorizontal = ContextCompat.getDrawable(getContext(), R.drawable.suggested_brochure_divider);

        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(drawHorizontal, drawVertical, 3));

        // Any one of these experiment flags being on changes only the button's text, not its
        // behavior.
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()
                || apptimizeProvider.isBottomBarNextButtonAndDirectToBrochureAfterOnboardingEnabled()
                || apptimizeProvider.isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()
                || apptimizeProvider.isNewBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()
                || apptimizeProvider.isNewBrochureViewerNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()) {
            findLocalDealsButton.setText(getString(R.string.onboarding_direct_to_brochure_button_text));
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the list when the favorite service has finished
        IntentFilter filter = new IntentFilter();
        filter.addAction("FavoriteIntentServiceFinished");
        // Registered only between onResume and onPause, matching the unregister call there.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister the broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Sends the count first, then one event per name, then clears the set so a later stop does
        // not report the same names twice; example: 3 names send "3" and then three name events.
        if (mRetailersToTrack != null && mRetailersToTrack.size() > 0) {
            mGoogleAnalyticsManager.trackEvent("Onboarding", "FavoriteRetailerCount", mRetailersToTrack.size() + "", null);

            for (String retailer : mRetailersToTrack) {
                mGoogleAnalyticsManager.trackEvent("Onboarding", "FavoriteRetailerName", retailer, null);
            }

            mRetailersToTrack.clear();
        }
    }

    /**
     * Rebinding every row refreshes the stars and also swaps any progress view left by a click
     * back to its star.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (mSuggestedListAdapter != null) {
                mSuggestedListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Logs the empty-view event and then asks the host to leave this page.
     */
    private void exitTour() {
        // TODO: Fill text view with error message such as pull down to retry or whatever
        trackEmptyView();

        mListener.onEmptyPublisherList();
    }

    private boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty.
        return (collection == null || collection.isEmpty());
    }

    private void trackEmptyView() {
        mGoogleAnalyticsManager.trackEvent("Onboarding", "FavoriteViewIsEmpty", null, null);
    }

    private void allowExit() {
        findLocalDealsButton.setEnabled(true);
    }

    private void disallowExit() {
        findLocalDealsButton.setEnabled(false);
    }

    @OnClick(R.id.findLocalDealsButton) void onFindLocalDealsClick() {
        // The click is passed to the host activity to continue.
        mListener.onFindLocalDealsClicked();
    }

}
