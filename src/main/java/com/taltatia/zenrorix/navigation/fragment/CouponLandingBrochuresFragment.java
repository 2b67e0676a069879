/*
 * Loads a list of brochures once the fragment's activity exists, shows them as large cards in a
 * grid, and opens the brochure viewer with a shared-element transition when a card is tapped.
 * refresh subscribes to the API off the main thread and delivers results on it, where setData
 * fills the grid or setEmptyState shows the error view. Pending loads live in a composite
 * subscription that onPause cancels and onResume replaces, restarting the load if nothing arrived.
 * The loaded list is kept in a field so a tapped grid position can be mapped back to its brochure.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.RxUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.cards.BrochureExtendedCardView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.velmenix.android.R;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment showing a grid of brochures on the coupon landing page.
 */
public class CouponLandingBrochuresFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Inject
    ApiClient apiClient;

    @Inject
    FavoriteManager favoriteManager;

    @Inject
    BrochureViewStatsSettings brochureViewStatsSettings;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @BindView(R.id.brochureGridView)
    GridView gridView;

    @BindView(R.id.brochureGridErrorView)
    LinearLayout emptyErrorView;

    @BindView(R.id.brochureGridLoadingView)
    LinearLayout loadingView;

    @BindView(R.id.brochureGridEmptyView)
    LinearLayout emptyView;

    /**
     * Holds the running load so onPause can cancel it. onResume may swap this field for a new
     * composite, so code must always read it through the field rather than keep an older
     * reference.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Page type forwarded to the brochure viewer; it is "Offers" unless the arguments carry a
     * "pageType" string.
     */
    private String sourceType;

    /**
     * Last list delivered by the API, null until the first successful load. Click handling indexes
     * into it, and onResume uses null to decide whether to reload.
     */
    private Brochures data;

    /**
     * The arguments bundle is required, because onCreate reads it without a null check; pass at
     * least an empty bundle.
     */
    public static CouponLandingBrochuresFragment newInstance(Bundle args) {
        CouponLandingBrochuresFragment fragment = new CouponLandingBrochuresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because refresh, the click handler and setData all use the
        // injected fields.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        sourceType = getArguments().getString("pageType", "Offers");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brochure_gridview, container, false);
        // Binding here, before onActivityCreated, means the views exist by the time refresh's
        // callbacks touch them.
        ButterKnife.bind(this, view);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load. Its result may arrive after onResume, so onResume reloads only
        // when its composite was replaced.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unsubscribes the composite, and later adds to it would not run, so a fresh one
        // is put in place on resume. If no brochures have arrived yet, the load is started again.
        CompositeSubscription previous = subscriptions;
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
        // Comparing references tells whether a replacement was made. If it was and data is still
        // null, an earlier load was cancelled before it delivered.
        if (subscriptions != previous && data == null) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        // Unsubscribing stops a pending load from updating views after pause. A load cut off this
        // way is restarted in onResume.
        RxUtils.unsubscribeIfNotNull(subscriptions);
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card view is read from the row's tag; a row tagged with anything else fails here
        // with a ClassCastException.
        BrochureExtendedCardView cardView = (BrochureExtendedCardView) view.getTag();
        onBrochureClick(cardView, position);
    }

    public void onBrochureClick(BrochureExtendedCardView cardView, int position) {
        // data is assigned before setData installs the adapter, so any row that can be clicked has
        // a list behind it. A null brochure at that position falls through to the error toast.
        Brochure brochure = data.getBrochure(position);

        if (brochure != null) {
            trackingEventNotifier.notifyEvent(new BrochureTapped(brochure.getId()));

            // The same name goes on the preview image and into the viewer intent so both ends of
            // the transition match; for example, id 42 gives "coupon_brochure_42".
            String transitionName = "coupon_brochure_" + brochure.getId();

            ViewCompat.setTransitionName(cardView.previewImage, transitionName);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(),
                            cardView.previewImage,
                            transitionName);

            // The viewer gets the id, the page count, a flag set only for DYNAMIC brochures, the
            // page type from the arguments, the preview image URL and the transition name.
            Intent intent = new BrochureViewerIntentBuilder()
                    .setBrochureId(brochure.getId())
                    .setPageCount(brochure.getPageCount())
                    .setDynamicBrochure(brochure.getType() == Brochure.Type.DYNAMIC)
                    .setPageType(sourceType)
                    .setPreviewUrl(brochure.getBrochurePreviewImage())
                    .setTransitionName(transitionName)
                    .build(getActivity());

            // Passing the options bundle lets the preview image animate into the viewer where
            // scene transitions are supported.
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else {
            StyledToast.makeText(getActivity(), 2, R.string.brochure_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void refresh() {
        // The request runs on the io scheduler and its callbacks on the main thread, so both
        // branches may touch views. A null result is filtered out, so neither branch runs and the
        // loading view stays visible.
        Subscription subscription =
                apiClient.getBrochures(1, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .filter(brochures -> brochures != null)
                        .subscribe(
                                brochures -> {
                                    // Stored before the grid is filled so that taps on the new
                                    // rows can resolve their brochure.
                                    data = brochures;
                                    setData(brochures);
                                    Hipster.d("Set data");
                                },
                                error -> {
                                    Hipster.e(error, "Error loading brochures");
                                    setEmptyState();
                                });
        // Registered in the composite so that onPause can cancel it before it updates paused
        // views.
        subscriptions.add(subscription);
    }

    /**
     * Used when the request fails. Only the error view stays visible, and removing the adapter
     * clears any grid left from an earlier load.
     */
    private void setEmptyState() {
        emptyErrorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        gridView.setAdapter(null);
    }

    private void setData(Brochures data) {
        emptyErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The empty view is left as it is here. The favorite manager and apptimizeProvider are
        // handed to the adapter along with the brochures.
        gridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), data, null, BrochureSimpleCardView.CardsStyle.LARGE_CARD, null, favoriteManager, apptimizeProvider));
    }
}
