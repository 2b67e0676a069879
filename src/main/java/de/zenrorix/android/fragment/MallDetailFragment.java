/*
 * Shows a mall's title, address, distance, opening-hours status, favorite toggle and brochure
 * cards, either inside a sliding panel or on its own. The mall arrives in one of two ways:
 * newInstance hands it in directly, or it comes as an id in the arguments, which MallTask fetches
 * before starting BrochuresTask. BrochuresTask loads the brochures and then calls initStoreInfo to
 * fill the views. onStop cancels any unfinished task, and onStart restarts the cancelled one. A
 * favorite change hides the checkbox behind a progress view until a local broadcast arrives, and
 * the receiver then restores the checkbox from FavoriteManager.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import de.zenrorix.android.R;
import de.zenrorix.android.StoreDetailActivity;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.adapter.MallGridAdapter;
import de.zenrorix.android.behaviour.AbstractStoreMapHandler;
import de.zenrorix.android.behaviour.PrivacyAwareFavoriteHandler;
import de.zenrorix.android.controller.StoresSlidingPanelController;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.helper.Helper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.models.Mall;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.UrlBuilder;
import de.zenrorix.android.views.ExpandableHeightGridView;
import de.zenrorix.android.views.ObservableScrollView;

import java.lang.ref.WeakReference;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the item click listener of the brochures grid, attached in initStoreInfo.
 */
public class MallDetailFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "MallDetailFragment";

    /**
     * Root view inflated in onCreateView; the tasks, the receiver and initStoreInfo look up child
     * views through it, so they rely on onCreateView having run first.
     */
    private View mView;
    /**
     * Null until the first factory sets it or MallTask's onPostExecute stores the fetched result;
     * onActivityCreated picks its loading path by whether this is null.
     */
    private Mall mMall;

    /**
     * When null, all panel wiring is skipped and brochure clicks open the viewer at once.
     */
    private StoresSlidingPanelController mSlidingPanel;
    /**
     * Set only by the id-based factory; initStoreMap uses it to place a marker once MallTask has
     * loaded the mall.
     */
    private AbstractStoreMapHandler mAbstractMap;

    /**
     * Both tasks are kept in fields so onStop can cancel them and onStart can tell which one was
     * cancelled.
     */
    private BrochuresTask mBrochuresTask;
    private MallTask mMallTask;

    /**
     * A grid owned elsewhere, set through setMallGridView; the favorite receiver refreshes it so
     * its cards show the new favorite state.
     */
    private GridView mMallGridView;

    /**
     * True once the draggable-view layout listener is tied in; onCreateView sets it when a mall is
     * already present, otherwise BrochuresTask sets it after brochures load, so the listener is
     * not attached twice.
     */
    private boolean mHeaderMeasured;
    /**
     * Listener supplied by the sliding panel; kept so BrochuresTask can also attach it to the
     * header when the mall arrives late.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListenerForDraggableView;

    /**
     * Found in initStoreInfo, so it is null until that method has run once.
     */
    private CheckBox mFavoritenCheckbox;

    /**
     * Argument key for the mall id, read by onActivityCreated and onStart and also used as the
     * extra key for StoreDetailActivity.
     */
    public static final String PARAM_MALL_ID = "mallId";

    /**
     * Factory for a mall that is already loaded; no arguments bundle is set, so onActivityCreated
     * takes either the brochure-loading path or the direct display path.
     */
    public static MallDetailFragment newInstance(final Mall mall, final StoresSlidingPanelController slidingPanel) {

        final MallDetailFragment f = new MallDetailFragment();
        f.mMall = mall;
        f.mSlidingPanel = slidingPanel;

        return f;
    }

    /**
     * Factory by id: the id goes into the arguments so that MallTask can fetch the mall. Only this
     * factory supplies the map handler.
     */
    public static MallDetailFragment newInstance(int mallId, final AbstractStoreMapHandler storeMap, final StoresSlidingPanelController slidingPanel) {

        final MallDetailFragment f = new MallDetailFragment();
        final Bundle args = new Bundle();

        args.putInt(PARAM_MALL_ID, mallId);
        f.mAbstractMap = storeMap;
        f.mSlidingPanel = slidingPanel;
        f.setArguments(args);

        return f;
    }

    /**
     * Opens the mall details in a full layout (StoreDetailActivity).
     */
    public static void openBrochureMallDetails(final Activity activity, int mallId) {
        final Bundle args = new Bundle();

        args.putInt(PARAM_MALL_ID, mallId);

        Intent storeDetailsIntent = new Intent(activity, StoreDetailActivity.class);
        storeDetailsIntent.putExtras(args);
        // Request code 1 is what the calling activity's onActivityResult will receive for this
        // screen.
        activity.startActivityForResult(storeDetailsIntent, 1);

        AnalyticsManager.logScreenIfNecessary(activity, "MapScreen", -1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "FavoriteIntentServiceFinished" action only between onResume and
        // onPause; onPause undoes this registration.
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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_store_detail, container, false);

        // The feedback and phone rows of this layout are never shown for a mall.
        mView.findViewById(R.id.storeDetailsFeedback).setVisibility(View.GONE);
        mView.findViewById(R.id.storeDetailsTelNumber).setVisibility(View.GONE);

        final ObservableScrollView observableScrollView = (ObservableScrollView) mView.findViewById(R.id.storeDetailsScrollView);

        // Scroll callbacks, tracking flags, the layout listener and the click listeners are wired
        // only when the fragment is hosted in a sliding panel.
        if (mSlidingPanel != null) {
            final View contentView = mView.findViewById(R.id.storeDetailsDraggableView);

            //setup scrolling behavior
            observableScrollView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());
            observableScrollView.requestChildFocus(contentView, observableScrollView.getFocusedChild());

            mSlidingPanel.setShouldSendTrackingOpenEvent(true);
            mSlidingPanel.setShouldSendTrackingCloseEvent(true);
            mSlidingPanel.setObservableScroll(observableScrollView);

            // With a mall already present, the views are filled now, and the draggable-view
            // listener attached below counts as the header measurement, so BrochuresTask will not
            // attach it again.
            if (mMall != null) {
                initStoreInfo();
                mHeaderMeasured = true;

            } else {
                mHeaderMeasured = false;
            }

            // Asks the panel for a listener that measures the draggable view against the header;
            // the panel may return null, in which case nothing is attached.
            mGlobalLayoutListenerForDraggableView = mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.storeDetailsDraggableView, R.id.storeDetailsHeaderLayout);

            if (mGlobalLayoutListenerForDraggableView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListenerForDraggableView);
            }
            
            View headerLayout = mView.findViewById(R.id.storeDetailsHeaderLayout);
            
            // A header click toggles the panel, and a click on the street or the city opens a maps
            // query; all three go to mClickListener.
            headerLayout.setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsStreet).setOnClickListener(mClickListener);
            mView.findViewById(R.id.storeDetailsZipAndCity).setOnClickListener(mClickListener);
        }

        return mView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Three paths. Example: newInstance(mall, panel) with a mall that has no brochures runs
        // BrochuresTask; newInstance(42, map, panel) runs MallTask for id 42; a mall that already
        // has brochures is shown directly, but only on first creation.
        if (mMall != null && (mMall.getBrochures() == null || mMall.getBrochures().size() == 0)) {
            mBrochuresTask = new BrochuresTask(this);
            mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMall);
        } else if (mMall == null && getArguments() != null && getArguments().containsKey(PARAM_MALL_ID)) {
            mMallTask = new MallTask(this);
            mMallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getArguments().getInt(PARAM_MALL_ID));
        } else if (savedInstanceState == null) {
            // The grid progress is hidden before initStoreInfo because that method attaches the
            // empty view only when the progress is gone.
            mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);
            initStoreInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only tasks that have not finished are cancelled; cancel(true) also interrupts background
        // work that is already running.
        if (mBrochuresTask != null && mBrochuresTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBrochuresTask.cancel(true);
        }
        if (mMallTask != null && mMallTask.getStatus() != AsyncTask.Status.FINISHED) {
            mMallTask.cancel(true);
        }
    }

    /**
     * Starts again any load that was cancelled in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        // MallTask is checked first because a new MallTask chains its own BrochuresTask; otherwise
        // a cancelled BrochuresTask is rerun with the current mMall. At most one task restarts.
        if (mMallTask != null && mMallTask.isCancelled()) {
            mMallTask = new MallTask(this);
            mMallTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getArguments().getInt(PARAM_MALL_ID));
        } else if (mBrochuresTask != null && mBrochuresTask.isCancelled()) {
            mBrochuresTask = new BrochuresTask(this);
            mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMall);
        }
    }

    /**
     * id is the brochure id supplied by the adapter and is looked up in the mall's brochures. The
     * viewer opens after the sliding panel dismisses, or at once when there is no panel.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMall != null) {
            // id is matched against the mall's brochure list; when nothing matches, the click is
            // ignored.
            Brochure tempBrochure = mMall.getBrochures().findBrochureById(id);

            if(null != tempBrochure) {
                String pageType;

                pageType = "MallDetailsCard";

                BrochureHelper.Builder viewer = BrochureHelper.initViewer(tempBrochure.getId(), pageType)
                        .setPreviewUrl(tempBrochure.getBrochurePreviewImage());
                if (mSlidingPanel != null) {
                    // The activity spinner covers the panel's closing animation; the panel opens
                    // the viewer once it has been dismissed.
                    getActivity().setProgressBarIndeterminateVisibility(true);
                    mSlidingPanel.requestOpenBrochureOnDismiss(viewer);
                } else {
                    viewer.view(getActivity());
                }
            }
        }
    }

    /**
     * A single listener serves the header, both address fields and the favorite checkbox, and it
     * dispatches on the view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.storeDetailsHeaderLayout) {
                if (mSlidingPanel != null) {
                    mSlidingPanel.toggleSlidingPanel();
                }
            } else if (view.getId() == R.id.storeDetailsStreet || view.getId() == R.id.storeDetailsZipAndCity) {
                // A geo URI with 0,0 and the address as query asks a map app to search for that
                // address; tracking is logged whether or not an app starts.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + mMall.getAddressLine()));
                Helper.startIfAvailable(getActivity(), intent);
                AnalyticsManager.trackEvent(getActivity(), "RetailerStoreDetailsCard", "DriveMeThere", null, null);
            } else if (view.getId() == R.id.storeDetailsFavoriteButton) {
                // The CheckBox has already flipped its state by the time onClick runs, so
                // toggleTicker reads the new state.
                toggleTicker();
            }
        }
    };

    /**
     * Sets the checkbox from FavoriteManager, using type "MALL" and the mall id as a string; it
     * needs mMall and the checkbox that initStoreInfo sets up.
     */
    public void updateTicker() {
        if (FavoriteManager.getInstance(getActivity()).isInFavorite("MALL", String.valueOf(mMall.getId()))) {
            mFavoritenCheckbox.setChecked(true);
        } else {
            mFavoritenCheckbox.setChecked(false);
        }
    }

    public void setMallGridView(GridView mallGridView) {
        mMallGridView = mallGridView;
    }

    /**
     * Fills every detail view from mMall and wires the favorite checkbox and the brochures grid.
     * It is called from onCreateView, onActivityCreated and BrochuresTask, so it may run more than
     * once and needs a non-null mMall.
     */
    private void initStoreInfo() {
        getActivity().setProgressBarIndeterminateVisibility(false);
        ((TextView) mView.findViewById(R.id.storeDetailsDistance)).setText(mMall.getPrettyDistance(getActivity().getApplicationContext()));
        
        TextView titleTv = ((TextView) mView.findViewById(R.id.storeDetailsTitle));
        // The mall's isShowTitle flag chooses between the mall title and the publisher name.
        if (mMall.isShowTitle()) {
            titleTv.setText(mMall.getTitle());
        } else {
            titleTv.setText(mMall.getPublisherName());
        }

        ((TextView) mView.findViewById(R.id.storeDetailsStreet)).setText(mMall.getStreet());
        ((TextView) mView.findViewById(R.id.storeDetailsZipAndCity)).setText(mMall.getZipAndCity(getResources()));

        TextView mViewHandler = (TextView) mView.findViewById(R.id.storeDetailsOpeningHours);
        TextView statusView = (TextView) mView.findViewById(R.id.storeDetailsOpeningStatusText);
        // Opening hours that are empty or the literal text "null" get the fallback string, and the
        // status line is hidden.
        if (mMall.getOpeningHours().equals("null") || mMall.getOpeningHours().length() == 0) {
            mViewHandler.setText(getResources().getString(R.string.noOpeningHours));
            statusView.setVisibility(View.GONE);
        } else {
            String status = mMall.getOpeningHoursDetail().getStatus();
            if("open".equals(status)) {
                statusView.setText(R.string.store_status_open);
                // More than 15 remaining minutes shows green and anything less shows orange; for
                // example 16 is green and 15 is orange.
                if(mMall.getOpeningHoursDetail().getRemainingMinutes() > 15) {
                    statusView.setTextColor(getResources().getColor(R.color.mantis_green));
                } else {
                    statusView.setTextColor(getResources().getColor(R.color.orange));
                }
            } else if("closed".equals(status)) {
                statusView.setText(R.string.store_status_closed);
                statusView.setTextColor(getResources().getColor(R.color.candy_apple));
            } else {
                // Any status other than "open" or "closed" hides the status line.
                statusView.setVisibility(View.GONE);
            }

            // The opening hours come with "<br/>" separators, which are turned into line breaks
            // for the TextView.
            mViewHandler.setText(mMall.getOpeningHours().replace("<br/>", "\n"));
        }

        mFavoritenCheckbox = (CheckBox) mView.findViewById(R.id.storeDetailsFavoriteButton);
        
        // The checkbox is re-read from the stored favorites each time the info is filled, so it
        // never keeps a stale click state.
        boolean isInTicker = FavoriteManager.getInstance(getActivity()).isInFavorite("MALL", String.valueOf(mMall.getId()));
        mFavoritenCheckbox.setChecked(isInTicker);
        mFavoritenCheckbox.setOnClickListener(mClickListener);

        // Swaps the empty placeholder for the real content and header.
        mView.findViewById(R.id.storeDetailsEmptyLayout).setVisibility(View.GONE);
        mView.findViewById(R.id.storeDetailsDraggableView).setVisibility(View.VISIBLE);
        View headerView = mView.findViewById(R.id.storeDetailsHeaderLayout);
        headerView.setVisibility(View.VISIBLE);

        ExpandableHeightGridView brochuresGridView = (ExpandableHeightGridView) mView.findViewById(R.id.storeDetailsBrochuresGrid);
        // The "no brochures" view is attached only after loading has ended, so it does not appear
        // while the progress is showing.
        if (mView.findViewById(R.id.storeDetailsGridProgress).getVisibility() == View.GONE) {
            brochuresGridView.setEmptyView(mView.findViewById(R.id.storeDetailsEmptyBrochures));
        }

        // A new card adapter is created only when the mall holds a brochure list.
        if(null != mMall.getBrochures()) {
            BrochureCardsGridAdapter cardsAdapter = new BrochureCardsGridAdapter(getActivity(), mMall.getBrochures(), null, BrochureCardsGridAdapter.CardsStyle.LARGE_CARD, null);
            cardsAdapter.setHighlightMallCards(true);
            brochuresGridView.setAdapter(cardsAdapter);
        }

        // The separator lookup can return null, so the view is shown only when it exists.
        if (mView.findViewById(R.id.storeDetailsBrochuresSeparator) != null) {
            mView.findViewById(R.id.storeDetailsBrochuresSeparator).setVisibility(View.VISIBLE);
        }

        brochuresGridView.setOnItemClickListener(this);
        brochuresGridView.setExpanded(true);

        if (mSlidingPanel != null) {
            // The panel count adds getBrochureCount to the size of the loaded list, with a missing
            // list counted as 0; for example 3 plus 2 gives 5.
            int brochuresCount = (mMall.getBrochureCount() + (mMall.getBrochures() != null ? mMall.getBrochures().size() : 0));
            mSlidingPanel.setBrochureCount(brochuresCount);

            // Reports the header's measured height to the panel on every layout pass, so the panel
            // follows later size changes.
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSlidingPanel.setHeaderHeight(mView.findViewById(R.id.storeDetailsHeaderLayout).getMeasuredHeight());
                }
            });
        }
    }

    /**
     * Runs only after MallTask has fetched the mall; without a map handler it does nothing.
     */
    private void initStoreMap() {
        if(mAbstractMap != null) {
            mAbstractMap.createStoreMarker(mMall, true);
        }
    }

    private void toggleTicker() {
        // The progress view replaces the checkbox until mMessageReceiver gets the finished
        // broadcast and swaps them back.
        mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.VISIBLE);
        mFavoritenCheckbox.setVisibility(View.GONE);

        // An unchecked box after the click means remove; a checked box means add, done through the
        // hosting activity, which must implement PrivacyAwareFavoriteHandler for the cast to
        // succeed.
        if (!mFavoritenCheckbox.isChecked()) {
            FavoriteManager.getInstance(getActivity()).deleteFavoriteWithToast("MapScreen-StoreDetails", String.valueOf(mMall.getId()), "MALL", mMall.getPublisherName());
        } else {
            ((PrivacyAwareFavoriteHandler) getActivity()).addFavorite("MapScreen-StoreDetails", String.valueOf(mMall.getId()), "MALL", mMall.getPublisherName());
        }
    }

    /**
     * Queries the mall brochures through the mall data model.
     */
    private static class BrochuresTask extends AsyncTask<Mall, Void, Brochures> {

        /**
         * Held weakly so the pending task does not keep the fragment alive; every callback
         * dereferences it again.
         */
        WeakReference<MallDetailFragment> fragmentReference;

        public BrochuresTask(MallDetailFragment currentFragment) {
            fragmentReference = new WeakReference<>(currentFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the grid progress and hides the grid while loading.
            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.VISIBLE);
            fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }

        @Override
        protected Brochures doInBackground(Mall... params) {
            // The user location supplies the latitude and longitude, passed as strings to the
            // brochure request.
            final UserLocation userLocation = LocationHelper.getInstance(fragmentReference.get().getActivity()).getUserLocation();
            Brochures brochures = null;

            // no mall could be loaded, nothing to query
            if (params[0] == null) {
                return null;
            }

            try {
                // retrieveBrochures stores the result on the mall, and getBrochures reads it back;
                // an HTTP or JSON error leaves brochures null, which onPostExecute treats as a
                // failure.
                params[0].retrieveBrochures(fragmentReference.get().getActivity(), userLocation.getLatitude().toString(), userLocation.getLongitude().toString());
                brochures = params[0].getBrochures();
            } catch (HttpException e) {
                // ignore...
            } catch (JSONException e) {
                // ignore...
            }

            return brochures;
        }

        @Override
        protected void onPostExecute(Brochures brochures) {
            super.onPostExecute(brochures);
            // The grid progress is hidden on both success and failure.
            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.GONE);

            if (brochures != null) {

                // The header gets the panel's layout listener here only when onCreateView could
                // not attach it because the mall arrived later; the flag then stops a second
                // attach.
                if (!fragmentReference.get().mHeaderMeasured && fragmentReference.get().mSlidingPanel != null) {
                    if (fragmentReference.get().mGlobalLayoutListenerForDraggableView != null) {
                        fragmentReference.get().mView.findViewById(R.id.storeDetailsHeaderLayout).getViewTreeObserver().addOnGlobalLayoutListener(fragmentReference.get().mGlobalLayoutListenerForDraggableView);
                    }
                    fragmentReference.get().mHeaderMeasured = true;
                }

                fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.VISIBLE);
                // initStoreInfo refills every view, now including the brochure cards.
                fragmentReference.get().initStoreInfo();
            } else {
                // On failure, all progress indicators stop and the loading text switches to the
                // empty-index message.
                fragmentReference.get().getActivity().setProgressBarIndeterminateVisibility(false);
                fragmentReference.get().mView.findViewById(R.id.storeDetailsProgressBar).setVisibility(View.GONE);

                ((TextView) fragmentReference.get().mView.findViewById(R.id.storeDetailsLoadingText)).setText(R.string.store_index_empty);
            }
        }
    }

    /**
     * Fetch mall info from backend.
     */
    private static class MallTask extends AsyncTask<Integer, Void, Mall> {

        WeakReference<MallDetailFragment> fragmentReference;

        public MallTask(MallDetailFragment currentFragment) {
            fragmentReference = new WeakReference<>(currentFragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            fragmentReference.get().mView.findViewById(R.id.storeDetailsGridProgress).setVisibility(View.VISIBLE);
            fragmentReference.get().mView.findViewById(R.id.storeDetailsBrochuresGrid).setVisibility(View.GONE);
        }

        @Override
        protected Mall doInBackground(Integer... mallId) {
            // The request asks for one result with distance and opening-hours status, filtered to
            // the given mall id.
            final UrlBuilder urlBuilder = new UrlBuilder(UrlBuilder.BusinessDomain.SHOPPING_LOCATION, "mallsAndStores", "v1.0");

            Mall tempMall = null;

            urlBuilder.location().distance(fragmentReference.get().getActivity());

            urlBuilder.limit(1).openingHoursStatus();

            // The filter is applied only when exactly one id is passed; both callers pass a single
            // id.
            if (null != mallId && mallId.length == 1) {
                urlBuilder.mallFilter(mallId[0]);
            }

            try {
                final JSONObject response = WebHelper.getHttpJson(urlBuilder.buildUrl(fragmentReference.get().getActivity()));
                // Only the first entry of "malls" is used; an empty array makes getJSONObject
                // throw JSONException, so the task returns null.
                final JSONArray mallArray = response.getJSONArray("malls");
                tempMall = new Mall(mallArray.getJSONObject(0));
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return tempMall;
        }

        @Override
        protected void onPostExecute(Mall mall) {
            super.onPostExecute(mall);
            // The result is stored even when it is null; the chained BrochuresTask then returns
            // null at once and the empty message is shown.
            fragmentReference.get().mMall = mall;

            fragmentReference.get().mBrochuresTask = new BrochuresTask(fragmentReference.get());
            fragmentReference.get().mBrochuresTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mall);

            fragmentReference.get().initStoreMap();
        }
    }

    /**
     * Undoes toggleTicker's swap of checkbox and progress, then sets the checkbox from
     * FavoriteManager rather than from the click.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mView.findViewById(R.id.storeDetailsFavoriteProgress).setVisibility(View.GONE);
            mFavoritenCheckbox.setVisibility(View.VISIBLE);

            if (FavoriteManager.getInstance(getActivity()).isInFavorite("MALL", String.valueOf(mMall.getId()))) {
                mFavoritenCheckbox.setChecked(true);
            } else {
                mFavoritenCheckbox.setChecked(false);
            }
            // The outside grid's adapter is assumed to be a MallGridAdapter; notifying it and
            // invalidating the views redraws its cards with the new favorite state.
            if (mMallGridView != null) {
                ((MallGridAdapter) mMallGridView.getAdapter()).notifyDataSetChanged();
                mMallGridView.invalidateViews();
            }
        }
    };

}
