/*
 * Two kinds of coupon section: external offers and coupons.
 */
package com.taltatia.zenrorix.coupon;

public enum CouponSection {
    EXTERNAL_OFFERS,
    COUPONS
}
