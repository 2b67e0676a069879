/*
 * Shows a retailer's or a search term's brochures inside a sliding panel, as a header with a title
 * and a favorite checkbox above a grid of brochure cards. The creation arguments carry the
 * retailer id, name, type and brochures, while the panel controller is handed over directly and
 * supplies scroll callbacks, layout listeners and a page type, and receives the header height. A
 * tap on the header toggles the panel, and a tap on a card opens the brochure viewer either at
 * once or through the panel when it is dismissed. A tap on the checkbox hides it behind a progress
 * view and starts adding or deleting a favorite; a local broadcast, received only while the
 * fragment is resumed, then restores the checkbox from the stored favorite state.
 */
package de.zenrorix.android.fragment;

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

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.controller.BrochurePanelController;
import de.zenrorix.android.controller.SlidingPanelController;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.views.ExpandableHeightGridView;
import de.zenrorix.android.views.ObservableScrollView;

public class SlidingBrochureFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SlidingBrochureFragment";
    public static final String PARAM_RETAILER_ID = "retailerId";
    public static final String PARAM_RETAILER_NAME = "retailerName";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_BROCHURE = "brochure";
    private String mRetailerName;
    /**
     * 0 means a retailer favorite keyed by the retailer id, and 1 a search favorite keyed by the
     * name; initView treats any value other than 0 as a search.
     */
    private int mType;
    private int mRetailerId;
    private CheckBox mFavoritenCheckbox;
    private Brochures mBrochures;
    /**
     * Set only by newInstance and not put in the arguments, so an instance made through the empty
     * constructor alone has null here and skips all panel setup.
     */
    private SlidingPanelController mSlidingPanel;
    /**
     * Tells initView whether the panel's draggable-view layout listener has already been handled,
     * so that initView adds it to the header's observer only while this is false.
     */
    private boolean mHeaderMeasured;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;
    private View mView;

    public SlidingBrochureFragment() {
    }

    public static SlidingBrochureFragment newInstance(int retailerId, SlidingPanelController panelLayout, String retailerName,
                                                      int type, Brochures brochures) {
        SlidingBrochureFragment slidingBrochureFragment = new SlidingBrochureFragment();
        slidingBrochureFragment.mSlidingPanel = panelLayout;
        Bundle args = new Bundle();
        args.putInt(PARAM_RETAILER_ID, retailerId);
        args.putString(PARAM_RETAILER_NAME, retailerName);
        args.putInt(PARAM_TYPE, type);
        // Brochures goes into the Bundle through putSerializable, so it has to be Serializable.
        args.putSerializable(PARAM_BROCHURE, brochures);
        slidingBrochureFragment.setArguments(args);
        return slidingBrochureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must equal the one the favorite broadcast is sent with; pairing this
        // with onPause limits delivery to the resumed state.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_brochure_sliding, container, false);
        ObservableScrollView observableScrollView = (ObservableScrollView) mView.findViewById(R.id.slidingBrochureScrollView);

        if (mSlidingPanel != null) {
            View contentView = mView.findViewById(R.id.brochureDraggableView);

            // Setup Callbacks
            observableScrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());

            observableScrollView.requestChildFocus(contentView, observableScrollView.getFocusedChild());

            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);

            mSlidingPanel.setObservableScroll(observableScrollView);

            // mBrochures is assigned only in onActivityCreated, which runs after this method, so a
            // first view creation takes the else branch; it is non-null only when the same
            // instance builds its view again.
            if (mBrochures != null) {
                initView();
                mHeaderMeasured = true;
            } else {
                mHeaderMeasured = false;
            }

            mGlobalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.slidingBrochuresGrid,
                    R.id.slidingBrochureHeaderLayout);
            // The controller may return no listener, in which case none is registered.
            if (mGlobalLayoutListenerForDraggableView != null) {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            }

            // click listener for header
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
            initView();
        }
    }

    public void initView() {

        // if header not yet measured
        if (!mHeaderMeasured && mSlidingPanel != null) {
            mView.findViewById(R.id.slidingBrochureHeaderLayout).getViewTreeObserver()
                    .addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            mHeaderMeasured = true;
        }

        TextView titleTv = (TextView) mView.findViewById(R.id.storeDetailsTitle);
        // For type 1 the name is the search word, so that is what the title shows.
        titleTv.setText(mRetailerName);

        // checkbox for favorite
        mFavoritenCheckbox = (CheckBox) mView.findViewById(R.id.slidingBrochureFavoriteButton);
        boolean isInTicker;
        // Example: type 0 with retailer id 42 looks up ("RETAILER", "42"); type 1 with name
        // "shoes" looks up ("SEARCH", "shoes").
        if (mType == 0) {
            isInTicker = FavoriteManager.getInstance(getActivity()).isInFavorite("RETAILER",
                    String.valueOf(mRetailerId));
        } else {
            isInTicker = FavoriteManager.getInstance(getActivity()).isInFavorite("SEARCH",
                    mRetailerName);
        }
        mFavoritenCheckbox.setChecked(isInTicker);
        // One shared listener serves both the checkbox and the header and tells them apart by view
        // id.
        mFavoritenCheckbox.setOnClickListener(mClickListener);

        mView.findViewById(R.id.slidingBrochuresGrid).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.slidingBrochuresSeparator).setVisibility(View.VISIBLE);
        View headerView = mView.findViewById(R.id.slidingBrochureHeaderLayout);
        headerView.setVisibility(View.VISIBLE);

        ExpandableHeightGridView brochuresGridView = (ExpandableHeightGridView) mView.findViewById(R.id.slidingBrochuresGrid);
        brochuresGridView.setAdapter(
                new BrochureCardsGridAdapter(getActivity(), mBrochures, null, BrochureCardsGridAdapter.CardsStyle.LARGE_CARD, null)
        );
        brochuresGridView.setOnItemClickListener(this);
        brochuresGridView.setExpanded(true);

        if (mSlidingPanel != null) {
            // we need header height for positioning but it's not measured yet at this point, thus we need to wait
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSlidingPanel.setHeaderHeight(mView.findViewById(R.id.slidingBrochureHeaderLayout).getMeasuredHeight());
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's item id is taken as the brochure id passed to findBrochureById.
        onBrochureClick(id);
    }

    public void onBrochureClick(long id) {
        if (mBrochures != null) {
            Brochure brochure = mBrochures.findBrochureById(id);
            if (brochure != null) {
                // Without a panel the page type falls back to "Stores"; without a
                // BrochurePanelController the viewer is opened here.
                String pageType = (mSlidingPanel != null) ? mSlidingPanel.getPageType() : "Stores";
                BrochureHelper.Builder viewer = BrochureHelper.initViewer(brochure.getId(), pageType)
                        .setPreviewUrl(brochure.getBrochurePreviewImage());
                // A BrochurePanelController receives the built viewer and the title bar shows
                // indeterminate progress meanwhile; any other controller, or none, leads to the
                // viewer opening here at once.
                if (mSlidingPanel instanceof BrochurePanelController) {
                    getActivity().setProgressBarIndeterminateVisibility(true);
                    ((BrochurePanelController)mSlidingPanel).requestOpenBrochureOnDismiss(viewer);
                } else {
                    viewer.view(getActivity());
                }

            }
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A CheckBox has already flipped its checked state when onClick runs, so toggleTicker
            // reads the state the user just chose.
            if (view.getId() == R.id.slidingBrochureFavoriteButton) {
                toggleTicker();

                // onclick for header of brochures
            } else if (view.getId() == R.id.slidingBrochureHeaderLayout) {
                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }
            }
        }
    };

    private void toggleTicker() {
        // favorite overlay
        mView.findViewById(R.id.slidingBrochureFavoriteProgress).setVisibility(View.VISIBLE);

        // The checkbox stays hidden, and so cannot be tapped again, until the favorite broadcast
        // makes it visible.
        mFavoritenCheckbox.setVisibility(View.GONE);

        String favoriteType = null;
        String searchWord = null;

        // A type other than 0 or 1 leaves both values null and passes them on unchanged.
        switch (mType) {
            case 0:
                favoriteType = "RETAILER";
                searchWord = String.valueOf(mRetailerId);
                break;

            case 1:
                favoriteType = "SEARCH";
                searchWord = mRetailerName;
                break;
        }

        // Unchecked after the tap means the user removed the favorite, so it is deleted; checked
        // means it is added through the host activity, which must implement
        // PrivacyAwareFavoriteHandler or the cast throws ClassCastException.
        if (!mFavoritenCheckbox.isChecked()) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast("PublishersBrochuresCard",
                    searchWord, favoriteType, mRetailerName);
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast("PublishersBrochuresCard", searchWord,
                    favoriteType, mRetailerName);
        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress view is hidden first, even when the checkbox was never set up.
            mView.findViewById(R.id.slidingBrochureFavoriteProgress).setVisibility(View.GONE);
            if (mFavoritenCheckbox != null) {
                mFavoritenCheckbox.setVisibility(View.VISIBLE);
                String favoriteType = null;
                String searchWord = null;

                switch (mType) {
                    case 0:
                        favoriteType = "RETAILER";
                        searchWord = String.valueOf(mRetailerId);
                        break;
                    case 1:
                        favoriteType = "SEARCH";
                        searchWord = mRetailerName;
                        break;
                }
                // The checkbox is set from the stored favorite state rather than from the tap, so
                // an add or delete that did not take effect shows the previous state again.
                if (FavoriteManager.getInstance(getActivity()).isInFavorite(favoriteType, searchWord)) {
                    mFavoritenCheckbox.setChecked(true);
                } else {
                    mFavoritenCheckbox.setChecked(false);
                }
            }
        }
    };

}
