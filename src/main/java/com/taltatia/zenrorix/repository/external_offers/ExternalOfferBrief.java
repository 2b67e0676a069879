/*
 * Holds the read-only summary of one external offer, and the private constructor means it can only
 * be built through the nested Builder. Callers set values with the chained with methods. Then
 * build copies the builder's current values into a new instance that exposes them only through
 * getters.
 */
package com.taltatia.zenrorix.repository.external_offers;

import com.taltatia.zenrorix.api.images.ImageWithDimensions;

import java.util.List;

/**
 * POJO object for {@link com.taltatia.zenrorix.api.external_offers.response.ContentExternalOffer}
 */
public class ExternalOfferBrief {

    private long id;
    private List<ImageWithDimensions> images;
    private String manufacturerName;
    private String description;
    private String longDescription;
    private String name;
    private float faceValue;
    /**
     * Defaults to false here and in the Builder, so an offer stays unclipped unless
     * withIsClipped(true) is called.
     */
    private boolean isClipped = false;

    /**
     * Assigns fields straight from the builder, and the images list keeps the same reference
     * rather than a copy, so later changes to that list show through getImages.
     */
    private ExternalOfferBrief(Builder builder) {
        id = builder.id;
        images = builder.images;
        manufacturerName = builder.manufacturerName;
        description = builder.description;
        longDescription = builder.longDescription;
        name = builder.name;
        faceValue = builder.faceValue;
        isClipped = builder.isClipped;
    }

    public long getId() {
        return id;
    }

    public List<ImageWithDimensions> getImages() {
        return images;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getName() {
        return name;
    }

    public float getFaceValue() {
        return faceValue;
    }

    public boolean isClipped() {
        return isClipped;
    }

    /**
     * Any field left unset keeps its Java default: id 0, faceValue 0.0, and null for the strings
     * and images. Each setter returns the same builder for chaining.
     */
    public static class Builder {
        private long id;
        private List<ImageWithDimensions> images;
        private String manufacturerName;
        private String description;
        private String longDescription;
        private String name;
        private float faceValue;
        private boolean isClipped = false;

        public Builder withId(long id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withImages(List<ImageWithDimensions> images) {
            this.images = images;
            return this;
        }

        public Builder withManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withLongDescription(String longDescription) {
            this.longDescription = longDescription;
            return this;
        }

        public Builder withFaceValue(float faceValue) {
            this.faceValue = faceValue;
            return this;
        }

        public Builder withIsClipped(boolean isClipped) {
            this.isClipped = isClipped;
            return this;
        }

        /**
         * Can be called more than once, and each call yields a new instance holding the builder's
         * values at that moment.
         */
        public ExternalOfferBrief build() {
            return new ExternalOfferBrief(this);
        }
    }
}
