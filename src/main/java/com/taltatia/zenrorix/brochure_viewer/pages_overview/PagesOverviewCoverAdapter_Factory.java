/*
 * Builds PagesOverviewCoverAdapter instances for Dagger. Each get call pulls a Picasso from the
 * provider, constructs a new adapter with it, and runs the members injector on that adapter before
 * returning it.
 */
package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PagesOverviewCoverAdapter_Factory implements Factory<PagesOverviewCoverAdapter> {

  private final MembersInjector<PagesOverviewCoverAdapter> pagesOverviewCoverAdapterMembersInjector;
  private final Provider<Picasso> picassoProvider;

  public PagesOverviewCoverAdapter_Factory(
      MembersInjector<PagesOverviewCoverAdapter> pagesOverviewCoverAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument passes through
    // here and first fails when get uses it.
    assert pagesOverviewCoverAdapterMembersInjector != null;
    this.pagesOverviewCoverAdapterMembersInjector = pagesOverviewCoverAdapterMembersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public PagesOverviewCoverAdapter get() {
    return MembersInjectors.injectMembers(
        pagesOverviewCoverAdapterMembersInjector,
        new PagesOverviewCoverAdapter(picassoProvider.get()));
  }

  /**
   * Static entry point that returns a new factory on every call.
   */
  public static Factory<PagesOverviewCoverAdapter> create(
      MembersInjector<PagesOverviewCoverAdapter> pagesOverviewCoverAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    return new PagesOverviewCoverAdapter_Factory(pagesOverviewCoverAdapterMembersInjector, picassoProvider);
  }
}
