/*
 * Shows saved coupons in a grid and switches among loading, list, opt-out and empty-suggestion
 * layouts. In onCreate the fragment is injected and passes itself to the presenter as its
 * CouponView, so the presenter drives the screen through the show methods here. Taps from the
 * adapter come back through CouponActionListener and are forwarded to the presenter. The
 * editingCouponsEnabled flag, set by the show methods, controls the edit menu item; choosing that
 * item starts an action mode that keeps the adapter in edit mode until the mode ends. A single
 * coupon's viewer is placed in a sliding bottom panel.
 */
package com.taltatia.zenrorix.coupon.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.ui_common.SlidingPanelFragment;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponActionListener;
import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity;
import com.taltatia.zenrorix.coupon.CouponSlidingPanelController;
import com.taltatia.zenrorix.coupon.CouponViewModel;
import com.taltatia.zenrorix.coupon.CouponViewerFragment;
import com.taltatia.zenrorix.coupon.CouponWrapperViewModel;
import com.taltatia.zenrorix.coupon.CouponsAdapter;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.presenter.AnimationChange;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.tracking.events.CouponDetailsCard;
import com.taltatia.zenrorix.tracking.events.CouponEdit;
import com.taltatia.zenrorix.tracking.events.CouponRemoved;
import com.velmenix.android.R;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class CouponFragment extends Fragment implements ActionMode.Callback,
                                                        SlidingPanelFragment,
                                                        CouponActionListener,
                                                        CouponView {

    /**
     * Tag given to the viewer fragment in showCouponViewer; each new viewer replaces the previous
     * one in the same container.
     */
    public static final String TAG_COUPONVIEWER = "tag_couponviewer";
    public static final String KEY_COUPON_ACTION = "couponAction";
    public static final String KEY_ID = "couponOrRetailerId";

    /**
     * Set in onCreateView; the methods that use it assume the view has already been created.
     */
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Comes from the same initializer as slidingPanel; it is passed to each viewer fragment and
     * used by dismissPanelIfNecessary.
     */
    private CouponSlidingPanelController slidingPanelController;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @Inject
    protected CouponsAdapter adapter;

    @Inject
    Coupon.Presenter presenter;

    /**
     * Set by showCouponsListEditingMode and null until editing has been started once.
     */
    private ActionMode actionMode;
    /**
     * Starts false; showCouponList sets it to true, and both empty views set it back to false.
     * showUpdatedCouponList leaves it unchanged.
     */
    private boolean editingCouponsEnabled;

    @BindView(R.id.couponListLoadingView)
    LinearLayout loadingContainer;
    @BindView(android.R.id.list)
    RecyclerView listView;
    @BindView(R.id.couponListEmptyView)
    LinearLayout emptyViewContainer;
    @BindView(R.id.couponListOptOutView)
    LinearLayout optOutViewContainer;
    @BindView(R.id.emptyContentSuggestions)
    FrameLayout emptyContentSuggestions;

    /**
     * Looked up from the same android.R.id.list view that listView is bound to; it holds the
     * layout manager and the adapter, and is used for scrolling.
     */
    private RecyclerView recyclerView;

    //*********************************************************
    // Initialization
    //*********************************************************

    public static CouponFragment newInstance(Bundle bundle) {
        // The bundle is stored as arguments so that it survives recreation and reaches
        // handleDeepLink through getArguments.
        CouponFragment couponFragment = new CouponFragment();
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
        // Must come first: presenter and adapter stay null until this line fills them.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        presenter.onCreateGroupedCoupons(this, savedInstanceState);
        // The adapter reports taps back to this fragment, which forwards them to the presenter.
        adapter.setPresenter(presenter);
        adapter.setCouponActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // Fills the @BindView fields. They are null before this, which is why several show methods
        // check getView first.
        ButterKnife.bind(this, inflatedView);
        SlidingPanelInitializer slidingPanelInitializer = new SlidingPanelInitializer();
        // This panel, rather than inflatedView, is what the method returns as the fragment's root
        // view.
        slidingPanel = slidingPanelInitializer.setUpSlidingPanel(inflater, container, inflatedView, getActivity());
        slidingPanelController = slidingPanelInitializer.getController(getActivity());
        setUpListView(inflatedView);

        return slidingPanel;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResumeGroupedCoupons();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the framework's pause step, which is the reverse of the
        // order used in onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // When the menu is hidden, for example on a page that is not current in a
        // FragmentPagerAdapter, any edit session ends and onDestroyActionMode takes the adapter
        // out of edit mode.
        if(!visible && actionMode != null) {
            actionMode.finish();
        }
    }

    //*********************************************************
    // Menu handling
    //*********************************************************

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coupons_display_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The invalidateOptionsMenu calls in the show methods make this run again, so the item
        // follows editingCouponsEnabled.
        menu.findItem(R.id.menu_coupon_edit).setVisible(editingCouponsEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if(item.getItemId() == R.id.menu_coupon_edit) {
            showCouponsListEditingMode();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Edit mode is switched on here and off in onDestroyActionMode, so it lasts as long as the
        // action mode, however that mode ends.
        adapter.setEditMode(true);
        actionMode.getMenuInflater().inflate(R.menu.coupons_actionmode_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean handled;
        if(menuItem.getItemId() == R.id.menu_coupon_done) {
            // Ending the mode triggers onDestroyActionMode, which turns edit mode off.
            actionMode.finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        adapter.setEditMode(false);
    }

    //*********************************************************
    // User interaction
    //*********************************************************

    @Override
    public void onCouponClicked(CouponViewModel coupon) {
        presenter.onCouponClicked(coupon);
    }

    //*********************************************************
    // CouponView
    //*********************************************************

    @Override
    public void showCouponViewer(SavedCoupon coupon) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction trans = childFragmentManager.beginTransaction();
        // A new viewer is built on every call and gets the panel controller.
        CouponViewerFragment viewerFragment = CouponViewerFragment.newInstance(coupon, slidingPanelController);
        trans.replace(R.id.slidingBottomLayout, viewerFragment, TAG_COUPONVIEWER);
        trans.commit();
        // commit only schedules the transaction, so the pane can start expanding before the viewer
        // is attached.
        slidingPanel.expandPane();
        trackingEventNotifier.notifyEvent(new CouponDetailsCard(coupon.getPublisherName()));
    }

    @Override
    public void onCouponDeleteClicked(CouponViewModel coupon) {
        // The presenter is told first, and the removal is then tracked with the whole view model.
        presenter.onCouponDeletedClicked(coupon);
        trackingEventNotifier.notifyEvent(new CouponRemoved(coupon));
    }

    public void showCouponsListEditingMode() {
        // The host activity must be a BaseFragmentActivity; any other host throws
        // ClassCastException here.
        actionMode = ((BaseFragmentActivity)getActivity()).startSupportActionMode(this);
        trackingEventNotifier.notifyEvent(new CouponEdit());
    }

    @Override
    public void showCouponList(List<CouponWrapperViewModel> savedCouponsList) {
        editingCouponsEnabled = true;
        // Rebuilds the menu so that onPrepareOptionsMenu shows the edit item that was just
        // enabled.
        getActivity().invalidateOptionsMenu();
        adapter.setItems(savedCouponsList);
        adapter.notifyDataSetChanged();
        setCouponListVisibilities();
        // Deep-link arguments go to the presenter after every full list display, not only the
        // first.
        handleDeepLink();
    }

    @Override
    public void showUpdatedCouponList(final List<CouponWrapperViewModel> savedCouponsList, List<AnimationChange> animationChanges) {
        // Items are replaced before any notification, so the adapter already reports the new
        // contents when RecyclerView queries it.
        adapter.setItems(savedCouponsList);
        setCouponListVisibilities();
        // An empty change list means a full refresh with no item animations.
        if(animationChanges.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            resolveAnimationChanges(animationChanges);
        }
    }

    private void resolveAnimationChanges(List<AnimationChange> animationChanges) {
        // Changes are sent in list order, and RecyclerView reads each index against the state the
        // previous change left. For example, REMOVE at 2 followed by INSERT at 2 takes out the
        // third row and puts a new one in its place.
        for (int i = 0; i < animationChanges.size(); i++) {
            AnimationChange animationChange = animationChanges.get(i);
            switch (animationChange.getChangeType()) {
                case CHANGE:
                    adapter.notifyItemChanged(animationChange.getChangeIndex1());
                    break;
                case REMOVE:
                    adapter.notifyItemRemoved(animationChange.getChangeIndex1());
                    break;
                case MOVE:
                    adapter.notifyItemMoved(animationChange.getChangeIndex1(), animationChange.getChangeIndex2());
                    break;
                case INSERT:
                    adapter.notifyItemInserted(animationChange.getChangeIndex1());
                    break;
            }
        }
    }

    @Override
    public void showCouponNotAvailableEmptyView() {
        // Any edit session ends before the list is replaced.
        if(actionMode != null) {
            actionMode.finish();
        }

        editingCouponsEnabled = false;
        getActivity().invalidateOptionsMenu();
        // commitAllowingStateLoss allows the swap even after the activity has saved its state,
        // where commit would throw.
        getChildFragmentManager().beginTransaction()
                                 .replace(R.id.emptyContentSuggestions,
                                          GenericEmptyFragment.newCouponEmptyFragmentInstance(),
                                          "tag_emptylist")
                                 .commitAllowingStateLoss();

        setRecommendCouponsViewVisibilities();
    }

    @Override
    public void showOptoutView() {
        // The bound views exist only while the fragment has a view, so the call does nothing
        // before onCreateView.
        if(null != getView()) {
            setCouponListOptoutVisibilities();
        }
    }

    @Override
    public void showEmptyList() {
        // The adapter is cleared and notified even without a view; the suggestion fragment and the
        // visibilities are applied only when a view exists.
        adapter.clearAdapter();
        adapter.notifyDataSetChanged();
        editingCouponsEnabled = false;
        getActivity().invalidateOptionsMenu();
        if(null != getView()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.emptyContentSuggestions,
                            GenericEmptyFragment.newCouponEmptyFragmentInstance(),
                            "tag_emptylist")
                    .commitAllowingStateLoss();

            setRecommendCouponsViewVisibilities();
        }
    }

    @Override
    public void showLoading() {
        if(null != getView()) {
            setCouponListLoadingVisibilities();
        }
    }

    @Override
    public void showCouponsOverflow(CouponHeaderViewModel header) {
        startActivity(CouponOverflowActivity.newIntent(getActivity(), header));
    }

    @Override
    public Scheduler getUiScheduler() {
        // Gives the presenter the Android main thread, where views may be changed.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void scrollToItem(final long couponOrPublisherId) {
        // The id is cast to int before the adapter maps it to a position; the list then scrolls
        // there with animation.
        recyclerView.smoothScrollToPosition(adapter.getPublisherPosition((int) couponOrPublisherId));
    }

    @Override
    public void finish() {
        FragmentActivity fragmentActivity = getActivity();
        // getActivity returns null once the fragment is detached, so the call is skipped in that
        // case.
        if(fragmentActivity != null) {
            fragmentActivity.finish();
        }
    }

    //*********************************************************
    // SlidingPanelFragment
    //*********************************************************

    @Override
    public boolean dismissPanelIfNecessary() {
        // The controller is created in onCreateView, so calling this earlier throws
        // NullPointerException.
        return slidingPanelController.dismissPanelIfNecessary();
    }

    @Override
    public void handleDeepLink() {
        // These are the arguments set through newInstance; they are null if none were set.
        presenter.handleDeeplink(getArguments());
    }

    //*********************************************************
    // LayoutHandling
    //*********************************************************


    private void setUpListView(View inflatedView) {
        recyclerView = (RecyclerView) inflatedView.findViewById(android.R.id.list);
        GridLayoutManager layoutManager = configGridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private GridLayoutManager configGridLayoutManager() {
        // The column count is read from resources, so it can differ by device configuration.
        final int columns = getContext().getResources().getInteger(R.integer.grid_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        // With 2 columns, an item of type 0 spans 2, so a row holds either one full-width item or
        // up to two other items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 0 take the whole row, all others a single column
                return adapter.getItemViewType(position) == 0 ? columns : 1;
            }
        });
        return layoutManager;
    }

    /**
     * Each of these four methods shows exactly one of the five containers and hides the other
     * four, so a new container must be added to all four.
     */
    private void setCouponListOptoutVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.VISIBLE);
        emptyContentSuggestions.setVisibility(View.GONE);
    }

    private void setCouponListLoadingVisibilities() {
        loadingContainer.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.GONE);
        emptyContentSuggestions.setVisibility(View.GONE);
    }

    /**
     * Unlike the other three methods, this one is protected, so a subclass can call or override
     * it.
     */
    protected void setCouponListVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.GONE);
        emptyContentSuggestions.setVisibility(View.GONE);
    }

    private void setRecommendCouponsViewVisibilities() {
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);
        optOutViewContainer.setVisibility(View.GONE);
        emptyContentSuggestions.setVisibility(View.VISIBLE);
    }
}
