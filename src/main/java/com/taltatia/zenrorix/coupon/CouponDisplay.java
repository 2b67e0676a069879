/*
 * Contract for a screen that shows a given set of coupon view models under a publisher title,
 * driven by presenter lifecycle calls.
 */
package com.taltatia.zenrorix.coupon;

import java.util.List;

public interface CouponDisplay {

    public interface View {
        void setTitle(String title);

        void displayCoupons(List<CouponViewModel> displayViewModels);
    }

    interface Presenter {
        void onCreate(View view, List<CouponViewModel> couponIds, String publisherName);

        void onDestroy();

        void onResume();

        void onPause();
    }

}
