/*
 * Adapts the shared location-picker fragment for the onboarding tour. It uses an onboarding
 * layout, hides the parent's list and map, and turns search intents from the host activity into
 * location searches. The host must implement both TourContextualFragmentListener and Container.
 * The fragment casts to both in onAttach, subscribes to the host's search-intent stream in onStart
 * and unsubscribes in onStop.
 */
package com.taltatia.zenrorix.onboarding;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.zenrorix.navigation.location.UserLocationFragment;
import com.velmenix.android.R;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TourUserLocationFragment extends UserLocationFragment {

    private TourContextualFragmentListener mContextualFragmentListener;

    private Subscription mSearchLocationSubscription;

    private Container mContainer;
    private Observer<Intent> mLocationSearchObserver;

    public static TourUserLocationFragment newInstance() {
        // Each instance gets a fresh Bundle with showTitle on and the cancelableDialog and
        // dismissOnChange flags off.
        TourUserLocationFragment result = new TourUserLocationFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", true);

        bundle.putBoolean("cancelableDialog", false);
        bundle.putBoolean("dismissOnChange", false);
        result.setArguments(bundle);

        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails fast in onAttach, with a clearer message, when the host activity lacks either
            // interface.
            mContextualFragmentListener = (TourContextualFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TourContextualFragmentListener");
        }
        try {
            mContainer = (Container) activity;
            // Search intents arrive either as ACTION_SEARCH with a typed query or as ACTION_VIEW
            // with a chosen suggestion's data string and extra data key. Other actions, completion
            // and errors are ignored.
            mLocationSearchObserver = new Observer<Intent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Intent intent) {
                    String intentAction = intent.getAction();
                    if (Intent.ACTION_SEARCH.equals(intentAction)) {
                        String query = intent.getStringExtra(SearchManager.QUERY);
                        handleActionSearch(query);
                    } else if (Intent.ACTION_VIEW.equals(intentAction)) {
                        String locationName = intent.getDataString();
                        String queryResult = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
                        handleActionView(locationName, queryResult);
                    }
                }
            };
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement this class's Container interface");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing only while started means intents from the host are handled only between
        // onStart and onStop.
        mSearchLocationSubscription = mContainer.getLocationSearchObservable().subscribe(mLocationSearchObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on onStart having run first, since the subscription is created there.
        mSearchLocationSubscription.unsubscribe();
    }

    @Override
    protected SearchableInfo getSearchableInfo() {
        // Reads the searchable configuration declared for the host activity's own component;
        // SearchManager returns null if that activity declares none.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        ComponentName searchableComponentName = new ComponentName(getActivity(), getActivity().getClass());
        return searchManager.getSearchableInfo(searchableComponentName);
    }

    @Override
    protected View inflateRootLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_location_onboarding, container, false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can be called before onAttach, while the listener is still null, so
        // the hint has no effect then.
        if (mContextualFragmentListener != null) {
            if (isVisibleToUser) {
                // Exit is blocked while this page is shown, and the tour button is re-enabled once
                // the page is left.
                mContextualFragmentListener.disallowExit();
            } else {
                mContextualFragmentListener.enableTourButton();
            }
        }
    }

    @Override
    protected void initListView() {
        super.initListView();
        // Only the header, list and separator are hidden, and the separator is also made
        // transparent.
        mListHeaderText.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mListSeparator.setVisibility(View.GONE);
        mListSeparator.setBackgroundColor(getResources().getColor(com.taltatia.common.R.color.transparent));

    }

    /**
     * These empty overrides turn off the parent's hiding of the location view when empty and its
     * map setup.
     */
    @Override
    protected void hideLocationViewIfEmpty() {
    }

    @Override
    protected void initMapView(Bundle savedInstanceState, boolean isUserLocationInitialized) {
    }

    @Override
    protected void updateUserLocationUi() {
        super.updateUserLocationUi();
    }

    public interface Container {
        Observable<Intent> getLocationSearchObservable();
    }

}
