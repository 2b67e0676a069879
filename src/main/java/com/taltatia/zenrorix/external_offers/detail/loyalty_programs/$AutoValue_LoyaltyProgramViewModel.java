/*
 * Holds the immutable values of one loyalty program row: ids, display strings, clip state,
 * optional images and expiry days. The constructor rejects null for the required strings, while
 * validity and imagesContainer may be null. equals, hashCode and toString all read the same ten
 * fields. The nested Builder collects values one at a time in boxed slots and checks in build that
 * every required one was set. It then creates the parcelable subclass
 * AutoValue_LoyaltyProgramViewModel, so builder-made instances can also be written to a Parcel.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.zenrorix.api.images.ImagesContainer;

abstract class $AutoValue_LoyaltyProgramViewModel extends LoyaltyProgramViewModel {

    private final long id;
    private final long couponId;
    private final String imageUrl;
    private final String name;
    private final String couponName;
    /**
     * May be null; equals and hashCode treat null as its own value instead of dereferencing it.
     */
    private final String validity;
    private final boolean clipped;
    /**
     * Also nullable, and handled the same way as validity.
     */
    private final ImagesContainer imagesContainer;
    private final int daysUntilExpires;
    private final String authenticationMethod;

    $AutoValue_LoyaltyProgramViewModel(
            long id,
            long couponId,
            String imageUrl,
            String name,
            String couponName,
            String validity,
            boolean clipped,
            ImagesContainer imagesContainer,
            int daysUntilExpires,
            String authenticationMethod) {
        this.id = id;
        this.couponId = couponId;
        // Each required reference is checked before it is stored, so a bad argument throws before
        // the object can be used; the primitives need no check.
        if (imageUrl == null) {
            throw new NullPointerException("Null imageUrl");
        }
        this.imageUrl = imageUrl;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (couponName == null) {
            throw new NullPointerException("Null couponName");
        }
        this.couponName = couponName;
        this.validity = validity;
        this.clipped = clipped;
        this.imagesContainer = imagesContainer;
        this.daysUntilExpires = daysUntilExpires;
        if (authenticationMethod == null) {
            throw new NullPointerException("Null authenticationMethod");
        }
        this.authenticationMethod = authenticationMethod;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long couponId() {
        return couponId;
    }

    @Override
    public String imageUrl() {
        return imageUrl;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String couponName() {
        return couponName;
    }

    @Override
    public String validity() {
        return validity;
    }

    @Override
    public boolean clipped() {
        return clipped;
    }

    @Override
    public ImagesContainer imagesContainer() {
        return imagesContainer;
    }

    @Override
    public int daysUntilExpires() {
        return daysUntilExpires;
    }

    @Override
    public String authenticationMethod() {
        return authenticationMethod;
    }

    @Override
    public String toString() {
        // Prints every field, with nulls as the text null, under the abstract type's name rather
        // than this class's name.
        return "LoyaltyProgramViewModel{"
                + "id=" + id + ", "
                + "couponId=" + couponId + ", "
                + "imageUrl=" + imageUrl + ", "
                + "name=" + name + ", "
                + "couponName=" + couponName + ", "
                + "validity=" + validity + ", "
                + "clipped=" + clipped + ", "
                + "imagesContainer=" + imagesContainer + ", "
                + "daysUntilExpires=" + daysUntilExpires + ", "
                + "authenticationMethod=" + authenticationMethod
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LoyaltyProgramViewModel is compared through its accessors, so objects of different
        // concrete subclasses with the same ten values are equal.
        if (o instanceof LoyaltyProgramViewModel) {
            LoyaltyProgramViewModel that = (LoyaltyProgramViewModel) o;
            // Strings and the images container use equals and primitives use ==. The required
            // strings can be dereferenced directly because the constructor guaranteed they are
            // non-null.
            return (this.id == that.id())
                    && (this.couponId == that.couponId())
                    && (this.imageUrl.equals(that.imageUrl()))
                    && (this.name.equals(that.name()))
                    && (this.couponName.equals(that.couponName()))
                    && ((this.validity == null) ? (that.validity() == null) : this.validity.equals(that.validity()))
                    && (this.clipped == that.clipped())
                    && ((this.imagesContainer == null) ? (that.imagesContainer() == null) : this.imagesContainer.equals(that.imagesContainer()))
                    && (this.daysUntilExpires == that.daysUntilExpires())
                    && (this.authenticationMethod.equals(that.authenticationMethod()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order: multiply the running value by 1000003, then XOR
        // in the next field's hash. For id 5 the first step gives 1 * 1000003 = 1000003, and
        // 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        // A long is folded into an int by XORing its high and low halves. For id 4294967297 (high
        // half 1, low half 1) this gives 0.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((couponId >>> 32) ^ couponId);
        h *= 1000003;
        h ^= imageUrl.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= couponName.hashCode();
        h *= 1000003;
        h ^= (validity == null) ? 0 : validity.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, which keeps the
        // hash consistent with boxed booleans.
        h ^= clipped ? 1231 : 1237;
        h *= 1000003;
        h ^= (imagesContainer == null) ? 0 : imagesContainer.hashCode();
        h *= 1000003;
        // An int needs no folding, so it is XORed in directly.
        h ^= daysUntilExpires;
        h *= 1000003;
        h ^= authenticationMethod.hashCode();
        return h;
    }

    /**
     * A mutable, unsynchronized builder; each setter overwrites the previous value and returns the
     * same builder for chaining.
     */
    static final class Builder implements LoyaltyProgramViewModel.Builder {
        /**
         * Boxed types let build tell an unset primitive (null) apart from a set zero or false.
         */
        private Long id;
        private Long couponId;
        private String imageUrl;
        private String name;
        private String couponName;
        private String validity;
        private Boolean clipped;
        private ImagesContainer imagesContainer;
        private Integer daysUntilExpires;
        private String authenticationMethod;
        Builder() {
        }
        /**
         * Copies every property of an existing model, so a caller can change a few fields and
         * build a modified copy.
         */
        Builder(LoyaltyProgramViewModel source) {
            this.id = source.id();
            this.couponId = source.couponId();
            this.imageUrl = source.imageUrl();
            this.name = source.name();
            this.couponName = source.couponName();
            this.validity = source.validity();
            this.clipped = source.clipped();
            this.imagesContainer = source.imagesContainer();
            this.daysUntilExpires = source.daysUntilExpires();
            this.authenticationMethod = source.authenticationMethod();
        }
        @Override
        public final LoyaltyProgramViewModel.Builder id(long id) {
            this.id = id;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder couponId(long couponId) {
            this.couponId = couponId;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder name(String name) {
            this.name = name;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder couponName(String couponName) {
            this.couponName = couponName;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder validity(String validity) {
            this.validity = validity;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder clipped(boolean clipped) {
            this.clipped = clipped;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder imagesContainer(ImagesContainer imagesContainer) {
            this.imagesContainer = imagesContainer;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder daysUntilExpires(int daysUntilExpires) {
            this.daysUntilExpires = daysUntilExpires;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel.Builder authenticationMethod(String authenticationMethod) {
            this.authenticationMethod = authenticationMethod;
            return this;
        }
        @Override
        public final LoyaltyProgramViewModel build() {
            // Collects the names of all unset required properties before failing, so one exception
            // reports every gap. With id and name unset, the message is "Missing required
            // properties: id name".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.couponId == null) {
                missing += " couponId";
            }
            if (this.imageUrl == null) {
                missing += " imageUrl";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.couponName == null) {
                missing += " couponName";
            }
            if (this.clipped == null) {
                missing += " clipped";
            }
            if (this.daysUntilExpires == null) {
                missing += " daysUntilExpires";
            }
            if (this.authenticationMethod == null) {
                missing += " authenticationMethod";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // validity and imagesContainer may still be null here. The other wrappers are unboxed
            // only after the checks above proved them non-null.
            return new AutoValue_LoyaltyProgramViewModel(
                    this.id,
                    this.couponId,
                    this.imageUrl,
                    this.name,
                    this.couponName,
                    this.validity,
                    this.clipped,
                    this.imagesContainer,
                    this.daysUntilExpires,
                    this.authenticationMethod);
        }
    }

}
