package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.network.stores.Store;

/**
 * A store that also carries how many coupons it has.
 */
public class CouponStore extends Store {

	/**
	 * Part of the serialized form; changing it breaks reading instances that were serialized
	 * before.
	 */
	private static final long serialVersionUID = 1L;

	private int mCouponsCount;

	/**
	 * @return number of coupons
	 */
	public int getCouponsCount() {
		return mCouponsCount;
	}

	/**
	 * @param mCouponsCount number of coupons
	 */
	public void setCouponsCount(int mCouponsCount) {
		this.mCouponsCount = mCouponsCount;
	}

}
