/*
 * Immutable value type for an external offer's header: id, title, savings, images, description,
 * disclaimer and two dates. Only the concrete subclass can create instances, and callers reach it
 * through Builder.build. Builder uses boxed fields so that an unset id or savings can be detected.
 * equals and hashCode cover all eight properties in the same order, so equal objects always hash
 * alike. toString lists every property.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.api.images.ImagesContainer;

import java.util.Calendar;

/**
 * Abstract, so every instance is really an AutoValue_ExternalOfferHeaderViewModel, which adds
 * Parcelable support.
 */
abstract class $AutoValue_ExternalOfferHeaderViewModel extends ExternalOfferHeaderViewModel {

    private final long id;

    private final String title;

    private final float savings;

    private final ImagesContainer imagesContainer;

    private final String description;

    private final String disclaimer;

    /**
     * Calendar is mutable, and the constructor stores the reference it is given. Changing the
     * passed Calendar afterwards changes this object's value and its hash.
     */
    private final Calendar saveBeforeDate;

    private final Calendar expirationDate;

    /**
     * Does no null checks. Every reference property may be null; only id and savings are
     * primitives and always carry a value.
     */
    $AutoValue_ExternalOfferHeaderViewModel(
            long id,
            String title,
            float savings,
            ImagesContainer imagesContainer,
            String description,
            String disclaimer,
            Calendar saveBeforeDate,
            Calendar expirationDate) {
        this.id = id;
        this.title = title;
        this.savings = savings;
        this.imagesContainer = imagesContainer;
        this.description = description;
        this.disclaimer = disclaimer;
        this.saveBeforeDate = saveBeforeDate;
        this.expirationDate = expirationDate;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public float savings() {
        return savings;
    }

    @Override
    public ImagesContainer imagesContainer() {
        return imagesContainer;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String disclaimer() {
        return disclaimer;
    }

    @Override
    public Calendar saveBeforeDate() {
        return saveBeforeDate;
    }

    @Override
    public Calendar expirationDate() {
        return expirationDate;
    }

    /**
     * A null property prints as "null". imagesContainer and the Calendars print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ExternalOfferHeaderViewModel{"
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "savings=" + savings + ", "
                + "imagesContainer=" + imagesContainer + ", "
                + "description=" + description + ", "
                + "disclaimer=" + disclaimer + ", "
                + "saveBeforeDate=" + saveBeforeDate + ", "
                + "expirationDate=" + expirationDate
                + "}";
    }

    /**
     * Accepts any ExternalOfferHeaderViewModel, not just this class. It reads the other object
     * through its accessors, and a null property equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExternalOfferHeaderViewModel) {
            ExternalOfferHeaderViewModel that = (ExternalOfferHeaderViewModel) o;
            return (this.id == that.id())
                    && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                    && (Float.floatToIntBits(this.savings) == Float.floatToIntBits(that.savings()))
                    && ((this.imagesContainer == null) ? (that.imagesContainer() == null) : this.imagesContainer.equals(that.imagesContainer()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && ((this.disclaimer == null) ? (that.disclaimer() == null) : this.disclaimer.equals(that.disclaimer()))
                    && ((this.saveBeforeDate == null) ? (that.saveBeforeDate() == null) : this.saveBeforeDate.equals(that.saveBeforeDate()))
                    && ((this.expirationDate == null) ? (that.expirationDate() == null) : this.expirationDate.equals(that.expirationDate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each property multiplies by 1000003 and XORs in the property's
        // hash. Properties follow the same order as in equals, and a null counts as 0.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. For
        // example, id 0x100000002 gives 1 ^ 0x100000002 = 0x100000003, whose low 32 bits are 3.
        h = (int) ((h ^ ((id >>> 32) ^ id)));
        h *= 1000003;
        h = (h ^ ((title == null) ? 0 : title.hashCode()));
        h *= 1000003;
        h = (h ^ Float.floatToIntBits(savings));
        h *= 1000003;
        h = (h ^ ((imagesContainer == null) ? 0 : imagesContainer.hashCode()));
        h *= 1000003;
        h = (h ^ ((description == null) ? 0 : description.hashCode()));
        h *= 1000003;
        h = (h ^ ((disclaimer == null) ? 0 : disclaimer.hashCode()));
        h *= 1000003;
        h = (h ^ ((saveBeforeDate == null) ? 0 : saveBeforeDate.hashCode()));
        h *= 1000003;
        h = (h ^ ((expirationDate == null) ? 0 : expirationDate.hashCode()));
        return h;
    }

    /**
     * Mutable builder. The boxed Long and Float stay null until set, which is what lets build
     * detect that they are missing.
     */
    static final class Builder implements ExternalOfferHeaderViewModel.Builder {

        private Long id;

        private String title;

        private Float savings;

        private ImagesContainer imagesContainer;

        private String description;

        private String disclaimer;

        private Calendar saveBeforeDate;

        private Calendar expirationDate;

        Builder() {
        }

        /**
         * Copies every property of an existing value, so a modified copy can be built. id and
         * savings are boxed here, so both count as set. The Calendar references are shared, not
         * copied.
         */
        Builder(ExternalOfferHeaderViewModel source) {
            this.id = source.id();
            this.title = source.title();
            this.savings = source.savings();
            this.imagesContainer = source.imagesContainer();
            this.description = source.description();
            this.disclaimer = source.disclaimer();
            this.saveBeforeDate = source.saveBeforeDate();
            this.expirationDate = source.expirationDate();
        }

        /**
         * Each setter overwrites any earlier value and returns this for chaining.
         */
        @Override
        public final ExternalOfferHeaderViewModel.Builder id(long id) {
            this.id = id;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder savings(float savings) {
            this.savings = savings;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder imagesContainer(ImagesContainer imagesContainer) {
            this.imagesContainer = imagesContainer;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder disclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder saveBeforeDate(Calendar saveBeforeDate) {
            this.saveBeforeDate = saveBeforeDate;
            return this;
        }

        @Override
        public final ExternalOfferHeaderViewModel.Builder expirationDate(Calendar expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        /**
         * Requires only id and savings; every other property may stay null. Each missing name is
         * added with a leading space. If neither is set, the message reads "Missing required
         * properties: id savings".
         */
        @Override
        public final ExternalOfferHeaderViewModel build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.savings == null) {
                missing += " savings";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The check above guarantees both boxed values are non-null, so unboxing them here
            // cannot throw.
            return new AutoValue_ExternalOfferHeaderViewModel(
                    this.id,
                    this.title,
                    this.savings,
                    this.imagesContainer,
                    this.description,
                    this.disclaimer,
                    this.saveBeforeDate,
                    this.expirationDate);
        }
    }

}
