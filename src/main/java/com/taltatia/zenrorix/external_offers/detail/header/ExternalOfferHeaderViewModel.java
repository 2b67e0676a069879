/*
 * Declares the immutable values the offer header displays; AutoValue supplies the implementation
 * and its builder, and the class is Parcelable so an instance can travel in a Bundle or Intent.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.google.auto.value.AutoValue;

import java.util.Calendar;

/**
 * View model for the external offer header section.
 */
@AutoValue
public abstract class ExternalOfferHeaderViewModel implements Parcelable {

    public abstract long id();

    @NonNull
    public abstract String title();

    @Nullable
    public abstract ImagesContainer imagesContainer();

    public abstract float savings();

    public abstract String description();

    public abstract String disclaimer();

    @Nullable
    public abstract Calendar saveBeforeDate();

    @Nullable
    public abstract Calendar expirationDate();

    public static Builder builder() {
        return new $AutoValue_ExternalOfferHeaderViewModel.Builder();
    }

    @AutoValue.Builder
    interface Builder {
        Builder id(long id);

        Builder title(String title);

        Builder imagesContainer(ImagesContainer imagesContainer);

        Builder savings(float savings);

        Builder description(String description);

        Builder disclaimer(String disclaimer);

        Builder saveBeforeDate(@Nullable Calendar saveBeforeDate);

        Builder expirationDate(@Nullable Calendar expirationDate);

        ExternalOfferHeaderViewModel build();
    }
}
