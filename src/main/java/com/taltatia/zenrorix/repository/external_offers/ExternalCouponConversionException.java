package com.taltatia.zenrorix.repository.external_offers;

/**
 * Is thrown when the conversion of an external coupon fails.
 */

public class ExternalCouponConversionException extends RuntimeException {

    /**
     * Keeps the failure as the cause; unchecked, so callers need not declare it.
     */
    public ExternalCouponConversionException(Throwable e) {
        super(e);
    }
}
