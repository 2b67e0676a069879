/*
 * Supplies PagesOverviewPresenter instances: create returns one shared factory, and both its get
 * and the static newPagesOverviewPresenter build a new presenter on every call.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import dagger.internal.Factory;

public final class PagesOverviewPresenter_Factory implements Factory<PagesOverviewPresenter> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final PagesOverviewPresenter_Factory INSTANCE = new PagesOverviewPresenter_Factory();

  @Override
  public PagesOverviewPresenter get() {  
    return new PagesOverviewPresenter();
  }

  public static Factory<PagesOverviewPresenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PagesOverviewPresenter#PagesOverviewPresenter()}. */
  public static PagesOverviewPresenter newPagesOverviewPresenter() {
    return new PagesOverviewPresenter();
  }
}
