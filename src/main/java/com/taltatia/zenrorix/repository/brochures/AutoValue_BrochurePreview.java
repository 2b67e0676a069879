/*
 * Holds one immutable brochure preview as sixteen final fields and gives it value semantics.
 * equals compares it property by property against any BrochurePreview, hashCode mixes the same
 * properties, and toString prints them all. Instances can only come from the nested Builder, whose
 * build() rejects any property left unset, so every reference field of a finished object is
 * non-null. Callers reach the Builder through BrochurePreview.builder(), set every property in any
 * order, then call build().
 */
package com.taltatia.zenrorix.repository.brochures;

import com.taltatia.common.badges.Badge;

import java.util.List;

/**
 * Final and package-private, so outside code sees it only as BrochurePreview.
 */
final class AutoValue_BrochurePreview extends BrochurePreview {

  private final long brochureId;
  private final BrochurePreview.Type type;
  private final int pageCount;
  private final long publisherId;
  private final String title;
  private final String publisherName;
  private final String publisherType;
  private final String publisherIconUrl;
  private final String brochurePreviewUrl;
  private final String validFrom;
  private final String validUntil;
  private final String publishedFrom;
  private final double minDistance;
  private final boolean hasCoupons;
  /**
   * The constructor stores the list reference it is given as is. Later changes to that list by its
   * owner therefore show up here and in equals and hashCode.
   */
  private final List<Badge> repositoryBrochurePreviewBadges;
  private final boolean hideValidityText;

  /**
   * Private so that Builder.build() is the only way in. That is what lets equals and hashCode call
   * methods on the reference fields without null checks.
   */
  private AutoValue_BrochurePreview(
      long brochureId,
      BrochurePreview.Type type,
      int pageCount,
      long publisherId,
      String title,
      String publisherName,
      String publisherType,
      String publisherIconUrl,
      String brochurePreviewUrl,
      String validFrom,
      String validUntil,
      String publishedFrom,
      double minDistance,
      boolean hasCoupons,
      List<Badge> repositoryBrochurePreviewBadges,
      boolean hideValidityText) {
    this.brochureId = brochureId;
    this.type = type;
    this.pageCount = pageCount;
    this.publisherId = publisherId;
    this.title = title;
    this.publisherName = publisherName;
    this.publisherType = publisherType;
    this.publisherIconUrl = publisherIconUrl;
    this.brochurePreviewUrl = brochurePreviewUrl;
    this.validFrom = validFrom;
    this.validUntil = validUntil;
    this.publishedFrom = publishedFrom;
    this.minDistance = minDistance;
    this.hasCoupons = hasCoupons;
    this.repositoryBrochurePreviewBadges = repositoryBrochurePreviewBadges;
    this.hideValidityText = hideValidityText;
  }

  @Override
  public final long brochureId() {
    return brochureId;
  }

  @Override
  public final BrochurePreview.Type type() {
    return type;
  }

  @Override
  public final int pageCount() {
    return pageCount;
  }

  @Override
  public final long publisherId() {
    return publisherId;
  }

  @Override
  public final String title() {
    return title;
  }

  @Override
  public final String publisherName() {
    return publisherName;
  }

  @Override
  public final String publisherType() {
    return publisherType;
  }

  @Override
  public final String publisherIconUrl() {
    return publisherIconUrl;
  }

  @Override
  public final String brochurePreviewUrl() {
    return brochurePreviewUrl;
  }

  @Override
  public final String validFrom() {
    return validFrom;
  }

  @Override
  public final String validUntil() {
    return validUntil;
  }

  @Override
  public final String publishedFrom() {
    return publishedFrom;
  }

  @Override
  public final double minDistance() {
    return minDistance;
  }

  @Override
  public final boolean hasCoupons() {
    return hasCoupons;
  }

  @Override
  public final List<Badge> repositoryBrochurePreviewBadges() {
    return repositoryBrochurePreviewBadges;
  }

  @Override
  public final boolean hideValidityText() {
    return hideValidityText;
  }

  /**
   * Prints the properties in field declaration order, with the badge list printed through its own
   * toString.
   */
  @Override
  public final String toString() {
    return "BrochurePreview{"
        + "brochureId=" + brochureId + ", "
        + "type=" + type + ", "
        + "pageCount=" + pageCount + ", "
        + "publisherId=" + publisherId + ", "
        + "title=" + title + ", "
        + "publisherName=" + publisherName + ", "
        + "publisherType=" + publisherType + ", "
        + "publisherIconUrl=" + publisherIconUrl + ", "
        + "brochurePreviewUrl=" + brochurePreviewUrl + ", "
        + "validFrom=" + validFrom + ", "
        + "validUntil=" + validUntil + ", "
        + "publishedFrom=" + publishedFrom + ", "
        + "minDistance=" + minDistance + ", "
        + "hasCoupons=" + hasCoupons + ", "
        + "repositoryBrochurePreviewBadges=" + repositoryBrochurePreviewBadges + ", "
        + "hideValidityText=" + hideValidityText
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    // Identity shortcut that skips the sixteen property comparisons.
    if (o == this) {
      return true;
    }
    // Accepts any BrochurePreview, not only this class, and reads the other object's values
    // through its accessors.
    if (o instanceof BrochurePreview) {
      BrochurePreview that = (BrochurePreview) o;
      // Doubles are compared by bit pattern, so two NaN distances count as equal while 0.0 and
      // -0.0 count as different. This matches the way hashCode treats minDistance.
      return (this.brochureId == that.brochureId())
           && (this.type.equals(that.type()))
           && (this.pageCount == that.pageCount())
           && (this.publisherId == that.publisherId())
           && (this.title.equals(that.title()))
           && (this.publisherName.equals(that.publisherName()))
           && (this.publisherType.equals(that.publisherType()))
           && (this.publisherIconUrl.equals(that.publisherIconUrl()))
           && (this.brochurePreviewUrl.equals(that.brochurePreviewUrl()))
           && (this.validFrom.equals(that.validFrom()))
           && (this.validUntil.equals(that.validUntil()))
           && (this.publishedFrom.equals(that.publishedFrom()))
           && (Double.doubleToLongBits(this.minDistance) == Double.doubleToLongBits(that.minDistance()))
           && (this.hasCoupons == that.hasCoupons())
           && (this.repositoryBrochurePreviewBadges.equals(that.repositoryBrochurePreviewBadges()))
           && (this.hideValidityText == that.hideValidityText());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and, for each property in turn, multiplies by 1000003 and XORs in that
    // property's hash; int overflow simply wraps. Longs fold their two halves together, so
    // brochureId 5 contributes (0 ^ 5) = 5, and the first step turns 1 into 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((brochureId >>> 32) ^ brochureId);
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= pageCount;
    h *= 1000003;
    h ^= (int) ((publisherId >>> 32) ^ publisherId);
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= publisherName.hashCode();
    h *= 1000003;
    h ^= publisherType.hashCode();
    h *= 1000003;
    h ^= publisherIconUrl.hashCode();
    h *= 1000003;
    h ^= brochurePreviewUrl.hashCode();
    h *= 1000003;
    h ^= validFrom.hashCode();
    h *= 1000003;
    h ^= validUntil.hashCode();
    h *= 1000003;
    h ^= publishedFrom.hashCode();
    h *= 1000003;
    // The compound assignment narrows the long result back to int, so this XORs in both halves of
    // the bit pattern, the same fold used for the long ids.
    h ^= (int) (Double.doubleToLongBits(minDistance) >>> 32) ^ Double.doubleToLongBits(minDistance);
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h ^= hasCoupons ? 1231 : 1237;
    h *= 1000003;
    h ^= repositoryBrochurePreviewBadges.hashCode();
    h *= 1000003;
    h ^= hideValidityText ? 1231 : 1237;
    return h;
  }

  /**
   * Holds each property in a boxed or reference type so that null means not yet set. Primitives
   * would default to 0 or false and hide a missing setter call.
   */
  static final class Builder implements BrochurePreview.Builder {
    private Long brochureId;
    private BrochurePreview.Type type;
    private Integer pageCount;
    private Long publisherId;
    private String title;
    private String publisherName;
    private String publisherType;
    private String publisherIconUrl;
    private String brochurePreviewUrl;
    private String validFrom;
    private String validUntil;
    private String publishedFrom;
    private Double minDistance;
    private Boolean hasCoupons;
    private List<Badge> repositoryBrochurePreviewBadges;
    private Boolean hideValidityText;
    /**
     * Starts with every property unset.
     */
    Builder() {
    }
    /**
     * Copies all sixteen properties from an existing preview, so build() succeeds straight away
     * and callers only overwrite what changes.
     */
    Builder(BrochurePreview source) {
      this.brochureId = source.brochureId();
      this.type = source.type();
      this.pageCount = source.pageCount();
      this.publisherId = source.publisherId();
      this.title = source.title();
      this.publisherName = source.publisherName();
      this.publisherType = source.publisherType();
      this.publisherIconUrl = source.publisherIconUrl();
      this.brochurePreviewUrl = source.brochurePreviewUrl();
      this.validFrom = source.validFrom();
      this.validUntil = source.validUntil();
      this.publishedFrom = source.publishedFrom();
      this.minDistance = source.minDistance();
      this.hasCoupons = source.hasCoupons();
      this.repositoryBrochurePreviewBadges = source.repositoryBrochurePreviewBadges();
      this.hideValidityText = source.hideValidityText();
    }
    /**
     * Each setter stores its value, overwriting any earlier one, and returns the same builder for
     * chaining. Nothing is checked until build().
     */
    @Override
    public final BrochurePreview.Builder brochureId(long brochureId) {
      this.brochureId = brochureId;
      return this;
    }
    @Override
    public final BrochurePreview.Builder type(BrochurePreview.Type type) {
      this.type = type;
      return this;
    }
    @Override
    public final BrochurePreview.Builder pageCount(int pageCount) {
      this.pageCount = pageCount;
      return this;
    }
    @Override
    public final BrochurePreview.Builder publisherId(long publisherId) {
      this.publisherId = publisherId;
      return this;
    }
    /**
     * Passing null to a reference-typed setter is accepted here, but the property then counts as
     * missing in build().
     */
    @Override
    public final BrochurePreview.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public final BrochurePreview.Builder publisherName(String publisherName) {
      this.publisherName = publisherName;
      return this;
    }
    @Override
    public final BrochurePreview.Builder publisherType(String publisherType) {
      this.publisherType = publisherType;
      return this;
    }
    @Override
    public final BrochurePreview.Builder publisherIconUrl(String publisherIconUrl) {
      this.publisherIconUrl = publisherIconUrl;
      return this;
    }
    @Override
    public final BrochurePreview.Builder brochurePreviewUrl(String brochurePreviewUrl) {
      this.brochurePreviewUrl = brochurePreviewUrl;
      return this;
    }
    @Override
    public final BrochurePreview.Builder validFrom(String validFrom) {
      this.validFrom = validFrom;
      return this;
    }
    @Override
    public final BrochurePreview.Builder validUntil(String validUntil) {
      this.validUntil = validUntil;
      return this;
    }
    @Override
    public final BrochurePreview.Builder publishedFrom(String publishedFrom) {
      this.publishedFrom = publishedFrom;
      return this;
    }
    @Override
    public final BrochurePreview.Builder minDistance(double minDistance) {
      this.minDistance = minDistance;
      return this;
    }
    @Override
    public final BrochurePreview.Builder hasCoupons(boolean hasCoupons) {
      this.hasCoupons = hasCoupons;
      return this;
    }
    @Override
    public final BrochurePreview.Builder repositoryBrochurePreviewBadges(List<Badge> repositoryBrochurePreviewBadges) {
      this.repositoryBrochurePreviewBadges = repositoryBrochurePreviewBadges;
      return this;
    }
    @Override
    public final BrochurePreview.Builder hideValidityText(boolean hideValidityText) {
      this.hideValidityText = hideValidityText;
      return this;
    }
    @Override
    public final BrochurePreview build() {
      // Collects the name of every unset property, in the order the checks run, before failing, so
      // one exception reports all gaps. With only type and title unset, the message reads "Missing
      // required properties: type title".
      String missing = "";
      if (this.brochureId == null) {
        missing += " brochureId";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.pageCount == null) {
        missing += " pageCount";
      }
      if (this.publisherId == null) {
        missing += " publisherId";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.publisherName == null) {
        missing += " publisherName";
      }
      if (this.publisherType == null) {
        missing += " publisherType";
      }
      if (this.publisherIconUrl == null) {
        missing += " publisherIconUrl";
      }
      if (this.brochurePreviewUrl == null) {
        missing += " brochurePreviewUrl";
      }
      if (this.validFrom == null) {
        missing += " validFrom";
      }
      if (this.validUntil == null) {
        missing += " validUntil";
      }
      if (this.publishedFrom == null) {
        missing += " publishedFrom";
      }
      if (this.minDistance == null) {
        missing += " minDistance";
      }
      if (this.hasCoupons == null) {
        missing += " hasCoupons";
      }
      if (this.repositoryBrochurePreviewBadges == null) {
        missing += " repositoryBrochurePreviewBadges";
      }
      if (this.hideValidityText == null) {
        missing += " hideValidityText";
      }
      // An empty string means every check passed.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Long, Integer, Double and Boolean fields here cannot throw, because each one
      // was checked for null above.
      return new AutoValue_BrochurePreview(
          this.brochureId,
          this.type,
          this.pageCount,
          this.publisherId,
          this.title,
          this.publisherName,
          this.publisherType,
          this.publisherIconUrl,
          this.brochurePreviewUrl,
          this.validFrom,
          this.validUntil,
          this.publishedFrom,
          this.minDistance,
          this.hasCoupons,
          this.repositoryBrochurePreviewBadges,
          this.hideValidityText);
    }
  }

}
