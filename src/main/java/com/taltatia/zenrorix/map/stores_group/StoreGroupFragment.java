package com.taltatia.zenrorix.map.stores_group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltatia.common.views.ObservableListView;
import com.taltatia.zenrorix.map.ShoppingLocationsGroup;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.map.controller.StoresSlidingPanelController;
import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;

/**
 * Shows a list of stores from one group inside a sliding panel, and opens the details of a store
 * when its row is tapped.
 */
public class StoreGroupFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * @see StoresSlidingPanelController
     */
    private StoresSlidingPanelController mSlidingPanel;

    /**
     * Set from outside, it has the data used to populate the list
     */
    private ShoppingLocationsGroup mStores;
    /**
     * Toggling only happens for the header view and only when a panel controller was supplied.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.storeGroupHeaderLayout && mSlidingPanel != null) {
                mSlidingPanel.toggleSlidingPanel();
            }
        }
    };

    /**
     * @param shoppingLocationsGroup The stores to be used in the list
     * @param swappingCallback  @see StoresSlidingPanelController
     * @return An instance of this Fragment
     */
    public static StoreGroupFragment newInstance(ShoppingLocationsGroup shoppingLocationsGroup, StoresSlidingPanelController swappingCallback) {

        // Both values live in plain fields, not in arguments, so they are lost if the system
        // recreates this fragment; onActivityCreated then removes it.
        StoreGroupFragment f = new StoreGroupFragment();
        f.mSlidingPanel = swappingCallback;
        f.mStores = shoppingLocationsGroup;

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_group, container, false);

        ObservableListView observableListView = (ObservableListView)view.findViewById(R.id.storeGroupScrollView);

        // Without a panel controller the list still shows, but it has no scroll callbacks, no
        // draggable layout and no header click handling.
        if (mSlidingPanel != null) {
            View contentView = view.findViewById(R.id.storeGroupDraggableView);

            observableListView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());

            // Both open and close tracking events are switched on each time the view is created.
            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(observableListView);

            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.storeGroupHeaderLayout, R.id.storeGroupDraggableView);
            // The controller may return no listener, in which case the draggable view is left
            // alone.
            if (globalLayoutListenerForDraggableView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListenerForDraggableView);
            }

            View headerView = view.findViewById(R.id.storeGroupHeaderLayout);
            headerView.setOnClickListener(mClickListener);
            // The header height is reported again on every global layout, so the panel follows
            // later size changes.
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(HeaderLayoutListener.getInstance(headerView, mSlidingPanel));
        }

        // The adapter accepts a null group and then shows an empty list.
        StoresSimpleListAdapter storeGroupAdapter = new StoresSimpleListAdapter(getActivity(), mStores);
        observableListView.setAdapter(storeGroupAdapter);
        observableListView.setOnItemClickListener(this);

        // The title and address are only filled when a group is present; otherwise the layout's
        // defaults stay.
        if (mStores != null) {
            TextView countTv = (TextView)view.findViewById(R.id.storeGroupTitle);
            countTv.setText(getString(R.string.markerNumberStores, mStores.size()));

            TextView addressTv = (TextView)view.findViewById(R.id.storeGroupAddress);
            addressTv.setText(mStores.getGroupAddress());
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated without its group and panel controller, it would show an empty list that the
        // panel ignores; the next marker tap opens a new one.
        if (mStores == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Swaps the details fragment with the store details fragment
     * @param parent @see AdapterView.OnItemClickListener
     * @param view @see AdapterView.OnItemClickListener
     * @param position @see AdapterView.OnItemClickListener
     * @param id @see AdapterView.OnItemClickListener
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only Store entries open details; other ShoppingLocation types in the group are ignored
        // on click.
        if(mSlidingPanel != null && mStores.get(position) instanceof Store) {
            mSlidingPanel.swapToStoreDetails((Store) mStores.get(position));
        }
    }

    /**
     * Reports the measured header height to the panel controller after each layout pass.
     */
    private static class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View mHeaderView;
        /**
         * This field is static, so creating a new listener changes the controller seen by every
         * existing listener as well.
         */
        private static SlidingPanelController sSlidingPanelCallback;

        public static HeaderLayoutListener getInstance(View header, SlidingPanelController callback) {
            HeaderLayoutListener listener = new HeaderLayoutListener();
            listener.mHeaderView = header;
            sSlidingPanelCallback = callback;
            return listener;
        }

        @Override
        public void onGlobalLayout() {
            sSlidingPanelCallback.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
    }
}
