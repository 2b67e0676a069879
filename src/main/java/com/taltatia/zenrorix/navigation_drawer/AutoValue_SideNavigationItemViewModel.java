/*
 * Immutable value holding an enabled flag and a side navigation entry, with field-based equals,
 * hashCode and toString. Instances are made only through the nested Builder, which rejects a build
 * with either property unset. That check guarantees sideNavigationEntry is non-null in equals and
 * hashCode.
 */
package com.taltatia.zenrorix.navigation_drawer;

final class AutoValue_SideNavigationItemViewModel extends SideNavigationItemViewModel {

  private final boolean enabled;
  private final SideNavigationEntry sideNavigationEntry;

  private AutoValue_SideNavigationItemViewModel(
      boolean enabled,
      SideNavigationEntry sideNavigationEntry) {
    this.enabled = enabled;
    this.sideNavigationEntry = sideNavigationEntry;
  }

  @Override
  public final boolean enabled() {
    return enabled;
  }

  @Override
  public final SideNavigationEntry sideNavigationEntry() {
    return sideNavigationEntry;
  }

  @Override
  public final String toString() {
    return "SideNavigationItemViewModel{"
        + "enabled=" + enabled
        + ", sideNavigationEntry=" + sideNavigationEntry
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SideNavigationItemViewModel) {
      SideNavigationItemViewModel that = (SideNavigationItemViewModel) o;
      // Compares through the other object's accessors, so it can equal any
      // SideNavigationItemViewModel with the same flag and an equal entry.
      return (this.enabled == that.enabled())
          && (this.sideNavigationEntry.equals(that.sideNavigationEntry()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false; each field is mixed
    // in after multiplying by 1000003.
    h ^= enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= sideNavigationEntry.hashCode();
    return h;
  }

  static final class Builder implements SideNavigationItemViewModel.Builder {
    /**
     * Boxed so that null can mean "never set", which a primitive false could not show.
     */
    private Boolean enabled;
    private SideNavigationEntry sideNavigationEntry;
    Builder() {
    }
    Builder(SideNavigationItemViewModel source) {
      this.enabled = source.enabled();
      this.sideNavigationEntry = source.sideNavigationEntry();
    }
    @Override
    public final SideNavigationItemViewModel.Builder enabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public final SideNavigationItemViewModel.Builder sideNavigationEntry(SideNavigationEntry sideNavigationEntry) {
      this.sideNavigationEntry = sideNavigationEntry;
      return this;
    }
    @Override
    public final SideNavigationItemViewModel build() {
      // Gathers every missing name before throwing. If neither property was set, the message reads
      // "Missing required properties: enabled sideNavigationEntry".
      String missing = "";
      if (enabled == null) {
        missing += " enabled";
      }
      if (sideNavigationEntry == null) {
        missing += " sideNavigationEntry";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SideNavigationItemViewModel(
          enabled,
          sideNavigationEntry);
    }
  }

}
