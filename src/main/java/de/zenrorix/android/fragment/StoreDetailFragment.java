/*
 * Shows one store's details: title, address, opening hours, phone, favorite state and an optional
 * brochure grid. It runs as a dialog, as a standalone screen, or inside a sliding panel driven by
 * a StoresSlidingPanelController. The factories store a brochure, retailer or store id in the
 * arguments. When no store with brochures was handed in, onActivityCreated starts a StoreLoader
 * keyed by that id, and onLoadFinished fills the views through initStoreInfo and places a map
 * marker. With a panel controller, the scroll view, header clicks, header height and brochure
 * count are all fed to the controller so it can size and toggle the panel. A favorite toggle hides
 * the checkbox behind a progress bar until a local broadcast, listened for only between onResume
 * and onPause, re-reads the favorite state.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apptimize.Apptimize;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.StoreDetailActivity;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.behaviour.AbstractStoreMapHandler;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.controller.StoresSlidingPanelController;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.loader.StoreLoader;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.views.ExpandableHeightGridView;
import de.zenrorix.android.views.ObservableScrollView;

/**
 * Acts as its own loader callback for the Store and as the click listener of the brochure grid.
 */
public class StoreDetailFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Store>, AdapterView.OnItemClickListener {

    private static final String TAG = "StoreDetailFragment";
    public static final String PARAM_STORE_ID = "storeId";
    public static final String PARAM_BROCHURE_ID = "brochureId";
    public static final String PARAM_RETAILER_ID = "retailerId";
    public static final String PARAM_SHOW_BROCHURES = "showBrochuresGrid";
    public static final String PARAM_RETAILER_NAME = "retailerName";

    /**
     * The factories test only for the brochure and retailer values, so any other idType, not just
     * 1, is treated as a store id.
     */
    public static final int TYPE_BROCHURE_ID = 0;
    public static final int TYPE_STORE_ID = 1;
    public static final int TYPE_RETAILER_ID = 2;

    private CheckBox mFavoriteCheckbox;
    /**
     * Set either by the store-based factory or by onLoadFinished; initStoreInfo and the click
     * handlers dereference it without a null check, so they must only run once it is set.
     */
    private Store mStore;
    /**
     * Set only by the panel factories and not kept in the arguments, so a fragment recreated by
     * the framework through the empty constructor has no controller and behaves as a standalone
     * screen.
     */
    private StoresSlidingPanelController mSlidingPanel;
    /**
     * Set in onCreateDialog, which runs before onCreateView when the fragment is shown as a
     * dialog, so onCreateView can apply the dialog styling.
     */
    private boolean mIsDialog;
    private View mView;
    private AbstractStoreMapHandler mAbstractMap;
    private boolean mShouldShowBrochures;
    /**
     * True once a store is known while the panel's layout listener is in place; onLoadFinished
     * uses it to attach the listener to the header at most once after a load.
     */
    private boolean mHeaderMeasured;
    /**
     * Supplied by the panel controller and may be null, in which case no size listener is attached
     * to the content view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;

    public StoreDetailFragment() {
        //required empty constructor
    }

    /**
     * Factory method to setup a fragment to display a store
     * @param idType the type of the ID passed (brochure / retailer / store id)
     * @param id the brochure, retailer or store id
     * @param showsBrochureList whether the fragment should show the brochure list or not
     * @return the setup store detail fragment
     */
    public static StoreDetailFragment newInstance(int idType, int id, boolean showsBrochureList) {
        StoreDetailFragment f = new StoreDetailFragment();

        // The three branches build the same bundle and differ only in the id key, which
        // onCreateLoader later checks to choose the loader type. No controller or map is set, so
        // the fragment runs standalone.
        if (idType == TYPE_BROCHURE_ID) {
            Bundle args = new Bundle();
            args.putInt(PARAM_BROCHURE_ID, id);
            args.putBoolean(PARAM_SHOW_BROCHURES, showsBrochureList);
            f.setArguments(args);
        } else if (TYPE_RETAILER_ID == idType) {
            Bundle args = new Bundle();
            args.putInt(PARAM_RETAILER_ID, id);
            args.putBoolean(PARAM_SHOW_BROCHURES, showsBrochureList);
            f.setArguments(args);
        } else {
            Bundle args = new Bundle();
            args.putInt(PARAM_STORE_ID, id);
            args.putBoolean(PARAM_SHOW_BROCHURES, showsBrochureList);
            f.setArguments(args);
        }

        return f;
    }

    /**
     * Alternate factory method for store detail fragment
     * @param idType the type of the ID passed (retailer / store)
     * @param store a store object
     * @param controller the store slide panel controller for this detail fragment
     * @param storeMap the map handle this slide panel
     * @return the setup store detail fragment
     */
    public static StoreDetailFragment newInstance(int idType, Store store, StoresSlidingPanelController controller, AbstractStoreMapHandler storeMap) {
        // The passed store is kept directly in mStore. If it already carries brochures,
        // onActivityCreated skips the loader and the view is filled at once. The controller and
        // map references live only in fields.
        StoreDetailFragment f = new StoreDetailFragment();
        Bundle args = new Bundle();
        if (TYPE_RETAILER_ID == idType) {
            args.putInt(PARAM_RETAILER_ID, store.getRetailerId());
        } else {
            args.putInt(PARAM_STORE_ID, store.getId());
        }
        // The panel factories always show the brochure grid, whatever the caller wants.
        args.putBoolean(PARAM_SHOW_BROCHURES, true);

        f.mStore = store;
        f.mSlidingPanel = controller;
        f.mAbstractMap = storeMap;
        f.setArguments(args);
        return f;
    }

    /**
     * Factory method to setup a fragment to display a store
     * @param idType the type of the ID passed (brochure / retailer / store id)
     * @param id the brochure, retailer or store id
     * @param controller a stores sliding panel controller object
     * @param storeMap the map handle this slide panel
     * @return the setup store detail fragment
     */
    public static StoreDetailFragment newInstance(int idType, int id, StoresSlidingPanelController controller, AbstractStoreMapHandler storeMap) {
        // Like the first factory but for the panel; the store itself is always loaded later,
        // because mStore stays null.
        StoreDetailFragment f = new StoreDetailFragment();
        f.mSlidingPanel = controller;
        f.mAbstractMap = storeMap;
        Bundle args = new Bundle();
        if (idType == TYPE_BROCHURE_ID) {
            args.putInt(PARAM_BROCHURE_ID, id);
        } else if (TYPE_RETAILER_ID == idType) {
            args.putInt(PARAM_RETAILER_ID, id);
        } else {
            args.putInt(PARAM_STORE_ID, id);
        }
        args.putBoolean(PARAM_SHOW_BROCHURES, true);
        f.setArguments(args);
        return f;
    }

    /**
     * Helper method to open a store detail page with the passed store ID
     *
     * @param ctx the context to start the intent from
     * @param storeId the store id
     */
    public static void openStoreDetails(Activity ctx, int storeId) {
        // Only the store id is passed in the extras; request code 1 is shared by all three open
        // helpers.
        Bundle args = new Bundle();
        args.putInt(StoreDetailFragment.PARAM_STORE_ID, storeId);

        Intent storeDetailsIntent = new Intent(ctx, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        ctx.startActivityForResult(storeDetailsIntent, 1);
    }

    /**
     * Helper method to open a store detail window showing the store list
     * for the passed retailerIds
     */
    public static void openRetailerDetails(Activity activity, int retailerId, String retailerName) {
        Bundle args = new Bundle();
        // The retailer name goes in the extras beside the id, unlike the factories, which carry
        // ids only.
        args.putInt(StoreDetailFragment.PARAM_RETAILER_ID, retailerId);
        args.putString(PARAM_RETAILER_NAME, retailerName);

        Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        activity.startActivityForResult(storeDetailsIntent, 1);
    }

    public static void openBrochureRetailersDetails(Activity activity, int brochureId, String publisherName) {
        Bundle args = new Bundle();
        // The publisher name is stored under the retailer-name key, so the receiving screen reads
        // it the same way as a retailer name.
        args.putInt(StoreDetailFragment.PARAM_BROCHURE_ID, brochureId);
        args.putString(PARAM_RETAILER_NAME, publisherName);

        Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        activity.startActivityForResult(storeDetailsIntent, 1);
        //Log map screen for tracking
        AnalyticsManager.logScreenIfNecessary(activity, "MapScreen", HomeActivity.indexOfMenuEntry(activity, "map"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Apptimize.metricAchieved("storeDetailCardOpen");
        setHasOptionsMenu(true);
        // Every factory sets arguments, so getArguments() is non-null here; a missing flag reads
        // as false and hides the grid.
        mShouldShowBrochures = getArguments().getBoolean(PARAM_SHOW_BROCHURES);
        // A theme of 0 keeps the default dialog theme and only drops the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register mMessageReceiver to receive messages.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A store handed in without brochures is reloaded in full. initLoader with id 0 reuses an
        // existing loader after a configuration change, and that loader delivers its last result
        // again.
        if (mStore == null || mStore.getBrochures() == null || mStore.getBrochures().size() == 0) {
            getLoaderManager().initLoader(0, null, this);
        } else if (null == savedInstanceState) {
            mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
            initStoreInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, because the fragment manager or
        // the dialog adds it.
        mView = inflater.inflate(R.layout.fragment_store_detail, container, false);
        ObservableScrollView observableScrollView = (ObservableScrollView) mView.findViewById(R.id.storeDetailsScrollView);

        if (mSlidingPanel != null) {
            //Move the scrolling fragment into the position of visibility
            View contentView = mView.findViewById(R.id.storeDetailsDraggableView);
            observableScrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());
            // Makes the scroll view treat the draggable content as the focused child, so it
            // scrolls that content into view.
            observableScrollView.requestChildFocus(contentView, observableScrollView.getFocusedChild());

            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(observableScrollView);

            //If store is already loaded and passed to this fragment, set it up right away
            if (mStore != null) {
                // With a preloaded store the header can be measured on the first layout, so the
                // flag is set and onLoadFinished will not attach the listener again.
                initStoreInfo();
                mHeaderMeasured = true;
            } else {
                mHeaderMeasured = false;
            }
            //Expand the panel when the header is good measured - adjust the height of the panel
            mGlobalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.storeDetailsDraggableView, R.id.storeDetailsHeaderLayout);
            //Only listen for the size if the controller provided a listener
            if (mGlobalLayoutListenerForDraggableView != null) {
                // The listener goes on the content view, so every layout pass lets the controller
                // resize the panel from the draggable view and its header.
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            }

            // These click handlers are wired only in panel mode. Standalone, the header, address
            // and feedback rows do not respond; the phone number and favorite box are wired in
            // initStoreInfo for every mode.
            mView.findViewById(R.id.storeDetailsHeaderLayout).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsStreet).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsZipAndCity).setOnClickListener(mClickListener);

            mView.findViewById(R.id.storeDetailsFeedback).setOnClickListener(mClickListener);
        }

        // Dialog mode gets a solid background and no feedback entry; this relies on onCreateDialog
        // having set mIsDialog before this point.
        if (mIsDialog) {
            mView.setBackgroundColor(getResources().getColor(R.color.sandy_pale));
            mView.findViewById(R.id.storeDetailsFeedback).setVisibility(View.GONE);
        }

        return mView;
    }

    @Override
    public Loader<Store> onCreateLoader(int id, Bundle args) {
        StoreLoader.Type storeLoaderType = StoreLoader.Type.STORE_ID;
        int whateverId = 0;
        // Keys are checked in the order retailer, then store, then brochure. With none present,
        // the loader asks for store id 0.
        if(getArguments().containsKey(PARAM_RETAILER_ID)) {
            storeLoaderType = StoreLoader.Type.RETAILER_ID;
            whateverId = getArguments().getInt(PARAM_RETAILER_ID);
        } else  if(getArguments().containsKey(PARAM_STORE_ID)) {
            storeLoaderType = StoreLoader.Type.STORE_ID;
            whateverId = getArguments().getInt(PARAM_STORE_ID);
        } else if(getArguments().containsKey(PARAM_BROCHURE_ID)) {
            storeLoaderType = StoreLoader.Type.BROCHURE_ID;
            whateverId = getArguments().getInt(PARAM_BROCHURE_ID);
        }

        // The spinner replaces the grid while loading; onLoadFinished hides the spinner again and
        // shows the grid only on success.
        if (mShouldShowBrochures) {
            mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }
        return new StoreLoader(getActivity(), whateverId, storeLoaderType, false);
    }

    @Override
    public void onLoadFinished(Loader<Store> loader, Store data) {
        // The spinner is hidden on both success and failure.
        mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
        if(data != null) {
            mStore = data;
            // When the store was not known at view creation, the controller's listener is attached
            // to the header now that its content will be filled.
            if (!mHeaderMeasured && mSlidingPanel != null) {
                //Expand the panel when the header is good measured - adjust the height of the panel
                mView.findViewById(R.id.storeDetailsHeaderLayout).getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
                mHeaderMeasured = true;
            }
            if (mShouldShowBrochures) {
                mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.VISIBLE);
            }

            initStoreInfo();
            initStoreMap();
        } else {
            // Failure path: the loading spinner stops and the empty message is shown in place of
            // the loading text.
            getActivity().setProgressBarIndeterminateVisibility(false);
            mView.findViewById(R.id.storeDetailsProgressBar).setVisibility(View.GONE);
            ((TextView)mView.findViewById(R.id.storeDetailsLoadingText)).setText(R.string.store_index_empty);
        }
    }

    @Override
    public void onLoaderReset(Loader<Store> loader) {
        //do nothing
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id is used as the brochure id.
        onBrochureClick(id);
    }

    private void onBrochureClick(long id) {
        if (mStore != null) {
            // The click is ignored unless the store and a brochure with that id are both present.
            Brochure brochure = mStore.getBrochures().findBrochureById(id);
            String pageType = null;
            if (brochure != null) {
                if (mSlidingPanel != null) {
                    pageType = mSlidingPanel.getPageType();
                } else {
                    // Without a panel, the page type is the fixed map store-details label; with
                    // one, the controller decides it.
                    pageType = "MapScreen-StoreDetails";
                }
                BrochureHelper.Builder viewer = BrochureHelper.initViewer(brochure.getId(), pageType).setPreviewUrl(brochure.getBrochurePreviewImage());
                // The panel controller opens the viewer after the panel is dismissed; without a
                // panel, the viewer is opened here.
                if (mSlidingPanel != null) {
                    // The activity progress indicator signals the pending open until the panel is
                    // dismissed.
                    getActivity().setProgressBarIndeterminateVisibility(true);
                    mSlidingPanel.requestOpenBrochureOnDismiss(viewer);
                } else {
                    viewer.view(getActivity());
                }
            }
        }
    }

    /**
     * Requires mView to be inflated and mStore to be set; it runs from onCreateView,
     * onActivityCreated or onLoadFinished, depending on when the store becomes available.
     */
    private void initStoreInfo() {
        getActivity().setProgressBarIndeterminateVisibility(false);
        ((TextView) mView.findViewById(R.id.storeDetailsDistance)).setText(mStore.getPrettyDistance(getActivity().getApplicationContext()));

        TextView titleTv = (TextView) mView.findViewById(R.id.storeDetailsTitle);
        // The store title is shown only when the store allows it; otherwise the retailer name
        // stands in.
        if (mStore.isShowTitle()) {
            titleTv.setText(mStore.getTitle());
        } else {
            titleTv.setText(mStore.getRetailerName());
        }

        if (mStore.isInMall()) {
            TextView mallSubtitle = (TextView) mView.findViewById(R.id.storeDetailsMallSubtitle);
            mallSubtitle.setVisibility(View.VISIBLE);
            mallSubtitle.setText(String.format(getResources().getString(R.string.mall_storedetails_subtitle), mStore.getMallName()));
        }

        ((TextView)mView.findViewById(R.id.storeDetailsStreet)).setText(mStore.getStreet());
		((TextView)mView.findViewById(R.id.storeDetailsZipAndCity)).setText(mStore.getZipAndCity(getResources()));

        initOpeningHours();

        final TextView viewHandler = (TextView) mView.findViewById(R.id.storeDetailsTelNumber);
        // The literal text "null" is treated like an empty number. getTelNumber() must not return
        // null, or equals would throw.
        if (mStore.getTelNumber().equals("null") || mStore.getTelNumber().length() == 0) {
            viewHandler.setText(getResources().getString(R.string.noPhoneNumber));
        } else {
            viewHandler.setText(mStore.getTelNumber());
            // The click handler is set only when a real number is shown, so the placeholder text
            // does not start a dial.
            viewHandler.setOnClickListener(mClickListener);
        }

        if (!TextUtils.isEmpty(mStore.getAdditionalInformation())) {
            View additionalTextContainer = mView.findViewById(R.id.storeDetailsAdditionalInfoContainer);
            additionalTextContainer.setVisibility(View.VISIBLE);
            TextView additionalInfoTv = (TextView) additionalTextContainer.findViewById(R.id.storeDetailsAdditionalInfoText);
            additionalInfoTv.setText(mStore.getAdditionalInformation());
        }

        // check if favorite is up to date
        mFavoriteCheckbox = (CheckBox) mView.findViewById(R.id.storeDetailsFavoriteButton);
        // Favorites are stored per retailer, not per store, keyed by type "RETAILER" and the
        // retailer id as a string; the receiver and toggleFavorite use the same key.
        boolean isInTicker = FavoriteManager.getInstance(getActivity()).isInFavorite("RETAILER", String.valueOf(mStore.getRetailerId()));

        mFavoriteCheckbox.setChecked(isInTicker);
        mFavoriteCheckbox.setOnClickListener(mClickListener);

        // hide empty layout and show draggable view
        mView.findViewById(R.id.storeDetailsEmptyLayout).setVisibility(View.GONE);
        mView.findViewById(R.id.storeDetailsDraggableView).setVisibility(View.VISIBLE);
        final View headerView = mView.findViewById(R.id.storeDetailsHeaderLayout);
        headerView.setVisibility(View.VISIBLE);

        if (mShouldShowBrochures) {
            initBrochuresView();
        }

        //adjust the height of the panel
        if (mSlidingPanel != null) {
            if (mShouldShowBrochures) {
                // The brochure count is passed only when the grid is shown, so the controller can
                // size the panel for it.
                mSlidingPanel.setBrochureCount(mStore.getBrochureCount());
            }
            // A new listener is added on each call and none is removed, so the header height is
            // sent to the controller after every layout pass.
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSlidingPanel.setHeaderHeight(mView.findViewById(R.id.storeDetailsHeaderLayout).getMeasuredHeight());
                }
            });
        }
    }

    private void initBrochuresView() {
        ExpandableHeightGridView brochuresGridView = (ExpandableHeightGridView) mView.findViewById(R.id.storeDetailsBrochuresGrid);
        // The empty-brochures view is attached only when the spinner is already gone, so it does
        // not show while a load is still running.
        if (mView.findViewById(R.id.storeDetailsGridProgress).getVisibility() == View.GONE) {
            brochuresGridView.setEmptyView(mView.findViewById(R.id.storeDetailsEmptyBrochures));
        }
        brochuresGridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), mStore.getBrochures(), null, BrochureCardsGridAdapter.CardsStyle.LARGE_CARD, null));
        // The separator is checked for null because the inflated layout may not contain it.
        if (mView.findViewById(R.id.storeDetailsBrochuresSeparator) != null) {
            mView.findViewById(R.id.storeDetailsBrochuresSeparator).setVisibility(View.VISIBLE);
        }
        brochuresGridView.setOnItemClickListener(this);
        brochuresGridView.setExpanded(true);
    }

    private void initOpeningHours() {
        TextView openingHoursView = (TextView) mView.findViewById(R.id.storeDetailsOpeningHours);
        TextView statusView = (TextView) mView.findViewById(R.id.storeDetailsOpeningStatusText);
        // Missing hours, empty or the text "null", show a placeholder and hide the open/closed
        // status; special hours are still handled below.
        if (mStore.getOpeningHours().equals("null") || mStore.getOpeningHours().length() == 0) {
            openingHoursView.setText(getResources().getString(R.string.noOpeningHours));
            statusView.setVisibility(View.GONE);
        } else {
            String status = mStore.getOpeningHoursDetail().getStatus();
            if ("open".equals(status)) {
                statusView.setText(R.string.store_status_open);
                // Open stores with more than 15 minutes left show green, otherwise orange: for
                // example 16 minutes is green and 15 is orange.
                if (mStore.getOpeningHoursDetail().getRemainingMinutes() > 15) {
                    statusView.setTextColor(getResources().getColor(R.color.mantis_green));
                } else {
                    statusView.setTextColor(getResources().getColor(R.color.orange));
                }
            } else if ("closed".equals(status)) {
                statusView.setText(R.string.store_status_closed);
                statusView.setTextColor(getResources().getColor(R.color.candy_apple));
            } else {
                // Any status other than "open" or "closed" hides the status line.
                statusView.setVisibility(View.GONE);
            }
            // The hours come with HTML line breaks, which the TextView needs as newline
            // characters.
            openingHoursView.setText(mStore.getOpeningHours().replace("<br/>", "\n"));
        }

        initSpecialOpeningHours();
    }

    private void initSpecialOpeningHours() {

        TextView specialOpeningHoursView = (TextView) mView.findViewById(R.id.storeDetailsSpecialOpeningHours);
        String specialOpeningHours = mStore.getSpecialOpeningHours();
        // Only an empty string hides the view; a null value would throw here.
        if (!specialOpeningHours.equals("")) {
            specialOpeningHoursView.setVisibility(View.VISIBLE);
            // For example, hours "Mon 9-12" become the localized heading, a newline, then "Mon
            // 9-12".
            specialOpeningHours = getResources().getString(R.string.store_special_opening_hours) + "\n" + specialOpeningHours;
            specialOpeningHoursView.setText(specialOpeningHours);
        } else {
            specialOpeningHoursView.setVisibility(View.GONE);
        }
    }

    private void initStoreMap() {
        if (mAbstractMap != null) {
            // A map marker is placed only when a map handler was given through a panel factory.
            mAbstractMap.createStoreMarker(mStore, true);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves every clickable view and dispatches by view id.
            if (v.getId() == R.id.storeDetailsTelNumber) {

                Uri telUri = Uri.parse("tel:" + mStore.getTelNumber());
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; startIfAvailable is given the intent rather than starting it directly.
                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                Helper.startIfAvailable(getActivity(), intent);

                AnalyticsManager.trackEvent(getActivity(), "RetailerStoreDetailsCard", "PhoneCall", null, null);

            } else if (v.getId() == R.id.storeDetailsFavoriteButton) {

                toggleFavorite();

            } else if (v.getId() == R.id.storeDetailsHeaderLayout) {

                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }

            } else if (v.getId() == R.id.storeDetailsStreet || v.getId() == R.id.storeDetailsZipAndCity) {

                // The address goes into a geo query with 0,0 coordinates, so the maps app searches
                // by address text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=".concat(mStore.getAddressLine())));
                Helper.startIfAvailable(getActivity(), intent);

                AnalyticsManager.trackEvent(getActivity(), "RetailerStoreDetailsCard", "DriveMeThere", null, null);

            } else if (v.getId() == R.id.storeDetailsFeedback) {
                //show feedback dialog
                openReportStoreDialog();
            }
        }
    };

    // Handler for the broadcast sent when a favorite change has finished
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			// hide progressbar and show checkbox
            mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.GONE);
            // The checkbox is null until initStoreInfo has run; the state is then re-read from
            // FavoriteManager rather than trusted from the checkbox.
            if(mFavoriteCheckbox != null) {
                mFavoriteCheckbox.setVisibility(View.VISIBLE);
                FavoriteManager manager = FavoriteManager.getInstance(getActivity());
                if(manager.isInFavorite("RETAILER", String.valueOf(mStore.getRetailerId()))) {
                    mFavoriteCheckbox.setChecked(true);
                } else {
                    mFavoriteCheckbox.setChecked(false);
                }
            }
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host has saved its state throws IllegalStateException; it is logged,
        // and the dialog is then not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Log.e(TAG, "The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Marks dialog mode before the view is built so onCreateView can restyle it.
        mIsDialog = true;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getText(R.string.store_details_dialog_title));
        // A touch outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void toggleFavorite() {
        // show progressbar and hide checkbox
        mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.VISIBLE);
		mFavoriteCheckbox.setVisibility(View.GONE);

        // The checkbox has already flipped when onClick runs, so unchecked means the user is
        // removing the favorite and checked means adding it.
        if (!mFavoriteCheckbox.isChecked()) {
            // Removal goes straight to FavoriteManager, while adding goes through the host
            // activity, which must implement PrivacyAwareFavoriteHandler or the cast throws.
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mStore.getRetailerId()), "RETAILER", mStore.getPublisherName());
        } else {
            ((PrivacyAwareFavoriteHandler)getActivity()).addFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mStore.getRetailerId()), "RETAILER", mStore.getPublisherName());
        }
    }

    private void openReportStoreDialog() {
        // Create the fragment and show it as a dialog.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // An existing fragment tagged "dialog" is removed in the same transaction, so only one
        // report dialog is open at a time.
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ReportWrongDataFragment newFragment = ReportWrongDataFragment.newInstance(mStore);
        // show with a transaction adds the fragment under the tag and commits the transaction.
        newFragment.show(ft, "dialog");
    }
}
