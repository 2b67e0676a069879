/*
 * Shows the details of one mall in a dialog fragment: title, address, distance, opening status, a
 * favourite checkbox and a grid of the mall's brochure cards. The fragment starts either from a
 * Mall object or from a mall id in its arguments. With only an id, MallTask fetches the mall over
 * the network and then starts BrochuresTask, and a successful brochure load calls initStoreInfo to
 * fill the views. Both tasks hold the fragment by weak reference; onStop cancels them and onStart
 * restarts them. When a StoresSlidingPanelController is given, the scroll view, header clicks,
 * header height and brochure count are wired to it, and brochure clicks are handed to it.
 */
package com.taltatia.zenrorix.map.malls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.views.ExpandableHeightGridView;
import com.taltatia.common.views.ObservableScrollView;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.PrivacyAwareFavoriteHandler;
import com.taltatia.zenrorix.map.AbstractStoreMapHandler;
import com.taltatia.zenrorix.map.StoreDetailActivity;
import com.taltatia.zenrorix.map.controller.StoresSlidingPanelController;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.shelf.BrochureCardsGridAdapter;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallDetailFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key for the mall id; onActivityCreated and onStart read it to start MallTask.
     */
    public static final String PARAM_MALL_ID = "mallId";

    /**
     * Set only by the id-based newInstance, and initStoreMap adds a marker to it. Like mMall and
     * mSlidingPanel it is a plain field, not an argument, so it is null in a fragment the system
     * recreates.
     */
    private AbstractStoreMapHandler mAbstractMap;

    @Inject
    FavoriteManager mFavoriteManager;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    BrochuresManager mBrochuresManager;

    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    InstallationManager mInstallationManager;

    @Inject
    BrochureViewStatsSettings mBrochureViewStatsSettings;

    @Inject
    UrlBuilderFactory mUrlBuilderFactory;

    /**
     * The mall on screen, set by the first newInstance or by MallTask.onPostExecute;
     * initStoreInfo, updateTicker, toggleTicker and the receiver read it without a null check.
     */
    private Mall mMall;
    private StoresSlidingPanelController mSlidingPanel;
    private CheckBox mFavoritenCheckbox;
    private GridView mMallGridView;
    private MallTask mMallTask;
    private BrochuresTask mBrochuresTask;
    /**
     * True once the header layout listener is in place: onCreateView sets it when the mall is
     * already known, otherwise BrochuresTask.onPostExecute attaches the listener and sets it.
     */
    private boolean mHeaderMeasured;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;

    private View mView;

    /**
     * Builds the fragment for a mall already in hand; no arguments Bundle is set, so
     * onActivityCreated either loads its brochures or shows it directly.
     */
    public static MallDetailFragment newInstance(Mall mall, StoresSlidingPanelController slidingPanel) {
        MallDetailFragment f = new MallDetailFragment();
        f.mMall = mall;
        f.mSlidingPanel = slidingPanel;
        return f;
    }

    /**
     * Builds the fragment from an id alone. The id goes into the arguments, so onActivityCreated
     * and onStart can start MallTask, while the map handler and panel are kept as plain fields.
     */
    public static MallDetailFragment newInstance(int mallId, AbstractStoreMapHandler abstractMap, StoresSlidingPanelController slidingPanel) {
        MallDetailFragment f = new MallDetailFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_MALL_ID, mallId);
        f.mAbstractMap = abstractMap;
        f.mSlidingPanel = slidingPanel;
        f.setArguments(args);
        return f;
    }

    /**
     * Starts StoreDetailActivity with the mall id as an extra and request code 1, then logs a
     * MapScreen view through the component's analytics manager; this fragment is not created here.
     */
    public static void openBrochureMallDetails(Activity activity, int mallId) {
        Bundle args = new Bundle();
        args.putInt(MallDetailFragment.PARAM_MALL_ID, mallId);
        final Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);

        activity.startActivityForResult(storeDetailsIntent, 1);

        AppDependencyInjection.getComponent(activity).googleAnalyticsManager()
                .logScreenIfNecessary("MapScreen", -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (mMall != null) {
            // The clicked row id is looked up as a brochure id, and when no brochure matches, the
            // click does nothing.
            Brochure brochures = mMall.getBrochures().findBrochureById(id);

            if (brochures != null) {
                String pageType = "MallDetailsCard";
                BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                        .setBrochureId(brochures.getId())
                        .setPageType(pageType)
                        .setPreviewUrl(brochures.getBrochurePreviewImage());
                // With a sliding panel, the brochure is not opened here. The panel is asked to open
                // it once it is dismissed, and the progress indicator stays on until then. Without
                // a panel, as after the fragment is recreated, the viewer is started here.
                if (mSlidingPanel != null) {
                    getActivity().setProgressBarIndeterminateVisibility(true);
                    mSlidingPanel.requestOpenBrochureOnDismiss(builder);
                } else {
                    startActivity(builder.build(getActivity()));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Inject fields are set only from here on; MallTask injects its own connector in its
        // constructor.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts in one of three ways: a mall without brochures loads them, an id alone loads the
        // mall, and a mall that has brochures is shown at once on a fresh start. On restore with
        // such a mall, nothing runs here.
        if(mMall != null && (mMall.getBrochures() == null || mMall.getBrochures().size() == 0)) {
            // Mall is known, but its brochures still have to be loaded.
            mBrochuresTask = new BrochuresTask(this);
            mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMall);
        } else if (mMall == null && getArguments() != null && getArguments().containsKey(PARAM_MALL_ID)) {
            // Only the mall id is known, so the mall has to be loaded first.
            mMallTask = new MallTask(this);
            mMallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    getArguments().getInt(PARAM_MALL_ID));
        } else if (savedInstanceState == null) {
            // Hiding the grid spinner first makes initStoreInfo attach the empty-brochures view,
            // which it does only when this spinner is gone.
            mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
            initStoreInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop stops late results from touching the view. onPostExecute does not run
        // after a cancel, so onStart starts a task stopped here again.
        if(mBrochuresTask != null && mBrochuresTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBrochuresTask.cancel(true);
        }
        if(mMallTask != null && mMallTask.getStatus() != AsyncTask.Status.FINISHED) {
            mMallTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // MallTask is checked first; once a restarted MallTask succeeds it starts BrochuresTask
        // itself, so at most one of the two is restarted here.
        if (mMallTask != null && mMallTask.isCancelled()) {
            mMallTask = new MallTask(this);
            mMallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getArguments().getInt(PARAM_MALL_ID));
        } else if (mBrochuresTask != null && mBrochuresTask.isCancelled()) {
            mBrochuresTask = new BrochuresTask(this);
            mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMall);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is read later by the tasks, the receiver and the click listener, so all of them
        // need this method to have run.
        mView = inflater.inflate(R.layout.fragment_store_detail, container, false);
        // hide feedback button and phone number for malls
        mView.findViewById(R.id.storeDetailsFeedback).setVisibility(View.GONE);
        mView.findViewById(R.id.storeDetailsTelNumber).setVisibility(View.GONE);

        ObservableScrollView observableScrollView =
                (ObservableScrollView) mView.findViewById(R.id.storeDetailsScrollView);

        if (mSlidingPanel != null) {
            View contentView = mView.findViewById(R.id.storeDetailsDraggableView);
            observableScrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());
            observableScrollView.requestChildFocus(contentView, observableScrollView.getFocusedChild());
            // Both tracking flags are turned on every time the view is created with a panel.
            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(observableScrollView);

            // With the mall known, the info and header are filled right away; otherwise
            // mHeaderMeasured stays false so BrochuresTask finishes the header setup after
            // loading.
            if(mMall != null) {
                initStoreInfo();
                mHeaderMeasured = true;
            } else {
                mHeaderMeasured = false;
            }

            // Set the listener for the view in the new fragment.
            mGlobalLayoutListenerForDraggableView =
                    mSlidingPanel.getGlobalLayoutListenerForDraggableView(
                            R.id.storeDetailsDraggableView, R.id.storeDetailsHeaderLayout);
            // The panel may return no listener, and then none is attached to the draggable view.
            if (mGlobalLayoutListenerForDraggableView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                        mGlobalLayoutListenerForDraggableView);
            }

            // add listeners to all important elements
            mView.findViewById(R.id.storeDetailsHeaderLayout).setOnClickListener(mClickListener);
            // Street and zip/city clicks go to mClickListener, which opens a map app at the mall's
            // address.
            mView.findViewById(R.id.storeDetailsStreet).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsZipAndCity).setOnClickListener(mClickListener);
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // paused are not received here.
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

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Undoes what toggleTicker did: it hides the favourite spinner, shows the checkbox
            // again and resets its tick from the favourite store, so the box shows the stored
            // state whatever the outcome.
            mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.GONE);
            mFavoritenCheckbox.setVisibility(View.VISIBLE);

            // check current status of the tick
            if (mFavoriteManager.isInFavorite("MALL", String.valueOf(mMall.getId()))) {
                mFavoritenCheckbox.setChecked(true);
            } else {
                mFavoritenCheckbox.setChecked(false);
            }

            // Notify the underlying adapter when marking an item as ticked
            if (mMallGridView != null) {
                ((MallGridAdapter) mMallGridView.getAdapter()).notifyDataSetChanged();
                // The mall grid is optional; its adapter is cast to MallGridAdapter and refreshed
                // so its favourite ticks match.
                mMallGridView.invalidateViews();
            }
        }
    };

    /**
     * Resyncs the checkbox with the favourite store without touching the spinner;
     * mFavoritenCheckbox must already be set by initStoreInfo.
     */
    public void updateTicker() {
        // check current status of the tick
        if (mFavoriteManager.isInFavorite("MALL", String.valueOf(mMall.getId()))) {
            mFavoritenCheckbox.setChecked(true);
        } else {
            mFavoritenCheckbox.setChecked(false);
        }
    }

    /**
     * Attaches instance of GridView associated with adapter used to show a list of malls
     */
    public void setMallGridView(GridView gridView) {
        mMallGridView = gridView;
    }

    /**
     * Fills the header and detail views from mMall and binds the brochure grid. It can run more
     * than once, from onActivityCreated, onCreateView and after each brochure load, and each run
     * sets the views again.
     */
    private void initStoreInfo() {
        // Clears the activity progress indicator that onItemClick may have turned on.
        getActivity().setProgressBarIndeterminateVisibility(false);

        ((TextView) mView.findViewById(R.id.storeDetailsDistance)).setText(mMall
                .getPrettyDistance(getActivity().getApplicationContext()));

        // check whether or not to display the title or the retailer name
        TextView titleTv = ((TextView) mView.findViewById(R.id.storeDetailsTitle));
        if (mMall.isShowTitle()) {
            titleTv.setText(mMall.getTitle());
        } else {
            titleTv.setText(mMall.getPublisherName());
        }
        ((TextView) mView.findViewById(R.id.storeDetailsStreet)).setText(mMall.getStreet());
        ((TextView) mView.findViewById(R.id.storeDetailsZipAndCity)).setText(mMall.getZipAndCity());

        /** OpeningHours and Status Content **/
        TextView mViewHandler = (TextView) mView.findViewById(R.id.storeDetailsOpeningHours);
        TextView statusView = (TextView) mView.findViewById(R.id.storeDetailsOpeningStatusText);

        // The literal text "null" counts as no opening hours, as does an empty string; both show
        // the fallback text and hide the status line.
        if (mMall.getOpeningHours().equals("null")||mMall.getOpeningHours().length() == 0) {
            mViewHandler.setText(getResources().getString(R.string.noOpeningHours));
            statusView.setVisibility(View.GONE);
        } else {
            String status = mMall.getOpeningHoursDetail().getStatus();
            if ("open".equals(status)) {
                statusView.setText(R.string.store_status_open);
                // The threshold is 15 minutes: for example, 20 minutes left shows the leaf colour,
                // while 15 or fewer shows orange.
                if (mMall.getOpeningHoursDetail().getRemainingMinutes() > 15) {
                    statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.leaf));
                } else {
                    // less than 15 minutes till the closing time
                    statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.orange));
                }
            } else if ("closed".equals(status)) {
                statusView.setText(R.string.store_status_closed);
                statusView.setTextColor(getResources().getColor(com.taltatia.common.R.color.rubeus));
            } else {
                // A status other than open or closed hides the status line but still shows the
                // hours text.
                statusView.setVisibility(View.GONE);
            }
            // Line breaks that arrive as <br/> are turned into newlines for the TextView.
            mViewHandler.setText(mMall.getOpeningHours().replace("<br/>", "\n"));
        }
        /** Rest of the content for the Store Detail Screen **/
        mFavoritenCheckbox = (CheckBox) mView.findViewById(R.id.storeDetailsFavoriteButton);

        // check whether or not the mall is a favorite
        boolean isInTicker = mFavoriteManager.isInFavorite("MALL", String.valueOf(mMall.getId()));
        // Favourites are keyed by the type "MALL" and the mall id as a string, the same key used
        // by toggleTicker, updateTicker and the receiver.
        mFavoritenCheckbox.setChecked(isInTicker);
        mFavoritenCheckbox.setOnClickListener(mClickListener);

        mView.findViewById(R.id.storeDetailsEmptyLayout).setVisibility(View.GONE);
        mView.findViewById(R.id.storeDetailsDraggableView).setVisibility(View.VISIBLE);
        final View headerView = mView.findViewById(R.id.storeDetailsHeaderLayout);
        headerView.setVisibility(View.VISIBLE);

        // setup the brochure grid
        ExpandableHeightGridView brochuresGridView = (ExpandableHeightGridView) mView
                .findViewById(R.id.storeDetailsBrochuresGrid);
        // The empty-brochures view is attached only once loading is over, so the empty message
        // does not appear while the spinner is showing.
        if(mView.findViewById(R.id.storeDetailsGridProgress).getVisibility() == View.GONE) {
            brochuresGridView.setEmptyView(mView.findViewById(R.id.storeDetailsEmptyBrochures));
        }
        // With no brochure list, the grid keeps whatever adapter it had before.
        if (mMall.getBrochures() != null) {
            BrochureCardsGridAdapter cardsAdapter = new BrochureCardsGridAdapter(getActivity(), mMall
                    .getBrochures(), null, BrochureSimpleCardView.CardsStyle.NO_BADGES, null, mFavoriteManager);
            cardsAdapter.setHighlightMallCards(true);
            brochuresGridView.setAdapter(cardsAdapter);
        }

        if(mView.findViewById(R.id.storeDetailsBrochuresSeparator) != null) {
            mView.findViewById(R.id.storeDetailsBrochuresSeparator).setVisibility(View.VISIBLE);
        }
        brochuresGridView.setOnItemClickListener(this);
        brochuresGridView.setExpanded(true);

        if (mSlidingPanel != null) {
            // The count sent to the panel adds getBrochureCount to the size of the loaded list.
            // For example, 3 and a list of 2 give 5, and a null list adds 0.
            int brochuresCount =  mMall.getBrochureCount()
                    + (mMall.getBrochures() != null ? mMall.getBrochures().size() : 0);
            mSlidingPanel.setBrochureCount(brochuresCount);
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new
                    ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The header height is reported to the panel on each layout pass, because it
                    // is only measured after layout.
                    mSlidingPanel.setHeaderHeight(mView.findViewById(R.id
                            .storeDetailsHeaderLayout).getMeasuredHeight());
                }
            });
        }
    }

    private void initStoreMap() {
        // Does nothing unless the fragment was built with a map handler; otherwise it creates a
        // marker for mMall with the flag set to true.
        if (mAbstractMap != null) {
            // display the store in the map view
            mAbstractMap.createStoreMarker(mMall, true);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.storeDetailsHeaderLayout) {
                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }
            } else if (v.getId() == R.id.storeDetailsStreet || v.getId() == R.id.storeDetailsZipAndCity) {
                // A geo URI with a q query asks a map app to search for the mall's address line.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="
                        + mMall.getAddressLine()));
                PackageManager pm = getActivity().getPackageManager();
                // resolveActivity returns null when no app can handle the intent, and a styled
                // error toast is shown instead of starting an activity.
                ComponentName cn = intent.resolveActivity(pm);
                if (cn != null) {
                    getActivity().startActivity(intent);
                } else {
                    Toast toast = StyledToast.makeText(getActivity(), 2,
                            R.string.error_application_not_found, 0);
                    toast.show();
                }

                // The DriveMeThere event is logged on every address click, whether or not a map
                // app was found.
                mGoogleAnalyticsManager.trackEvent("RetailerStoreDetailsCard",
                        "DriveMeThere", null, null);
            } else if (v.getId() == R.id.storeDetailsFavoriteButton) {
                toggleTicker();
            }

        }
    };

    private void toggleTicker() {
        // The spinner takes the checkbox's place until the receiver restores it.
        mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.VISIBLE);
        mFavoritenCheckbox.setVisibility(View.GONE);

        // The click has already flipped the tick, so unchecked means remove the favourite and
        // checked means add it. Adding goes through the host activity, which must implement
        // PrivacyAwareFavoriteHandler or the cast throws ClassCastException.
        if (!mFavoritenCheckbox.isChecked()) {
            // remove as favorite
            mFavoriteManager.deleteFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mMall.getId())
                    , "MALL", mMall.getPublisherName());

        } else {
            // mark as favorite
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavorite("MapScreen-StoreDetails",
                    String.valueOf(mMall.getId()), "MALL", mMall.getPublisherName());
        }
    }

    /**
     * Loads a mall's brochures off the UI thread and then shows them. Each callback reaches the
     * fragment's views through the weak reference, while mBrochuresManager is read straight from
     * the enclosing fragment.
     */
    private class BrochuresTask extends AsyncTask<Mall, Void, Brochures> {
        WeakReference<MallDetailFragment> fragmentReference;

        public BrochuresTask (MallDetailFragment currentFragment) {
            fragmentReference = new WeakReference<>(currentFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the grid spinner and hides the grid while loading; onPostExecute undoes both.
            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View
                            .VISIBLE);
            fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }

        @Override
        protected Brochures doInBackground(Mall... params) {
            Brochures brochures = null;

            // The user location supplies the latitude and longitude sent with the brochure
            // request.
            UserLocation location =
                    fragmentReference.get().mLocationHelper.getUserLocation();

            try {
                // retrieveBrochures stores the result on the Mall itself, which is then read back;
                // this is the same object the fragment holds as mMall.
                params[0].retrieveBrochures(mBrochuresManager,
                        fragmentReference.get().getActivity(), location.getLatitude().toString(),
                        location.getLongitude().toString());
                brochures = params[0].getBrochures();
            } catch (JSONException | IOException e) {
                // brochures stay null, an error message is shown
            }

            return brochures;
        }

        @Override
        protected void onPostExecute(Brochures brochures) {
            super.onPostExecute(brochures);
            // The spinner is hidden whether or not the load succeeded.
            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress)
                    .setVisibility(View.GONE);

            if(brochures == null) {
                // we could not retrieve the brochures. Display some error message.
                fragmentReference.get().getActivity().setProgressBarIndeterminateVisibility(false);
                fragmentReference.get().mView.findViewById(R.id.storeDetailsProgressBar)
                        .setVisibility(View.GONE);
                ((TextView) fragmentReference.get().mView.findViewById(R.id.storeDetailsLoadingText)).
                        setText(R.string.store_index_empty);

            } else {
                if(fragmentReference.get().mHeaderMeasured == false && fragmentReference.get().mSlidingPanel != null) {
                    // setup header as soon as we have a valid layout object, as the header
                    // could not be measured when the view was created.
                    fragmentReference.get().mView.findViewById(R.id.storeDetailsHeaderLayout)
                            .getViewTreeObserver().addOnGlobalLayoutListener(
                            fragmentReference.get().mGlobalLayoutListenerForDraggableView);

                    fragmentReference.get().mHeaderMeasured = true;
                }

                fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid)
                        .setVisibility(View.VISIBLE);
                // initStoreInfo now runs with the grid spinner gone, so it also attaches the
                // empty-brochures view.
                fragmentReference.get().initStoreInfo();
            }
        }
    }

    /**
     * Fetches one mall by id. On success it stores the mall in the fragment and chains a
     * BrochuresTask; its connector field is set by its MembersInjector.
     */
    public class MallTask extends AsyncTask<Integer, Void, Mall> {
        @Inject
        NetworkConnector mWebConnector;
        WeakReference<MallDetailFragment> fragmentReference;

        public MallTask (MallDetailFragment currentFragment) {
            // The constructor calls getActivity, so a task must be created while the fragment is
            // attached.
            AppDependencyInjection.getComponent(currentFragment.getActivity()).inject(this);
            fragmentReference = new WeakReference<>(currentFragment);
        }

        @Override
        protected Mall doInBackground(Integer... params) {
            Mall mall = null;

            // A fragment that is gone or detached makes the task return null, and onPostExecute
            // then skips all its work.
            if (fragmentReference.get() == null || fragmentReference.get().getActivity() == null) {
                return null;
            }

            try {
                // Asks the mallsAndStores endpoint for at most one result near the user, with
                // distance and opening status, filtered to the given mall id.
                UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("mallsAndStores", "v1.0", UrlBuilder.BusinessDomain.SHOPPING_LOCATION);
                try {
                    urlBuilder.location().distance();
                } catch (LocationNotSetException e) {
                    e.printStackTrace();
                    // Without a user location, no request is made and the task returns null.
                    return null;
                }
                urlBuilder.limit(1).openingHoursStatus();
                if(params != null && params.length == 1) {
                    // The mall filter is added only when exactly one id is passed.
                    urlBuilder.mallFilter(params[0]);
                }
                JSONObject json = mWebConnector.getHttpJson(urlBuilder.buildUrl());

                JSONArray malls = json.getJSONArray("malls");
                // Only the first entry of the malls array is used; an empty array throws
                // JSONException, which leaves mall null.
                mall = new Mall(malls.getJSONObject(0));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return mall;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View
                    .VISIBLE);
            fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Mall mall) {
            super.onPostExecute(mall);

            if(mall != null) {
                // On success the fragment takes the mall, starts loading its brochures and adds
                // its map marker.
                fragmentReference.get().mMall = mall;
                fragmentReference.get().mBrochuresTask = new BrochuresTask(fragmentReference.get());
                fragmentReference.get().mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mall);
                fragmentReference.get().initStoreMap();
            }
        }
    }
}
