/*
 * Holds one group from a search result: its id, type, label, priority and list of brochure
 * results, all set once in the constructor.
 */
package com.taltatia.zenrorix.search;

import java.util.List;

public class BrochureGroupSearchResult {

  private final Long mId;
  private final String mType;
  /**
   * Stored as passed in, so the caller's list is shared, and null is accepted.
   */
  private final List<BrochureSearchResult> mBrochures;
  private final String mLabel;
  private final int mPriority;

  public BrochureGroupSearchResult(final Long id, final String type,
                                   final List<BrochureSearchResult> brochures,
                                   final String label, final int priority) {
    mId = id;
    mType = type;
    mBrochures = brochures;
    mLabel = label;
    mPriority = priority;
  }

  public String getType() {
    return mType;
  }

  public Long getId() {
    return mId;
  }

  public List<BrochureSearchResult> getBrochures() {
    return mBrochures;
  }

  public String getLabel() {
    return mLabel;
  }

}
