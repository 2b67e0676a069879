/*
 * A product overlay that also records whether its coupon has been clipped. The key constants name
 * JSON fields, but this class parses nothing itself. The clipped flag defaults to false.
 */
package de.zenrorix.android.models;

public class ProductCouponOverlay extends ProductOverlay {

    public static final String JSON_ID = "couponId";
    public static final String IS_CLIPPED = "isClipped";
    public static final String POSITION = "cropPosition";
    private static final long serialVersionUID = 339031727080187758L;

    private boolean isClipped;

    public boolean isClipped() {
        return isClipped;
    }

    public void setClipped(boolean clipped) {
        isClipped = clipped;
    }
}
