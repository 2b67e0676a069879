/*
 * A Brochure extended with mutable viewing state: current page, flags for past-the-end, page turn,
 * init tracking and clipped coupons, plus location, page type and two counters. setCurrentPage
 * derives several fields together from the page count; the other methods read or set single
 * fields.
 */
package de.zenrorix.android.models;

public class ViewerBrochure extends Brochure{

    @SuppressWarnings("hiding")
    private static final String TAG = "ViewerBrochure";

    private static final long serialVersionUID = 1L;
    private int mCurrentPage;
    private boolean mLastPageShown;
    private boolean mPageTurn;
    private String mLocation;
    private boolean mInitEventTracked;
    private String mPageType;
    private int mProductOverlayCount;
    private int mPageViewCount;
    private boolean mAreAllCouponsClipped;

    /**
     *  BROCHURE AND COUPON TRACKING
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * mPageTurn is decided before the new page is stored, so it compares against the previous
     * page. With getPageCount() 10: going from 3 to 4 is a turn and raises mPageViewCount; going
     * to 11 sets mLastPageShown and is no turn; going from 11 back to 5 is also no turn, because
     * the previous page exceeds the count.
     */
    public void setCurrentPage(int newCurrentPage) {
        int pageCount = getPageCount();
        if(newCurrentPage > pageCount) {
            // Once set here the flag stays true; only setLastPageShown clears it.
            mLastPageShown = true;
        }

        mPageTurn = true;
        if (newCurrentPage == mCurrentPage || mCurrentPage > pageCount || newCurrentPage > pageCount) {
            mPageTurn = false;
        }

        if(mPageTurn) {
            mPageViewCount++;
        }

        mCurrentPage = newCurrentPage;
    }

    public boolean isLastPageShown() {
        return mLastPageShown;
    }

    public void setLastPageShown(boolean lastPageShown) {
        this.mLastPageShown = lastPageShown;
    }

    public boolean isPageTurn() {
        return mPageTurn;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public String getPageType() {
        return mPageType;
    }

    public void setPageType(String value) {
        this.mPageType = value;
    }

    /**
     * Compares the current page against the page count.
     *
     * return true when the current page is equal to or less than the page count
     */
    public boolean isPageInRange() {
        // Zero and negative page numbers also count as in range here.
        return mCurrentPage <= this.getPageCount();
    }

    /**
     * sets init event tracked to true
     */
    public void setTrackedInitEvent() {
        mInitEventTracked = true;
    }

    /**
     *
     * @return true if initEvent was tracked
     */
    public boolean isInitEventTracked() {
        return mInitEventTracked;
    }

    public int getProductOverlayCount() {
        return mProductOverlayCount;
    }

    public void incrementProductOverlayCount() {
        this.mProductOverlayCount++;
    }

    public boolean areAllCouponsClipped() {
        return mAreAllCouponsClipped;
    }

    public void setAreAllCouponsClipped(boolean value) {
        this.mAreAllCouponsClipped = value;
    }
}
