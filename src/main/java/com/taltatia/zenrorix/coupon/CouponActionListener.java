/*
 * Callback pair a list item uses to report a tap on a coupon or on its delete control.
 */
package com.taltatia.zenrorix.coupon;

public interface CouponActionListener {

    void onCouponClicked(CouponViewModel model);

    void onCouponDeleteClicked(CouponViewModel model);
}
