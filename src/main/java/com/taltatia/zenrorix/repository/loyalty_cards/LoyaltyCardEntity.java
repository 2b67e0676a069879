/*
 * Holds one loyalty card: Gson maps the JSON keys named in SerializedName to the fields, while
 * code builds instances through the nested Builder, whose values the private constructor copies
 * across. No setters exist, so fields change only through those two paths.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import com.google.gson.annotations.SerializedName;

public class LoyaltyCardEntity {

    @SerializedName("id")
    private String recordId;

    @SerializedName("number")
    private String cardNumber;

    /**
     * Hyphenated JSON key that no Java field name could match directly.
     */
    @SerializedName("barcode-format")
    private String barcodeFormat;

    @SerializedName("program")
    private LoyaltyProgramEntity loyaltyProgram;

    /**
     * Unset builder fields stay null; build performs no validation, so a card may lack an id or
     * number.
     */
    public static class Builder {

        private String recordId;
        private String cardNumber;
        public String barcodeFormat;
        private LoyaltyProgramEntity loyaltyProgram;

        public Builder recordId(String recordId) {
            this.recordId = recordId;
            return this;
        }

        public Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder barcodeFormat(String barcodeFormat) {
            this.barcodeFormat = barcodeFormat;
            return this;
        }

        public Builder loyaltyProgram(LoyaltyProgramEntity loyaltyProgram) {
            this.loyaltyProgram = loyaltyProgram;
            return this;
        }

        public LoyaltyCardEntity build() {
            return new LoyaltyCardEntity(this);
        }
    }

    /**
     * The program entity is copied by reference, so the card and builder share one
     * LoyaltyProgramEntity.
     */
    private LoyaltyCardEntity(Builder builder) {
        this.recordId = builder.recordId;
        this.cardNumber = builder.cardNumber;
        this.barcodeFormat = builder.barcodeFormat;
        this.loyaltyProgram = builder.loyaltyProgram;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public LoyaltyProgramEntity getLoyaltyProgram() {
        return loyaltyProgram;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    @Override
    public String toString() {
        // The nested program prints through LoyaltyProgramEntity.toString, or as null.
        return "LoyaltyCardEntity{" +
                "recordId='" + recordId + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", barcodeFormat='" + barcodeFormat + '\'' +
                ", getLoyaltyProgram=" + loyaltyProgram +
                '}';
    }
}
