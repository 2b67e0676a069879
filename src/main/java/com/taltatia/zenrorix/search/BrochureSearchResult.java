/*
 * Holds one brochure hit from a search: brochure id, page, priority, a publishedFrom string,
 * optional mall and store locations, and publisher id. Code in the package creates instances
 * through Builder. Its setters can be chained in any order, and build then copies the collected
 * values into the final fields.
 */
package com.taltatia.zenrorix.search;

public class BrochureSearchResult {

  private final long mBrochureId;
  private final int mPage;
  private final int mPriority;
  private final String mPublishedFrom;
  private final Location mMallLocation;
  private final Location mStoreLocation;
  private final long mPublisherId;

  /**
   * Package-private like Builder, so only code in the search package can create results.
   */
  BrochureSearchResult(long brochureId, int page, int brochurePriority, String publishedFrom,
      Location mallLocation, Location storeLocation, long publisherId) {
    mBrochureId = brochureId;
    mPage = page;
    mPriority = brochurePriority;
    mPublishedFrom = publishedFrom;
    mMallLocation = mallLocation;
    mStoreLocation = storeLocation;
    mPublisherId = publisherId;
  }

  public long getBrochureId() {
    return mBrochureId;
  }

  public int getPage() {
    return mPage;
  }

  public int getPriority() { return mPriority; }

  public String getPublishedFrom() {
    return mPublishedFrom;
  }

  public Location getStoreLocation() {
    return mStoreLocation;
  }

  public Location getMallLocation() {
    return mMallLocation;
  }

  public long getPublisherId() {
    return mPublisherId;
  }

  /**
   * Fields left unset keep Java defaults at build time: 0 for ids, page and priority, and null for
   * publishedFrom and both locations. A builder can be reused, and each build takes its current
   * values.
   */
  static class Builder {

    private long mBrochureId;
    private int mPage;
    private String mPublishedFrom;
    private Location mMallLocation;
    private Location mStoreLocation;
    private long mPublisherId;
    private int mBrochurePriority;

    public Builder setBrochureId(long brochureId) {
      this.mBrochureId = brochureId;
      return this;
    }

    public Builder setPage(int page) {
      this.mPage = page;
      return this;
    }

    public Builder setBrochurePriority(int brochurePriority) {
      this.mBrochurePriority = brochurePriority;
      return this;
    }

    public Builder setPublishedFrom(String publishedFrom) {
      this.mPublishedFrom = publishedFrom;
      return this;
    }

    public Builder setMallLocation(Location mallLocation) {
      this.mMallLocation = mallLocation;
      return this;
    }

    public Builder setStoreLocation(Location storeLocation) {
      this.mStoreLocation = storeLocation;
      return this;
    }

    public Builder setPublisherId(long publisherId) {
      this.mPublisherId = publisherId;
      return this;
    }

    public BrochureSearchResult build() {
      return new BrochureSearchResult(mBrochureId, mPage, mBrochurePriority, mPublishedFrom,
          mMallLocation, mStoreLocation, mPublisherId);
    }

  }

  /**
   * A point with an id and a latitude and longitude as doubles, used for both the mall position
   * and the store position of a result.
   */
  public static class Location {

    private final long mId;
    private final double mLat;
    private final double mLon;

    public Location(long id, double lat, double lon) {
      mId = id;
      mLat = lat;
      mLon = lon;
    }

    public long getId() {
      return mId;
    }

    public double getLat() {
      return mLat;
    }

    public double getLon() {
      return mLon;
    }
  }
}
