package de.zenrorix.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.zenrorix.android.R;
import de.zenrorix.android.helper.ProductOverlayHelper;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.manager.CouponManager;
import de.zenrorix.android.manager.ShoppingListManager;
import de.zenrorix.android.models.ProductOverlay;
import de.zenrorix.android.models.ProductOverlays;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.tasks.ImageDownloaderTask;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.UrlBuilder;
import de.zenrorix.android.views.MultiPageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpException;
import org.json.JSONArray;

/**
 * One page, or a side-by-side pair of pages, of a brochure shown in a MultiPageView. All per-page
 * arrays passed in (pages, URLs, the has-flags) are indexed the same way: index 0 is the left or
 * only page, index 1 the right page of a pair.
 */
public class PageFragment extends Fragment implements MultiPageView.OnPageEventListener {
    private static final String TAG = "PageFragment";

    private static final String MAX_HEIGHT = "maxHeight";

    private static final String MAX_WIDTH = "maxWidth";

    private static final String BROCHURE_ID = "brochureId";

    private static final String PAGE = "page";

    private static final String ZOOM_URL = "zoomUrl";

    private static final String NORMAL_URL = "normalUrl";

    private static final String HAS_COUPONS = "hasCoupons";

    private static final String ALL_COUPON_CLIPPED = "allCouponsClipped";

    private static final String HAS_LINKOUTS = "hasLinkouts";

    private static final String HAS_PRODUCTS = "hasProducts";
    /**
     * flags for determining product overlay types
     */
    private static final int HAS_PRODUCTS_MASK = 0x1;
    /**
     * Bit flags ORed together into one overlay type, so a single request can ask for several kinds
     * at once. Products plus linkouts gives 0x1 | 0x4 = 0x5.
     */
    private static final int HAS_COUPONS_MASK = 0x2;
    private static final int HAS_LINKOUTS_MASK = 0x4;

    private static final String PREVIEW_URL = "previewUrl";
    private static final String PREVIEW_RIGHT = "previewRightPage";// if true preview image is on the right page
    private static final int STATE_PREVIEW_IMAGE = 0;
    private static final int STATE_NORMAL_IMAGE = 1;
    public static final int STATE_NO_IMAGE = -1;
    private static final int STATE_ZOOM_IMAGE = 2;
    private Bitmap mPreviewBitmap;
    private boolean mIsPreviewInRightPage;
    private OnPageFragmentEventsListener mRequestListener;
    private MultiPageView mPageView;
    private ProgressBar mProgressBar;
    private int mBrochureId;
    private String[] mNormalUrl;
    private String[] mZoomUrl;
    private ImageDownloaderTask mTask;

    private int[] mPages;

    /**needed as a indicator which states the current state of the picture:
     * either the preview image or the normal res image
     */
    private int mCurrentImageState = STATE_NO_IMAGE;

    /**
     * Static, so it is shared by every PageFragment in the process. It is created lazily in
     * newInstance and is never read in this class.
     */
    private static Set<String> mImageDownloadTaks;

    /**
     * flag which determines if the action bar is currently showing or not
     */
    private boolean mIsActionBarShowed;

    /**
     * flag that indicates whether the user has viewed the product overlay dialog
     */
    private boolean mIsOverlayHelpDialogShowOverlay;

    private boolean[] mHasProducts;

    private boolean[] mHasCoupons;

    private boolean[] mHasLinkouts;

    /**
     * is the zoom of this page currently loaded?
     */
    private boolean mZoomLoaded;

    private long mClickedShoppingListId;

    /**
     * holds id of the coupons for this page and the neighbor page
     */
    private List<Long> mCouponIds;

    /**
     * indicator set to true if caller of this page fragment has requested the
     * view tracking for the coupons
     */
    private boolean mHasRequestedViewTracking;

    /**
     * Every value is stored in the arguments bundle rather than in fields, so onCreate can read it
     * back when the system recreates the fragment. The has-flag arrays must be at least as long as
     * page, because onImageSet indexes mPages with the same index.
     */
    @SuppressWarnings("boxing")
    public static PageFragment newInstance(int[] page, int brochureId, String[] normalUrl,
                                           String[] zoomUrl, int imageMaxWidth, int imageMaxHeight, boolean[] hasProducts, boolean[] hasCoupons, boolean[] hasLinkouts,
                                           boolean isAllCouponClipped, Bitmap previewUrl, boolean previewRightPage) {
        if (mImageDownloadTaks == null) {
            mImageDownloadTaks = new HashSet<String>();
        }
        final PageFragment f = new PageFragment();

        // Supply image processing configuration as an argument.
        final Bundle b = new Bundle();
        b.putIntArray(PAGE, page);
        b.putInt(BROCHURE_ID, brochureId);
        b.putStringArray(NORMAL_URL, normalUrl);
        b.putStringArray(ZOOM_URL, zoomUrl);
        b.putInt(MAX_WIDTH, imageMaxWidth);
        b.putInt(MAX_HEIGHT, imageMaxHeight);
        b.putBooleanArray(HAS_PRODUCTS, hasProducts);
        b.putBooleanArray(HAS_COUPONS, hasCoupons);
        b.putBooleanArray(HAS_LINKOUTS, hasLinkouts);
        b.putBoolean(ALL_COUPON_CLIPPED, isAllCouponClipped);
        b.putParcelable(PREVIEW_URL, previewUrl);
        b.putBoolean(PREVIEW_RIGHT, previewRightPage);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //check if the calling activity implements the interface
        try {
            // The hosting activity must implement OnPageFragmentEventsListener. Every page event
            // is forwarded through it without a null check, so attaching to any other activity
            // fails here straight away.
            mRequestListener = (PageFragment.OnPageFragmentEventsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnImageRequestListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh instance is built each time, so all state comes from the arguments in the lines
        // below.
        setRetainInstance(false);//while the app is loading in background, don't retain the instance
        final Bundle args = getArguments();
        if (args != null) {
            mBrochureId = args.getInt(BROCHURE_ID);
            mPages = args.getIntArray(PAGE);
            mNormalUrl = args.getStringArray(NORMAL_URL);
            mZoomUrl = args.getStringArray(ZOOM_URL);
            mHasProducts = args.getBooleanArray(HAS_PRODUCTS);
            mHasCoupons = args.getBooleanArray(HAS_COUPONS);
            mHasLinkouts = args.getBooleanArray(HAS_LINKOUTS);
            mPreviewBitmap = args.getParcelable(PREVIEW_URL);
            mIsPreviewInRightPage = args.getBoolean(PREVIEW_RIGHT);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mPageView = (MultiPageView) v.findViewById(R.id.imageDetailImageView);
        // mPages must hold at least one entry, or this line and setPageNumber below will throw.
        mPageView.setTag("brochurepage" + mPages[0]);
        int imageWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int imageHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mPageView.setViewRect(imageWidth, imageHeight);
        mProgressBar = (ProgressBar) v.findViewById(R.id.imageDetailProgressBar);
        mPageView.setPageNumber(mPages[0]);
        mPageView.setOnPageEventListener(this);

        /*
         * first load and display the preview image for the best performance
         * and loading on the center of the screen afterwards, the normal image
         * should be downloaded
         */
        if (mPreviewBitmap != null) {
            // For a double page only one half has a preview. The other half gets a blank bitmap of
            // the same size, so both halves lay out with matching dimensions until the normal
            // image arrives.
            if (mPages.length > 1) {
                // empty bitmap with same size as the preview image
                Bitmap blackBitmap = Bitmap.createBitmap(mPreviewBitmap.getWidth(), mPreviewBitmap.getHeight(), Bitmap.Config.ALPHA_8);
                if (mIsPreviewInRightPage) {
                    mPageView.setBrochureBitmaps(blackBitmap, mPreviewBitmap, true);
                }
                else {
                    mPageView.setBrochureBitmaps(mPreviewBitmap, blackBitmap, true);
                }
            }
            else {
                mPageView.setBrochureBitmaps(mPreviewBitmap, null, true);
            }
            // A preview is already on screen, so the spinner is hidden before the normal image has
            // finished downloading.
            mProgressBar.setVisibility(View.GONE);
        }

        // Starts the normal-resolution download. It replaces mTask, and onImageSet moves the state
        // on once this image arrives.
        loadImage(mNormalUrl, mPageView);

        return v;
    }

    @Override
    public void onDetach() {
        //when the fragment is detached, cancel the image load task if it has not started yet
        if ((mTask != null) && mTask.getStatus() == AsyncTask.Status.PENDING) {
            mTask.cancel(false);
        }
        super.onDetach();
    }

    /**
     * Updates wether overlays are shown or not, depending on the status of the
     * overlay dialog and the overlays toggle button.
     */
    private void updateShowOverlays() {
        // Overlays show only while both conditions hold: the action bar is visible and the overlay
        // help dialog flag is set.
        final boolean showOverlays = mIsActionBarShowed && mIsOverlayHelpDialogShowOverlay;
        if (mPageView != null) {
            mPageView.setShowOverlays(showOverlays);
        }
    }

    public void setClickedShoppingListId(long clickedShoppingListId) {
        this.mClickedShoppingListId = clickedShoppingListId;
    }

    public void cancelLoading() {
        if (mTask != null) {
            // Cancels with interruption. Only the most recent task is reachable, because each
            // loadImage call overwrites mTask.
            mTask.cancel(true);
        }
    }

    // ---------------- Interface OnPageEventListener

    @Override
    public void onSingleTap() {
        //get instruction to toggle actionbar and other UI components from parent activity
        boolean hideUiElements = mRequestListener.onToggleUi();

        //update the flag for showing overlays
        setActionBarShowed(hideUiElements);
    }

    @Override
    public void onZoomStatusChanged(int page, boolean isZoomedIn) {
        //when the page gets zoomed in for the first time, load the zoom url
        if (!mZoomLoaded) {
            mZoomLoaded = true;
            // start a task for loading the zoomed image in background
            loadImage(mZoomUrl, mPageView);
        }

        mRequestListener.onZoomStatusChanged(page, isZoomedIn);
    }

    @Override
    public void onShoppingListEditModeChanged(boolean isOn) {
        mRequestListener.onShoppingListEditModeChanged(isOn);
    }

    public ImageDownloaderTask getTask() {
        return mTask;
    }

    public void setTask(ImageDownloaderTask mTask) {
        this.mTask = mTask;
    }

    private void loadImage(String[] url, MultiPageView view) {
        mTask = new ImageDownloaderTask(view, ImageCacheManager.getCacheDir(getActivity(), "brochure"));
        // Runs on the thread pool so this download does not queue behind other AsyncTasks on the
        // serial executor.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    public void onImageSet(boolean isPreviewImage) {
        //when the image is succesfully loaded, hide the progress bar
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (isPreviewImage) {
            mCurrentImageState = STATE_PREVIEW_IMAGE;
        }
        else {
            // Each non-preview image moves the state forward one step: no image or preview becomes
            // normal, and normal becomes zoom. The second full image to arrive is therefore
            // counted as the zoom image.
            if (mCurrentImageState == STATE_NO_IMAGE || mCurrentImageState == STATE_PREVIEW_IMAGE) {// no image on View or preview image is loaded
                mCurrentImageState = STATE_NORMAL_IMAGE;
            }
            else if (mCurrentImageState == STATE_NORMAL_IMAGE) { // the normal image is loaded -> state is zoom image
                mCurrentImageState = STATE_ZOOM_IMAGE;
            }
        }

        // do following things when the normal image is loaded
        if (mCurrentImageState == STATE_NORMAL_IMAGE) {
            List<Integer> pagesOverlayToLoad = new ArrayList<Integer>(2);
            // A single overlay type is built up across both pages, so every type found on either
            // page is requested for all listed pages.
            int overlayType = 0x0;
            for (int i = 0; i < mHasProducts.length; i++) { // check for each page
                if (mHasProducts[i] || mHasCoupons[i] || mHasLinkouts[i]) {
                    if (mHasProducts[i]) {
                        overlayType = overlayType | HAS_PRODUCTS_MASK;
                    }
                    if (mHasCoupons[i]) {
                        overlayType = overlayType | HAS_COUPONS_MASK;
                    }
                    if (mHasLinkouts[i]) {
                        overlayType = overlayType | HAS_LINKOUTS_MASK;
                    }
                    pagesOverlayToLoad.add(mPages[i]);
                }
            }
            if (pagesOverlayToLoad.size() > 0) {
                loadOverlays(pagesOverlayToLoad, overlayType);
            }

            //load shopping list items for the page on new thread
            ShoppingListLoaderTask shoppingListLoaderTask = new ShoppingListLoaderTask(getActivity(), mPages, mBrochureId);
            shoppingListLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // ---------------- Interface MultiPageView.OnPageEventListener

    @Override
    public void onTapOverlay(ProductOverlay overlay) {
        mRequestListener.onTapOverlay(overlay);
    }

    @Override
    public void onTapShoppingList(ShoppingListItem shoppingListItem, float centerX, float topLeftY) {
        // If the actionbar is visible, toggle the UI so it gets hidden while the item is handled
        if (mIsActionBarShowed)
            onSingleTap();
        mRequestListener.onTapShoppingList(shoppingListItem, centerX, topLeftY);
    }

    @Override
    public void onTapOutsideShoppingList() {
        mRequestListener.onSaveShoppingList();
    }

    @Override
    public void onTapDelete() {
        mRequestListener.onTapDelete();
    }

    @Override
    public void onScrollShoppingList(float centerX, float topLeftY) {
        mRequestListener.onScrollShoppingList(centerX, topLeftY);
    }

    @Override
    public void onShoppingListMenuItemFadeIn(float elapsedValue) {
        mRequestListener.onShoppingListMenuItemFadeIn(elapsedValue);
    }

    /**
     * loads all overlays for given page
     *
     * @param pagesOverlayToLoad page numbers to load overlays for
     * @param overlayType        the type of overlays
     */
    private void loadOverlays(List<Integer> pagesOverlayToLoad, int overlayType) {
        ProductOverlaysDownloaderTask loadOverlaysTask = new ProductOverlaysDownloaderTask(getActivity(), overlayType);
        // At most two pages are sent, joined with a comma, so pages 4 and 5 become "4,5". The list
        // must not be empty; the caller checks its size first.
        String pagesToLoad = "" + String.valueOf(pagesOverlayToLoad.get(0));
        if (pagesOverlayToLoad.size() == 2) {
            pagesToLoad = pagesToLoad + "," + String.valueOf(pagesOverlayToLoad.get(1));
        }
        loadOverlaysTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[]{Integer.toString(mBrochureId), pagesToLoad});
    }

    /**
     * returns true if this pagefragment needs to show overlays
     */
    public boolean isOverlayHelpDialogShowOverlay() {
        return mIsOverlayHelpDialogShowOverlay;
    }

    /**
     * sets flag for showing overlays for this pagefragment
     */
    public void setOverlayHelpDialogShowOverlay(boolean isOverlayHelpDialogShowOverlay) {
        mIsOverlayHelpDialogShowOverlay = isOverlayHelpDialogShowOverlay;
        //update overlays
        updateShowOverlays();
    }

    public boolean ismIsActionBarShowed() {
        return mIsActionBarShowed;
    }

    public void setActionBarShowed(boolean isActionBarShowed) {
        this.mIsActionBarShowed = isActionBarShowed;
        //update overlays
        updateShowOverlays();
    }

    /**
     * sets the preconditions needed to determine if the overlays of this page should be shown
     *
     * @param isActionBarShowing         if true the actionbar is not hidden
     * @param isOverlayHelpDialogShowing if true the overlay help dialog is not dismisses
     */
    public void setOverlayBooleanPreconditions(boolean isActionBarShowing, boolean isOverlayHelpDialogShowing) {
        mIsActionBarShowed = isActionBarShowing;
        mIsOverlayHelpDialogShowOverlay = isOverlayHelpDialogShowing;
        updateShowOverlays();
    }

    /**
     * mainly for testing purpose, return the pageview which holds the real bitmap
     *
     * @return reference to the pageview tied to this view
     */
    public MultiPageView getPageView() {
        return mPageView;
    }

    /**
     * for testing that after preview image, normal image is shown indeed
     *
     * @return The state of the image currently viewed
     */
    public int getCurrentImageState() {
        return mCurrentImageState;
    }

    /**
     * requests to track coupon view if this page has coupon
     */
    public void requestTrackCouponView() {
        boolean hasCoupon = false;
        for (int i = 0; i < mHasCoupons.length; ++i) {
            if (mHasCoupons[i]) {
                hasCoupon = true;
                break;
            }
        }
        if (hasCoupon) {
            if (mCouponIds != null) {
                // The same lock that guards the list while the overlay task fills it.
                synchronized (mCouponIds) {
                    mRequestListener.onCouponsLoaded(mCouponIds);
                }
            }
            else {
                // No coupon ids are known yet, so the request is remembered. The overlay task
                // delivers the ids once the coupons have loaded.
                mHasRequestedViewTracking = true;
            }
        }
    }

    /**
     * Callback interface for this class
     */
    public interface OnPageFragmentEventsListener {
        public boolean onToggleUi();

        public void onZoomStatusChanged(int page, boolean isZoomedIn);

        public void onShoppingListEditModeChanged(boolean started);

        public void onTapOverlay(ProductOverlay overlay);

        public void onTapShoppingList(ShoppingListItem shoppingListItem, float centerX, float topLeftY);

        public void onSaveShoppingList();

        public void onTapDelete();

        public void onScrollShoppingList(float centerX, float topLeftY);

        public void onShoppingListMenuItemFadeIn(float elapsedValue);

        void onCouponsLoaded(List<Long> couponIds);
    }

    /**
     * Task for loading all shoppinglist items for a given brochure and pageid
     */
    private class ShoppingListLoaderTask extends AsyncTask<Void, Void, List<ShoppingListItem>> {
        private Context mContext;
        /**
         * This shadows the fragment's own fields, so the task keeps using the values it was built
         * with.
         */
        private int[] mPages; //if mPage has 2 values the actual page has to be split into its 2 halfs
        private int mBrochureId;

        public ShoppingListLoaderTask(Context c, int[] page, int brochureId) {
            mContext = c;
            mPages = page;
            mBrochureId = brochureId;
        }

        @Override
        protected List<ShoppingListItem> doInBackground(Void... voids) {
            List<ShoppingListItem> shoppingListItems = null;
            if (mContext != null) {
                shoppingListItems = new ArrayList<ShoppingListItem>();
                //load shopping list items
                shoppingListItems.addAll(ShoppingListManager.getInstance(mContext).getShoppingListForPageInBrochure(mPages[0], mBrochureId));
                // For a single page from page 2 onward, items stored on the previous page whose
                // right edge goes past 1 continue onto this page. That shows page x positions are
                // fractions of the page width.
                if ((mPages.length == 1) && (mPages[0] >= 2)) {
                    final int previousPage = mPages[0] - 1;
                    // items of the previous page may reach into this page, take over the part on this page
                    final List<ShoppingListItem> shoppingListItemsRightPage =
                            ShoppingListManager.getInstance(mContext).getShoppingListForPageInBrochure(previousPage, mBrochureId);
                    for (ShoppingListItem currentItem : shoppingListItemsRightPage) {
                        double currentBottomRightX = currentItem.getBottomRightXPosition();
                        if (currentBottomRightX > 1) {
                            // the item ends beyond the previous page, shift it into this page's coordinates
                            currentBottomRightX -= 1;
                            currentItem.setBottomRightXPosition(currentBottomRightX);
                            currentItem.setTopLeftXPosition(currentItem.getTopLeftXPosition() - 1);
                            shoppingListItems.add(currentItem);
                        }
                    }

                }
                else if (mPages.length == 2) {
                    // if the actual view contains double page, get data for the right page too
                    final List<ShoppingListItem> shoppingListItemsRightPage =
                            ShoppingListManager.getInstance(mContext).getShoppingListForPageInBrochure(mPages[1], mBrochureId);
                    for (ShoppingListItem currentItem : shoppingListItemsRightPage) {
                        // Items on the right half keep their own page coordinates and are only
                        // marked as belonging to the right page.
                        currentItem.setInRightPage(true);
                        shoppingListItems.add(currentItem);
                    }
                }
            }
            return shoppingListItems;
        }

        @Override
        protected void onPostExecute(List<ShoppingListItem> shoppingListItems) {
            super.onPostExecute(shoppingListItems);

            if (shoppingListItems != null && shoppingListItems.size() > 0) {
                mPageView.addShoppingListItems(shoppingListItems);
                // Zero or less means no item was clicked, so nothing is highlighted.
                if (mClickedShoppingListId > 0) {
                    mPageView.setClickedShoppingListId(mClickedShoppingListId);
                }
            }
        }
    }

    private class ProductOverlaysDownloaderTask extends AsyncTask<String, Void, ProductOverlays> {
        private Context mContext;
        private int overlayType;

        public ProductOverlaysDownloaderTask(Context c, int overlayType) {
            mContext = c;
            this.overlayType = overlayType;
        }

        @Override
        protected ProductOverlays doInBackground(String... params) {
            try {
                final UrlBuilder urlBuilder = new UrlBuilder("pageDetailsV2");
                final String restUrl = urlBuilder.buildRestUrl(mContext, params[0], params[1]);
                JSONArray response = null;
                ProductOverlays productOverlays = null;

                // With no type bits set, no request is made and nothing is added to the view.
                if (overlayType > 0) {
                    response = WebHelper.getHttpJsonArray(restUrl);

                    if (response != null) {
                        // Coupons are parsed first, so the coupon ids are taken only from coupon
                        // overlays. Product and linkout overlays are then appended to the same
                        // list.
                        if ((overlayType & HAS_COUPONS_MASK) != 0) {
                            productOverlays = ProductOverlayHelper.getCouponOverlaysData(response);
                            //check if this user has already clipped some of this overlays
                            CouponManager.getInstance().populateClippedFlag(getActivity(), productOverlays, Integer.parseInt(params[0]));
                            extractCouponIds(productOverlays);
                            if (mHasRequestedViewTracking)
                                mRequestListener.onCouponsLoaded(mCouponIds);
                        }

                        if ((overlayType & HAS_PRODUCTS_MASK) != 0) {
                            if (productOverlays == null) {
                                productOverlays = ProductOverlayHelper.getProductOverlaysData(response);
                            }
                            else {
                                productOverlays.getOverlays().addAll(ProductOverlayHelper.getProductOverlaysData(response).getOverlays());
                            }
                        }

                        if ((overlayType & HAS_LINKOUTS_MASK) != 0) {
                            if (productOverlays == null) {
                                productOverlays = ProductOverlayHelper.getLinkoutOverlaysData(response);
                            }
                            else {
                                productOverlays.getOverlays().addAll(ProductOverlayHelper.getLinkoutOverlaysData(response).getOverlays());
                            }
                        }

                    }
                    else {
                        // A null response is turned into an HttpException so that it is logged by
                        // the catch below.
                        throw new HttpException("Empty JSON file");
                    }
                }

                if (productOverlays != null) {
                    //sort overlays so small ones are above big ones
                    productOverlays.sort();
                    return productOverlays;
                }

            }
            catch (HttpException e) {
                Log.e(TAG, "can't load overlays for id " + params[0] + " and page " + params[1] + " caused by: " +
                        e.getMessage());
            }

            // Returns the sorted overlays, or null if none were loaded. They are applied in onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(ProductOverlays productOverlays) {
            super.onPostExecute(productOverlays);
            if (productOverlays != null) {
                //add overlays to the pageview
                mPageView.addOverlays(productOverlays);
                //set show overlays if page is already displayed
                updateShowOverlays();
            }
        }

        /**
         * extract the coupon ids out of a product overlays coupon which have
         * same type
         *
         * @param productOverlays
         */
        private void extractCouponIds(ProductOverlays productOverlays) {
            if (mCouponIds == null)
                mCouponIds = Collections.synchronizedList(new ArrayList<Long>());
            synchronized (mCouponIds) {
                List<ProductOverlay> overlays = productOverlays.getOverlays();
                for (ProductOverlay overlay : overlays) {
                    mCouponIds.add(overlay.getId());
                }
            }
        }
    }

}
