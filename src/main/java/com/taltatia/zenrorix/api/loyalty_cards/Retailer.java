/*
 * Public face of the retailer value type, made of two accessors and a builder; the generated
 * subclasses provide storage, equality and parceling.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import android.os.Parcelable;

import com.taltatia.zenrorix.api.AutoGson;
import com.google.gson.annotations.SerializedName;

@AutoGson
public abstract class Retailer implements Parcelable {

    @SerializedName("id")
    public abstract String id();

    @SerializedName("name")
    public abstract String name();

    public static Builder builder() {
        return new $AutoValue_Retailer.Builder();
    }

    /**
     * build() throws IllegalStateException listing every field left unset.
     */
    public interface Builder {

        Builder id(String id);

        Builder name(String name);

        Retailer build();
    }
}
