/*
 * Product overlay that marks itself as COUPON at construction and adds a clipped flag and clip
 * time.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

/**
 * Product Coupon Overlay Model
 */

public class ProductCouponOverlay extends ProductOverlay {
    /**
     * Key of the coupon's id
     */
    public static final String JSON_ID = "couponId";
    public static final String POSITION = "cropPosition";
    private static final long serialVersionUID = 339031727080187758L;
    public static final String IS_CLIPPED = "mIsClipped";

    private boolean mIsClipped;
    /**
     * Stays 0 until setClippedTime is called; setClipped does not change it.
     */
    private long mClipTime = 0;

    // Type is coupon
    public ProductCouponOverlay(){
        setType(Type.COUPON);
    }

    /**
     * Always false, so GenericAggregator gives coupons NO_CLUSTER and skips them in neighbour
     * searches.
     */
    @Override
    public boolean isClusterizable() {
        return false;
    }

    public boolean isClipped(){
        return mIsClipped;
    }

    public void setClipped(boolean isClipped){
        mIsClipped = isClipped;
    }

    public void setClippedTime(long clipTime){
        mClipTime = clipTime;
    }

    public long getClipTime(){
        return mClipTime;
    }
}
