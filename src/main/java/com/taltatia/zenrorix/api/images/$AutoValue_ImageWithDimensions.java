/*
 * Value implementation of ImageWithDimensions that stores url, width and height, rejects a null
 * url, and bases equals, hashCode and toString on all three fields. Its nested Builder takes the
 * fields in any order, and build checks that each one was set before it creates the parcelable
 * AutoValue_ImageWithDimensions subclass. ImageWithDimensions.builder returns this Builder, so
 * callers only handle the abstract types.
 */
package com.taltatia.zenrorix.api.images;

abstract class $AutoValue_ImageWithDimensions extends ImageWithDimensions {

  private final String url;
  private final int width;
  private final int height;

  $AutoValue_ImageWithDimensions(
      String url,
      int width,
      int height) {
    // url is the only reference field to check; width and height are primitives and cannot be
    // null.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public String toString() {
    return "ImageWithDimensions{"
         + "url=" + url + ", "
         + "width=" + width + ", "
         + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ImageWithDimensions and compares through its accessors, so another
    // implementation holding equal values also counts as equal.
    if (o instanceof ImageWithDimensions) {
      ImageWithDimensions that = (ImageWithDimensions) o;
      return (this.url.equals(that.url()))
           && (this.width == that.width())
           && (this.height == that.height());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field by XOR and then multiplies by 1000003 before the next field, so field order
    // matters: width 2 with height 3 hashes differently from width 3 with height 2.
    int h = 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    return h;
  }

  static final class Builder implements ImageWithDimensions.Builder {
    private String url;
    /**
     * Boxed so that build can tell an unset dimension (null) from an explicit zero.
     */
    private Integer width;
    private Integer height;
    Builder() {
    }
    /**
     * Copies the values of an existing instance, so a changed copy can be built from it.
     */
    Builder(ImageWithDimensions source) {
      this.url = source.url();
      this.width = source.width();
      this.height = source.height();
    }
    @Override
    public final ImageWithDimensions.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public final ImageWithDimensions.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public final ImageWithDimensions.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public final ImageWithDimensions build() {
      // Collects the names of every unset property so that one exception reports all of them; with
      // only url set, the message ends in " width height".
      String missing = "";
      if (url == null) {
        missing += " url";
      }
      if (width == null) {
        missing += " width";
      }
      if (height == null) {
        missing += " height";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Auto-unboxing width and height cannot hit null here, because the checks above have already
      // thrown for any unset field.
      return new AutoValue_ImageWithDimensions(
          this.url,
          this.width,
          this.height);
    }
  }

}
