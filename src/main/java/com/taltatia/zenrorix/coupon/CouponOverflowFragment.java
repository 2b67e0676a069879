/*
 * Shows saved coupons in a grid inside a sliding-up panel and passes user actions to an injected
 * presenter, which calls back through the CouponView methods to switch between loading, list,
 * empty and opt-out states. onCreate reads the header model from the arguments, injects the
 * presenter, adapter and tracking notifier, and registers with the presenter. onCreateView then
 * binds the views, builds the sliding panel around the inflated layout and attaches the adapter.
 * Tapping a coupon goes through the presenter, and showCouponViewer opens a detail fragment in the
 * panel's bottom area. The edit menu item starts an action mode that keeps the adapter in edit
 * mode until the mode ends.
 */
package com.taltatia.zenrorix.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.ui_common.SlidingPanelFragment;
import com.taltatia.zenrorix.coupon.presenter.AnimationChange;
import com.taltatia.zenrorix.coupon.view.CouponView;
import com.taltatia.zenrorix.coupon.view.SlidingPanelInitializer;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.events.CouponDetailsCard;
import com.taltatia.zenrorix.tracking.events.CouponEdit;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;
import com.taltatia.zenrorix.tracking.events.CouponsOverflowViewCreated;
import com.velmenix.android.R;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The fragment is its own ActionMode.Callback, so it passes itself to startSupportActionMode and
 * receives the mode's lifecycle calls.
 */
public class CouponOverflowFragment extends Fragment implements ActionMode.Callback,
        SlidingPanelFragment, CouponActionListener, CouponView {

    /**
     * Argument key under which getInstance stores the header model and onCreate reads it back.
     */
    private static final String KEY_HEADER = "key_header";

    /**
     * Tag for the viewer fragment in the panel's bottom layout; each new viewer replaces the
     * previous one there.
     */
    public static final String TAG_COUPONVIEWER = "tag_couponviewer";

    @BindView(R.id.couponListLoadingView)
    LinearLayout loadingContainer;

    @BindView(R.id.couponListOptOutView)
    LinearLayout optOutViewContainer;

    /**
     * Bound to the same id that setUpListView looks up again into recyclerView; this field is used
     * only for switching visibility.
     */
    @BindView(android.R.id.list)
    RecyclerView listView;

    @BindView(R.id.couponListEmptyView)
    LinearLayout emptyViewContainer;

    @Inject
    Coupon.Presenter presenter;

    @Inject
    protected CouponsAdapter adapter;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    private CouponHeaderViewModel couponHeaderViewModel;

    /**
     * Kept so that onStop can finish the mode.
     */
    private ActionMode actionMode;

    private SlidingUpPanelLayout slidingPanel;

    /**
     * Comes from the same initializer as slidingPanel; it is handed to each viewer fragment and
     * answers dismissPanelIfNecessary.
     */
    private CouponSlidingPanelController slidingPanelController;
    private RecyclerView recyclerView;

    /**
     * Use this instead of the constructor, because onCreate reads the header from the arguments
     * and handleDeepLink passes the same bundle to the presenter; arguments survive the fragment
     * being recreated.
     */
    public static CouponOverflowFragment getInstance(CouponHeaderViewModel headerViewModel) {
        CouponOverflowFragment couponDisplayFragment = new CouponOverflowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_HEADER, headerViewModel);
        couponDisplayFragment.setArguments(bundle);
        return couponDisplayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by getInstance; a fragment built with the bare constructor has
        // none.
        couponHeaderViewModel = getArguments().getParcelable(KEY_HEADER);
        setHasOptionsMenu(true);
        // Injection has to come before the presenter and adapter calls below, which read the
        // injected fields.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        // savedInstanceState is null on first creation and holds the saved state on recreation.
        presenter.onCreateOverflowCoupons(this, couponHeaderViewModel, savedInstanceState);
        adapter.setPresenter(presenter);
        adapter.setCouponActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, inflatedView);
        initSlidingPanel(inflater, container, inflatedView);
        setUpListView(inflatedView);
        // The event receives the saved state, which is null on a fresh creation.
        trackingEventNotifier.notifyEvent(new CouponsOverflowViewCreated(savedInstanceState));
        // The fragment's root is the panel built by initSlidingPanel from the inflated layout, not
        // the inflated layout itself.
        return slidingPanel;
    }

    /**
     * One initializer instance supplies both the panel and its controller, in that order.
     */
    private void initSlidingPanel(LayoutInflater inflater, ViewGroup container, View inflatedView) {
        SlidingPanelInitializer slidingPanelInitializer = new SlidingPanelInitializer();
        slidingPanel = slidingPanelInitializer.setUpSlidingPanel(inflater, container, inflatedView, getActivity());
        slidingPanelController = slidingPanelInitializer.getController(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed with the same header model every time the fragment returns to
        // the foreground.
        presenter.onResumeOverflowCoupons(couponHeaderViewModel);
    }

    @Override
    public void onPause() {
        // The presenter is paused before the superclass call, the reverse of the order in
        // onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing the mode triggers onDestroyActionMode, which takes the adapter out of edit
        // mode when the screen stops.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coupons_display_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item is consumed here; any other item returns the superclass result.
        boolean result = true;
        if (item.getItemId() == R.id.menu_coupon_edit) {
            showCouponsListEditingMode();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Runs when the mode starts: it puts the adapter into edit mode and shows the done item.
     * Returning true lets the mode start.
     */
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        adapter.setEditMode(true);
        actionMode.getMenuInflater().inflate(R.menu.coupons_actionmode_menu, menu);
        return true;
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False tells the framework that the menu needs no update after creation.
        return false;
    }

    /**
     * Only the done item is handled, and finishing the mode leads to onDestroyActionMode; other
     * items return false and are not consumed.
     */
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean result = false;
        if (menuItem.getItemId() == R.id.menu_coupon_done) {
            actionMode.finish();
            result = true;
        }
        return result;
    }

    /**
     * Runs however the mode ends (the done item, back, or onStop), so edit mode is switched off in
     * every case.
     */
    public void onDestroyActionMode(ActionMode actionMode) {
        adapter.setEditMode(false);
    }


    @Override
    public void onCouponClicked(CouponViewModel coupon) {
        presenter.onCouponClicked(coupon);
    }

    @Override
    public void showCouponViewer(SavedCoupon coupon) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction trans = childFragmentManager.beginTransaction();
        CouponViewerFragment viewerFragment = CouponViewerFragment.newInstance(coupon, slidingPanelController);
        trans.replace(R.id.slidingBottomLayout, viewerFragment, TAG_COUPONVIEWER);
        trans.commit();
        slidingPanel.expandPane();
        trackingEventNotifier.notifyEvent(new CouponDetailsCard(coupon.getPublisherName()));
    }

    @Override
    public void onCouponDeleteClicked(CouponViewModel couponToDelete) {
        // The tracking event is sent right after the presenter call, whatever the presenter then
        // does.
        presenter.onCouponDeletedClicked(couponToDelete);
        trackingEventNotifier.notifyEvent(new CouponRemoved(couponToDelete));
    }


    public void showCouponsListEditingMode() {
        // The host activity must be a BaseFragmentActivity, or the cast fails; the returned mode
        // is stored so onStop can finish it.
        actionMode = ((BaseFragmentActivity) getActivity()).startSupportActionMode(this);
        trackingEventNotifier.notifyEvent(new CouponEdit());
    }

    @Override
    public void showCouponList(List<CouponWrapperViewModel> savedCouponsList) {
        // Full refresh: the adapter is cleared, reloaded and redrawn, and the list is shown before
        // the deep link is handled, so that handling runs against a filled list.
        adapter.clearAdapter();
        adapter.setItems(savedCouponsList);
        adapter.notifyDataSetChanged();
        setCouponListVisibilities();
        handleDeepLink();
    }

    @Override
    public void showUpdatedCouponList(List<CouponWrapperViewModel> savedCouponsList, List<AnimationChange> animationChanges) {
        // Only the first animation change is used, as one removal, so animationChanges must hold
        // at least one entry. For example, if its getChangeIndex1() is 2, the row at position 2
        // animates out, and setItems has already installed the shorter list.
        adapter.setItems(savedCouponsList);
        adapter.notifyItemRemoved(animationChanges.get(0).getChangeIndex1());
        setCouponListVisibilities();
    }

    @Override
    public void showCouponNotAvailableEmptyView() {
        // Only logs; the visible state stays as it was.
        Hipster.i("Not implemented.");
    }

    @Override
    public void showOptoutView() {
        setCouponListOptoutVisibilities();
    }

    @Override
    public void showEmptyList() {
        // The adapter is cleared as well, so old coupons are not left in the hidden list.
        adapter.clearAdapter();
        adapter.notifyDataSetChanged();
        setCouponsEmptyListViewVisibilities();
    }

    @Override
    public void showLoading() {
        setCouponListLoadingVisibilities();
    }

    @Override
    public void showCouponsOverflow(CouponHeaderViewModel header) {
        Hipster.i("Not implemented.");
    }

    @Override
    public Scheduler getUiScheduler() {
        // Main-thread scheduler, so that presenter results observed on it can update views.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void scrollToItem(long couponOrPublisherId) {
        // The adapter turns the id into a position and the list scrolls there smoothly; this uses
        // recyclerView, so onCreateView must have run.
        recyclerView.smoothScrollToPosition(adapter.getPublisherPosition((int) couponOrPublisherId));
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        return slidingPanelController.dismissPanelIfNecessary();
    }

    @Override
    public void handleDeepLink() {
        // Passes the whole arguments bundle, the one that also holds KEY_HEADER, to the presenter.
        presenter.handleDeeplink(getArguments());
    }

    private void setUpListView(View inflatedView) {
        // The same view as the bound listView field.
        recyclerView = (RecyclerView) inflatedView.findViewById(android.R.id.list);
        GridLayoutManager layoutManager = configGridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private GridLayoutManager configGridLayoutManager() {

        // The column count comes from a resource, so it can differ between screen configurations.
        final int columns = getContext().getResources().getInteger(R.integer.grid_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        // With 3 columns, a view-type-0 item returns 3 and fills its row, while the next three
        // items return 1 each and share one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 0 take the whole row
                return adapter.getItemViewType(position) == 0 ? columns : 1;
            }
        });
        return layoutManager;
    }

    @Override
    public void finish() {
        // Ends the whole host activity, not just this fragment.
        getActivity().finish();
    }


    /**
     * Each of the four visibility helpers shows exactly one of the loading, list, empty and
     * opt-out containers and hides the other three, so the states never overlap.
     */
    private void setCouponListOptoutVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.VISIBLE);
    }


    private void setCouponListLoadingVisibilities() {
        loadingContainer.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.GONE);
    }

    /**
     * Protected, unlike the other three helpers, so subclasses can call or override it.
     */
    protected void setCouponListVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.GONE);
    }

    private void setCouponsEmptyListViewVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        optOutViewContainer.setVisibility(View.GONE);
    }
}
