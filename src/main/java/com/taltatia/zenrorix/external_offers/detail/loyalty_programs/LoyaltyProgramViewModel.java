/*
 * Immutable value model for one row of the loyalty program list, built through an AutoValue
 * builder and made Parcelable with PaperParcel. Ids of -1 and empty strings mark the placeholder
 * model that the presenter appends as the list footer.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.os.Parcelable;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.google.auto.value.AutoValue;

import paperparcel.PaperParcel;

@AutoValue
@PaperParcel
public abstract class LoyaltyProgramViewModel implements Parcelable {

    /**
     * Returns a fresh builder from the AutoValue implementation; build is called only after the
     * needed setters have been used.
     */
    public static Builder builder() {
        return new $AutoValue_LoyaltyProgramViewModel.Builder();
    }

    public abstract long id();

    public abstract long couponId();

    public abstract String imageUrl();

    public abstract ImagesContainer imagesContainer();

    public abstract String name();

    public abstract String couponName();

    public abstract String validity();

    public abstract boolean clipped();

    public abstract String authenticationMethod();

    /**
     * Whole days left until expiry, or -1 when unknown or not clipped.
     */
    public abstract int daysUntilExpires();

    /**
     * Returns an unbuilt builder preset with placeholder values, so callers can change fields
     * before calling build; the presenter builds it unchanged as the footer.
     */
    static Builder createEmptyModel() {
        return LoyaltyProgramViewModel.builder().id(-1).couponId(-1).couponName("").name("")
                .imageUrl("").validity("").clipped(false).authenticationMethod("").daysUntilExpires(-1);
    }

    /**
     * Each setter returns the same builder so calls can be chained, and build produces the
     * immutable model.
     */
    @AutoValue.Builder
    public interface Builder {
        Builder id(long id);
        Builder couponId(long couponId);
        Builder imageUrl(String imageUrl);
        Builder imagesContainer(ImagesContainer imagesContainer);
        Builder name(String name);
        Builder couponName(String couponName);
        Builder validity(String validity);
        Builder clipped(boolean clipped);
        Builder authenticationMethod(String authenticationMethod);
        Builder daysUntilExpires(int daysUntilExpires);
        LoyaltyProgramViewModel build();
    }
}
