/*
 * Shows one retailer's or one search's brochures inside a sliding panel, under a header with a
 * title and a favorite checkbox. newInstance keeps the panel controller as a field and puts the
 * other inputs in arguments. onCreateView inflates the layout and wires scrolling and the header
 * click when a panel is present, and onActivityCreated reads the arguments and calls initView.
 * Toggling the checkbox hides it behind a progress view; the local "FavoriteIntentServiceFinished"
 * broadcast, heard only between onResume and onPause, restores it and resyncs its state.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.views.ExpandableHeightGridView;
import com.taltatia.common.views.ObservableScrollView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.PrivacyAwareFavoriteHandler;
import com.taltatia.zenrorix.map.controller.BrochurePanelController;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.velmenix.android.R;

public class SlidingBrochureFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys read back in onActivityCreated; PARAM_BROCHURE carries the Brochures list as a
     * Serializable.
     */
    public static final String PARAM_RETAILER_ID = "retailerId";
    public static final String PARAM_RETAILER_NAME = "retailerName";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_BROCHURE = "brochure";

    FavoriteManager mFavoriteManager;

    BrochureViewStatsSettings mBrochureViewStatsSettings;

    private int mRetailerId;
    private String mRetailerName;
    /**
     * 0 keys the favorite by the retailer id under "RETAILER"; 1 keys it by mRetailerName under
     * "SEARCH".
     */
    private int mType;
    private Brochures mBrochures;
    private View mView;
    /**
     * Not stored in the arguments, so it stays null when the fragment is created through the empty
     * constructor; every use checks it for null.
     */
    private SlidingPanelController mSlidingPanel;
    /**
     * Set once initView has added the draggable-view layout listener to the header, so that later
     * initView calls do not add it again.
     */
    private boolean mHeaderMeasured;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;
    private CheckBox mFavoritenCheckbox;

    /**
     * Hides the favorite progress view, shows the checkbox again and sets its checked state from
     * the favorite store. The box therefore shows what was actually saved rather than the state of
     * the user's tap.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the received local broadcast
            mView.findViewById(R.id.slidingBrochureFavoriteProgress).setVisibility(View.GONE);
            if (mFavoritenCheckbox != null) {
                mFavoritenCheckbox.setVisibility(View.VISIBLE);
                String storedType = null;
                String storedName = null;
                switch (mType) {
                    case 0:
                        storedType = "RETAILER";
                        storedName = String.valueOf(mRetailerId);
                        break;
                    case 1:
                        storedType = "SEARCH";
                        storedName = mRetailerName;
                        break;
                }
                if (mFavoriteManager.isInFavorite(storedType, storedName)) {
                    mFavoritenCheckbox.setChecked(true);
                } else {
                    mFavoritenCheckbox.setChecked(false);
                }
            }
        }
    };

    /**
     * Creates a new instance of this Fragment.
     * @param slidingPanel optional, may be null
     * @param retailer retailer
     * @param brochures to display in this Fragment
     * @return a new instance
     */
    public static SlidingBrochureFragment newInstance(int retailerId, SlidingPanelController slidingPanel, String retailer, int type, Brochures brochures) {
        // Brochures goes through putSerializable, so the list must be Serializable.
        SlidingBrochureFragment fragment = new SlidingBrochureFragment();
        fragment.mSlidingPanel = slidingPanel;
        Bundle args = new Bundle();
        args.putInt(PARAM_RETAILER_ID, retailerId);
        args.putString(PARAM_RETAILER_NAME, retailer);
        args.putInt(PARAM_TYPE, type);
        args.putSerializable(PARAM_BROCHURE, brochures);
        fragment.setArguments(args);
        return fragment;
    }

    public SlidingBrochureFragment() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Passes the row id, not the position, because onBrochureClick looks the brochure up by
        // id; this works only if the adapter reports brochure ids as item ids.
        onBrochureClick(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_brochure_sliding, container, false);

        // Scroll handling
        ObservableScrollView scrollView = (ObservableScrollView) mView.findViewById(R.id.slidingBrochureScrollView);
        // Panel wiring happens only with a controller: scroll callbacks, open and close tracking,
        // the draggable-view layout listener and the header click that toggles the panel.
        if (mSlidingPanel != null) {
            View draggableView = mView.findViewById(R.id.brochureDraggableView);

            scrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());
            scrollView.requestChildFocus(draggableView, scrollView.getFocusedChild());
            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(scrollView);

            if (mBrochures != null) {
                initView();
                mHeaderMeasured = true;
            } else {
                mHeaderMeasured = false;
            }

            // The controller may return null for these grid and header ids, in which case no
            // listener is attached.
            mGlobalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.slidingBrochuresGrid, R.id.slidingBrochureHeaderLayout);

            if (mGlobalLayoutListenerForDraggableView != null) {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            }

            mView.findViewById(R.id.slidingBrochureHeaderLayout).setOnClickListener(mClickListener);
        }

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read and the view built on a fresh start and after a restore alike.
        if (getArguments() != null) {
            if (getArguments().containsKey(PARAM_BROCHURE)) {
                mBrochures = (Brochures) getArguments().getSerializable(PARAM_BROCHURE);
            }

            if (getArguments().containsKey(PARAM_RETAILER_NAME)) {
                mRetailerName = getArguments().getString(PARAM_RETAILER_NAME);
            }

            if (getArguments().containsKey(PARAM_TYPE)) {
                mType = getArguments().getInt(PARAM_TYPE);
            }

            if (getArguments().containsKey(PARAM_RETAILER_ID)) {
                mRetailerId = getArguments().getInt(PARAM_RETAILER_ID);
            }

            // Runs whenever arguments exist, so initView may run a second time after onCreateView
            // has already called it.
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs mView, so it must run after onCreateView. It sets the title, reads the favorite state
     * (type 0 by id under "RETAILER", any other type by name under "SEARCH"), shows the grid,
     * separator and header, and sets a new adapter over mBrochures. With a panel, each call also
     * adds a listener that reports the header's measured height to the panel on every layout pass.
     */
    public void initView() {
        if (!mHeaderMeasured && mSlidingPanel != null) {
            mView.findViewById(R.id.slidingBrochureHeaderLayout).getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);

            mHeaderMeasured = true;
        }

        final TextView titleTv = (TextView) mView.findViewById(R.id.storeDetailsTitle);
        titleTv.setText(mRetailerName);
        boolean isInTicker;

        mFavoritenCheckbox = ((CheckBox) mView.findViewById(R.id.slidingBrochureFavoriteButton));

        if (mType == 0) {
            isInTicker = mFavoriteManager.isInFavorite("RETAILER", String.valueOf(mRetailerId));
        } else {
            isInTicker = mFavoriteManager.isInFavorite("SEARCH", mRetailerName);
        }

        mFavoritenCheckbox.setChecked(isInTicker);
        mFavoritenCheckbox.setOnClickListener(mClickListener);

        mView.findViewById(R.id.slidingBrochuresGrid).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.slidingBrochuresSeparator).setVisibility(View.VISIBLE);

        View headerView = mView.findViewById(R.id.slidingBrochureHeaderLayout);
        headerView.setVisibility(View.VISIBLE);

        ExpandableHeightGridView expandableHeightGridView = (ExpandableHeightGridView) mView.findViewById(R.id.slidingBrochuresGrid);
        BrochureCardsGridAdapter brochureCardsGridAdapter = new BrochureCardsGridAdapter(getActivity(), mBrochures,
                null, BrochureSimpleCardView.CardsStyle.LARGE_CARD, null, mFavoriteManager);
        expandableHeightGridView.setAdapter(brochureCardsGridAdapter);
        expandableHeightGridView.setOnItemClickListener(this);
        expandableHeightGridView.setExpanded(true);

        if (mSlidingPanel != null) {

            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    mSlidingPanel.setHeaderHeight(mView.findViewById(R.id.slidingBrochureHeaderLayout).getMeasuredHeight());
                }
            });
        }
    }

    /**
     * Returns without action when no list is loaded or when the id matches no brochure. The page
     * type comes from the panel when one exists and is "Stores" otherwise.
     */
    public void onBrochureClick(long id) {
        if (mBrochures == null) {
            return;
        }

        Brochure item = mBrochures.findBrochureById(id);

        if (item != null) {
            String pageType = "Stores";

            if (mSlidingPanel != null) {
                pageType = mSlidingPanel.getPageType();
            }

            BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                    .setBrochureId(item.getId())
                    .setPageType(pageType)
                    .setPreviewUrl(item.getBrochurePreviewImage());

            // With a BrochurePanelController, the viewer opens once the panel is dismissed.
            // Without one, the viewer is started here.
            if (mSlidingPanel instanceof BrochurePanelController) {
                // Turns on the activity's indeterminate progress while the panel closes.
                getActivity().setProgressBarIndeterminateVisibility(true);

                ((BrochurePanelController) mSlidingPanel).requestOpenBrochureOnDismiss(builder);
            } else {
                startActivity(builder.build(getActivity()));
            }
        }
    }

    /**
     * Shared by the favorite checkbox and the header; it picks the action by the clicked view's id
     * and ignores other ids.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.slidingBrochureFavoriteButton) {
                toggleTicker();
            } else if (v.getId() == R.id.slidingBrochureHeaderLayout){
                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }
            }
        }
    };

    /**
     * Runs after the click has already flipped the checkbox, so an unchecked box means remove and
     * a checked box means add. The checkbox stays hidden behind the progress view until
     * mMessageReceiver restores it. Adding goes through the activity, which must implement
     * PrivacyAwareFavoriteHandler or the cast throws ClassCastException.
     */
    private void toggleTicker() {
        mView.findViewById(R.id.slidingBrochureFavoriteProgress).setVisibility(View.VISIBLE);
        mFavoritenCheckbox.setVisibility(View.GONE);
        String storedType = null;
        String storedName = null;
        switch (mType) {
            case 0:
                storedType = "RETAILER";
                storedName = String.valueOf(mRetailerId);
                break;
            case 1:
                storedType = "SEARCH";
                storedName = mRetailerName;
                break;
        }

        if (!mFavoritenCheckbox.isChecked()) {
            mFavoriteManager.deleteFavoriteWithToast("PublishersBrochuresCard", storedName, storedType, mRetailerName);
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast("PublishersBrochuresCard", storedName, storedType, mRetailerName);
        }
    }
}
