/*
 * Implements the value type behind SimilarBrochuresViewModel: nine final properties, null checks
 * on the five strings, field-by-field equals and hashCode, a readable toString, and a Builder that
 * insists every property is set. Builder.build validates its fields and then creates the
 * parcelable subclass AutoValue_SimilarBrochuresViewModel, which calls this constructor. Because
 * the constructor repeats the null checks, an instance built by any route holds no null strings.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

/**
 * The class is abstract, so instances exist only through a subclass that calls this constructor.
 */
abstract class $AutoValue_SimilarBrochuresViewModel extends SimilarBrochuresViewModel {

    private final long brochureId;
    private final int pageCount;
    private final String coverImageUrl;
    private final String title;
    private final String expirationText;
    private final boolean highlighted;
    private final boolean dynamic;
    private final String favoriteType;
    private final String favoriteValue;

    /**
     * Primitives are stored as given. Each null string throws a NullPointerException naming its
     * property, which lets equals and hashCode call methods on the strings without checking them.
     */
    $AutoValue_SimilarBrochuresViewModel(long brochureId, int pageCount, String coverImageUrl, String title,
                                  String expirationText, boolean highlighted, boolean dynamic,
                                  String favoriteType,
                                  String favoriteValue) {
        this.brochureId = brochureId;
        this.pageCount = pageCount;
        if (coverImageUrl == null) {
            throw new NullPointerException("Null coverImageUrl");
        }
        this.coverImageUrl = coverImageUrl;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (expirationText == null) {
            throw new NullPointerException("Null expirationText");
        }
        this.expirationText = expirationText;
        this.highlighted = highlighted;
        this.dynamic = dynamic;
        if (favoriteType == null) {
            throw new NullPointerException("Null favoriteType");
        }
        this.favoriteType = favoriteType;
        if (favoriteValue == null) {
            throw new NullPointerException("Null favoriteValue");
        }
        this.favoriteValue = favoriteValue;
    }

    @Override
    public long brochureId() {
        return brochureId;
    }

    @Override
    public int pageCount() {
        return pageCount;
    }

    @Override
    public String coverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String expirationText() {
        return expirationText;
    }

    @Override
    public boolean highlighted() {
        return highlighted;
    }

    @Override
    public boolean dynamic() {
        return dynamic;
    }

    @Override
    public String favoriteType() {
        return favoriteType;
    }

    @Override
    public String favoriteValue() {
        return favoriteValue;
    }

    @Override
    public String toString() {
        // Prints every property, including the URL and both favorite values, in declaration order.
        return "SimilarBrochuresViewModel{"
                + "brochureId=" + brochureId + ", "
                + "pageCount=" + pageCount + ", "
                + "coverImageUrl=" + coverImageUrl + ", "
                + "title=" + title + ", "
                + "expirationText=" + expirationText + ", "
                + "highlighted=" + highlighted + ", "
                + "dynamic=" + dynamic + ", "
                + "favoriteType=" + favoriteType + ", "
                + "favoriteValue=" + favoriteValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips comparing all nine properties.
        if (o == this) {
            return true;
        }
        // Accepts any SimilarBrochuresViewModel, not only this class, and compares through its
        // accessors, so two implementations with equal properties count as equal.
        if (o instanceof SimilarBrochuresViewModel) {
            SimilarBrochuresViewModel that = (SimilarBrochuresViewModel) o;
            return (this.brochureId == that.brochureId())
                    && (this.pageCount == that.pageCount())
                    && (this.coverImageUrl.equals(that.coverImageUrl()))
                    && (this.title.equals(that.title()))
                    && (this.expirationText.equals(that.expirationText()))
                    && (this.highlighted == that.highlighted())
                    && (this.dynamic == that.dynamic())
                    && (this.favoriteType.equals(that.favoriteType()))
                    && (this.favoriteValue.equals(that.favoriteValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each property into h in the order equals compares them: multiply by 1000003, then
        // XOR in the property's hash, letting int overflow wrap. The booleans map to 1231 and
        // 1237, the values Boolean.hashCode uses. Objects that are equal under equals therefore
        // always get the same hash.
        int h = 1;
        h *= 1000003;
        // The long id is folded to an int by XORing its upper and lower 32 bits. For brochureId 5
        // the upper half is 0, so 5 is XORed in; for larger ids both halves count instead of the
        // upper one being dropped.
        h ^= (int) ((brochureId >>> 32) ^ brochureId);
        h *= 1000003;
        h ^= this.pageCount;
        h *= 1000003;
        h ^= this.coverImageUrl.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.expirationText.hashCode();
        h *= 1000003;
        h ^= this.highlighted ? 1231 : 1237;
        h *= 1000003;
        h ^= this.dynamic ? 1231 : 1237;
        h *= 1000003;
        h ^= this.favoriteType.hashCode();
        h *= 1000003;
        h ^= this.favoriteValue.hashCode();
        return h;
    }

    /**
     * Keeps properties in boxed fields so that null marks one not yet set. build refuses to create
     * a value until all nine are set.
     */
    static final class Builder implements SimilarBrochuresViewModel.Builder {

        private Long brochureId;
        private Integer pageCount;
        private String coverImageUrl;
        private String title;
        private String expirationText;
        private Boolean highlighted;
        private Boolean dynamic;
        private String favoriteType;
        private String favoriteValue;

        Builder() {
        }

        /**
         * Copies every property of an existing value, so callers can change a few of them and
         * build a modified copy.
         */
        Builder(SimilarBrochuresViewModel source) {
            this.brochureId = source.brochureId();
            this.pageCount = source.pageCount();
            this.coverImageUrl = source.coverImageUrl();
            this.title = source.title();
            this.expirationText = source.expirationText();
            this.highlighted = source.highlighted();
            this.dynamic = source.dynamic();
            this.favoriteType = source.favoriteType();
            this.favoriteValue = source.favoriteValue();
        }

        /**
         * Each setter overwrites any earlier value and returns this for chaining. The string
         * setters accept null, which build then reports as missing.
         */
        @Override
        public final SimilarBrochuresViewModel.Builder brochureId(long brochureId) {
            this.brochureId = brochureId;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder pageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder coverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder expirationText(String expirationText) {
            this.expirationText = expirationText;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder highlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder dynamic(boolean dynamic) {
            this.dynamic = dynamic;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder favoriteType(String favoriteType) {
            this.favoriteType = favoriteType;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel.Builder favoriteValue(String favoriteValue) {
            this.favoriteValue = favoriteValue;
            return this;
        }

        @Override
        public final SimilarBrochuresViewModel build() {
            // Appends a space and the name of each unset property. With title and dynamic unset,
            // the message reads "Missing required properties: title dynamic".
            String missing = "";
            if (brochureId == null) {
                missing += " brochureId";
            }
            if (pageCount == null) {
                missing += " pageCount";
            }
            if (coverImageUrl == null) {
                missing += " coverImageUrl";
            }
            if (title == null) {
                missing += " title";
            }
            if (expirationText == null) {
                missing += " expirationText";
            }
            if (highlighted == null) {
                missing += " highlighted";
            }
            if (dynamic == null) {
                missing += " dynamic";
            }
            if (favoriteType == null) {
                missing += " favoriteType";
            }
            if (favoriteValue == null) {
                missing += " favoriteValue";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values unbox without error here because the checks above have already
            // rejected every null.
            return new AutoValue_SimilarBrochuresViewModel(
                    brochureId,
                    pageCount,
                    coverImageUrl,
                    title,
                    expirationText,
                    highlighted,
                    dynamic,
                    favoriteType,
                    favoriteValue);
        }
    }

}
