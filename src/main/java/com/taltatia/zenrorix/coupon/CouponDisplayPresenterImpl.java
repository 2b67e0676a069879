/*
 * Adds only an empty public constructor, so every presenter call runs the inherited code.
 */
package com.taltatia.zenrorix.coupon;

/**
 * Earlier name of {@link CouponDisplayPresenter}; it behaves the same.
 */
public class CouponDisplayPresenterImpl extends CouponDisplayPresenter {

    public CouponDisplayPresenterImpl() {
    }
}
