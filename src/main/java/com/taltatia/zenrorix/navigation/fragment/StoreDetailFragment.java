/*
 * Shows one store's details (title, address, opening hours, phone number, favorite state and, if
 * asked, its brochures grid), either as a dialog or inside a sliding panel over a map. The store
 * is either handed in already loaded by a factory method or fetched by a StoreLoader keyed by
 * whichever id the arguments carry, and onActivityCreated decides which path runs. Once a store is
 * present, initStoreInfo fills every view and, when a sliding panel is attached, reports the
 * brochure count and header height to it. Favorite changes are asynchronous: a click hides the
 * checkbox behind a progress view, and a local broadcast received while resumed restores it from
 * FavoriteManager.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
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
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.views.ExpandableHeightGridView;
import com.taltatia.common.views.ObservableScrollView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.PrivacyAwareFavoriteHandler;
import com.taltatia.zenrorix.map.AbstractStoreMapHandler;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.taltatia.zenrorix.map.StoreDetailActivity;
import com.taltatia.zenrorix.map.controller.StoresSlidingPanelController;
import com.taltatia.zenrorix.network.stores.Store;
import com.taltatia.zenrorix.network.stores.StoreLoader;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the loader callback for the Store and as the item-click listener of the brochures
 * grid. mSlidingPanel and mAbstractMap are plain fields set only by the factory overloads that
 * take them, not saved in the arguments bundle, so a fragment recreated by the framework has them
 * null and behaves as the standalone variant.
 */
public class StoreDetailFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Store>, AdapterView.OnItemClickListener {
    /**
     * newInstance treats any type other than TYPE_BROCHURE_ID and TYPE_RETAILER_ID like
     * TYPE_STORE_ID.
     */
    public static final int TYPE_BROCHURE_ID = 0;
    public static final int TYPE_STORE_ID = 1;
    public static final int TYPE_RETAILER_ID = 2;
    /**
     * Each factory writes exactly one id key; onCreateLoader reads them in the order retailer,
     * store, brochure.
     */
    public static final String PARAM_BROCHURE_ID = "brochureId";
    public static final String PARAM_RETAILER_ID = "retailerId";
    public static final String PARAM_STORE_ID = "storeId";
    public static final String PARAM_SHOW_BROCHURES = "showBrochuresGrid";
    public static final String PARAM_RETAILER_NAME = "retailerName";
    public static final String PARAM_FROM_DEEPLINK = "fromDeeplink";
    /**
     * Null until supplied by a factory or by onLoadFinished; the view-filling methods dereference
     * it without checks, so they must run only after it is set.
     */
    private Store mStore;
    private View mView;
    private CheckBox mFavoriteCheckbox;

    @Nullable
    private StoresSlidingPanelController mSlidingPanel;

    /**
     * Set in onCreateDialog, which DialogFragment calls before onCreateView only when the fragment
     * is shown as a dialog, so onCreateView can already read it.
     */
    private boolean mIsDialog;
    /**
     * True once the draggable-view layout listener is known to cover the header: at once for a
     * preloaded store, otherwise when onLoadFinished attaches it.
     */
    private boolean mHeaderMeasured;
    /**
     * Kept so onLoadFinished can attach the same listener to the header after the data arrives.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    FavoriteManager mFavoriteManager;

    @Inject
    BrochureViewStatsSettings mBrochureViewStatsSettings;
    @Nullable
    private AbstractStoreMapHandler mAbstractMap;
    /**
     * Read from the arguments in onCreate; the two map-related factories always set it to true,
     * the first factory lets the caller choose.
     */
    private boolean mShouldShowBrochures;

    /**
     * Refreshes the favorite checkbox once the favorite service has finished
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress view is hidden on every broadcast, and the checked state is re-read
            // from FavoriteManager instead of keeping what the click set, so the checkbox shows
            // what the manager reports after the service ran.
            mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.GONE);
            // The checkbox is assigned only in initStoreInfo, after mStore is set, so this check
            // also guards the mStore access below; a broadcast before the store is shown only
            // hides the progress view.
            if (mFavoriteCheckbox != null) {
                mFavoriteCheckbox.setVisibility(View.VISIBLE);
                if (mFavoriteManager.isInFavorite("RETAILER", String.valueOf(mStore.getRetailerId()))) {
                    mFavoriteCheckbox.setChecked(true);
                } else {
                    mFavoriteCheckbox.setChecked(false);
                }
            }
        }
    };

    /**
     * One listener dispatches on view id. It is attached to the phone number only when a number
     * exists, and to the header, street, city and feedback views only when a sliding panel is
     * present, so in dialog mode those views do not respond.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.storeDetailsTelNumber) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Uri number = Uri.parse("tel:" + mStore.getTelNumber());
                Intent intent = new Intent(Intent.ACTION_DIAL, number);
                PackageManager packageManager = getActivity().getPackageManager();
                // resolveActivity returns null when no installed app handles the intent; checking
                // first avoids an ActivityNotFoundException and shows a toast instead.
                ComponentName cn = intent.resolveActivity(packageManager);
                if (cn != null) {
                    getActivity().startActivity(intent);
                } else {
                    StyledToast.makeText(getActivity(), 2, R.string.error_application_not_found, 0).show();
                }
                // The event is tracked whether or not a dialer was found.
                mGoogleAnalyticsManager.trackEvent("RetailerStoreDetailsCard", "PhoneCall", null, null);
            } else if (v.getId() == R.id.storeDetailsFavoriteButton) {
                toggleFavorite();
            } else if (v.getId() == R.id.storeDetailsHeaderLayout) {
                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }
            } else if (v.getId() == R.id.storeDetailsStreet || v.getId() == R.id.storeDetailsZipAndCity) {
                // A geo URI with coordinates 0,0 and the address as query asks the map app to
                // search for the address text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=".concat(mStore.getAddressLine())));
                PackageManager packageManager = getActivity().getPackageManager();
                ComponentName cn = intent.resolveActivity(packageManager);
                if (cn != null) {
                    getActivity().startActivity(intent);
                } else {
                    StyledToast.makeText(getActivity(), 2, R.string.error_application_not_found, 0).show();
                }
                mGoogleAnalyticsManager.trackEvent("RetailerStoreDetailsCard", "DriveMeThere", null, null);

            } else if (v.getId() == R.id.storeDetailsFeedback) {
                openReportStoreDialog();
            }
        }
    };

    /**
     * Builds a standalone fragment with no panel or map, as used for the dialog. Example:
     * newInstance(TYPE_STORE_ID, 42, false) gives arguments {storeId: 42, showBrochuresGrid:
     * false}, and onCreateLoader then loads by store id 42.
     */
    public static StoreDetailFragment newInstance(int type, long id, boolean showsBrochureList) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle params = new Bundle();
        if (type == TYPE_BROCHURE_ID) {
            params.putLong(PARAM_BROCHURE_ID, id);
        } else if (TYPE_RETAILER_ID == type) {
            params.putLong(PARAM_RETAILER_ID, id);
        } else {
            params.putLong(PARAM_STORE_ID, id);
        }
        params.putBoolean(PARAM_SHOW_BROCHURES, showsBrochureList);
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Instance creation method used if the store is already loaded before instance is created
     */
    public static StoreDetailFragment newInstance(int type, Store store, @NonNull StoresSlidingPanelController controller, @NonNull AbstractStoreMapHandler storeMap) {
        // Any type other than TYPE_RETAILER_ID, TYPE_BROCHURE_ID included, stores the store's own
        // id. An id is written even though the store is given, because onActivityCreated still
        // runs the loader when this store has no brochures.
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle params = new Bundle();
        if (TYPE_RETAILER_ID == type) {
            params.putLong(PARAM_RETAILER_ID, store.getRetailerId());
        } else {
            params.putLong(PARAM_STORE_ID, store.getId());
        }
        params.putBoolean(PARAM_SHOW_BROCHURES, true);
        fragment.mStore = store;
        fragment.mSlidingPanel = controller;
        fragment.mAbstractMap = storeMap;
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Same key choice as the first factory, but with a panel and map attached and the brochures
     * grid always shown.
     */
    public static StoreDetailFragment newInstance(int type, long id, @NonNull StoresSlidingPanelController controller, @NonNull AbstractStoreMapHandler storeMap) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        fragment.mSlidingPanel = controller;
        fragment.mAbstractMap = storeMap;
        Bundle params = new Bundle();
        if (type == TYPE_BROCHURE_ID) {
            params.putLong(PARAM_BROCHURE_ID, id);
        } else if (TYPE_RETAILER_ID == type) {
            params.putLong(PARAM_RETAILER_ID, id);
        } else {
            params.putLong(PARAM_STORE_ID, id);
        }
        params.putBoolean(PARAM_SHOW_BROCHURES, true);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // open brochure viewer if item from the grid is clicked
        onBrochureClick(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every later method, including the broadcast receiver, finds its
        // views through it.
        mView = inflater.inflate(R.layout.fragment_store_detail, container, false);
        final ObservableScrollView observableScrollView = (ObservableScrollView) mView.findViewById(R.id.storeDetailsScrollView);
        // add a layout listener for the sliding panel when map is displayed
        if (mSlidingPanel != null) {
            final View contentView = mView.findViewById(R.id.storeDetailsDraggableView);
            observableScrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());
            observableScrollView.requestChildFocus(contentView, observableScrollView.getFocusedChild());
            // Each time the view is created, the panel is told to send its open and close tracking
            // events and is handed this scroll view.
            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(observableScrollView);
            // With a preloaded store the views are filled before the first layout pass, so the
            // listener added below also covers the header; otherwise the flag stays false and
            // onLoadFinished attaches the listener to the header once data arrives.
            if (mStore != null) {
                initStoreInfo();
                mHeaderMeasured = true;
            } else {
                mHeaderMeasured = false;
            }
            mGlobalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.storeDetailsDraggableView,
                    R.id.storeDetailsHeaderLayout);
            // The panel may return no listener, in which case nothing is attached to the content
            // view.
            if (mGlobalLayoutListenerForDraggableView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            }
            // add click listener to the sliding panel handle
            mView.findViewById(R.id.storeDetailsHeaderLayout).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsStreet).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsZipAndCity).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsFeedback).setOnClickListener(mClickListener);
        }
        // make fragment look like a dialog
        if (mIsDialog) {
            mView.setBackgroundColor(getResources().getColor(com.taltatia.common.R.color.sandy_pale));
            mView.findViewById(R.id.storeDetailsFeedback).setVisibility(View.GONE);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while resumed, so a favorite broadcast sent while paused
        // is not delivered to this fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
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
    public void show(FragmentManager manager, String tag) {
        // super.show commits a transaction, which throws IllegalStateException once the activity
        // has saved its state; it is caught here, and the dialog is then not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // ignore the state loss instead of crashing
            Timber.e("The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the managers are used from onCreateView onward;
        // every factory sets arguments, so the getArguments call below does not return null.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        setHasOptionsMenu(true);
        mShouldShowBrochures = getArguments().getBoolean(PARAM_SHOW_BROCHURES);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mIsDialog = true;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getText(R.string.store_details_dialog_title));
        // Tapping outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The loader, id 0 with no args, runs unless a store with at least one brochure is already
        // present; initLoader reuses an existing loader with that id, so a recreated fragment
        // reconnects instead of starting over.
        super.onActivityCreated(savedInstanceState);
        // if the store is already loaded, there is no need to call loader
        if (mStore == null || mStore.getBrochures() == null || mStore.getBrochures().size() == 0) {
            // initialize store details loader
            getLoaderManager().initLoader(0, null, this);
        } else {
            // The else branch needs the grid spinner hidden before initStoreInfo, because
            // initBrochuresView installs the empty-brochures view only when that spinner is GONE.
            if (savedInstanceState == null) {
                mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
                initStoreInfo();
            }
        }
    }

    @Override
    public Loader<Store> onCreateLoader(int id, Bundle args) {
        // The defaults, store type with id 0, apply only when no id key is present, which none of
        // the factories allows. Example: arguments {retailerId: 7} give loader type RETAILER_ID
        // with id 7.
        StoreLoader.Type storeLoaderType = StoreLoader.Type.STORE_ID;
        long retailerOrStoreOrBrochureId = 0;
        if (getArguments().containsKey(PARAM_RETAILER_ID)) {
            storeLoaderType = StoreLoader.Type.RETAILER_ID;
            retailerOrStoreOrBrochureId = getArguments().getLong(PARAM_RETAILER_ID);
        } else if (getArguments().containsKey(PARAM_STORE_ID)) {
            storeLoaderType = StoreLoader.Type.STORE_ID;
            retailerOrStoreOrBrochureId = getArguments().getLong(PARAM_STORE_ID);
        } else if (getArguments().containsKey(PARAM_BROCHURE_ID)) {
            storeLoaderType = StoreLoader.Type.BROCHURE_ID;
            retailerOrStoreOrBrochureId = getArguments().getLong(PARAM_BROCHURE_ID);
        }
        // While loading, the grid is hidden and its spinner shown; onLoadFinished reverses both.
        if (mShouldShowBrochures) {
            mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }
        return new StoreLoader(getActivity(), retailerOrStoreOrBrochureId, storeLoaderType, false);
    }

    @Override
    public void onLoadFinished(Loader<Store> loader, Store data) {
        // The spinner is hidden before initStoreInfo so that initBrochuresView sets the empty view
        // for a store with no brochures.
        mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
        if (data != null) {
            mStore = data;
            // to avoid waiting for header to be measured again, if it was measured before
            if (!mHeaderMeasured && mSlidingPanel != null) {
                mView.findViewById(R.id.storeDetailsHeaderLayout).getViewTreeObserver()
                        .addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
                mHeaderMeasured = true;
            }
            if (mShouldShowBrochures) {

                mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.VISIBLE);
            }
            initStoreInfo();
            initStoreMap();
        } else {
            // A null result leaves the content hidden and replaces the loading text with the
            // empty-store message.
            getActivity().setProgressBarIndeterminateVisibility(false);
            mView.findViewById(R.id.storeDetailsProgressBar).setVisibility(View.GONE);
            ((TextView) mView.findViewById(R.id.storeDetailsLoadingText)).setText(R.string.store_index_empty);
        }
    }

    @Override
    public void onLoaderReset(Loader<Store> loader) {

    }

    private void onBrochureClick(long id) {
        // A click before the store is loaded, or on an id not found among its brochures, is
        // ignored.
        if (mStore == null) {
            return;
        }
        Brochure brochure = mStore.getBrochures().findBrochureById(id);
        if (brochure == null) {
            return;
        }
        String pageType;
        // The panel supplies its own page type; without one, the map store-details page type is
        // sent to the viewer.
        if (mSlidingPanel != null) {
            pageType = mSlidingPanel.getPageType();
        } else {
            pageType = "MapScreen-StoreDetails";
        }

        // The activity's progress indicator stays on while the panel handles the pending brochure,
        // and it is turned off at once when the viewer starts directly.
        getActivity().setProgressBarIndeterminateVisibility(true);

        BrochureViewerIntentBuilder brochureViewerIntentBuilder = new BrochureViewerIntentBuilder()
                .setBrochureId(brochure.getId())
                .setPageType(pageType)
                .setParentClassForUpNavigation(StoreDetailActivity.class)
                .setPreviewUrl(brochure.getBrochurePreviewImage());
        // With a sliding panel, the brochure viewer opens only once the panel is dismissed.
        // Without one, the viewer is started here.
        if (mSlidingPanel != null) {
            mSlidingPanel.requestOpenBrochureOnDismiss(brochureViewerIntentBuilder);
        } else {
            getActivity().setProgressBarIndeterminateVisibility(false);
            startActivity(brochureViewerIntentBuilder.build(getActivity()));
        }
    }

    /**
     * Requires mView and mStore to be set. It fills every section, reveals the content and header,
     * and with a panel reports the brochure count and a header-height listener to it.
     */
    private void initStoreInfo() {
        getActivity().setProgressBarIndeterminateVisibility(false);
        ((TextView) mView.findViewById(R.id.storeDetailsDistance)).setText(mStore.getPrettyDistance(getActivity().getApplicationContext()));

        TextView titleTv = (TextView) mView.findViewById(R.id.storeDetailsTitle);
        // The store's own title is used only when the store says to show it, otherwise the
        // retailer name is used.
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
        ((TextView) mView.findViewById(R.id.storeDetailsStreet)).setText(mStore.getStreet());
        ((TextView) mView.findViewById(R.id.storeDetailsZipAndCity)).setText(mStore.getZipAndCity());

        //opening hours
        initOpeningHours();
        //telNumber
        TextView viewHandler;
        viewHandler = (TextView) mView.findViewById(R.id.storeDetailsTelNumber);
        // Both the literal text "null" and an empty string mean no number; only a real number gets
        // the click listener, so the dial intent is never built from a missing number.
        if (mStore.getTelNumber().equals("null") || mStore.getTelNumber().length() == 0) {
            viewHandler.setText(getResources().getString(R.string.noPhoneNumber));
        } else {
            viewHandler.setText(mStore.getTelNumber());
            viewHandler.setOnClickListener(mClickListener);
        }

        //additionalTextBlock
        if (!TextUtils.isEmpty(mStore.getAdditionalInformation())) {
            View additionalTextContainer = mView.findViewById(R.id.storeDetailsAdditionalInfoContainer);
            additionalTextContainer.setVisibility(View.VISIBLE);
            TextView additionalInfoTv = (TextView) additionalTextContainer.findViewById(R.id.storeDetailsAdditionalInfoText);
            additionalInfoTv.setText(mStore.getAdditionalInformation());
        }

        //Check if RETAILER already in favorites and set the according checkbox state
        mFavoriteCheckbox = ((CheckBox) mView.findViewById(R.id.storeDetailsFavoriteButton));
        // The favorite state is keyed by the retailer id with type RETAILER, so all stores of one
        // retailer share the same checkbox state.
        boolean isInTicker = mFavoriteManager.isInFavorite("RETAILER", String.valueOf(mStore.getRetailerId()));
        mFavoriteCheckbox.setChecked(isInTicker);
        mFavoriteCheckbox.setOnClickListener(mClickListener);
        // hide the empty layout
        mView.findViewById(R.id.storeDetailsEmptyLayout).setVisibility(View.GONE);
        // display data
        mView.findViewById(R.id.storeDetailsDraggableView).setVisibility(View.VISIBLE);
        View headerView = mView.findViewById(R.id.storeDetailsHeaderLayout);
        headerView.setVisibility(View.VISIBLE);
        // The brochures grid is built only when the arguments asked for it; the same flag decides
        // whether the panel is told the brochure count.
        if (mShouldShowBrochures) {
            initBrochuresView();
        }
        if (mSlidingPanel != null) {
            if (mShouldShowBrochures) {
                mSlidingPanel.setBrochureCount(mStore.getBrochureCount());
            }
            // Each call adds a listener that reports the header's measured height to the panel on
            // every global layout pass.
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
        // The empty view is set only after loading has finished, so an empty adapter during
        // loading does not show the no-brochures message.
        if (mView.findViewById(R.id.storeDetailsGridProgress).getVisibility() == View.GONE) {
            brochuresGridView.setEmptyView(mView.findViewById(R.id.storeDetailsEmptyBrochures));
        }
        brochuresGridView.setAdapter(new BrochureCardsGridAdapter(getActivity(), mStore.getBrochures(), null, BrochureSimpleCardView.CardsStyle.NO_BADGES, null, mFavoriteManager));
        // The separator is looked up first and made visible only if the layout contains it.
        if (mView.findViewById(R.id.storeDetailsBrochuresSeparator) != null) {
            mView.findViewById(R.id.storeDetailsBrochuresSeparator).setVisibility(View.VISIBLE);
        }
        brochuresGridView.setOnItemClickListener(this);
        brochuresGridView.setExpanded(true);
    }

    private void initOpeningHours() {
        TextView openingHoursView = (TextView) mView.findViewById(R.id.storeDetailsOpeningHours);
        TextView statusView = (TextView) mView.findViewById(R.id.storeDetailsOpeningStatusText);

        // Same rule as for the phone number: "null" or empty means no hours, and the status line
        // is hidden too.
        if (mStore.getOpeningHours().equals("null") || mStore.getOpeningHours().length() == 0) {
            openingHoursView.setText(getResources().getString(R.string.noOpeningHours));
            statusView.setVisibility(View.GONE);
        } else {
            String status = mStore.getOpeningHoursDetail().getStatus();
            if ("open".equals(status)) {
                statusView.setText(R.string.store_status_open);

                // More than 15 minutes left shows green, otherwise orange. Example: 16 minutes
                // remaining gives leaf, while 15 or fewer gives orange.
                if (mStore.getOpeningHoursDetail().getRemainingMinutes() > 15) {
                    statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.leaf));
                } else {
                    statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.orange));
                }
            } else if ("closed".equals(status)) {
                statusView.setText(R.string.store_status_closed);
                statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.rubeus));
            } else {
                // Any status other than "open" or "closed" hides the status line, but the hours
                // text is still shown.
                statusView.setVisibility(View.GONE);
            }
            // Line-break tags become newlines, so "Mo-Fr 9-18<br/>Sa 9-14" shows on two lines.
            openingHoursView.setText(mStore.getOpeningHours().replace("<br/>", "\n"));
        }
        initSpecialOpeningHours();
    }

    private void initSpecialOpeningHours() {
        TextView specialOpeningHoursView = (TextView) mView.findViewById(R.id.storeDetailsSpecialOpeningHours);

        String specialOpeningHours = mStore.getSpecialOpeningHours();
        // Only an empty string hides the section; the value must not be null. Example: "Closed on
        // holidays" is shown under the special-hours heading on its own line.
        if (!specialOpeningHours.equals("")) {
            specialOpeningHoursView.setVisibility(View.VISIBLE);
            specialOpeningHours = getResources().getString(R.string.store_special_opening_hours) + "\n" + specialOpeningHours;
            specialOpeningHoursView.setText(specialOpeningHours);
        } else {
            specialOpeningHoursView.setVisibility(View.GONE);
        }
    }

    private void initStoreMap() {
        // A marker is placed only when a map handler was passed to a factory.
        if (mAbstractMap != null) {
            mAbstractMap.createStoreMarker(mStore, true);
        }
    }

    private void toggleFavorite() {
        // The progress view replaces the checkbox until the favorite service's broadcast restores
        // it in the receiver.
        mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.VISIBLE);
        mFavoriteCheckbox.setVisibility(View.GONE);
        // CompoundButton toggles its checked state before calling the click listener, so isChecked
        // is already the new state: unchecked means delete, checked means add.
        if (!mFavoriteCheckbox.isChecked()) {
            mFavoriteManager.deleteFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mStore.getRetailerId()), "RETAILER", mStore.getPublisherName());
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mStore.getRetailerId()), "RETAILER", mStore.getPublisherName());
        }
    }

    private void openReportStoreDialog() {
        // Any fragment already tagged "dialog" is removed in the same transaction, so only one of
        // them remains; show with a transaction adds the new dialog and commits.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment reportWrongDataFragment = ReportWrongDataFragment.newInstance(mStore);
        reportWrongDataFragment.show(ft, "dialog");
    }
}
