/*
 * Reorders external coupons in place, clipped ones first, then passes the same list to the next
 * link if one is set.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain;

import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;

import java.util.Collections;
import java.util.List;

public class ExternalCouponSortByClipped implements ExternalCouponSortChain {

    private ExternalCouponSortChain chain;

    @Override
    public void setNextChain(ExternalCouponSortChain nextChain) {
        chain = nextChain;
    }

    @Override
    public void sort(List<ExternalCoupon> externalCouponList) {
        if (externalCouponList != null) {
            // The sort is stable, so coupons with the same clipped state keep their order:
            // unclipped A, clipped B, clipped C becomes B, C, A.
            Collections.sort(externalCouponList, (o1, o2) -> {
                if (o1.isClipped() != o2.isClipped()) {
                    return o1.isClipped() ? -1 : 1;
                } else {
                    return 0;
                }
            });
        }

        // This runs after the sort, so a later link's stable sort sets the main order and this one
        // only breaks its ties; a null list is forwarded too.
        if (chain != null) {
            chain.sort(externalCouponList);
        }
    }

}
