/*
 * Describes one coupon of an external offer: the retailer and loyalty program it belongs to,
 * whether it is clipped or redeemed, and its dates as plain strings.
 */
package com.taltatia.zenrorix.api.external_offers.response;

@SuppressWarnings("unused")
public class ExternalCoupon {
    private long id;
    private long merchantId;
    private Merchant retailer;
    private Loyalty loyaltyProgram;
    private String expiryDate;
    private String displayBeforeDate;
    private boolean clipped;
    private boolean redeemed;

    /**
     * Sets only the retailer, loyalty program and clipped state; id, merchantId, dates and
     * redeemed keep their defaults (0, null, false).
     */
    public ExternalCoupon(Merchant retailer, Loyalty loyaltyProgram, boolean isClipped) {
        this.retailer = retailer;
        this.loyaltyProgram = loyaltyProgram;
        this.clipped = isClipped;
    }

    public long getId() {
        return id;
    }

    public boolean isClipped() {
        return clipped;
    }

    /**
     * Returns the retailer field under the name merchant.
     */
    public Merchant getMerchant() {
        return retailer;
    }

    public Loyalty getLoyaltyProgram() {
        return loyaltyProgram;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

}
