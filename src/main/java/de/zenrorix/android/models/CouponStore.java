/*
 * A store that also carries a coupon count. Both constructors hand their input to Store unchanged.
 */
package de.zenrorix.android.models;

import android.content.Context;

import org.apache.http.HttpException;
import org.json.JSONObject;

/**
 * Store that also holds the number of its coupons.
 */
public class CouponStore extends Store {
    private static final long serialVersionUID = 1L;
    /**
     * Not read from the JSON or the request; it stays 0 until setCouponsCount is called.
     */
    private int mCouponsCount;

    public CouponStore(Context context, JSONObject sectorJSON) throws HttpException {
        super(context, sectorJSON);
    }

    public CouponStore(Context context, String requestUrl) throws HttpException {
        super(context, requestUrl);
    }

    public int getCouponsCount() {
        return mCouponsCount;
    }

    public void setCouponsCount(final int couponsCount) {
        mCouponsCount = couponsCount;
    }
}
