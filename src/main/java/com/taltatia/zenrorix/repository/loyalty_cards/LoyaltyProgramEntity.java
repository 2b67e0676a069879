/*
 * Describes a loyalty program, filled either by Gson from the keys named in SerializedName, with
 * retailers mapped by its field name, or by the nested Builder. The Builder constructor overwrites
 * every field, so the empty-string and IS_NOT_CUSTOM initializers are replaced; an unset builder
 * value arrives as null, or 0 for custom. getImageUrl and getRetailers guard against null, while
 * the other getters may return it.
 */
package com.taltatia.zenrorix.repository.loyalty_cards;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyProgramEntity {

    /**
     * custom is an int flag rather than a boolean; compare isCustom() with these two constants.
     */
    public final static int IS_CUSTOM = 1;
    public final static int IS_NOT_CUSTOM = 0;

    @SerializedName("id")
    private String loyaltyProgramId = "";

    @SerializedName("name")
    private String loyaltyProgramName = "";

    @SerializedName("custom")
    private int custom = IS_NOT_CUSTOM;

    @SerializedName("image")
    private String imageUrl = "";

    @SerializedName("image-bg-color")
    private String imageBgColor = "";

    @SerializedName("authentication")
    private String authenticationMethod = "";

    /**
     * No SerializedName, so Gson uses the key retailers.
     */
    private List<Retailer> retailers = new ArrayList<>();

    public static class Builder {

        private String loyaltyProgramId;
        private String loyaltyProgramName;
        /**
         * Left unset this stays 0, which equals IS_NOT_CUSTOM.
         */
        private int custom;
        private String imageUrl;
        private String imageBgColor;
        private List<Retailer> retailers;
        private String authenticationMethod;

        public Builder loyaltyProgramId(String loyaltyProgramId) {
            this.loyaltyProgramId = loyaltyProgramId;
            return this;
        }

        public Builder loyaltyProgramName(String loyaltyProgramName) {
            this.loyaltyProgramName = loyaltyProgramName;
            return this;
        }

        public Builder isCustom(int isCustom) {
            this.custom = isCustom;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            // A null url becomes empty, but if imageUrl is never called the field stays null until
            // getImageUrl substitutes an empty string.
            this.imageUrl = imageUrl == null ? "" : imageUrl;
            return this;
        }

        public Builder imageBgColor(String imageBgColor) {
            this.imageBgColor = imageBgColor;
            return this;
        }

        public Builder authenticationMethod(String authenticationMethod) {
            this.authenticationMethod = authenticationMethod;
            return this;
        }

        public Builder retailers(List<Retailer> retailers) {
            // Null becomes a new empty list; a non-null list is stored by reference, so later
            // edits by the caller show through.
            this.retailers = retailers != null ? retailers : new ArrayList<>();
            return this;
        }

        public LoyaltyProgramEntity build() {
            return new LoyaltyProgramEntity(this);
        }
    }

    private LoyaltyProgramEntity(Builder builder) {
        this.loyaltyProgramId = builder.loyaltyProgramId;
        this.loyaltyProgramName = builder.loyaltyProgramName;
        this.custom = builder.custom;
        this.imageUrl = builder.imageUrl;
        this.imageBgColor = builder.imageBgColor;
        this.authenticationMethod = builder.authenticationMethod;
        this.retailers = builder.retailers;
    }

    /**
     * Id of this loyalty program in app.
     */

    public String getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    /**
     * Name of loyalty program which will be shown to user.
     */

    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
    }

    public int isCustom() {
        return custom;
    }

    /**
     * Url of retailer's image (logo) of this loyalty program.
     */

    public String getImageUrl() {
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    public String getImageBgColor() {
        return imageBgColor;
    }

    /**
     * List of retailers which can be added to this loyalty program.
     */

    public List<Retailer> getRetailers() {
        // When null, returns a fresh empty list on each call, so adding to it changes nothing
        // stored; otherwise the stored list itself is returned.
        return this.retailers == null ? new ArrayList<>() : this.retailers;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    @Override
    public String toString() {
        // Prints raw fields, so nulls appear as null even where getters would substitute defaults.
        return "LoyaltyProgramEntity{" +
                "loyaltyProgramId='" + loyaltyProgramId + '\'' +
                ", loyaltyProgramName='" + loyaltyProgramName + '\'' +
                ", custom=" + custom +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageBgColor='" + imageBgColor + '\'' +
                ", authenticationMethod='" + authenticationMethod + '\'' +
                ", retailers=" + retailers +
                '}';
    }
}
