/*
 * Request body for adding a program; Gson serializes its two fields under their names, merchantId
 * and cardId.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

public class LoyaltyProgramRequest {

    private long merchantId;
    private String cardId;

    public LoyaltyProgramRequest(long merchantProgramId, String cardId) {
        this.merchantId = merchantProgramId;
        this.cardId = cardId;
    }
}
