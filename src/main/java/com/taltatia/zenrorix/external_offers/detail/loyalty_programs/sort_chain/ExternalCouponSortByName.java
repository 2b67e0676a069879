/*
 * Sorts coupons in place by loyalty program name, then passes the list to the next link if one is
 * set.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain;

import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;

import java.util.Collections;
import java.util.List;

public class ExternalCouponSortByName implements ExternalCouponSortChain {

    private ExternalCouponSortChain chain;

    @Override
    public void setNextChain(ExternalCouponSortChain nextChain) {
        chain = nextChain;
    }

    @Override
    public void sort(List<ExternalCoupon> externalCouponList) {
        if (externalCouponList != null) {
            // Uses String.compareTo, so the order is case-sensitive by character code. A coupon
            // with a null loyalty program or name makes the comparison throw NullPointerException.
            Collections.sort(externalCouponList, (coupon1, coupon2) ->
                    coupon1.getLoyaltyProgram().getName().compareTo(coupon2.getLoyaltyProgram().getName()));
        }

        if (chain != null) {
            chain.sort(externalCouponList);
        }
    }

}
