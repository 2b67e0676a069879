/*
 * Declares the read-only shape of a brochure preview and the builder that creates one, leaving
 * storage, equality and construction to AutoValue_BrochurePreview. Callers use builder(), set
 * every property and call build(). The Type enum turns a preview type string into REGULAR or
 * DYNAMIC.
 */
package com.taltatia.zenrorix.repository.brochures;

import com.google.auto.value.AutoValue;
import com.taltatia.common.badges.Badge;

import java.util.List;

@AutoValue
public abstract class BrochurePreview {

    public abstract String brochurePreviewUrl();

    public abstract long brochureId();

    public abstract int pageCount();

    public abstract long publisherId();

    public abstract String publisherName();

    public abstract String publisherType();

    public abstract String publisherIconUrl();

    public abstract String title();

    public abstract String validFrom();

    public abstract String validUntil();

    public abstract String publishedFrom();

    public abstract double minDistance();

    public abstract Type type();

    public abstract boolean hasCoupons();

    public abstract List<Badge> repositoryBrochurePreviewBadges();

    public abstract boolean hideValidityText();

    /**
     * Returns a new, empty builder on each call. All sixteen properties must be set before
     * build(), or it throws IllegalStateException.
     */
    public static Builder builder() {
        return new AutoValue_BrochurePreview.Builder();
    }

    @AutoValue.Builder
    public interface Builder {
        Builder brochurePreviewUrl(String previewUrl);

        Builder brochureId(long brochureId);

        Builder pageCount(int pageCount);

        Builder publisherId(long publisherId);

        Builder publisherName(String publisherName);

        Builder publisherType(String publisherType);

        Builder publisherIconUrl(String publisherIconUrl);

        Builder title(String title);

        Builder validFrom(String validFrom);

        Builder validUntil(String validUntil);

        Builder publishedFrom(String fromDate);

        Builder minDistance(double minDistance);

        Builder type(Type type);

        Builder hasCoupons(boolean hasCoupons);

        Builder repositoryBrochurePreviewBadges(List<Badge> repositoryBrochurePreviewBadges);

        Builder hideValidityText(boolean hideValidityText);

        BrochurePreview build();
    }

    public enum Type {
        REGULAR,
        DYNAMIC;

        /**
         * The match is case-sensitive. Only "DYNAMIC" maps to DYNAMIC; "BROCHURE" and any other
         * text, such as "dynamic", map to REGULAR. A null argument makes the string switch throw
         * NullPointerException.
         */
        public static Type fromString(String previewType) {
            switch (previewType) {
                case "BROCHURE":
                    return REGULAR;
                case "DYNAMIC":
                    return DYNAMIC;
                default:
                    return REGULAR;
            }
        }
    }
}
