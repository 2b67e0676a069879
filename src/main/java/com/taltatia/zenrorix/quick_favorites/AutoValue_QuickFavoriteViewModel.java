/*
 * An immutable value describing one quick-favorite entry: its name, unread and brochure flags,
 * logo URL, type string, optional brochure, sector id and coordinates. Instances come only from
 * the nested Builder. build() requires every property except brochureViewModel, which may stay
 * null. The equals and hashCode methods cover all nine properties and treat a null brochure as a
 * distinct, comparable value.
 */
package com.taltatia.zenrorix.quick_favorites;

final class AutoValue_QuickFavoriteViewModel extends QuickFavoriteViewModel {

  private final String name;
  private final boolean hasUnreadBrochures;
  private final boolean hasBrochure;
  private final String retailerLogoUrl;
  private final String favoriteType;
  /**
   * This is the only property that may be null. The builder does not check it, and equals and
   * hashCode handle null explicitly.
   */
  private final QuickFavoriteBrochureViewModel brochureViewModel;
  private final int sectorId;
  private final double lat;
  private final double lng;

  private AutoValue_QuickFavoriteViewModel(
      String name,
      boolean hasUnreadBrochures,
      boolean hasBrochure,
      String retailerLogoUrl,
      String favoriteType,
      QuickFavoriteBrochureViewModel brochureViewModel,
      int sectorId,
      double lat,
      double lng) {
    this.name = name;
    this.hasUnreadBrochures = hasUnreadBrochures;
    this.hasBrochure = hasBrochure;
    this.retailerLogoUrl = retailerLogoUrl;
    this.favoriteType = favoriteType;
    this.brochureViewModel = brochureViewModel;
    this.sectorId = sectorId;
    this.lat = lat;
    this.lng = lng;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final boolean hasUnreadBrochures() {
    return hasUnreadBrochures;
  }

  @Override
  public final boolean hasBrochure() {
    return hasBrochure;
  }

  @Override
  public final String retailerLogoUrl() {
    return retailerLogoUrl;
  }

  /**
   * The Type annotation is a lint hint only. At runtime any non-null string set on the builder is
   * stored and returned.
   */
  @Override
  @QuickFavoriteViewModel.Type
  public final String favoriteType() {
    return favoriteType;
  }

  @Override
  public final QuickFavoriteBrochureViewModel brochureViewModel() {
    return brochureViewModel;
  }

  @Override
  public final int sectorId() {
    return sectorId;
  }

  @Override
  public final double lat() {
    return lat;
  }

  @Override
  public final double lng() {
    return lng;
  }

  @Override
  public final String toString() {
    return "QuickFavoriteViewModel{"
        + "name=" + name + ", "
        + "hasUnreadBrochures=" + hasUnreadBrochures + ", "
        + "hasBrochure=" + hasBrochure + ", "
        + "retailerLogoUrl=" + retailerLogoUrl + ", "
        + "favoriteType=" + favoriteType + ", "
        + "brochureViewModel=" + brochureViewModel + ", "
        + "sectorId=" + sectorId + ", "
        + "lat=" + lat + ", "
        + "lng=" + lng
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QuickFavoriteViewModel) {
      QuickFavoriteViewModel that = (QuickFavoriteViewModel) o;
      // Every reference property except the brochure is dereferenced directly, which relies on
      // build() having rejected nulls for them.
      return (this.name.equals(that.name()))
           && (this.hasUnreadBrochures == that.hasUnreadBrochures())
           && (this.hasBrochure == that.hasBrochure())
           && (this.retailerLogoUrl.equals(that.retailerLogoUrl()))
           && (this.favoriteType.equals(that.favoriteType()))
           && (this.brochureViewModel == null ? that.brochureViewModel() == null : this.brochureViewModel.equals(that.brochureViewModel()))
           && (this.sectorId == that.sectorId())
           && (Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat()))
           && (Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Follows the same multiply-by-1000003-then-XOR scheme as the brochure model, one step per
    // field in equals order. A null brochure contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= hasUnreadBrochures ? 1231 : 1237;
    h *= 1000003;
    h ^= hasBrochure ? 1231 : 1237;
    h *= 1000003;
    h ^= retailerLogoUrl.hashCode();
    h *= 1000003;
    h ^= favoriteType.hashCode();
    h *= 1000003;
    h ^= (brochureViewModel == null) ? 0 : brochureViewModel.hashCode();
    h *= 1000003;
    h ^= sectorId;
    h *= 1000003;
    // Each coordinate's 64-bit pattern is folded into the int by XORing its high and low halves,
    // the same way Double.hashCode does.
    h ^= (Double.doubleToLongBits(lat) >>> 32) ^ Double.doubleToLongBits(lat);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(lng) >>> 32) ^ Double.doubleToLongBits(lng);
    return h;
  }

  /**
   * All fields are boxed or references, and null marks a property that has not been set yet.
   */
  static final class Builder extends QuickFavoriteViewModel.Builder {
    private String name;
    private Boolean hasUnreadBrochures;
    private Boolean hasBrochure;
    private String retailerLogoUrl;
    private String favoriteType;
    private QuickFavoriteBrochureViewModel brochureViewModel;
    private Integer sectorId;
    private Double lat;
    private Double lng;
    Builder() {
    }
    /**
     * Copies all properties, including a null brochure, so a modified copy can be built from an
     * existing instance.
     */
    Builder(QuickFavoriteViewModel source) {
      this.name = source.name();
      this.hasUnreadBrochures = source.hasUnreadBrochures();
      this.hasBrochure = source.hasBrochure();
      this.retailerLogoUrl = source.retailerLogoUrl();
      this.favoriteType = source.favoriteType();
      // This may copy a null brochure, which build() accepts.
      this.brochureViewModel = source.brochureViewModel();
      this.sectorId = source.sectorId();
      this.lat = source.lat();
      this.lng = source.lng();
    }
    @Override
    public final QuickFavoriteViewModel.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder hasUnreadBrochures(boolean hasUnreadBrochures) {
      this.hasUnreadBrochures = hasUnreadBrochures;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder hasBrochure(boolean hasBrochure) {
      this.hasBrochure = hasBrochure;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder retailerLogoUrl(String retailerLogoUrl) {
      this.retailerLogoUrl = retailerLogoUrl;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder favoriteType(@QuickFavoriteViewModel.Type String favoriteType) {
      this.favoriteType = favoriteType;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder brochureViewModel(QuickFavoriteBrochureViewModel brochureViewModel) {
      this.brochureViewModel = brochureViewModel;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder sectorId(int sectorId) {
      this.sectorId = sectorId;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder lat(double lat) {
      this.lat = lat;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel.Builder lng(double lng) {
      this.lng = lng;
      return this;
    }
    @Override
    public final QuickFavoriteViewModel build() {
      // The missing names are gathered in declaration order. brochureViewModel is left out on
      // purpose, so a builder with everything set except the brochure produces an entry with no
      // brochure instead of throwing.
      String missing = "";
      if (name == null) {
        missing += " name";
      }
      if (hasUnreadBrochures == null) {
        missing += " hasUnreadBrochures";
      }
      if (hasBrochure == null) {
        missing += " hasBrochure";
      }
      if (retailerLogoUrl == null) {
        missing += " retailerLogoUrl";
      }
      if (favoriteType == null) {
        missing += " favoriteType";
      }
      if (sectorId == null) {
        missing += " sectorId";
      }
      if (lat == null) {
        missing += " lat";
      }
      if (lng == null) {
        missing += " lng";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_QuickFavoriteViewModel(
          name,
          hasUnreadBrochures,
          hasBrochure,
          retailerLogoUrl,
          favoriteType,
          brochureViewModel,
          sectorId,
          lat,
          lng);
    }
  }

}
