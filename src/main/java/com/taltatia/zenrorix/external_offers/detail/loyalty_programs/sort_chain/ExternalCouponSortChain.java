/*
 * One link of a sort chain: implementations sort the list in place, then call the link given to
 * setNextChain.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs.sort_chain;

import com.taltatia.zenrorix.api.external_offers.response.ExternalCoupon;

import java.util.List;

public interface ExternalCouponSortChain {
    void setNextChain(ExternalCouponSortChain nextChain);

    void sort(List<ExternalCoupon> externalCouponList);
}
