/*
 * Declares the card view model's accessors and builder contract, plus static helpers that copy an
 * existing card while replacing one or two fields. builder() returns an empty
 * AutoValue_MyCardViewModel.Builder, whose build() enforces the required fields. The prototype
 * helpers pass every other field through unchanged from the prototype.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.os.Parcelable;

import com.taltatia.zenrorix.api.AutoGson;
import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

@AutoGson
public abstract class MyCardViewModel implements Parcelable {

    public interface Builder {
        Builder recordId(String recordId);

        Builder name(String name);

        Builder imageUrl(String imageUrl);

        Builder imageBgColor(String imageBgColor);

        Builder loyaltyProgramId(String loyaltyProgramId);

        Builder cardNumber(String cardNumber);

        Builder retailers(List<Retailer> retailers);

        Builder isCustomCard(boolean isCustomCard);

        Builder barcodeFormat(String barcodeFormat);

        Builder authenticationMethod(String authenticationMethod);

        MyCardViewModel build();
    }

    public abstract String recordId();

    public abstract String name();

    public abstract String imageUrl();

    public abstract String imageBgColor();

    public abstract String loyaltyProgramId();

    public abstract String cardNumber();

    public abstract List<Retailer> retailers();

    public abstract boolean isCustomCard();

    public abstract String barcodeFormat();

    public abstract String authenticationMethod();

    public static Builder builder() {
        return new AutoValue_MyCardViewModel.Builder();
    }

    /**
     * Delegates to the three-argument overload with the prototype's own barcode format, so only
     * the card number differs.
     */
    public static MyCardViewModel createFromPrototype(MyCardViewModel prototype, String cardNumber) {
        return createFromPrototype(prototype, cardNumber, prototype.barcodeFormat());
    }

    /**
     * Builds a new instance because the model cannot be changed in place. recordId and all other
     * fields are reused, so the copy equals the prototype exactly when cardNumber and
     * barcodeFormat match the old ones. A null cardNumber or barcodeFormat makes build() throw
     * IllegalStateException.
     */
    public static MyCardViewModel createFromPrototype(MyCardViewModel prototype, String cardNumber, String barcodeFormat) {
        return MyCardViewModel.builder()
                .recordId(prototype.recordId())
                .retailers(prototype.retailers())
                .name(prototype.name())
                .imageUrl(prototype.imageUrl())
                .cardNumber(cardNumber)
                .isCustomCard(prototype.isCustomCard())
                .imageBgColor(prototype.imageBgColor())
                .loyaltyProgramId(prototype.loyaltyProgramId())
                .barcodeFormat(barcodeFormat)
                .authenticationMethod(prototype.authenticationMethod())
                .build();
    }

    /**
     * The same copy, changing only authenticationMethod, which may be null because build() does
     * not require it.
     */
    public static MyCardViewModel createFromPrototypeForAuth(MyCardViewModel prototype, String authenticationMethod) {
        return MyCardViewModel.builder()
                .recordId(prototype.recordId())
                .retailers(prototype.retailers())
                .name(prototype.name())
                .imageUrl(prototype.imageUrl())
                .cardNumber(prototype.cardNumber())
                .isCustomCard(prototype.isCustomCard())
                .imageBgColor(prototype.imageBgColor())
                .loyaltyProgramId(prototype.loyaltyProgramId())
                .barcodeFormat(prototype.barcodeFormat())
                .authenticationMethod(authenticationMethod)
                .build();
    }
}
