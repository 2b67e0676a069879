/*
 * Immutable value holding the scanner's flash, auto-focus and camera id settings. Equality and
 * hashing cover all three fields. A builder rejects unset properties; it either copies an existing
 * model or starts empty, and it always builds the parcelable subclass.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

abstract class $AutoValue_StateModel extends StateModel {

  private final boolean flash;
  private final boolean autoFocus;
  private final int cameraId;

  $AutoValue_StateModel(
      final boolean flash,
      final boolean autoFocus,
      final int cameraId) {
    this.flash = flash;
    this.autoFocus = autoFocus;
    this.cameraId = cameraId;
  }

  @Override
  boolean flash() {
    return flash;
  }

  @Override
  boolean autoFocus() {
    return autoFocus;
  }

  @Override
  int cameraId() {
    return cameraId;
  }

  @Override
  public String toString() {
    return "StateModel{"
        + "flash=" + flash + ", "
        + "autoFocus=" + autoFocus + ", "
        + "cameraId=" + cameraId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any StateModel through its accessors, so another StateModel subclass with
    // equal fields counts as equal.
    if (o instanceof StateModel) {
      StateModel that = (StateModel) o;
      return (this.flash == that.flash())
          && (this.autoFocus == that.autoFocus())
          && (this.cameraId == that.cameraId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in turn by multiply-then-XOR; 1231 and 1237 are the values Boolean.hashCode
    // uses. With flash true, the first two steps give 1000003 ^ 1231 = 1001100. Overflow simply
    // wraps, which is harmless for hashing.
    int h = 1;
    h *= 1000003;
    h ^= flash ? 1231 : 1237;
    h *= 1000003;
    h ^= autoFocus ? 1231 : 1237;
    h *= 1000003;
    h ^= cameraId;
    return h;
  }

  static final class Builder implements StateModel.Builder {
    /**
     * Boxed types let null mean not set yet; primitives would default to false or 0 and hide a
     * missing property.
     */
    private Boolean flash;
    private Boolean autoFocus;
    private Integer cameraId;
    Builder() {
    }
    /**
     * Starts from an existing model's values, so a caller can change one property and rebuild.
     */
    Builder(StateModel source) {
      this.flash = source.flash();
      this.autoFocus = source.autoFocus();
      this.cameraId = source.cameraId();
    }
    @Override
    public final StateModel.Builder flash(boolean flash) {
      this.flash = flash;
      return this;
    }
    @Override
    public final StateModel.Builder autoFocus(boolean autoFocus) {
      this.autoFocus = autoFocus;
      return this;
    }
    @Override
    public final StateModel.Builder cameraId(int cameraId) {
      this.cameraId = cameraId;
      return this;
    }
    @Override
    public final StateModel build() {
      // Each unset property appends its name. For example, with only autoFocus set the message
      // ends in " flash cameraId". Any appended name makes build throw.
      String missing = "";
      if (flash == null) {
        missing += " flash";
      }
      if (autoFocus == null) {
        missing += " autoFocus";
      }
      if (cameraId == null) {
        missing += " cameraId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StateModel(
          flash,
          autoFocus,
          cameraId);
    }
  }

}
