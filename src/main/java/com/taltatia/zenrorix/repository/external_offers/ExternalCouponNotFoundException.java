package com.taltatia.zenrorix.repository.external_offers;

/**
 * this exception is thrown when the external_coupon was not found.
 */
public class ExternalCouponNotFoundException extends Exception {
}
