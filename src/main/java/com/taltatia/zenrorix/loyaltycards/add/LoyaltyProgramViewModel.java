/*
 * Immutable, parcelable value holding one loyalty program together with the card entered for it;
 * new instances come from builder() or from copying a prototype and replacing the card-specific
 * fields. The private createFromPrototype copies every property except cardNumber into a fresh
 * Builder, and the two public overloads finish it by setting cardNumber (and, in the
 * three-argument form, barcodeFormat) before build(). No property is marked nullable, so build()
 * needs all eight set.
 */
package com.taltatia.zenrorix.loyaltycards.add;

import android.os.Parcelable;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.google.auto.value.AutoValue;

import java.util.List;

import paperparcel.PaperParcel;

/**
 * Loyalty program view model, which is used in different screens for available, custom or
 * added loyalty card.
 */
@AutoValue
@PaperParcel
abstract public class LoyaltyProgramViewModel implements Parcelable {

    /**
     * Keeps the prototype's barcodeFormat and authenticationMethod and changes only the number,
     * e.g. a program with format "X" and number "111" becomes the same program with number "222"
     * and format still "X".
     */
    public static LoyaltyProgramViewModel createFromPrototype(LoyaltyProgramViewModel prototype, String cardNumber) {
        return createFromPrototype(prototype).cardNumber(cardNumber).authenticationMethod(prototype.authenticationMethod()).build();
    }

    /**
     * Replaces both the card number and the barcode format, so a format reported by a scan
     * overrides the prototype's.
     */
    public static LoyaltyProgramViewModel createFromPrototype(LoyaltyProgramViewModel prototype, String cardNumber, String barcodeFormat) {
        return createFromPrototype(prototype).cardNumber(cardNumber).barcodeFormat(barcodeFormat).build();
    }

    /**
     * Leaves cardNumber unset, so each caller must set it before build() or AutoValue rejects the
     * missing property.
     */
    private static Builder createFromPrototype(LoyaltyProgramViewModel prototype){
        return LoyaltyProgramViewModel.builder()
                .loyaltyProgramId(prototype.loyaltyProgramId())
                .name(prototype.name())
                .imageUrl(prototype.imageUrl())
                .color(prototype.color())
                .retailers(prototype.retailers())
                .authenticationMethod(prototype.authenticationMethod())
                .barcodeFormat(prototype.barcodeFormat());
    }

    public static Builder builder(){
        return new $AutoValue_LoyaltyProgramViewModel.Builder();
    }

    public abstract String loyaltyProgramId();

    public abstract String name();

    public abstract String imageUrl();

    public abstract String color();

    public abstract List<Retailer> retailers();

    public abstract String cardNumber();

    public abstract String barcodeFormat();

    public abstract String authenticationMethod();

    @AutoValue.Builder
    public interface Builder{
        Builder loyaltyProgramId(String value);
        Builder name(String value);
        Builder imageUrl(String value);
        Builder color(String value);
        Builder retailers(List<Retailer> value);
        Builder cardNumber(String value);
        Builder barcodeFormat(String value);
        Builder authenticationMethod(String value);
        LoyaltyProgramViewModel build();
    }
}
