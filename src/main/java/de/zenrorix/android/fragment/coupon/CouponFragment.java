/*
 * Lists the user's saved coupons from CouponProvider in a ListFragment, with a sliding bottom
 * panel that shows one coupon in detail. The list layout is wrapped at runtime in a
 * SlidingUpPanelLayout whose second child hosts CouponViewerFragment, added through the child
 * fragment manager when a coupon is tapped, while CouponSlidingPanelController follows the panel's
 * slides. Rows come from a CursorLoader started in onActivityCreated and parsed into
 * CouponListBaseAdapter, and setViewVisibility switches between list, loading, empty and opt-out
 * views. The opt-out setting is checked on every load and resume, and onPause records it so that
 * opting back in starts a fresh load.
 */
package de.zenrorix.android.fragment.coupon;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.CouponListBaseAdapter;
import de.zenrorix.android.behaviour.SlidingPanelFragment;
import de.zenrorix.android.controller.CouponSlidingPanelController;
import de.zenrorix.android.fragment.GenericEmptyFragment;
import de.zenrorix.android.manager.CouponManager;
import de.zenrorix.android.models.SavedCoupon;
import de.zenrorix.android.provider.CouponProvider;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CouponFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor>, CouponListBaseAdapter.CouponActionListener, ActionMode.Callback, View.OnClickListener, SlidingPanelFragment {
    private static final String TAG = "FavouriteListFragment";
    public static final String TAG_COUPONVIEWER = "tag_couponviewer";
    private CouponListBaseAdapter mAdapter;
    /**
     * Opt-out state as it was at the last onPause; onResume compares it with the current setting
     * to notice the user opting back in while away.
     */
    private boolean mOptedOutOnPause;
    private SlidingUpPanelLayout mSlidingPanel;
    private CouponSlidingPanelController mSlidingPanelController;

    public static String sNameOfTickerToSwitch = null;

    public static CouponFragment getInstance() {
        return new CouponFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recheck for expired coupons
        CouponManager.getInstance().clearExpiredCoupons(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        inflatedView.findViewById(R.id.couponListEditButton).setOnClickListener(this);


        // The inflated list becomes the first child of a panel built in code, which makes it the
        // main content; the second child, fragment_sliding_bottom, is the part that slides up.
        mSlidingPanel = new SlidingUpPanelLayout(getActivity());
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSlidingPanel.setLayoutParams(rootLayoutParams);
        inflatedView.setLayoutParams(new ViewGroup.LayoutParams(rootLayoutParams));

        mSlidingPanel.addView(inflatedView);
        View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom,
                container, false);
        mSlidingPanel.addView(bottomFragmentContainer);

        // The controller gets the child fragment manager, the same one onCouponClicked uses to
        // place CouponViewerFragment in the panel.
        mSlidingPanelController = new CouponSlidingPanelController(mSlidingPanel, getActivity(), getChildFragmentManager());

        // configure the SlidingUpPanelLayout
        mSlidingPanel.setPanelHeight(0);
        // With the zero panel height set above, nothing of the bottom part shows while collapsed,
        // so the panel only appears once onCouponClicked expands it.
        mSlidingPanel.setIsTransparent(true);
        mSlidingPanel.setCoveredFadeColor(getResources().getColor(R.color.transparent));
        mSlidingPanel.setFitsSystemWindows(false);
        mSlidingPanel.setEnableDragViewTouchEvents(true);
        mSlidingPanel.setPanelSlideListener(mSlidingPanelController);
        mSlidingPanel.setSlidingEnabled(true);

        return mSlidingPanel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here because it needs the activity and must exist before
        // startLoading, whose loader callback writes rows into it.
        mAdapter = new CouponListBaseAdapter(getActivity(), this);
        setListAdapter(mAdapter);

        startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Three cases: opted out shows the opt-out view; opted in now but opted out at the last
        // pause restarts loading; otherwise the view follows whether the adapter holds rows.
        if (Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
            setViewVisibility(CouponViewState.OPTOUT);
        } else if (!Settings.getInstance(getActivity()).isOptedOut(getActivity()) && mOptedOutOnPause) {
            startLoading();
        } else {
            if (getListView().getAdapter().isEmpty()) {
                setViewVisibility(CouponViewState.EMPTY);
            } else {
                setViewVisibility(CouponViewState.LIST);
            }
        }
    }

    @Override
    public void onPause() {
        mOptedOutOnPause = Settings.getInstance(getActivity()).isOptedOut(getActivity());
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the support Fragment's private mChildFragmentManager field by reflection after
        // detach, so this instance holds no child manager until one is created again. If that
        // field name does not exist in the support library in use, detaching throws a
        // RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The menu item and the edit button both start the same action mode, with this fragment as
        // its callback.
        if (item.getItemId() == R.id.menu_coupon_edit) {
            getActivity().startActionMode(this);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // initLoader only calls this when loader 0 does not exist yet, so a reused loader skips
        // the loading view; otherwise onLoadFinished replaces it.
        setViewVisibility(CouponViewState.LOADING);
        // Queries the provider's base URI with the extra path segment "ALL" and no projection,
        // selection, arguments or sort order, leaving all of them to CouponProvider.
        return new CursorLoader(
                getActivity(),
                CouponProvider.getBaseUri().buildUpon().appendPath("ALL").build(),
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Opt-out wins over any data the loader delivers, so a loader started before opting out
        // never shows rows.
        if (Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
            setViewVisibility(CouponViewState.OPTOUT);
        } else if (cursor != null && cursor.getCount() == 0) {
            //if this cursor is empty, the content frame is given a GenericEmptyFragment for empty lists
            mAdapter.clearAdapter();
            mAdapter.notifyDataSetChanged();
            // Zero rows do not use this fragment's empty view: the whole homeContentFrame in the
            // parent fragment manager is replaced with the coupon empty fragment.
            // commitAllowingStateLoss lets this run even after the activity state was saved, but
            // then the replacement is not kept on restore.
            getFragmentManager().beginTransaction().replace(R.id.homeContentFrame, GenericEmptyFragment.newCouponEmptyFragmentInstance(), "tag_emptylist").commitAllowingStateLoss();

        } else if (cursor != null) {
            // A non-empty cursor is parsed into the adapter, the list is made visible and only
            // then is the adapter notified.
            mAdapter.parseCursor(cursor);
            setViewVisibility(CouponViewState.LIST);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null cursor falls back to this fragment's own empty view, not the frame
            // replacement used for zero rows.
            mAdapter.clearAdapter();
            mAdapter.notifyDataSetChanged();
            setViewVisibility(CouponViewState.EMPTY);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start; the adapter stays in edit mode until
        // onDestroyActionMode turns it off.
        mAdapter.setEditMode(true);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // false here and in onActionItemClicked: the mode's menu is never updated and no action
        // item is handled.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        mAdapter.setEditMode(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.couponListEditButton) {
            getActivity().startActionMode(this);
            AnalyticsManager.trackEvent(getActivity(), "Coupons", "CouponEdit", null, null);
        }
    }

    @Override
    public void onCouponClicked(SavedCoupon coupon) {
        // Any viewer already in the panel is removed in the same transaction before the new one is
        // added, so only one fragment carries TAG_COUPONVIEWER at a time.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();

        if (fragmentManager.findFragmentByTag(TAG_COUPONVIEWER) != null) {
            trans.remove(fragmentManager.findFragmentByTag(TAG_COUPONVIEWER));
        }

        CouponViewerFragment viewerFragment = CouponViewerFragment.newInstance(coupon, mSlidingPanelController);
        trans.add(R.id.slidingBottomLayout, viewerFragment, TAG_COUPONVIEWER);
        trans.commit();

        // commit() runs asynchronously, so the panel may start expanding before the new viewer is
        // attached.
        mSlidingPanel.expandPane();

        AnalyticsManager.trackEvent(getActivity(), "Coupons", "CouponDetailsCard", coupon.getPublisherName(), null);
    }

    @Override
    public void onCouponLongClicked(SavedCoupon coupon) {

    }

    @Override
    public void onCouponDeletedClicked(SavedCoupon coupon) {
        // Deletion goes through CouponManager with a one-element id list, followed by an analytics
        // event and an adapter notification.
        ArrayList<Long> couponsIdToDelete = new ArrayList<Long>();
        couponsIdToDelete.add(Long.valueOf(coupon.getId()));
        CouponManager.getInstance().deleteCoupons(getActivity(), couponsIdToDelete);
        AnalyticsManager.trackEvent(getActivity(), "Coupons", "CouponRemoved", null, null);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dismissPanelIfNecessary() {
        // The controller holds the panel state, so its answer is returned unchanged.
        return mSlidingPanelController.dismissPanelIfNecessary();
    }

    private void startLoading() {
        // Loader id 0 is the only loader here; initLoader reuses an existing loader 0 and its last
        // result instead of querying again. Opted-out users get the opt-out view and no loader.
        if (!Settings.getInstance(getActivity()).isOptedOut(getActivity())) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            setViewVisibility(CouponViewState.OPTOUT);
        }
    }

    /**
     * Each state shows exactly one of the four views in fragment_coupon_list and hides the other
     * three.
     */
    private enum CouponViewState {
        LIST, LOADING, EMPTY, OPTOUT
    }

    private void setViewVisibility(CouponViewState viewState) {
        // getView() returns the SlidingUpPanelLayout root, which contains the inflated list
        // layout, so findViewById reaches its children. It must only be called after onCreateView,
        // since a null view would throw here.
        View view = getView();

        switch (viewState) {
            case LIST:
                view.findViewById(R.id.couponListLoadingView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListContainerLayout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.couponListEmptyView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListOptOutView).setVisibility(View.GONE);

                break;
            case LOADING:
                view.findViewById(R.id.couponListLoadingView).setVisibility(View.VISIBLE);
                view.findViewById(R.id.couponListContainerLayout).setVisibility(View.GONE);
                view.findViewById(R.id.couponListEmptyView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListOptOutView).setVisibility(View.GONE);

                break;
            case EMPTY:
                view.findViewById(R.id.couponListLoadingView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListContainerLayout).setVisibility(View.GONE);
                view.findViewById(R.id.couponListEmptyView).setVisibility(View.VISIBLE);
                view.findViewById(R.id.couponListOptOutView).setVisibility(View.GONE);
                break;
            case OPTOUT:
                view.findViewById(R.id.couponListLoadingView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListContainerLayout).setVisibility(View.GONE);
                view.findViewById(R.id.couponListEmptyView).setVisibility(View.GONE);
                view.findViewById(R.id.couponListOptOutView).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
