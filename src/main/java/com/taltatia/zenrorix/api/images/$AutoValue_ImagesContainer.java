/*
 * Value implementation of ImagesContainer that stores the image list and the screen density,
 * rejects a null list, and bases equals, hashCode and toString on both fields. Its nested Builder
 * gathers the two values, and build fails if either is unset, then creates the parcelable
 * AutoValue_ImagesContainer. ImagesContainer.builder returns this Builder.
 */
package com.taltatia.zenrorix.api.images;

import java.util.List;

abstract class $AutoValue_ImagesContainer extends ImagesContainer {

  private final List<ImageWithDimensions> images;
  private final float screenDensity;

  $AutoValue_ImagesContainer(
      List<ImageWithDimensions> images,
      float screenDensity) {
    if (images == null) {
      throw new NullPointerException("Null images");
    }
    // The list is kept by reference, so later changes to the caller's list show through images().
    this.images = images;
    this.screenDensity = screenDensity;
  }

  @Override
  protected List<ImageWithDimensions> images() {
    return images;
  }

  @Override
  protected float screenDensity() {
    return screenDensity;
  }

  @Override
  public String toString() {
    return "ImagesContainer{"
         + "images=" + images + ", "
         + "screenDensity=" + screenDensity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImagesContainer) {
      ImagesContainer that = (ImagesContainer) o;
      // Compares float bits instead of using ==, so NaN equals NaN and 0.0 differs from -0.0; this
      // matches the bits used in hashCode.
      return (this.images.equals(that.images()))
           && (Float.floatToIntBits(this.screenDensity) == Float.floatToIntBits(that.screenDensity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= images.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(screenDensity);
    return h;
  }

  static final class Builder implements ImagesContainer.Builder {
    private List<ImageWithDimensions> images;
    /**
     * Boxed so that build can detect a density that was never set, as distinct from 0.
     */
    private Float screenDensity;
    Builder() {
    }
    Builder(ImagesContainer source) {
      this.images = source.images();
      this.screenDensity = source.screenDensity();
    }
    @Override
    public final ImagesContainer.Builder images(List<ImageWithDimensions> images) {
      this.images = images;
      return this;
    }
    @Override
    public final ImagesContainer.Builder screenDensity(float screenDensity) {
      this.screenDensity = screenDensity;
      return this;
    }
    @Override
    public final ImagesContainer build() {
      // Lists every missing property in a single IllegalStateException; with neither value set,
      // the message ends in " images screenDensity".
      String missing = "";
      if (images == null) {
        missing += " images";
      }
      if (screenDensity == null) {
        missing += " screenDensity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImagesContainer(
          this.images,
          this.screenDensity);
    }
  }

}
