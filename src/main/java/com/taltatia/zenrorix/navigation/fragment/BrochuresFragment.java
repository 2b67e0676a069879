/*
 * Shows a grid of brochures loaded from the API and opens the brochure viewer when one is tapped.
 * Dependencies are injected in onCreate and views are bound in onCreateView. onActivityCreated
 * starts the first load through refresh, which the pull-to-refresh gesture also calls. Each load
 * subscribes on an io thread, delivers on the main thread and is tracked in mSubscription, which
 * onPause unsubscribes and onResume or onActivityCreated replaces. A result is stored in mData and
 * gets a new grid adapter; an error swaps the list for the error view.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.RxUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.velmenix.android.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Fragment for all kinds of Fragments that contains a list of brochures.
 */
public class BrochuresFragment extends Fragment implements AdapterView.OnItemClickListener {

    ApiClient mApiClient;

    FavoriteManager mFavoriteManager;

    BrochureViewStatsSettings mBrochureViewStatsSettings;

    @BindView(R.id.brochureGridView)
    GridView mGridView;

    @BindView(R.id.brochureGridErrorView)
    LinearLayout mEmptyErrorView;

    @BindView(R.id.brochureGridLoadingView)
    LinearLayout mLoadingView;

    @BindView(R.id.brochureGridEmptyView)
    LinearLayout mEmptyView;

    @BindView(R.id.brochureGridPullToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page type handed to the viewer intent, read in onCreate from the "pageType" argument and
     * defaulting to "Offers" when absent.
     */
    private String mSourceType;

    /**
     * Latest list delivered by refresh; onBrochureClick indexes it by grid position, and it is set
     * in the same onNext that installs the adapter the grid positions come from.
     */
    private Brochures mData;

    /**
     * Replaced in onActivityCreated and onResume once unsubscribed, because a CompositeSubscription
     * that has been unsubscribed also unsubscribes anything added to it later.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * onCreate reads the arguments without a null check, so callers should pass a non-null bundle.
     */
    public static BrochuresFragment newInstance(Bundle args) {
        BrochuresFragment brochuresFragment = new BrochuresFragment();
        brochuresFragment.setArguments(args);
        return brochuresFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before refresh uses mApiClient and before setData passes mFavoriteManager to
        // the adapter.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        mSourceType = getArguments().getString("pageType", "Offers");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.brochure_gridview, container, false);

        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.refresh_4,
                R.color.refresh_3,
                R.color.refresh_2,
                R.color.refresh_1);
        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mGridView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placed before refresh so that the first load is added to a live composite and not
        // cancelled on arrival.
        mSubscription = RxUtils.getNewCompositeSubIfUnsubscribed(mSubscription);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubscription = RxUtils.getNewCompositeSubIfUnsubscribed(mSubscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any load still in flight so its callbacks do not touch the views while paused;
        // the next onResume installs a fresh composite.
        RxUtils.unsubscribeIfNotNull(mSubscription);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onBrochureClick(position);
    }

    /**
     * The position maps straight into mData, the list the current adapter was built from; a null
     * brochure at that position shows an error toast instead of starting the viewer.
     */
    public void onBrochureClick(int position) {
        final Brochure result = mData.getBrochure(position);

        if (result != null) {
            Intent intent = new BrochureViewerIntentBuilder()
                    .setBrochureId(result.getId())
                    .setPageType(mSourceType)
                    .setPreviewUrl(result.getBrochurePreviewImage())
                    .build(getActivity());

            getActivity().startActivity(intent);
        } else {
            StyledToast.makeText(getActivity(), 2, R.string.brochure_error, 0).show();
        }
    }

    private void refresh() {
        // Only setData clears this spinner; the error path hides the whole refresh layout instead.
        mSwipeRefreshLayout.setRefreshing(true);
        // Subscription work runs on an io thread, while the filter and the callbacks run on the
        // main thread because observeOn comes before them. The filter drops null lists, so onNext
        // never sees null, and a stream of only nulls reaches onCompleted without changing any
        // view.
        final Subscription subscription = mApiClient.getBrochures(1, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(new Func1<Brochures, Boolean>() {
                    @Override
                    public Boolean call(final Brochures brochures) {
                        return brochures != null;
                    }
                })
                .subscribe(new Subscriber<Brochures>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Completed loading brochures");
                    }

                    @Override
                    public void onError(Throwable brochureError) {
                        Timber.e(brochureError, "Error loading brochures");
                        setEmptyState();
                    }

                    @Override
                    public void onNext(Brochures brochures) {
                        mData = brochures;
                        setData(brochures);
                        Timber.d("Set data");
                    }
                });

        // Kept in the composite so that onPause can cancel it.
        mSubscription.add(subscription);
    }

    /**
     * Shows only the error view and removes the grid adapter; the refresh layout stays hidden
     * until a later setData makes it visible again.
     */
    private void setEmptyState() {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mGridView.setAdapter(null);
    }

    /**
     * Each call builds a new adapter over data rather than updating the old one, and leaves
     * mEmptyView as it was.
     */
    private void setData(Brochures data) {
        mSwipeRefreshLayout.setRefreshing(false);
        mEmptyErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mGridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), data, null, BrochureSimpleCardView.CardsStyle.LARGE_CARD, null, mFavoriteManager));
    }
}
