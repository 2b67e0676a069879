/*
 * An immutable value holding a brochure's page, dynamic flag, id and preview image, created only
 * through the nested Builder, which must have all four properties set before it calls the private
 * constructor. The equals and hashCode methods both use all four properties, so two instances with
 * equal values behave as the same key in hash-based collections.
 */
package com.taltatia.zenrorix.quick_favorites;

final class AutoValue_QuickFavoriteBrochureViewModel extends QuickFavoriteBrochureViewModel {

  private final int page;
  private final boolean isDynamic;
  private final long brochureId;
  private final String previewImage;

  private AutoValue_QuickFavoriteBrochureViewModel(
      int page,
      boolean isDynamic,
      long brochureId,
      String previewImage) {
    this.page = page;
    this.isDynamic = isDynamic;
    this.brochureId = brochureId;
    this.previewImage = previewImage;
  }

  @Override
  public final int page() {
    return page;
  }

  @Override
  public final boolean isDynamic() {
    return isDynamic;
  }

  @Override
  public final long brochureId() {
    return brochureId;
  }

  @Override
  public final String previewImage() {
    return previewImage;
  }

  @Override
  public final String toString() {
    return "QuickFavoriteBrochureViewModel{"
        + "page=" + page + ", "
        + "isDynamic=" + isDynamic + ", "
        + "brochureId=" + brochureId + ", "
        + "previewImage=" + previewImage
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check accepts any QuickFavoriteBrochureViewModel and reads the other side through its
    // accessors, so it also matches other implementations of the abstract type. previewImage is
    // dereferenced without a null check, which relies on build() having rejected a null image.
    if (o instanceof QuickFavoriteBrochureViewModel) {
      QuickFavoriteBrochureViewModel that = (QuickFavoriteBrochureViewModel) o;
      return (this.page == that.page())
           && (this.isDynamic == that.isDynamic())
           && (this.brochureId == that.brochureId())
           && (this.previewImage.equals(that.previewImage()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash starts at 1, and for each field it multiplies by the prime 1000003 and then XORs in
    // the field's hash. The field order matches equals, and any new field must be added to both
    // methods.
    int h = 1;
    h *= 1000003;
    h ^= page;
    h *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
    h ^= isDynamic ? 1231 : 1237;
    h *= 1000003;
    // The long is folded into an int by XORing its high 32 bits into the low bits, as
    // Long.hashCode does. For example, 0x100000002 gives 0x1 ^ 0x100000002 = 0x100000003, and the
    // compound assignment narrows that to 3.
    h ^= (brochureId >>> 32) ^ brochureId;
    h *= 1000003;
    h ^= previewImage.hashCode();
    return h;
  }

  static final class Builder extends QuickFavoriteBrochureViewModel.Builder {
    /**
     * The builder uses boxed types so that null can mean "never set". With primitive fields, an
     * unset page could not be told apart from page 0.
     */
    private Integer page;
    private Boolean isDynamic;
    private Long brochureId;
    private String previewImage;
    Builder() {
    }
    /**
     * Copies every property of an existing instance so that callers can change a few properties
     * and build a modified copy.
     */
    Builder(QuickFavoriteBrochureViewModel source) {
      this.page = source.page();
      this.isDynamic = source.isDynamic();
      this.brochureId = source.brochureId();
      this.previewImage = source.previewImage();
    }
    @Override
    public final QuickFavoriteBrochureViewModel.Builder page(int page) {
      this.page = page;
      return this;
    }
    @Override
    public final QuickFavoriteBrochureViewModel.Builder isDynamic(boolean isDynamic) {
      this.isDynamic = isDynamic;
      return this;
    }
    @Override
    public final QuickFavoriteBrochureViewModel.Builder brochureId(long brochureId) {
      this.brochureId = brochureId;
      return this;
    }
    @Override
    public final QuickFavoriteBrochureViewModel.Builder previewImage(String previewImage) {
      this.previewImage = previewImage;
      return this;
    }
    @Override
    public final QuickFavoriteBrochureViewModel build() {
      // Collects every missing property name before throwing, so a single exception reports all of
      // them. For example, if only page and previewImage are set, the message is "Missing required
      // properties: isDynamic brochureId".
      String missing = "";
      if (page == null) {
        missing += " page";
      }
      if (isDynamic == null) {
        missing += " isDynamic";
      }
      if (brochureId == null) {
        missing += " brochureId";
      }
      if (previewImage == null) {
        missing += " previewImage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_QuickFavoriteBrochureViewModel(
          page,
          isDynamic,
          brochureId,
          previewImage);
    }
  }

}
