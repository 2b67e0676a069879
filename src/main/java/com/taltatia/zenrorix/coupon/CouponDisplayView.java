/*
 * Screen contract: receives coupon view models to display and a title.
 */
package com.taltatia.zenrorix.coupon;

import java.util.List;

public interface CouponDisplayView {

    void displayCoupons(List<CouponViewModel> couponViewModels);

    void setTitle(String title);

}
