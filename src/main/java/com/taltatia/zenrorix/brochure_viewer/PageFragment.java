/*
 * Displays one brochure page or a two-page spread and drives the loading of its images, overlays
 * and clippings. The page's view model travels as a serialized string in the fragment arguments
 * and is read back in onCreate. The hosting activity must act as the events listener and the
 * view-tracking provider, and for image callbacks it is also cast to ViewerActivity. Once a
 * preview bitmap is shown, full-size images are downloaded on an IO thread and delivered on the
 * main thread. Only a full-size result starts the overlay and clipping loads, and the first zoom
 * change fetches zoomed images once. Coupon ids from overlay results are kept, so page-visibility
 * tracking can report them whether visibility or the overlays arrive first.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.brochure_viewer.multipageview.MultiPageView;
import com.taltatia.zenrorix.brochure_viewer.multipageview.OnPageEventListener;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductCouponOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlay;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlays;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.events.BrochureLoadingError;
import com.taltatia.zenrorix.tracking.events.BrochurePageFullResolutionLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureViewerPageSelected;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManagerProvider;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment showing a single or double brochure page together with its overlays.
 */
public class PageFragment extends Fragment implements BrochurePage.View, OnPageEventListener {

    /**
     * Key under which newInstance stores the serialized view model and onCreate reads it back.
     */
    private static final String ARGS_VIEWER_PAGE_VM = "argViewerPageVM";

    /**
     * These fields are filled by the injection call in onCreate, so none of them may be used
     * before it runs.
     */
    @Inject
    ProductOverlayDownloader productOverlayDownloader;
    @Inject
    ShoppingListRepository shoppingListRepository;
    @Inject
    BrochurePageFragmentPresenter presenter;
    @Inject
    BitmapLoaderUtil bitmapLoaderUtil;
    @Inject
    TrackingEventNotifier trackingEventNotifier;

    /**
     * Holds the current full-size or zoomed bitmap download; loadImage cancels it before starting
     * another, and onDestroy cancels it too.
     */
    private Subscription bitmapDownloadSubscription;
    /**
     * requestTrackCouponView reads this to report coupons at once when they are already known.
     */
    private List<Long> couponIds;
    private PageFragmentEventsListener pageFragmentEventsListener;
    private MultiPageView pageView;
    /**
     * Stays null until onCreate reads it from the arguments; onVisibleInPager relies on that to
     * defer tracking.
     */
    private ViewerPageViewModel viewerPageViewModel;
    private ProgressBar progressBar;
    /**
     * Set on the first zoom change, so zoomed images are requested only once per fragment
     * instance.
     */
    private boolean zoomLoaded;
    /**
     * Set when visibility tracking asked for coupons before any overlay result existed; the
     * overlay observer then reports the ids when they arrive.
     */
    private boolean hasRequestedViewTracking;

    // Set when the page becomes visible before the view model has been read in onCreate
    private boolean trackVisibilityOnCreation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the tracking block and the presenter call below use
        // injected fields.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        //Find the listener for View events - it must be the viewer activity
        pageFragmentEventsListener = (PageFragmentEventsListener) getActivity();


        Bundle args = getArguments();
        if (args != null) {
            // The arguments come from newInstance.
            viewerPageViewModel = ViewerPageViewModel.deserialize(args.getString(ARGS_VIEWER_PAGE_VM));
        }

        // Replays a visibility event that came from the pager before the view model existed, now
        // that page numbers and coupon flags can be read.
        if (trackVisibilityOnCreation) {
            trackingEventNotifier.notifyEvent(new BrochureViewerPageSelected(viewerPageViewModel.getBrochureId(), viewerPageViewModel.getZeroBasedPageNumbers()));
            requestTrackCouponView();
        }

        // The activity is also cast to ViewTrackingManagerProvider, so the host must implement
        // that interface as well.
        presenter.onCreate(this, pageFragmentEventsListener, viewerPageViewModel, ((ViewTrackingManagerProvider) getActivity()).getViewTrackingManager());

        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        pageView = (MultiPageView) view.findViewById(R.id.imageDetailImageView);
        // The tag uses the first page number, e.g. "brochurepage4" for a spread of zero-based
        // pages 4 and 5.
        pageView.setTag("brochurepage" + viewerPageViewModel.getZeroBasedPageNumbers()[0]);
        pageView.setShowOverlays(true);
        progressBar = (ProgressBar) view.findViewById(R.id.imageDetailProgressBar);
        pageView.setOnPageEventListener(this);

        // Called only after pageView and progressBar are set, because this fragment's show-preview
        // callbacks use both.
        presenter.onCreateView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Actions from the activity are received only between onStart and onStop; a new
        // subscription is made on each start.
        subscribeToActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        unsubscribeFromActivity();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first. Pending overlay and bitmap downloads are then
        // cancelled, so their observers no longer touch the page view, which is destroyed right
        // after.
        presenter.onDestroy();

        if (productOverlayDownloaderSubscription != null) {
            productOverlayDownloaderSubscription.unsubscribe();
        }
        if (bitmapDownloadSubscription != null) {
            bitmapDownloadSubscription.unsubscribe();
        }
        if (pageView != null) {
            pageView.destroyView();
        }
        super.onDestroy();
    }

    /**
     * Stores the view model as a string in the arguments, which Android keeps when it re-creates
     * the fragment, instead of passing it to a constructor.
     */
    public static PageFragment newInstance(ViewerPageViewModel viewerPageViewModel) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_VIEWER_PAGE_VM, viewerPageViewModel.serialize());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onZoomStatusChanged(boolean zoomedIn) {
        // The log and the listener get one-based page numbers: zero-based page 4 is reported as 5.
        Hipster.d("onZoomStatusChanged() page %d zoomedIn %s", viewerPageViewModel.getZeroBasedPageNumbers()[0] + 1, zoomedIn);
        // Only the first zoom change loads zoomed images; later zoom in and out changes are just
        // forwarded.
        if (!zoomLoaded) {
            zoomLoaded = true;
            loadImage(viewerPageViewModel.getZoomedInImageUrls(), SIZE_ZOOMED_IN);
        }
        pageFragmentEventsListener.onZoomStatusChanged(viewerPageViewModel.getZeroBasedPageNumbers()[0] + 1, zoomedIn);
    }

    @Override
    public void onTapOverlay(ProductOverlay overlay) {
        presenter.onTapOverlay(overlay);
    }

    /**
     * Called when this page shows in the pager. If that happens before onCreate, the view model is
     * still null, so tracking is deferred through trackVisibilityOnCreation.
     */
    public void onVisibleInPager() {
        if (viewerPageViewModel == null) {
            trackVisibilityOnCreation = true;
        } else {
            trackingEventNotifier.notifyEvent(new BrochureViewerPageSelected(viewerPageViewModel.getBrochureId(), viewerPageViewModel.getZeroBasedPageNumbers()));
            requestTrackCouponView();
        }
    }

    @Override
    public void onTapAggregatedOverlay(int overlayCount) {
        pageFragmentEventsListener.onTapAggregatedOverlay(overlayCount);
    }

    @Override
    public void onSingleTapConfirmed() {
        pageFragmentEventsListener.onClickPerformed();
    }

    @Override
    public void onAggregate(List<ProductOverlay> overlayList, boolean aggregate) {
        pageFragmentEventsListener.onAggregate(overlayList, aggregate);
    }

    @Override
    public void onLongPressToCreateClipping(float x, float y, boolean pointInRightPage) {
        Hipster.d("Creating clipping");
        presenter.onLongPressToCreateClipping(x, y, pointInRightPage);
    }

    @Override
    public void clipCouponOverlay(long id) {
        pageView.clipCouponOverlay(id);
    }

    @Override
    public void openLinkout(String url, String title) {
        Hipster.d("Opening linkout %s", url);
        // The link handler gets the url, the title and the activity's own launch intent.
        new OverlayLinkHandler(getActivity(), url, title).handleLink(getActivity().getIntent());
    }

    @Override
    public void showCenterPreviewImage(Bitmap bitmap) {
        // A single page passes null as the right bitmap. Both preview methods then start the
        // full-size download through onPreviewLoaded.
        pageView.setBrochureBitmaps(bitmap, null);
        onPreviewLoaded();
    }

    @Override
    public void showDoublePreviewImage(Bitmap bitmapLeft, Bitmap bitmapRight) {
        pageView.setBrochureBitmaps(bitmapLeft, bitmapRight);
        onPreviewLoaded();
    }

    @Override
    public void showTrackingOptInDialog(final ProductCouponOverlay overlay) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.optout_coupon_message).setTitle(R.string.optin_optout_title);

        // Only the confirm button calls the presenter with the overlay; the cancel button has no
        // listener and just dismisses the dialog.
        builder.setPositiveButton(R.string.optout_ticker_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                presenter.onTrackingOptInDialogConfirmation(overlay);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void openCreateClipping(Clipping clipping, String pagePreviewUrl) {
        pageFragmentEventsListener.openClippingView(clipping, pagePreviewUrl);
    }

    @Override
    public void openShoppingList() {
        getActivity().startActivity(new Intent(getActivity(), ShoppingListMainActivity.class));
    }

    /**
     * Runs on the main thread for each delivered image. It hides the spinner and tells the
     * ViewerActivity that the first page's image is there. Only for normal-size images does it
     * record the full-resolution load and start overlay and clipping loading, so zoomed images
     * never reload overlays.
     */
    private void onImageSet(@ImageSize int imageSize) {
        if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
            progressBar.setVisibility(ProgressBar.GONE);
        }

        int zeroBasedPageNumber = viewerPageViewModel.getZeroBasedPageNumbers()[0];

        ((ViewerActivity) getActivity()).onPageImageLoaded(zeroBasedPageNumber);

        if (imageSize == SIZE_NORMAL) {
            trackingEventNotifier.notifyEvent(new BrochurePageFullResolutionLoaded());
            loadOverlays();
            loadClippings();
        }
    }

    /**
     * Reports coupons for tracking only if at least one shown page has coupons, e.g. flags {false,
     * true}. If ids were already extracted, they go to the listener now; otherwise the flag makes
     * the overlay observer report them on arrival.
     */
    private void requestTrackCouponView() {
        boolean issueTrack = false;
        for (boolean hasCoupon : viewerPageViewModel.getHasCoupons()) {
            if (hasCoupon) {
                issueTrack = true;
                break;
            }
        }

        if (issueTrack) {
            if (couponIds != null) {
                pageFragmentEventsListener.onCouponsLoaded(couponIds);
            } else {
                hasRequestedViewTracking = true;
            }

        }
    }

// ------------------------------------------> Event Subscription

    private Subscription viewerActivityActionSubscription;

    private void subscribeToActivity() {
        subscribeToActivityActions();
    }

    private void subscribeToActivityActions() {
        viewerActivityActionSubscription = pageFragmentEventsListener.getActionObservable()
                .subscribe(new Observer<ViewerActivityAction>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Hipster.e(e, "Error handling ViewerActivity action");
                    }

                    @Override
                    public void onNext(ViewerActivityAction viewerActivityAction) {
                        // Any action other than these two is ignored.
                        switch (viewerActivityAction) {
                            case CLIP_ALL:
                                pageView.clipAllCouponsOverlay();
                                break;
                            case AGGREGATE_OVERLAYS:
                                pageView.aggregate(true);
                                break;
                        }
                    }
                });
    }

    private void unsubscribeFromActivity() {
        // Pairs with the subscription made in onStart.
        viewerActivityActionSubscription.unsubscribe();
    }

// ------------------------------------------> Image

    private void loadImage(String[] url, int desiredImageSize) {
        // Cancelling the previous download means only the latest requested size delivers bitmaps.
        if (bitmapDownloadSubscription != null) {
            bitmapDownloadSubscription.unsubscribe();
        }
        // The second url is used only for a spread, where the array has length 2; a single page
        // passes null. The download runs on the IO thread and its result arrives on the main
        // thread, where the views are touched.
        bitmapDownloadSubscription = bitmapLoaderUtil.downloadBitmapsForState(desiredImageSize, url[0], url.length == 2 ? url[1] : null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(imageDownloadObserver);
        shoppingListRepository.getClippingsForPageInBrochure(viewerPageViewModel.getZeroBasedPageNumbers()[0], viewerPageViewModel.getBrochureId());
    }

    /**
     * One observer is shared by every loadImage call; the imageSize in the result tells onImageSet
     * which size arrived.
     */
    private Observer<BitmapLoaderUtil.LoadedBitmaps> imageDownloadObserver = new Observer<BitmapLoaderUtil.LoadedBitmaps>() {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "Couldn't load image. ");

            // On failure the spinner is still hidden and the activity is still told that the page
            // finished loading; then a loading error for the brochure is tracked.
            if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
                progressBar.setVisibility(ProgressBar.GONE);
            }

            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((ViewerActivity) activity).onPageImageLoaded(viewerPageViewModel.getZeroBasedPageNumbers()[0]);
            }

            trackingEventNotifier.notifyEvent(new BrochureLoadingError(viewerPageViewModel.getBrochureId()));
        }

        @Override
        public void onNext(BitmapLoaderUtil.LoadedBitmaps result) {
            // For a single page, any second bitmap in the pair is ignored.
            if (viewerPageViewModel.isSinglePage()) {
                pageView.setBrochureBitmaps(result.bitmapPair.first, null);
            } else {
                pageView.setBrochureBitmaps(result.bitmapPair.first, result.bitmapPair.second);
            }
            onImageSet(result.imageSize);
        }
    };

// ------------------------------------------> Overlay

    private Subscription productOverlayDownloaderSubscription;

    /**
     * Builds one request covering the pages that have any overlay type. Flags of all such pages
     * are OR-ed into one mask, and their page numbers are made one-based and comma-joined.
     * Example: for zero-based pages {4, 5}, where page 4 has products only and page 5 coupons
     * only, the mask is 1|2 = 3 and the pages are "5,6". If no page is flagged, nothing is
     * requested.
     */
    private void loadOverlays() {
        List<Integer> pagesOverlayToLoad = new ArrayList<>(2);

        int overlayMask = 0;
        int i;

        // The same index i is used on all four view model arrays, so they must have the same
        // length.
        for (i = 0; i < viewerPageViewModel.getHasProducts().length; i++) {

            if (viewerPageViewModel.getHasProducts()[i] || viewerPageViewModel.getHasCoupons()[i] || viewerPageViewModel.getHasLinkouts()[i]) {
                if (viewerPageViewModel.getHasProducts()[i]) {
                    overlayMask = overlayMask | HAS_PRODUCTS_MASK;
                }
                if (viewerPageViewModel.getHasCoupons()[i]) {
                    overlayMask = overlayMask | HAS_COUPONS_MASK;
                }
                if (viewerPageViewModel.getHasLinkouts()[i]) {
                    overlayMask = overlayMask | HAS_LINKOUTS_MASK;
                }
                pagesOverlayToLoad.add(viewerPageViewModel.getZeroBasedPageNumbers()[i]);
            }
        }

        if (!pagesOverlayToLoad.isEmpty()) {
            //make it non-zero based
            for (i = 0; i < pagesOverlayToLoad.size(); i++) {
                pagesOverlayToLoad.set(i, pagesOverlayToLoad.get(i) + 1);
            }

            String pagesToLoad = "" + String.valueOf(pagesOverlayToLoad.get(0));
            // At most two entries exist, one for a single page and two for a spread.
            if (pagesOverlayToLoad.size() == 2) {
                pagesToLoad = pagesToLoad + "," + String.valueOf(pagesOverlayToLoad.get(1));
            }

            // The previous overlay request is cancelled, so a later one replaces it rather than
            // adding to it.
            if (productOverlayDownloaderSubscription != null) {
                productOverlayDownloaderSubscription.unsubscribe();
            }
            productOverlayDownloaderSubscription = productOverlayDownloader.getProductOverlayDownloadObservable(overlayMask, viewerPageViewModel.getBrochureId(), pagesToLoad)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(productOverlayDownloadObserver);
        }
    }

    private Observer<ProductOverlays> productOverlayDownloadObserver = new Observer<ProductOverlays>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "ProductOverlay download failed on a viewer page. ");
        }

        @Override
        public void onNext(ProductOverlays productOverlays) {
            // Always extract list of coupons ids even if view tracking hasn't been requested yet
            // This will help if we request a view tracking of coupons
            extractCouponIds(productOverlays);

            // An empty id list is not reported, even when tracking was requested.
            if (hasRequestedViewTracking && !couponIds.isEmpty()) {
                pageFragmentEventsListener.onCouponsLoaded(couponIds);
            }

            // Overlays are sorted before they are handed to the page view.
            productOverlays.sort();
            pageView.addOverlays(productOverlays);
            pageView.setShowOverlays(true);
        }
    };

// ------------------------------------------> Clipping

    private void loadClippings() {
        // Skipped when the fragment is detached; otherwise the task gets the page numbers, the
        // brochure id and the page view, and runs on the shared thread pool.
        if (getActivity() != null) {
            ClippingLoaderTask clippingLoaderTask = new ClippingLoaderTask(getActivity(), viewerPageViewModel.getZeroBasedPageNumbers(), viewerPageViewModel.getBrochureId(), pageView);
            clippingLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

// ------------------------------------------> Utils

    private void extractCouponIds(ProductOverlays overlays) {
        // Created lazily, so null means no overlay result has arrived yet, which
        // requestTrackCouponView checks. The id of every coupon overlay in the result is appended.
        if (couponIds == null) {
            couponIds = new ArrayList<>();
        }

        for (ProductOverlay coupon : overlays.getOverlays()) {
            // Only ProductCouponOverlay instances add ids; other overlay types are skipped.
            if (coupon instanceof ProductCouponOverlay) {
                couponIds.add(coupon.getId());
            }
        }
    }

    /**
     * A full-size download always follows a preview, using the full image urls.
     */
    private void onPreviewLoaded() {
        progressBar.setVisibility(ProgressBar.GONE);
        loadImage(viewerPageViewModel.getFullImageUrls(), SIZE_NORMAL);
    }

    /**
     * Callbacks to the hosting activity, which onCreate gets by casting getActivity(). The
     * activity also supplies the action stream received between onStart and onStop.
     */
    interface PageFragmentEventsListener {

        void onZoomStatusChanged(int pageNumber, boolean zoomedIn);

        void onCouponsLoaded(List<Long> coupons);

        void onTapVideoOverlay(ProductOverlay productOverlay);

        void onTapProductOverlay(ProductOverlay productOverlay);

        void onTapAggregatedOverlay(int page);

        void onClickPerformed();

        void onAggregate(List<ProductOverlay> overlayList, boolean aggregate);

        void clipCoupon(long couponId);

        Brochure getBrochure();

        Observable<ViewerActivityAction> getActionObservable();

        boolean isOptedOutOfTracking();

        void openClippingView(Clipping clipping, String pagePreviewUrl);

    }

    /**
     * Bit flags that loadOverlays ORs into its mask, e.g. products plus linkouts gives 5.
     */
    static final int HAS_PRODUCTS_MASK = 1;
    static final int HAS_COUPONS_MASK = 2;
    static final int HAS_LINKOUTS_MASK = 4;

    /**
     * Image sizes passed to bitmapLoaderUtil and returned in LoadedBitmaps; only SIZE_NORMAL
     * starts overlay loading.
     */
    static final int SIZE_PREVIEW = 0;
    private static final int SIZE_NORMAL = 1;
    private static final int SIZE_ZOOMED_IN = 2;

    @IntDef({SIZE_PREVIEW, SIZE_NORMAL, SIZE_ZOOMED_IN}) public @interface ImageSize {}

}
