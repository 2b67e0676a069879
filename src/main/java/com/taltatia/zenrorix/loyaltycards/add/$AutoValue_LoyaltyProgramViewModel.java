/*
 * Immutable value holder for a chosen loyalty program plus the card number, barcode format and
 * authentication method entered for it, with value-based equality, hashing and a readable
 * toString. Instances come either from the nested Builder, whose build always creates the
 * parcelable AutoValue_LoyaltyProgramViewModel subclass, or from that subclass's constructor. The
 * class is abstract and package-private, so code outside the package sees only the
 * LoyaltyProgramViewModel type.
 */
package com.taltatia.zenrorix.loyaltycards.add;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

abstract class $AutoValue_LoyaltyProgramViewModel extends LoyaltyProgramViewModel {

    /**
     * Any of these fields may be null, since nothing here checks them. The retailers list is held
     * as given rather than copied, so later changes to the caller's list show through this object
     * and its hash code.
     */
    private final String loyaltyProgramId;
    private final String name;
    private final String imageUrl;
    private final String color;
    private final List<Retailer> retailers;
    private final String cardNumber;
    private final String barcodeFormat;
    private final String authenticationMethod;

    $AutoValue_LoyaltyProgramViewModel(
        String loyaltyProgramId,
        String name,
        String imageUrl,
        String color,
        List<Retailer> retailers,
        String cardNumber,
        String barcodeFormat,
        String authenticationMethod) {
        this.loyaltyProgramId = loyaltyProgramId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.color = color;
        this.retailers = retailers;
        this.cardNumber = cardNumber;
        this.barcodeFormat = barcodeFormat;
        this.authenticationMethod = authenticationMethod;
    }

    @Override
    public String loyaltyProgramId() {
        return loyaltyProgramId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String imageUrl() {
        return imageUrl;
    }

    @Override
    public String color() {
        return color;
    }

    @Override
    public List<Retailer> retailers() {
        return retailers;
    }

    @Override
    public String cardNumber() {
        return cardNumber;
    }

    @Override
    public String barcodeFormat() {
        return barcodeFormat;
    }

    @Override
    public String authenticationMethod() {
        return authenticationMethod;
    }

    @Override
    public String toString() {
        return "LoyaltyProgramViewModel{"
                + "loyaltyProgramId=" + loyaltyProgramId + ", "
                + "name=" + name + ", "
                + "imageUrl=" + imageUrl + ", "
                + "color=" + color + ", "
                + "retailers=" + retailers + ", "
                + "cardNumber=" + cardNumber + ", "
                + "barcodeFormat=" + barcodeFormat + ", "
                + "authenticationMethod=" + authenticationMethod
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LoyaltyProgramViewModel and reads the other side through its accessors, so
        // two different implementations holding equal values compare equal.
        if (o instanceof LoyaltyProgramViewModel) {
            LoyaltyProgramViewModel that = (LoyaltyProgramViewModel) o;
            // Each pair of fields matches when both are null or when equals holds; a null on only
            // one side makes the objects unequal.
            return ((this.loyaltyProgramId == null) ? (that.loyaltyProgramId() == null) : this.loyaltyProgramId.equals(that.loyaltyProgramId()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
                    && ((this.color == null) ? (that.color() == null) : this.color.equals(that.color()))
                    && ((this.retailers == null) ? (that.retailers() == null) : this.retailers.equals(that.retailers()))
                    && ((this.cardNumber == null) ? (that.cardNumber() == null) : this.cardNumber.equals(that.cardNumber()))
                    && ((this.barcodeFormat == null) ? (that.barcodeFormat() == null) : this.barcodeFormat.equals(that.barcodeFormat()))
                    && ((this.authenticationMethod == null) ? (that.authenticationMethod() == null) : this.authenticationMethod.equals(that.authenticationMethod()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
        // that field's hash, with null counting as 0. For example, the first step turns 1 into
        // 1000003 and then XORs in the id's hash; int overflow in the later steps simply wraps.
        // The fields and their null handling must stay in step with equals so that equal objects
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= (loyaltyProgramId == null) ? 0 : this.loyaltyProgramId.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : this.color.hashCode();
        h *= 1000003;
        h ^= (retailers == null) ? 0 : this.retailers.hashCode();
        h *= 1000003;
        h ^= (cardNumber == null) ? 0 : this.cardNumber.hashCode();
        h *= 1000003;
        h ^= (barcodeFormat == null) ? 0 : this.barcodeFormat.hashCode();
        h *= 1000003;
        h ^= (authenticationMethod == null) ? 0 : this.authenticationMethod.hashCode();
        return h;
    }

    /**
     * Mutable accumulator that validates nothing and has no synchronization. Setters may be called
     * in any order and more than once, and the last value wins.
     */
    static final class Builder implements LoyaltyProgramViewModel.Builder {
        private String loyaltyProgramId;
        private String name;
        private String imageUrl;
        private String color;
        private List<Retailer> retailers;
        private String cardNumber;
        private String barcodeFormat;
        private String authenticationMethod;

        Builder() {
        }

        /**
         * Copies every value from an existing view model, so a caller can change a few fields and
         * build a modified copy while the source stays unchanged.
         */
        Builder(LoyaltyProgramViewModel source) {
            this.loyaltyProgramId = source.loyaltyProgramId();
            this.name = source.name();
            this.imageUrl = source.imageUrl();
            this.color = source.color();
            this.retailers = source.retailers();
            this.cardNumber = source.cardNumber();
            this.barcodeFormat = source.barcodeFormat();
            this.authenticationMethod = source.authenticationMethod();
        }

        @Override
        public final LoyaltyProgramViewModel.Builder loyaltyProgramId(String loyaltyProgramId) {
            this.loyaltyProgramId = loyaltyProgramId;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder color(String color) {
            this.color = color;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder retailers(List<Retailer> retailers) {
            this.retailers = retailers;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder barcodeFormat(String barcodeFormat) {
            this.barcodeFormat = barcodeFormat;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel.Builder authenticationMethod(String authenticationMethod) {
            this.authenticationMethod = authenticationMethod;
            return this;
        }

        @Override
        public final LoyaltyProgramViewModel build() {
            // Any field never set is passed as null. Each call makes a new object, so one builder
            // can produce several independent instances.
            return new AutoValue_LoyaltyProgramViewModel(
                this.loyaltyProgramId,
                this.name,
                this.imageUrl,
                this.color,
                this.retailers,
                this.cardNumber,
                this.barcodeFormat,
                this.authenticationMethod);
        }
    }

}
