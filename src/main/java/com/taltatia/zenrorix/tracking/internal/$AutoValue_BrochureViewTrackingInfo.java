/*
 * Immutable value for one brochure view's tracking data: a close-action URL, three URL lists and a
 * click UUID. Instances come from the nested Builder, whose build checks the required properties
 * before creating the parcelable subclass; the constructor checks them again. The close URL and
 * the exit and page-turn lists may be null, while the enter list and the click UUID are required,
 * and equals and hashCode follow that split. Lists are stored as passed, without copying, so a
 * later change to a caller's list shows up in this value.
 */
package com.taltatia.zenrorix.tracking.internal;

import java.util.List;

abstract class $AutoValue_BrochureViewTrackingInfo extends BrochureViewTrackingInfo {

  private final String brochureCloseActionUrl;
  private final List<String> brochureExitExternalTrackingUrls;
  private final List<String> additionalTrackingUrlOnPageTurnList;
  private final List<String> additionalTrackingUrlOnEnter;
  private final String brochureClickUuid;

  $AutoValue_BrochureViewTrackingInfo(
      String brochureCloseActionUrl,
      List<String> brochureExitExternalTrackingUrls,
      List<String> additionalTrackingUrlOnPageTurnList,
      List<String> additionalTrackingUrlOnEnter,
      String brochureClickUuid) {
    this.brochureCloseActionUrl = brochureCloseActionUrl;
    this.brochureExitExternalTrackingUrls = brochureExitExternalTrackingUrls;
    this.additionalTrackingUrlOnPageTurnList = additionalTrackingUrlOnPageTurnList;
    // Rejecting null here matters because equals and hashCode dereference this field and the click
    // UUID without checking them.
    if (additionalTrackingUrlOnEnter == null) {
      throw new NullPointerException("Null additionalTrackingUrlOnEnter");
    }
    this.additionalTrackingUrlOnEnter = additionalTrackingUrlOnEnter;
    if (brochureClickUuid == null) {
      throw new NullPointerException("Null brochureClickUuid");
    }
    this.brochureClickUuid = brochureClickUuid;
  }

  @Override
  String brochureCloseActionUrl() {
    return brochureCloseActionUrl;
  }

  @Override
  List<String> brochureExitExternalTrackingUrls() {
    return brochureExitExternalTrackingUrls;
  }

  @Override
  List<String> additionalTrackingUrlOnPageTurnList() {
    return additionalTrackingUrlOnPageTurnList;
  }

  @Override
  List<String> additionalTrackingUrlOnEnter() {
    return additionalTrackingUrlOnEnter;
  }

  @Override
  public String brochureClickUuid() {
    return brochureClickUuid;
  }

  @Override
  public String toString() {
    // Null optional fields appear as "null" through string concatenation.
    return "BrochureViewTrackingInfo{"
        + "brochureCloseActionUrl=" + brochureCloseActionUrl + ", "
        + "brochureExitExternalTrackingUrls=" + brochureExitExternalTrackingUrls + ", "
        + "additionalTrackingUrlOnPageTurnList=" + additionalTrackingUrlOnPageTurnList + ", "
        + "additionalTrackingUrlOnEnter=" + additionalTrackingUrlOnEnter + ", "
        + "brochureClickUuid=" + brochureClickUuid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object's fields are read through its accessors, so any BrochureViewTrackingInfo
    // with the same values counts as equal, whatever its concrete class.
    if (o instanceof BrochureViewTrackingInfo) {
      BrochureViewTrackingInfo that = (BrochureViewTrackingInfo) o;
      // The three optional fields get a null-tolerant check, and the two required fields a plain
      // equals.
      return ((this.brochureCloseActionUrl == null) ? (that.brochureCloseActionUrl() == null) : this.brochureCloseActionUrl.equals(that.brochureCloseActionUrl()))
           && ((this.brochureExitExternalTrackingUrls == null) ? (that.brochureExitExternalTrackingUrls() == null) : this.brochureExitExternalTrackingUrls.equals(that.brochureExitExternalTrackingUrls()))
           && ((this.additionalTrackingUrlOnPageTurnList == null) ? (that.additionalTrackingUrlOnPageTurnList() == null) : this.additionalTrackingUrlOnPageTurnList.equals(that.additionalTrackingUrlOnPageTurnList()))
           && (this.additionalTrackingUrlOnEnter.equals(that.additionalTrackingUrlOnEnter()))
           && (this.brochureClickUuid.equals(that.brochureClickUuid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: XOR in each hash, then multiply by 1000003,
    // with int overflow simply wrapping. A null optional field adds 0, so with all three optional
    // fields null, h is 1000003 multiplied by 1000003 three times before the enter list's hash
    // goes in.
    int h = 1000003;
    h ^= (brochureCloseActionUrl == null) ? 0 : this.brochureCloseActionUrl.hashCode();
    h *= 1000003;
    h ^= (brochureExitExternalTrackingUrls == null) ? 0 : this.brochureExitExternalTrackingUrls.hashCode();
    h *= 1000003;
    h ^= (additionalTrackingUrlOnPageTurnList == null) ? 0 : this.additionalTrackingUrlOnPageTurnList.hashCode();
    h *= 1000003;
    h ^= this.additionalTrackingUrlOnEnter.hashCode();
    h *= 1000003;
    h ^= this.brochureClickUuid.hashCode();
    return h;
  }

  /**
   * A mutable builder whose setters overwrite a property and return the same builder, so calls
   * chain. The copy constructor takes every property from an existing value, so it can be changed
   * and rebuilt.
   */
  static final class Builder implements BrochureViewTrackingInfo.Builder {
    private String brochureCloseActionUrl;
    private List<String> brochureExitExternalTrackingUrls;
    private List<String> additionalTrackingUrlOnPageTurnList;
    private List<String> additionalTrackingUrlOnEnter;
    private String brochureClickUuid;
    Builder() {
    }
    Builder(BrochureViewTrackingInfo source) {
      this.brochureCloseActionUrl = source.brochureCloseActionUrl();
      this.brochureExitExternalTrackingUrls = source.brochureExitExternalTrackingUrls();
      this.additionalTrackingUrlOnPageTurnList = source.additionalTrackingUrlOnPageTurnList();
      this.additionalTrackingUrlOnEnter = source.additionalTrackingUrlOnEnter();
      this.brochureClickUuid = source.brochureClickUuid();
    }
    @Override
    public final BrochureViewTrackingInfo.Builder brochureCloseActionUrl(String brochureCloseActionUrl) {
      this.brochureCloseActionUrl = brochureCloseActionUrl;
      return this;
    }
    @Override
    public final BrochureViewTrackingInfo.Builder brochureExitExternalTrackingUrls(List<String> brochureExitExternalTrackingUrls) {
      this.brochureExitExternalTrackingUrls = brochureExitExternalTrackingUrls;
      return this;
    }
    @Override
    public final BrochureViewTrackingInfo.Builder additionalTrackingUrlOnPageTurnList(List<String> additionalTrackingUrlOnPageTurnList) {
      this.additionalTrackingUrlOnPageTurnList = additionalTrackingUrlOnPageTurnList;
      return this;
    }
    @Override
    public final BrochureViewTrackingInfo.Builder additionalTrackingUrlOnEnter(List<String> additionalTrackingUrlOnEnter) {
      this.additionalTrackingUrlOnEnter = additionalTrackingUrlOnEnter;
      return this;
    }
    @Override
    public final BrochureViewTrackingInfo.Builder brochureClickUuid(String brochureClickUuid) {
      this.brochureClickUuid = brochureClickUuid;
      return this;
    }
    @Override
    public final BrochureViewTrackingInfo build() {
      // Collects the name of every missing required property, so one exception reports all of
      // them. For example, with neither property set, the message names both
      // additionalTrackingUrlOnEnter and brochureClickUuid.
      String missing = "";
      if (this.additionalTrackingUrlOnEnter == null) {
        missing += " additionalTrackingUrlOnEnter";
      }
      if (this.brochureClickUuid == null) {
        missing += " brochureClickUuid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Always builds the parcelable subclass, so every built value can be written to a Parcel.
      return new AutoValue_BrochureViewTrackingInfo(
          this.brochureCloseActionUrl,
          this.brochureExitExternalTrackingUrls,
          this.additionalTrackingUrlOnPageTurnList,
          this.additionalTrackingUrlOnEnter,
          this.brochureClickUuid);
    }
  }

}
